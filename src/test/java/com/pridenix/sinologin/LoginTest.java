/*
 * Runs each login-module flow in Robolectric. Every screen is built from the intent the previous
 * screen started, its fields are filled with setText and its buttons are clicked, and the main
 * looper is pumped until the expected toast, text, dialog or finish appears. Results are checked
 * against SPUtils preferences, Constants.userId, BackendServer's records in State, the broadcasts
 * the application sent, and a counter bumped by an observer added in setUp. BackendServer starts
 * once for the class, while setUp clears the static activity and observer lists before every test,
 * so counts and finishing checks start fresh.
 */
package com.pridenix.sinologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.sinologin.activity.login.FindAndSettingPasswordActivity;
import com.pridenix.sinologin.activity.login.FindPasswordActivity;
import com.pridenix.sinologin.activity.login.KnowPassportActivity;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;
import com.pridenix.sinologin.activity.login.ReightActivity;
import com.pridenix.sinologin.activity.login.SettingPasswordActivity;
import com.pridenix.sinologin.activity.login.UserAgreeActivity;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.dialog.ReightDialog;
import com.pridenix.sinologin.dialog.SettingPwdDialog;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SPUtils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.State;

/** The login jobs through the login screens, against the replacement login service. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private Application app;
	/**
	 * Bumped by the setUp observer on each loginInfoChanged call. Tests expect exactly 1 after a
	 * single successful login or registration.
	 */
	private int observed;

	@BeforeClass
	public static void server() {
		BackendServer.start();
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// ALL_ACTIVITY is a static list, so activities recorded by an earlier test would stay in
		// it unless it is cleared here.
		IntentUtil.ALL_ACTIVITY.clear();
		// Clearing observerList before adding the counting observer keeps observers from earlier
		// tests from also firing, so observed counts calls for this test only.
		ObServerManager.getInstance().observerList.clear();
		ObServerManager.getInstance().addObserver(new ObServer("test") {
			@Override
			public void loginInfoChanged() {
				observed++;
			}
		});
	}

	// The wallet's login action (W_HomeActivity.goLogin) -> LoginActivity, phone + password, log in
	@Test
	public void passwordLogin() {
		// The action string is resolved through the package manager to prove that the manifest
		// maps it to LoginActivity. The activity is then started with that same intent, now made
		// explicit.
		Intent walletLogin = new Intent("com.pridenix.sinologin.activity.login.LoginActivity.eatsaysolidsay");
		ComponentName target = walletLogin.resolveActivity(app.getPackageManager());
		assertEquals(LoginActivity.class.getName(), target.getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, walletLogin.setComponent(target)).setup().get();
		type(login, R.id.login_phone, "13800000001");
		type(login, R.id.login_password, "secret123");
		click(login, R.id.sinologin_login);
		// Login finishes asynchronously. idleUntil pumps the looper until the activity is
		// finishing, and fails after 15 seconds.
		idleUntil(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1001", SPUtils.get(app, Constants.KEY_USER_ID, ""));
		assertEquals("小明", SPUtils.get(app, Constants.KEY_NICK_NAME, ""));
		assertEquals("1001", Constants.userId);
		assertEquals(1, observed);
	}

	@Test
	public void wrongPassword() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_phone, "13800000001");
		type(login, R.id.login_password, "secret999");
		click(login, R.id.sinologin_login);
		idleUntil(() -> "密码错误".equals(text(login, R.id.tip_login)));
		assertFalse(login.isFinishing());
		assertEquals("", SPUtils.get(app, Constants.KEY_USER_ID, ""));
	}

	@Test
	public void emptyPhoneField() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_password, "secret123");
		// Taking the server's call count before the click lets the later assert prove that an
		// empty phone stops the request before anything is sent.
		int calls = BackendServer.get().calls.size();
		click(login, R.id.sinologin_login);
		idle();
		assertEquals("手机号码不能为空", text(login, R.id.tip_login));
		assertEquals(calls, BackendServer.get().calls.size());
	}

	// LoginActivity -> "无密码快速登录", phone + SMS code
	@Test
	public void quickLogin() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.nohave_pwd_login_tv);
		NoPasswordQuicklyLoginActivity quick = next(login, NoPasswordQuicklyLoginActivity.class);
		type(quick, R.id.reight_phone, "13800000002");
		click(quick, R.id.reight_identifyingcode_btn);
		idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// State.lastSms is keyed by phone and a suffix that differs per flow: /3 on this
		// quick-login screen, /1 for register and /2 for reset.
		type(quick, R.id.reight_identifyingcode_et, State.lastSms("13800000002/3"));
		click(quick, R.id.reight_btn);
		idleUntil(quick::isFinishing);
		// A successful quick login also finishes the LoginActivity that opened it.
		assertTrue(login.isFinishing());
		assertEquals("1002", SPUtils.get(app, Constants.KEY_USER_ID, ""));
		assertEquals("13800000002", SPUtils.get(app, Constants.KEY_USER_PHONE, ""));
	}

	@Test
	public void wrongSmsCode() {
		NoPasswordQuicklyLoginActivity quick = start(NoPasswordQuicklyLoginActivity.class);
		type(quick, R.id.reight_phone, "13800000002");
		click(quick, R.id.reight_identifyingcode_btn);
		idleUntil(() -> State.lastSms("13800000002/3") != null);
		// Picks a code that can never match the one sent: 000000, unless that was the sent code,
		// in which case 111111.
		String wrong = State.lastSms("13800000002/3").equals("000000") ? "111111" : "000000";
		type(quick, R.id.reight_identifyingcode_et, wrong);
		click(quick, R.id.reight_btn);
		idleUntil(() -> "验证失败，请重新验证".equals(text(quick, R.id.forget_pwd_tv)));
		assertFalse(quick.isFinishing());
		assertEquals("", SPUtils.get(app, Constants.KEY_USER_ID, ""));
	}

	// LoginActivity -> "注册": SMS code, then password with the agreement checked
	@Test
	public void register() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.title_right_text);
		ReightActivity reight = next(login, ReightActivity.class);
		type(reight, R.id.reight_phone, "13900000009");
		click(reight, R.id.reight_identifyingcode_btn);
		idleUntil(() -> State.lastSms("13900000009/1") != null);
		type(reight, R.id.reight_identifyingcode_et, State.lastSms("13900000009/1"));
		click(reight, R.id.register_reight_btn);
		// peekNextStartedActivity leaves the intent in the queue, so the following next call can
		// still pop it.
		idleUntil(() -> shadowOf(reight).peekNextStartedActivity() != null);
		SettingPasswordActivity setting = next(reight, SettingPasswordActivity.class);
		type(setting, R.id.password_one_et, "newpass1");
		CheckBox agree = (CheckBox) setting.findViewById(R.id.reight_agree_cb);
		agree.setChecked(false); // not agreed: "完成" does nothing
		click(setting, R.id.complete);
		idle();
		// With the agreement unchecked, no account may be created on the server.
		assertNull(State.users.get("13900000009"));
		agree.setChecked(true);
		click(setting, R.id.complete);
		// Waits until a SettingPwdDialog is the latest dialog and is showing. The server and
		// preference asserts that follow rely on registration having finished by then.
		Dialog done = dialog(SettingPwdDialog.class);
		assertEquals("注册成功", ((TextView) done.findViewById(R.id.tips_loading_textone)).getText().toString());
		assertEquals("newpass1", State.users.get("13900000009").password);
		assertEquals(State.users.get("13900000009").id, SPUtils.get(app, Constants.KEY_USER_ID, ""));
		// Pumps the looper so the broadcast sent after registration is recorded before it is
		// looked up.
		idle();
		assertEquals("13900000009", ((Dumpling_UserInfoVo) broadcast("com.pridenix.sinologin.receiver.dumpling.LoginReceiver")
				.getSerializableExtra("userInfo")).getUserName());
		// Confirming the success dialog must close the whole chain of screens, back to and
		// including the LoginActivity the flow began on.
		done.findViewById(R.id.tips_loading_sure).performClick();
		idle();
		assertTrue(login.isFinishing() && reight.isFinishing() && setting.isFinishing());
		assertEquals(1, observed);
	}

	@Test
	public void alreadyRegisteredPhone() {
		ReightActivity reight = start(ReightActivity.class);
		type(reight, R.id.reight_phone, "13800000001");
		click(reight, R.id.reight_identifyingcode_btn);
		Dialog registered = dialog(ReightDialog.class);
		assertEquals("您已经在“通行证”注册",
				((TextView) registered.findViewById(R.id.tips_loading_texttwo)).getText().toString());
		// For an already-registered phone, the dialog replaces sending a code, so no register-type
		// code is recorded.
		assertNull(State.lastSms("13800000001/1"));
	}

	// LoginActivity -> "找回密码": SMS code, then the new password twice, back to LoginActivity
	@Test
	public void resetPassword() {
		// Creates the account whose password this flow resets.
		State.addUser("13700000005", "oldpass1");
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.findPassword);
		FindPasswordActivity find = next(login, FindPasswordActivity.class);
		type(find, R.id.reight_phone, "13700000005");
		click(find, R.id.reight_identifyingcode_btn);
		idleUntil(() -> State.lastSms("13700000005/2") != null);
		type(find, R.id.reight_identifyingcode_et, State.lastSms("13700000005/2"));
		click(find, R.id.reight_btn);
		idleUntil(() -> shadowOf(find).peekNextStartedActivity() != null);
		FindAndSettingPasswordActivity set = next(find, FindAndSettingPasswordActivity.class);
		type(set, R.id.password_one_et, "newpass5");
		type(set, R.id.password_two_et, "newpass5");
		click(set, R.id.complete);
		idleUntil(() -> shadowOf(set).peekNextStartedActivity() != null);
		// next asserts that the last screen starts LoginActivity again. The activity it returns is
		// not needed.
		next(set, LoginActivity.class);
		assertTrue(login.isFinishing() && find.isFinishing());
		assertEquals("newpass5", State.users.get("13700000005").password);
	}

	// The passport note (LoginActivity "了解通行证") and the service agreement (register "《服务协议》")
	@Test
	public void agreementTexts() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.know_passport);
		KnowPassportActivity know = next(login, KnowPassportActivity.class);
		idleUntil(() -> "通行证说明".equals(text(know, R.id.tv_title)));
		assertTrue(text(know, R.id.tv_message).startsWith("通行证是"));
		// SettingPasswordActivity is built directly with a phone extra, without going through
		// registration, so only its agreement link is exercised.
		Intent i = new Intent(app, SettingPasswordActivity.class).putExtra("phone", "13900000010");
		SettingPasswordActivity setting = Robolectric.buildActivity(SettingPasswordActivity.class, i).setup().get();
		click(setting, R.id.explain_check);
		UserAgreeActivity agree = next(setting, UserAgreeActivity.class);
		idleUntil(() -> "服务协议".equals(text(agree, R.id.tv_title)));
	}

	// The login is handed on: LoginReceiver (manifest) -> DumplingInterface.login -> dumpling/wallet broadcast
	@Test
	public void loginReachesDumplingAndWallet() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_phone, "13800000001");
		type(login, R.id.login_password, "secret123");
		click(login, R.id.sinologin_login);
		idleUntil(login::isFinishing);
		idle();
		Intent sent = broadcast("com.pridenix.sinologin.receiver.LoginReceiver");
		assertEquals("1", sent.getStringExtra("code"));
		assertEquals("1001", ((UserInfoVo) sent.getSerializableExtra("userInfo")).getId());
		Intent dumpling = broadcast("com.pridenix.sinologin.receiver.dumpling.LoginReceiver");
		Dumpling_UserInfoVo user = (Dumpling_UserInfoVo) dumpling.getSerializableExtra("userInfo");
		assertEquals("1001", user.getId());
		assertEquals("13800000001", user.getUserName());
		// The dumpling broadcast is sent only to this app's own package.
		assertEquals(app.getPackageName(), dumpling.getPackage());
	}

	/**
	 * Returns the first broadcast with the given action, in send order. fail throws, so the
	 * trailing return null is never reached.
	 */
	private Intent broadcast(String action) {
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(i.getAction())) {
				return i;
			}
		}
		fail("no broadcast " + action);
		return null;
	}

	/**
	 * Polls until the latest shown dialog is an instance of cls and is showing. If a dialog of
	 * another class is the latest, this keeps waiting until idleUntil times out.
	 */
	private static Dialog dialog(Class<? extends Dialog> cls) {
		idleUntil(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
	}

	/**
	 * Pops the next intent the activity started, asserts that it targets cls, and builds cls from
	 * that intent so its extras reach the new screen.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull(i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private static void click(Activity a, int id) {
		// performClick returns false when the view has no click listener, so this assert catches a
		// button that is not wired up.
		assertTrue(a.findViewById(id).performClick());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Runs every task on the main looper that is due now.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pumps the main looper and then sleeps 20 ms in real time, repeatedly, so results posted from
	 * other threads have time to arrive. After 15000 ms it fails and reports the latest toast,
	 * which shows what the app last told the user.
	 */
	private static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out; toast: " + ShadowToast.getTextOfLatestToast());
			}
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
