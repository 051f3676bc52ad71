/*
 * Lets a user sign in with a phone number and an SMS code instead of a password. Two text watchers
 * check the phone and code fields and enable the login button only when both pass. The code button
 * checks the phone first, then requests a code and starts a 60-second resend countdown when the
 * request succeeds. A successful login stores the returned profile in SPUtils and Constants,
 * notifies every registered ObServer, sends the result with the caller's index to LoginReceiver,
 * and then finishes. The activity registers its own observer in onCreate, so any login reported
 * through ObServerManager closes it, including its own.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.dialog.AllowPhoneNumDialog;
import com.pridenix.sinologin.dialog.LoginDialog;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.receiver.LoginReceiver;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SPUtils;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 无密码快速登录
 */
public class NoPasswordQuicklyLoginActivity extends BaseActivity implements
		IBase, View.OnClickListener {

	private TextView verification_code_error;
	/**
	 * registerPhone holds the phone number and registerPassword holds the SMS code.
	 */
	private EditText registerPhone, registerPassword; // 账号,验证码
	private Button reight_identifyingcode_btn; // 验证码按钮
	private Button registerBtn; // 登录按钮
	/**
	 * The text watchers and the code button write these fields, and both network calls read them
	 * instead of the views.
	 */
	private String phone, identifyingCodeStr; // 账号,验证码
	/**
	 * Seconds left before a new code can be requested. haveTime lowers it once per second and sets
	 * it back to 60 when it reaches 0.
	 */
	private int recLen = 60; // 倒计时60秒
	/**
	 * Each flag records whether its field's current text passes validation. The login button is
	 * enabled, and its click acts, only when both are true.
	 */
	private boolean phoneflag = false, verificationflag = false; // 标记
	private String phoneId = "";
	private boolean agreeflag = false;
	private LoginReceiver mReceiver;// 登录广播接收器
	/**
	 * Comes from the "index" extra, or -1 if that extra is absent. It is sent back in both login
	 * broadcasts so the receiver can tell which caller started the login.
	 */
	private int mIndedx = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here puts this activity in the observer list that noPWDLogin walks after a
		// successful login.
		ObServerManager.getInstance().addObserver(obServer);
		setContentView(R.layout.activity_find_password);
		// Joins the shared list that IntentUtil.finishActivityAll closes, which runs after a login
		// exception and in the dialog callbacks.
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText("无密码快速登录");
		templateButtonLeft.setVisibility(View.VISIBLE);
		mIndedx = getIntent().getIntExtra("index", -1);
		init();
		addListener();
	}

	//加入一个observer用于登录状态改变接收事件
	private ObServer obServer = new ObServer(getClass().getSimpleName()) {
		// Any login reported through ObServerManager closes this screen.
		@Override
		public void loginInfoChanged() {
			finish();
		}
	};

	@Override
	public void init() {
		registerBtn = (Button) findViewById(R.id.reight_btn);
		// Starts out disabled; the text watchers enable it once both the phone and the code are
		// valid.
		registerBtn.setClickable(false);
		registerBtn.setText(getResources().getString(R.string.login));
		registerPhone = (EditText) findViewById(R.id.reight_phone);
		registerPassword = (EditText) findViewById(R.id.reight_identifyingcode_et);
		reight_identifyingcode_btn = (Button) findViewById(R.id.reight_identifyingcode_btn);
		verification_code_error = (TextView) findViewById(R.id.forget_pwd_tv);

		// The "flag" extra decides which links show. When true, the switch link and the title's
		// right text are hidden; otherwise the id text and the rules link are hidden.
		boolean flag = getIntent().getBooleanExtra("flag", false);
		if (flag) {
			findViewById(R.id.tv_switch).setVisibility(View.GONE);
			titleRightText.setVisibility(View.GONE);
		} else {
			findViewById(R.id.id_tv).setVisibility(View.GONE);
			findViewById(R.id.quickly_login_rules).setVisibility(View.GONE);
		}

	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		reight_identifyingcode_btn.setOnClickListener(this);
		findViewById(R.id.quickly_login_rules).setOnClickListener(this);
		findViewById(R.id.tv_switch).setOnClickListener(this);

		registerPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Runs after every edit. ValidUtil.validPhone returns an error message, so a
				// non-empty result means the phone is invalid.
				phone = registerPhone.getText().toString();
				String validPhoto = ValidUtil.validPhone(phone);
				if (TextUtil.stringIsNotNull(validPhoto)) {
					phoneflag = false;

					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					phoneflag = true;
					// The button is enabled only when both flags are true. For example, a valid
					// phone typed after an invalid code leaves the button disabled.
					if (verificationflag) {
						registerBtn.setClickable(true);
						registerBtn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});
		registerPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Same rule as the phone watcher: a non-empty message from validIdentifyingCode
				// means the code is invalid and disables the button.
				identifyingCodeStr = registerPassword.getText().toString();
				String validIdentifyingCode = ValidUtil
						.validIdentifyingCode(identifyingCodeStr);
				if (TextUtil.stringIsNotNull(validIdentifyingCode)) {
					verificationflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					verificationflag = true;
					if (phoneflag) {
						registerBtn.setClickable(true);
						registerBtn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}

				}

			}
		});
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		int id = view.getId();
		if (id == R.id.reight_btn) {
			// Checks both flags again, so a click starts a login only when both fields are valid.
			if (phoneflag & verificationflag) {
				noPWDLogin();
			}
		} else if (id == R.id.reight_identifyingcode_btn) {
			// Reads the phone straight from the field instead of relying on phoneflag. If it is
			// invalid, the validator's message appears under the code field.
			phone = registerPhone.getText().toString();
			String phoneS = ValidUtil.validPhone(phone);
			if (TextUtil.stringIsNotNull(phoneS)) {
				verification_code_error.setText(phoneS);
				verification_code_error.setVisibility(View.VISIBLE);
				return;
			}
			verification_code_error.setVisibility(View.INVISIBLE);
			// Disabled while the request runs. A successful send keeps it disabled through the
			// countdown, and the other handled outcomes turn it back on.
			reight_identifyingcode_btn.setClickable(false);
			getIdentifyinCode();
		} else if (id == R.id.title_but_left) {
			finish();
		} else if (id == R.id.title_right_text) {
			intent = new Intent(this, ReightActivity.class);
		} else if (id == R.id.quickly_login_rules) {
			intent = new Intent(this, KnowPassportActivity.class);
		} else if (id == R.id.tv_switch) {
			intent = new Intent(this, LoginActivity.class);
		}
		// Only the three navigation branches set intent; the login, code and back branches leave
		// it null.
		if (intent != null) {
			startActivity(intent);
		}
	}

	// 接收短信获取验证码
	private void getIdentifyinCode() {
		new MyAsyncTask<BaseVo>(true, this, false) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().NoPasswordLoginCode(phone);
			}

			@Override
			public void after(BaseVo result) {
				// Code "1" means the SMS was sent and starts the countdown. "100" opens the
				// phone-number dialog. "203", "99" and any other code show their own message under
				// the field.
				if (result.getCode().equals("1")) {
					haveTime();
					showShortToast("验证码已发送");
					verification_code_error.setVisibility(View.INVISIBLE);
				} else if (result.getCode().equals("100")) {
					allowdialog();
				} else if (result.getCode().equals("203")) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code203));
				} else if (result.getCode().equals("99")) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code99));
				} else {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error
							.setText(getString(R.string.verifynum_failed));
				}
			}

			@Override
			public void exception() {
				// A failed request re-enables the button so the user can try again.
				reight_identifyingcode_btn.setClickable(true);
			}

		}.execute();
	}

	private void haveTime() {
		// Each successful send creates a new Timer. Its task first fires after one second and then
		// repeats every second.
		Timer timer = new Timer();
		final TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's own thread, so the view updates are posted to the
				// UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						// recLen is lowered before it is shown, so the label counts from 59 down
						// to 0. On the tick that reaches 0, the timer is cancelled, recLen goes
						// back to 60 and the button reads send_again.
						recLen--;
						reight_identifyingcode_btn
								.setBackgroundResource(R.drawable.nottouch_button);
						reight_identifyingcode_btn.setText(String.format(
								getString(R.string.later_send_again), recLen));
						if (recLen < 1) {
							timer.cancel();

							reight_identifyingcode_btn.setClickable(true);
							recLen = 60;
							reight_identifyingcode_btn
									.setBackgroundResource(R.drawable.apply_btn_selector_moring);
							reight_identifyingcode_btn
									.setText(getString(R.string.send_again));
						}
					}
				});
			}
		};
		timer.schedule(task, 1000, 1000);
	}

	// 无密码登陆
	private void noPWDLogin() {
		new MyAsyncTask<BaseVo>(this, false, getString(R.string.logining)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().NoPasswordLogin(phone,
						identifyingCodeStr);
			}

			@Override
			public void after(BaseVo result) {
				// On code "1", the UserInfoVo from result.getResult() is saved under the KEY_*
				// preferences. Name, nickname, id and icon are also copied into Constants.
				if (result.getCode().equals("1")) {
					verification_code_error.setVisibility(View.INVISIBLE);
					UserInfoVo info = result.getResult();
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,
						"KEY_USER_NAME", info.getUserName());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,
							"KEY_NICK_NAME", info.getNickname());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,
							"KEY_USER_ID", info.getId());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,
							"KEY_USER_PHONE", info.getPhone());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,
							"KEY_USER_SEX", info.getSex());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,
							"KEY_USER_ICON", info.getSrc());
					Constants.nickname = info.getNickname();
					Constants.username = info.getUserName();
					Constants.userId = info.getId();
					Constants.userIcon = info.getSrc();
					//向observerList中的对象下推登录状态已经改变的事件
					for (ObServer obServer : ObServerManager.getInstance().observerList) {
						// This loop also reaches this activity's own observer, which calls finish
						// before the finish below.
						obServer.loginInfoChanged();
					}
					// setPackage limits the broadcast to this app. It carries the code, the user
					// info and mIndedx for LoginReceiver.
					Intent intent = new Intent();
					intent.putExtra("code", result.getCode());
					intent.putExtra("userInfo", result.getResult());
					intent.putExtra("index", mIndedx);
					intent.setAction("com.pridenix.sinologin.receiver.LoginReceiver");
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
					finish();
				} else {
					// Any code other than "1" is shown as a failed verification. The fields keep
					// their text so the user can retry.
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText("验证失败，请重新验证");
					showShortToast("验证失败，请重新验证");
				}
			}

			@Override
			public void exception() {
				// After a request exception, an empty code with the index tells the receiver that
				// the login ended without success. Then every activity in IntentUtil.ALL_ACTIVITY
				// is closed.
				showShortToast("系统正在维护哦~");
				Intent intent = new Intent();
				intent.putExtra("code", "");
				intent.putExtra("index", mIndedx);
				intent.setAction("com.pridenix.sinologin.receiver.LoginReceiver");
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				IntentUtil.finishActivityAll();
			}
		}.execute();
	}

	// 登录对话框
	private void dialog() {
		// Both callbacks send the phone through submitData and close all tracked activities;
		// cancle also opens KnowPassportActivity.
		LoginDialog dialog = new LoginDialog(this);
		dialog.setCallBack(new LoginDialog.CallBack() {
			@Override
			public void sure() {
				submitData();
				IntentUtil.finishActivityAll();
			}

			@Override
			public void cancle() {
				submitData();
				IntentUtil.finishActivityAll();
				Intent accountIntent = new Intent(
						NoPasswordQuicklyLoginActivity.this,
						KnowPassportActivity.class);
				startActivity(accountIntent);
			}
		});
		// Touches outside the dialog do not close it, so the user must pick one of the two
		// callbacks.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	// 手机号码不可用时弹出提示对话框
	private void allowdialog() {
		// Shown when the code request returns "100". sure only dismisses the dialog; cancle
		// dismisses it and opens ReightActivity.
		final AllowPhoneNumDialog dialog = new AllowPhoneNumDialog(this);
		dialog.setCallBack(new AllowPhoneNumDialog.AllowCallBack() {
			@Override
			public void sure() {
				dialog.dismiss();
			}

			@Override
			public void cancle() {
				dialog.dismiss();
				Intent intent = new Intent(
						NoPasswordQuicklyLoginActivity.this,
						ReightActivity.class);
				startActivity(intent);
			}
		});
		dialog.show();
	}

	// 提交登录数据
	private void submitData() {
		new MyAsyncTask<LoginVo>(false, this) {
			@Override
			public LoginVo before(Void... params) throws Exception {
				// Sends only the phone, with empty strings for the other two arguments.
				return RemoteImpl.getInstance().phpLoginSubmitData(phone,"","");
			}

			@Override
			public void after(LoginVo result) {
				// On "1", the returned profile goes under the same preference keys noPWDLogin
				// uses, plus integral, remark, tag, email, birthday and address. Any other code
				// shows the server message as a toast.
				if (result.getCode().equals("1")) {
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,
							"KEY_USER_NAME", result.getUser_name());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,
							"KEY_NICK_NAME", result.getNick_name());
					
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,"KEY_USER_ICON", result.getImg());		
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,"KEY_USER_ID", result.getUserid());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,"KEY_USER_SEX", result.getSex());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,"KEY_USER_INTEGRAL", result.getJifen());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,"KEY_REMARK", result.getRemark());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,"KEY_TAG", result.getTag());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,"KEY_EMAIL", result.getEmail());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,"KEY_BIRTHDAY", result.getShengri());
					SPUtils.put(NoPasswordQuicklyLoginActivity.this,"KEY_USER_ADDRESS", result.getPresentAddress());
				} else {
					showShortToast(result.getMessage());
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
