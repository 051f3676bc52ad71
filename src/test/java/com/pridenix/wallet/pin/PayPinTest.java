/*
 * Tests the pay-PIN screens: setting a PIN the first time from the wallet home, refusing two
 * different entries, changing it after the old PIN, and recovering it from the payment screen.
 * smsStep and enterTwice hold the steps those flows share: request and type the SMS code, then
 * fill both PIN grids of W_PayPasswordSureOK and confirm. Each screen change uses next, which
 * takes the intent the previous activity started and builds the new activity from it, so the flows
 * run in the order a user would take them. Results are checked on toasts, titles and
 * WalletPinBackend's pins.
 */
package com.pridenix.wallet.pin;

import static com.pridenix.wallet.pin.PinTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.W_HomeActivity;
import com.pridenix.wallet.activity.W_MineOldPayPasswordActivity;
import com.pridenix.wallet.activity.W_OrderPayActivity;
import com.pridenix.wallet.activity.W_PayPasswordActivity;
import com.pridenix.wallet.activity.W_PayPasswordSureOK;
import com.pridenix.wallet.activity.W_PayPasswordUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.WalletPinBackend;

/** Set the pay PIN (SMS check, then the PIN twice), change it (old PIN first), forgot PIN from the payment dialog. */
@RunWith(RobolectricTestRunner.class)
public class PayPinTest {

	/** The SMS step of W_PayPasswordActivity, up to the PIN screen it opens. */
	private W_PayPasswordSureOK smsStep(final W_PayPasswordActivity a, State.User u) throws Exception {
		// The tap makes the server record an SMS code; waitFor polls State.lastSms under this
		// user's smsKey until it is there, and the same code is then typed in.
		a.findViewById(R.id.payPassWord_code).performClick();
		waitFor(() -> State.lastSms(WalletPinBackend.smsKey(u.id)) != null);
		((EditText) a.findViewById(R.id.payPassword_edit)).setText(State.lastSms(WalletPinBackend.smsKey(u.id)));
		a.findViewById(R.id.pay_passWord_Sure).performClick();
		// peek leaves the intent queued, so next can still take it and build W_PayPasswordSureOK
		// from it.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return next(a, W_PayPasswordSureOK.class);
	}

	/** Types the new PIN into both grids of W_PayPasswordSureOK and confirms. */
	private void enterTwice(W_PayPasswordSureOK s, String pin1, String pin2) throws Exception {
		// Each grid is touched first so the keypad's digits go into it: pin1 into the first grid,
		// pin2 into the second.
		touch(s.findViewById(R.id.gpv_normal1));
		keypad(s, pin1);
		touch(s.findViewById(R.id.gpv_normal2));
		keypad(s, pin2);
		s.findViewById(R.id.payPassSure_ok).performClick();
	}

	@Test
	public void setPinFirstTimeFromTheWalletHome() throws Exception {
		State.User u = newUser();
		// The home is built with no extras; for a user with no PIN its notice turns visible once
		// the server has answered, and tapping it starts W_PayPasswordActivity.
		final W_HomeActivity home = Robolectric.buildActivity(W_HomeActivity.class).setup().get();
		final View notice = home.findViewById(R.id.notice_text);
		waitFor(() -> notice.getVisibility() == View.VISIBLE);
		notice.performClick();
		final W_PayPasswordSureOK s = smsStep(next(home, W_PayPasswordActivity.class), u);
		assertEquals("请设置6位数字支付密码", text(s, R.id.payPassSure_tv1));
		enterTwice(s, "135790", "135790");
		waitFor(() -> s.isFinishing());
		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
		// The backend now holds the new PIN, and the home, still alive behind, hides its notice in
		// response.
		assertEquals("135790", WalletPinBackend.pins.get(u.id));
		waitFor(() -> notice.getVisibility() == View.GONE);
	}

	@Test
	public void twoDifferentPinsAreRefused() throws Exception {
		State.User u = newUser();
		// Started directly with title_flag "3" instead of from a home screen, since only the
		// refusal matters here.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), W_PayPasswordActivity.class).putExtra("title_flag", "3");
		W_PayPasswordSureOK s = smsStep(Robolectric.buildActivity(W_PayPasswordActivity.class, i).setup().get(), u);
		// The entries differ only in their last digit; the refusal comes with a toast, the screen
		// stays open and no PIN reaches the backend.
		enterTwice(s, "135790", "135791");
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		assertFalse(s.isFinishing());
		assertFalse(WalletPinBackend.hasPin(u.id));
	}

	@Test
	public void changePin() throws Exception {
		State.User u = newUser();
		// A stored PIN puts the change path on the home; the balance is awaited before tapping so
		// the home has loaded.
		WalletPinBackend.pins.put(u.id, "123456");
		final W_HomeActivity home = Robolectric.buildActivity(W_HomeActivity.class).setup().get();
		waitFor(() -> text(home, R.id.account_balance_text).startsWith("￥"));
		home.findViewById(R.id.pay_password_layout).performClick();
		W_PayPasswordUpdateActivity up = next(home, W_PayPasswordUpdateActivity.class);
		up.findViewById(R.id.updatePayPass_layout).performClick();
		final W_MineOldPayPasswordActivity old = next(up, W_MineOldPayPasswordActivity.class);
		// The old-PIN view is touched so the keypad types into it; the next button sends it to the
		// server, hence the wait for the started activity.
		touch(old.findViewById(R.id.oldPayPassword_wordView));
		keypad(old, "123456");
		old.findViewById(R.id.oldPayPassword_NextOk).performClick();
		waitFor(() -> shadowOf(old).peekNextStartedActivity() != null);
		final W_PayPasswordSureOK s = next(old, W_PayPasswordSureOK.class);
		// The same W_PayPasswordSureOK screen serves changing, with its title asking for the new
		// PIN.
		assertEquals("输入新支付密码", text(s, R.id.payPassSure_tv1));
		enterTwice(s, "246810", "246810");
		waitFor(() -> s.isFinishing());
		assertEquals("246810", WalletPinBackend.pins.get(u.id));
	}

	@Test
	public void forgotPinFromThePaymentDialog() throws Exception {
		State.User u = newUser();
		WalletPinBackend.pins.put(u.id, "123456");
		// The recover path begins at the payment screen's findPassword link, then takes the same
		// SMS step, and the PIN screen shows the recover title.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), W_OrderPayActivity.class).putExtra("Money", "5").putExtra("Type", "WD");
		W_OrderPayActivity pay = Robolectric.buildActivity(W_OrderPayActivity.class, i).setup().get();
		pay.findViewById(R.id.findPassword).performClick();
		W_PayPasswordActivity a = next(pay, W_PayPasswordActivity.class);
		final W_PayPasswordSureOK s = smsStep(a, u);
		assertEquals("找回支付密码", text(s, R.id.wallet_title_middle_tv));
		enterTwice(s, "975310", "975310");
		waitFor(() -> s.isFinishing());
		assertEquals("975310", WalletPinBackend.pins.get(u.id));
	}
}
