/*
 * Runs the first registration step: the user enters a phone number, asks the server for an SMS
 * verification code, then sends that code back to be checked before moving on to password setup.
 * Two text watchers keep phoneflag and verificationflag in step with ValidUtil, and the register
 * button is enabled only when both are true. Asking for a code disables the send button until the
 * server replies. On success, a one-second timer counts down before the button is enabled again. A
 * verified code opens SettingPasswordActivity with the number in the "phone" extra.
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
import com.pridenix.sinologin.dialog.ReightDialog;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ReightActivity extends BaseActivity implements IBase, View.OnClickListener{
	private EditText registerPhone,registerPassword;
	private Button reight_identifyingcode_btn,registerBtn;
	/**
	 * Seconds left in the resend countdown; haveTime lowers it once per tick and puts it back to
	 * 60 when it falls below 1.
	 */
	private int recLen = 60;// 控制发送验证码的时间
	private String phone,identifyingCodeStr;//输入的手机号,验证码
	private TextView verification_code_error;// 显示验证码错误
	/**
	 * Each watcher sets its own flag, but it enables the button only if the other flag is already
	 * true, so the button turns on only once both fields pass validation.
	 */
	private boolean phoneflag=false,verificationflag=false;//控制注册按键颜色
	private String phoneId="";//自动获取的本机手机号
	private boolean agreeflag = false;// 标记是否同意读取本机号码
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sinologin_activity_register);
		// Skipped when IntentUtil.ALL_ACTIVITY is null, so registering there is optional.
		if(IntentUtil.ALL_ACTIVITY!=null){
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.reight);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		init();
		addListener();
	}

	@Override
	public void init() {
		registerBtn = (Button) findViewById(R.id.register_reight_btn);
		// Starts unclickable; only the text watchers below can turn it on.
		registerBtn.setClickable(false);
		registerPhone = (EditText)findViewById(R.id.reight_phone);
		registerPassword = (EditText)findViewById(R.id.reight_identifyingcode_et);
		reight_identifyingcode_btn = (Button)findViewById(R.id.reight_identifyingcode_btn);
		verification_code_error = (TextView)findViewById(R.id.forget_pwd_tv);
	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		reight_identifyingcode_btn.setOnClickListener(this);
		registerPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				phone = registerPhone.getText().toString();
				String validPhone = ValidUtil.validPhone(phone);
				// A non-null result from validPhone is taken as an error message, so the number
				// counts as invalid and the button is locked whatever the code field holds.
				if (TextUtil.stringIsNotNull(validPhone)) {
					phoneflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				}else {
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
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				identifyingCodeStr = registerPassword.getText().toString();
				String validIdentifyingCode = ValidUtil.validIdentifyingCode(identifyingCodeStr);
				// Same rule as the phone watcher: a non-null message from validIdentifyingCode
				// means invalid input.
				if (TextUtil.stringIsNotNull(validIdentifyingCode)) {
					verificationflag = false;
					registerBtn.setClickable(false);
					registerBtn.setBackgroundResource(R.drawable.nottouch_button);
				}else {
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
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.register_reight_btn) {//注册按钮
			// Both flags must be true; if either is false the click is ignored.
			if (verificationflag & phoneflag) {
				verifyIdentifyinCode();	
			}
		} else if (id == R.id.reight_identifyingcode_btn) {//发送短信
			// Reads the field again instead of relying on the watcher's copy, and on invalid input
			// shows the validator's message in the error label.
			phone = registerPhone.getText().toString();
			String validPhone = ValidUtil.validPhone(phone);
			if (TextUtil.stringIsNotNull(validPhone)) {
				verification_code_error.setText(validPhone);
				verification_code_error.setVisibility(View.VISIBLE);
			} else {
				verification_code_error.setVisibility(View.INVISIBLE);
				// Disabled before the request so repeated taps cannot send more SMS. Every failure
				// branch and exception() enable it again, while success leaves that to haveTime.
				reight_identifyingcode_btn.setClickable(false);
				getIdentifyinCode();
			}
		} else if (id == R.id.title_but_left) {
			this.finish();
		}
	}

	private void getIdentifyinCode() {
		new MyAsyncTask<BaseVo>(true, ReightActivity.this) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getIdentifyinCode(phone);
			}

			@Override
			public void after(BaseVo result) {
				// "1" starts the countdown; "101" opens the dialog that offers
				// KnowPassportActivity; "203" and "99" each show their own string; any other code
				// shows the generic failure text.
				if (result.getCode().equals("1")) {
					verification_code_error.setVisibility(View.INVISIBLE);
					haveTime();
				} else if (result.getCode().equals("101")) {
					reight_identifyingcode_btn.setClickable(true);
					dialog(result.getMessage());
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
					verification_code_error.setText(getString(R.string.verifynum_failed));
				}
			}

			@Override
			public void exception() {
				reight_identifyingcode_btn.setClickable(true);
			}
		}.execute();
	}

	private void haveTime() {
		// Each successful send gets its own Timer; the task cancels it once the countdown ends.
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the timer's background thread, so view updates go through
				// runOnUiThread.
				runOnUiThread(new Runnable() {
					public void run() {
						recLen--;
						reight_identifyingcode_btn.setBackgroundResource(R.drawable.nottouch_button);
						reight_identifyingcode_btn.setText(String.format(getString(R.string.later_send_again), recLen));
						// Starting from 60, the label reads 59, 58 … on each tick. On the 60th
						// tick recLen reaches 0, so the timer stops, the count goes back to 60 and
						// the button shows the send-again text.
						if (recLen < 1) {
							timer.cancel();
							reight_identifyingcode_btn.setClickable(true);
							recLen = 60;
							reight_identifyingcode_btn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
							reight_identifyingcode_btn.setText(getString(R.string.send_again));
						}
					}
				});
			}
		};
		// First tick after one second, then one every second, so the button stays locked for about
		// a minute after a send.
		timer.schedule(task, 1000, 1000);
	}

	// 验证验证码
	private void verifyIdentifyinCode() {
		new MyAsyncTask<BaseVo>(false, ReightActivity.this) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().verifyIdentifyinCode(phone,identifyingCodeStr);
			}

			@Override
			public void after(BaseVo result) {
				// Only code "1" moves on, and it carries the phone number to the next screen; any
				// other code shows the wrong-code message.
				if (result.getCode().equals("1")) {// 验证码正确，进入设置密码
					verification_code_error.setVisibility(View.INVISIBLE);
					Intent intent = new Intent(ReightActivity.this,SettingPasswordActivity.class);
					intent.putExtra("phone", phone);
					startActivity(intent);
				} else {
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.verification_code_error));
				}
			}
			@Override
			public void exception() {}
		}.execute();
	}
	
	/**
	 * On "sure", reads the device's line number and keeps its last 11 characters in the phone
	 * field; for example, a 14-character value becomes its final 11. Any exception, including one
	 * from a number shorter than 11 characters, is caught and a toast asks for manual entry.
	 */
	private void allowdialog(){
		final AllowPhoneNumDialog dialog = new AllowPhoneNumDialog(this);
		dialog.setCallBack(new AllowPhoneNumDialog.AllowCallBack() {
			@Override
			public void sure() {
				try {
					TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
					phoneId=tm.getLine1Number();
					if(!(phoneId.equals(""))){
						if(phoneId==null){
						}else{
							String subPhone = phoneId.substring(phoneId.length()-11, phoneId.length());
							registerPhone.setText(subPhone);
							agreeflag = true;
						}						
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * "sure" opens KnowPassportActivity; "cancle" finishes this screen.
	 */
	private void dialog(String message) {
		final ReightDialog dialog = new ReightDialog(this, message);
		dialog.setCallBack(new ReightDialog.CallBack() {
			@Override
			public void sure() {
				Intent intent = new Intent(ReightActivity.this, KnowPassportActivity.class);
				startActivity(intent);
			}
			@Override
			public void cancle() {
				finish();
			}
		});
		dialog.show();
	}
}
