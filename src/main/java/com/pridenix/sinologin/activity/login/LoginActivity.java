/*
 * Signs a user in with phone and password. onCreate registers an observer and wires the buttons,
 * onClick validates the fields and starts login(), and login() calls the remote login on a
 * background task. On success the user details go into SPUtils and the Constants statics, and
 * every registered observer is told the login changed. A package-only broadcast then carries the
 * code, user info and index before the screen closes. Other buttons open the sign-up, password
 * recovery, password-free login and passport screens. The activity also joins
 * IntentUtil.ALL_ACTIVITY, so the whole login flow can be closed together.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.receiver.LoginReceiver;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SPUtils;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;

/**
 * 账号密码登录
 */
public class LoginActivity extends BaseActivity implements IBase,
		View.OnClickListener {

	private EditText loginPhone, loginPassword; // 账号,密码
	private Button loginBtn; // 登录按钮
	private TextView tipLogin; // 错误提示
	private String phone, password;
	/**
	 * Index handed in by the caller as the "index" extra, -1 when absent. It is passed on
	 * unchanged to the password-free login screen and in the success broadcast.
	 */
	private int mIndedx = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the layout is set, so any login-changed notification sent through
		// ObServerManager closes this screen.
		ObServerManager.getInstance().addObserver(obServer);
		setContentView(R.layout.sinologin_activity_login);
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.login);
		templateButtonLeft.setVisibility(View.VISIBLE);
		mIndedx = getIntent().getIntExtra("index", -1);
		init();
		addListener();
	}

	//加入一个observer用于登录状态改变接收事件
	private ObServer obServer = new ObServer(getClass().getSimpleName()) {
		@Override
		public void loginInfoChanged() {
			finish();
		}
	};

	@Override
	public void init() {
		loginPhone = (EditText) findViewById(R.id.login_phone);
		loginPassword = (EditText) findViewById(R.id.login_password);
		loginBtn = (Button) findViewById(R.id.sinologin_login);
		tipLogin = (TextView) findViewById(R.id.tip_login);
	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		findViewById(R.id.findPassword).setOnClickListener(this);
		findViewById(R.id.nohave_pwd_login_tv).setOnClickListener(this);
		findViewById(R.id.know_passport).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		int id = view.getId();
		if (id == R.id.sinologin_login) {
			// The phone is trimmed but the password is taken as typed, so spaces count toward its
			// 6-20 length.
			phone = loginPhone.getText().toString().trim();
			password = loginPassword.getText().toString();
			// The password is checked only when the phone passed, so only the first error is
			// shown.
			String error = ValidUtil.validPhone(phone);
			if (TextUtil.stringIsNull(error)) {
				error = ValidUtil.validPassword(password);
			}
			if (TextUtil.stringIsNotNull(error)) {
				tipLogin.setText(error);
				tipLogin.setVisibility(View.VISIBLE);
				return;
			}
			// Hiding the tip before the request keeps an earlier error from staying on screen
			// while logging in.
			tipLogin.setVisibility(View.INVISIBLE);
			login();
		} else if (id == R.id.title_but_left) {
			finish();
		} else if (id == R.id.title_right_text) {
			intent = new Intent(this, ReightActivity.class);
		} else if (id == R.id.findPassword) {
			intent = new Intent(this, FindPasswordActivity.class);
		} else if (id == R.id.nohave_pwd_login_tv) {
			intent = new Intent(this, NoPasswordQuicklyLoginActivity.class);
			intent.putExtra("flag", true);
			intent.putExtra("index", mIndedx);
		} else if (id == R.id.know_passport) {
			intent = new Intent(this, KnowPassportActivity.class);
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	// 账号密码登录
	private void login() {
		new MyAsyncTask<BaseVo>(this, false, getString(R.string.logining)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().login(phone, password);
			}

			@Override
			public void after(BaseVo result) {
				String code = result.getCode();
				// On success the session is stored in both the preferences file and the Constants
				// statics, so code that reads either one sees the new user.
				if (Constants.SUCCESS_CODE.equals(code)) {
					UserInfoVo info = result.getResult();
					SPUtils.put(LoginActivity.this, Constants.KEY_USER_NAME, info.getUserName());
					SPUtils.put(LoginActivity.this, Constants.KEY_NICK_NAME, info.getNickname());
					SPUtils.put(LoginActivity.this, Constants.KEY_USER_ID, info.getId());
					SPUtils.put(LoginActivity.this, Constants.KEY_USER_PHONE, info.getPhone());
					SPUtils.put(LoginActivity.this, Constants.KEY_USER_SEX, info.getSex());
					SPUtils.put(LoginActivity.this, Constants.KEY_USER_ICON, info.getSrc());
					Constants.nickname = info.getNickname();
					Constants.username = info.getUserName();
					Constants.userId = info.getId();
					Constants.userIcon = info.getSrc();
					showShortToast(getString(R.string.success_login));
					//向observerList中的对象下推登录状态已经改变的事件
					for (ObServer obServer : ObServerManager.getInstance().observerList) {
						obServer.loginInfoChanged();
					}
					Intent intent = new Intent();
					intent.putExtra("code", code);
					intent.putExtra("userInfo", info);
					intent.putExtra("index", mIndedx);
					intent.setAction(LoginReceiver.ACTION);
					// setPackage limits the broadcast to receivers inside this app.
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
					finish();
					return;
				}
				String error;
				// Known failure codes map to specific messages. Any other code, null included,
				// falls back to the generic login_failed text, shown both in the tip and as a
				// toast.
				if (Constants.NO_HAVE_USER.equals(code)) {
					error = getString(R.string.no_exist_user);
				} else if (Constants.PASSWORD_ERROR.equals(code)) {
					error = getString(R.string.password_error);
				} else if (Constants.NO_LOGIN_PERMISSION.equals(code)) {
					error = getString(R.string.no_login_permission);
				} else if (Constants.PHONE_SYSTEM_EXCEPTION.equals(code)) {
					error = getString(R.string.system_error);
				} else {
					error = getString(R.string.login_failed);
				}
				tipLogin.setText(error);
				tipLogin.setVisibility(View.VISIBLE);
				showShortToast(error);
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
