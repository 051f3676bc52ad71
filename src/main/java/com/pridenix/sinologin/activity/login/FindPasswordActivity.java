/*
 * Drives the first step of password recovery: the user enters a phone number, requests an SMS code
 * and submits it for checking before moving on to the screen that sets the new password. Two text
 * watchers keep phoneflag and verificationflag in step with the field contents, and the next
 * button is enabled only while both are true. The send-code button is disabled as soon as a
 * request starts. It is enabled again either on a failed response or when the 60-second countdown
 * in haveTime runs out. onCreate must bind the views in init before addListener and before the
 * phone field is prefilled, since all three use the same fields.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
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
import com.pridenix.sinologin.dialog.AllowPhoneNumDialog;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 通行证找回密码界面处理类
 */
public class FindPasswordActivity extends BaseActivity implements IBase,
		View.OnClickListener {
	private Button reight_identifyingcode_btn;// 验证码按钮
	private Button registerBtn;// 下一步按钮
	/**
	 * Set only by the text watchers; together with verificationflag it decides both the next
	 * button's clickability and whether onClick sends the verify request.
	 */
	private boolean phoneflag = false;//电话号码验证状态
	private boolean verificationflag = false;//验证码验证状态
	private EditText registerPhone;// 电话号码
	private EditText registerPassword;// 验证码
	private TextView verification_code_error;
	private String phone;// 电话号码
	private String identifyingCodeStr;// 验证码
	/**
	 * Seconds left in the resend countdown; haveTime decrements it once per tick and puts it back
	 * to 60 when it reaches zero, so the next countdown starts from the full value.
	 */
	private int recLen = 60;//初始化验证码发送时间
	private String phoneId = "";// 获取本机的手机号码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		if (null != IntentUtil.ALL_ACTIVITY) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.find_password);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		// init has to run before addListener and the prefill below, because both use the views it
		// looks up.
		init();
		addListener();
		// Prefills the phone field with the last 11 characters of the device's line number, e.g. a
		// 14-character value keeps only its trailing 11. Any exception, such as substring on a
		// value shorter than 11 characters or a missing telephony permission, is swallowed and the
		// field is left for manual entry.
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			phoneId = tm.getLine1Number();
			if (!phoneId.equals("") && phoneId != null) {
				String subPhone = phoneId.substring(phoneId.length() - 11,
						phoneId.length());
				registerPhone.setText(subPhone);
			}
		} catch (Exception e) {
		}
	}

	
	@Override
	public void init() {
		registerBtn = (Button) findViewById(R.id.reight_btn);
		// The next button starts unclickable; only the text watchers below turn it on, once both
		// inputs pass validation.
		registerBtn.setClickable(false);
		registerPhone = (EditText) findViewById(R.id.reight_phone);
		registerPassword = (EditText) findViewById(R.id.reight_identifyingcode_et);
		reight_identifyingcode_btn = (Button) findViewById(R.id.reight_identifyingcode_btn);
		verification_code_error = (TextView) findViewById(R.id.forget_pwd_tv);
	}


	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		reight_identifyingcode_btn.setOnClickListener(this);
		registerPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// ValidUtil.validPhone returns a non-empty message for an invalid number, so a
				// non-empty result is treated as failure and disables the next button.
				phone = registerPhone.getText().toString();
				String validPhone = ValidUtil.validPhone(phone);
				if (TextUtil.stringIsNotNull(validPhone)) {
					phoneflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					// A valid number enables the button only if the code field is already valid;
					// otherwise the button keeps its disabled state.
					phoneflag = true;
					if(verificationflag){
						registerBtn.setClickable(true);
						registerBtn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});
		registerPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Mirrors the phone watcher: an invalid code clears verificationflag and disables
				// the next button, and a valid one enables it only when phoneflag is also set.
				identifyingCodeStr = registerPassword.getText().toString();
				String validIdentifyingCode = ValidUtil
						.validIdentifyingCode(identifyingCodeStr);
				if (TextUtil.stringIsNotNull(validIdentifyingCode)) {
					verificationflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					verificationflag = true;
					if(phoneflag){
						registerBtn.setClickable(true);
						registerBtn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// 下一步按钮点击事件
		if (id == R.id.reight_btn) {
			// Both flags are checked again here rather than relying only on setClickable, so no
			// verify request is sent while either input is invalid.
			if (phoneflag & verificationflag) {
				// 请求后台校验验证码
				verifyIdentifyinCode();
			}
		// 发送短信验证码
		} else if (id == R.id.reight_identifyingcode_btn) {
			// Re-reads and re-validates the field at click time; a non-empty message from
			// ValidUtil is shown below the fields and no request is made.
			phone = registerPhone.getText().toString();
			String validPhone = ValidUtil.validPhone(phone);
			if (TextUtil.stringIsNotNull(validPhone)) {
				verification_code_error.setText(validPhone);
				verification_code_error.setVisibility(View.VISIBLE);
			} else {
				verification_code_error.setVisibility(View.INVISIBLE);
				// Disabled before the request so repeated taps cannot send several codes; each
				// failure path in sendIndentifyingCode enables it again, while success leaves it
				// disabled until the countdown ends.
				reight_identifyingcode_btn.setClickable(false);
				sendIndentifyingCode();
			}
		// 标题左按钮
		} else if (id == R.id.title_but_left) {
			finish();
		}
	}

	/**
	 * 请求后台发送短信验证码接口
	 */
	private void sendIndentifyingCode() {
		// before fetches the send result for the current phone value, after maps the returned code
		// to the UI, and exception only enables the send button again so the user can retry.
		new MyAsyncTask<BaseVo>(true, this) {
			@Override
			public BaseVo before(Void... ps) throws Exception {
				return RemoteImpl.getInstance().sendForgetIdentifyinCode(phone);
			}

			@Override
			public void after(BaseVo result) {
				// Code 1 means the SMS was sent and starts the countdown; codes 100, 203 and 99
				// each show their own string resource, and any other code shows the generic
				// failure text.
				if (result.getCode().equals("1")) {
					// 动态显示发送后等待时间60S
					haveTime();
					verification_code_error.setVisibility(View.INVISIBLE);
				} else if (result.getCode().equals("100")) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code100));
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
				reight_identifyingcode_btn.setClickable(true);
			}
		}.execute();
	}

	/**
	 * 动态显示发送验证码等待时间
	 */
	private void haveTime() {
		// Each call makes its own Timer; the task keeps a reference to it so it can cancel itself
		// when the countdown ends.
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// TimerTask runs on the timer's background thread, so recLen and the button
				// updates are posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// With recLen at 60, the first tick shows 59; the 60th tick brings it to
						// 0, cancels the timer, restores the button and resets recLen to 60 for
						// the next send.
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
		// The first tick comes after a 1000 ms delay, then one follows every 1000 ms.
		timer.schedule(task, 1000, 1000);
	}

	/**
	 * 请求后台校验忘记密码验证码
	 */
	private void verifyIdentifyinCode() {
		// Sends the phone and code last stored by the watchers; only code 1 moves on, and any
		// other code shows the verification error text.
		new MyAsyncTask<BaseVo>(false, this) {
			@Override
			public BaseVo before(Void... ps) throws Exception {
				return RemoteImpl.getInstance().verifyForgetIdentifyinCode(phone, identifyingCodeStr);
			}

			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("1")) {
					verification_code_error.setVisibility(View.INVISIBLE);
					Intent intent = new Intent(FindPasswordActivity.this,FindAndSettingPasswordActivity.class);
					// The verified number is passed under the "phone" extra; this screen is not
					// finished, so it stays on the back stack.
					intent.putExtra("phone", phone);
					startActivity(intent);
				} else {
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error
							.setText(getString(R.string.verification_code_error));
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
	
	private void allowdialog() {
		final AllowPhoneNumDialog dialog = new AllowPhoneNumDialog(this);
		dialog.setCallBack(new AllowPhoneNumDialog.AllowCallBack() {
			@Override
			public void sure() {
				try {
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					phoneId = tm.getLine1Number();
					if (!phoneId.equals("") && phoneId != null) {
						String subPhone = phoneId.substring(
								phoneId.length() - 11, phoneId.length());
						registerPhone.setText(subPhone);
					}
				} catch (Exception e) {
					showShortToast("获取失败，请手动输入");
				}
				dialog.dismiss();
			}

			@Override
			public void cancle() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
