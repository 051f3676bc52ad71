/*
 * Runs the second registration step: it takes the verified phone number, collects a password and
 * an optional invite code, and sends them to complete registration. passwordflag comes from the
 * password validator and agreeflag from the agreement checkbox; together they gate the complete
 * button. On success, the returned user info is stored through SPUtils and in Constants,
 * DumplingInterface.login is called, and a dialog closes the flow and notifies every registered
 * ObServer. An eye icon toggles whether the password is visible, and the agreement text opens
 * UserAgreeActivity.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.dumping.DumplingInterface;
import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.dialog.SettingPwdDialog;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SPUtils;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;

public class SettingPasswordActivity extends BaseActivity implements IBase, View.OnClickListener {
	private CheckBox reightAgreeCb;// 同意用户协议
	private EditText passwordOneEt,inviteCodeEt;
	private ImageView eyeView;// 眼睛睁闭
	private boolean isHidden = true;// 密码是否隐藏
	private Button complete;//完成按键
	private String phone,password,inviteCode;//上一页面传进来的电话,密码，推荐人账号
	/**
	 * agreeflag starts true, so until the checkbox changes, a valid password alone enables the
	 * button.
	 */
	private boolean passwordflag=false,agreeflag=true;
	private TextView explain_check;//同意用户协议

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		if(IntentUtil.ALL_ACTIVITY!=null){
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.reight);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		// The number ReightActivity passed after verifying the code; reight sends it unchanged.
		phone = getIntent().getStringExtra("phone");
		init();
		addListener();
	}
	@Override
	public void init() {
		explain_check = (TextView) findViewById(R.id.explain_check);
		passwordOneEt = (EditText) findViewById(R.id.password_one_et);
		inviteCodeEt = (EditText) findViewById(R.id.password_two_et);
		complete = (Button) findViewById(R.id.complete);
		// Locked at start; only the checkbox and password listeners unlock it.
		complete.setClickable(false);
		complete.setBackgroundResource(R.drawable.nottouch_button);
		reightAgreeCb = (CheckBox) findViewById(R.id.reight_agree_cb);
		eyeView = (ImageView) findViewById(R.id.eye_btn);
	}
	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		complete.setOnClickListener(this);
		eyeView.setOnClickListener(this);
		explain_check.setOnClickListener(this);
		reightAgreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Clickability follows the box at once, even with an invalid password. onClick
				// still needs both flags, so such a click does nothing.
				complete.setClickable(isChecked);
				if (!isChecked) {
					agreeflag = false;
					complete.setClickable(false);
					complete.setBackgroundResource(R.drawable.nottouch_button);
				}else {
					agreeflag = true;
					if (passwordflag) {
						complete.setBackgroundResource(R.drawable.apply_btn_selector_moring);
						complete.setClickable(true);
					}
				}
			}
		});
		passwordOneEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				password = passwordOneEt.getText().toString();
				String validPassword = ValidUtil.validPassword(password);
				// A non-null message from validPassword means the password is invalid.
				if (TextUtil.stringIsNotNull(validPassword)) {
					passwordflag = false;
					complete.setClickable(false);
					complete.setBackgroundResource(R.drawable.nottouch_button);
				}else {
					passwordflag = true;
					if(agreeflag){
						complete.setBackgroundResource(R.drawable.apply_btn_selector_moring);
						complete.setClickable(true);
					}
				}
			}
		});
		
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_but_left) {// 返回键
			this.finish();
		} else if (id == R.id.complete) {//完成
			// Both flags are required. The invite code is read only here, at submit time, and may
			// be empty.
			if (agreeflag & passwordflag) {
				inviteCode = inviteCodeEt.getText().toString();
				reight();
			}
		} else if (id == R.id.eye_btn) {// 显示密码
			// When hidden, switches to plain text with HideReturnsTransformationMethod and the key
			// icon; otherwise masks it again. isHidden is then flipped to match.
			if (isHidden) {
				passwordOneEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				eyeView.setImageResource(R.drawable.content_btn_key);
			} else {
				passwordOneEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
				eyeView.setImageResource(R.drawable.content_btn_key_edited);
			}
			isHidden = !isHidden;
			passwordOneEt.postInvalidate();
			// Moves the cursor back to the end of the password after the switch.
			CharSequence charSequence = passwordOneEt.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
		} else if (id == R.id.explain_check) {//查看用户协议
			Intent intent = new Intent(this,UserAgreeActivity.class);
			startActivity(intent);
		}
	}
	
	private void reight() {
		new MyAsyncTask<BaseVo>(SettingPasswordActivity.this,true,getString(R.string.reight_complete)) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().completeReight(phone,password,inviteCode);
			}
			@Override
			public void after(BaseVo result) {
				// On "1", the four user fields are written both to preferences and to the static
				// Constants fields before DumplingInterface.login and the success dialog. "101"
				// gives the username-exists toast; anything else gives a general registration
				// error.
				if (result.getCode().equals("1")) {// 提交成功
					UserInfoVo info = result.getResult();
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_NAME", info.getUserName());
					SPUtils.put(SettingPasswordActivity.this, "KEY_NICK_NAME", info.getNickname());
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_ID", info.getId());
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_ICON",info.getSrc());
					Constants.nickname = info.getNickname();
					Constants.username = info.getUserName();
					Constants.userId = info.getId();
					Constants.userIcon = info.getSrc();
					DumplingInterface.login(SettingPasswordActivity.this, info.getUserName(), info.getId());
					dialog();
				} else if (result.getCode().equals("101")) {
					showShortToast(getString(R.string.username_exist));
				} else {
					showShortToast(getString(R.string.register_error));
				}
			}
			@Override
			public void exception() {}
		}.execute();
	}
	
	/**
	 * Tapping outside cannot dismiss the dialog, so the user must pick a button. Both buttons call
	 * finishActivityAll and then loginInfoChanged on each observer; "cancle" also opens
	 * KnowPassportActivity.
	 */
	private void dialog(){
		final SettingPwdDialog dialog = new SettingPwdDialog(SettingPasswordActivity.this);
		dialog.setCallBack(new SettingPwdDialog.CallBack() {
			@Override
			public void sure() {
				IntentUtil.finishActivityAll();
				// 注册成功回调
				for (ObServer obServer : ObServerManager.getInstance().observerList) {
					obServer.loginInfoChanged();
				}
			}
			@Override
			public void cancle() {//用户护照说明
				IntentUtil.finishActivityAll();
				for (ObServer obServer : ObServerManager.getInstance().observerList) {
					obServer.loginInfoChanged();
				}
				Intent intent = new Intent(SettingPasswordActivity.this,KnowPassportActivity.class);
				startActivity(intent);
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * Logs in with the same phone, password and invite code. On "1" it stores ten profile fields
	 * under their KEY_ names; otherwise it shows the server's message.
	 */
	private void submitData() {
		new MyAsyncTask<LoginVo>(false,SettingPasswordActivity.this) {
			@Override
			public LoginVo before(Void... params) throws Exception {
				//注册后做自动登录
				return RemoteImpl.getInstance().phpLoginSubmitData(phone,password,inviteCode);
			}
			@Override
			public void after(LoginVo result) {
				if (result.getCode().equals("1")) {//登录成功
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_NAME", result.getUser_name());
					SPUtils.put(SettingPasswordActivity.this, "KEY_NICK_NAME", result.getNick_name());
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_ICON", result.getImg());
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_ID", result.getUserid());
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_SEX", result.getSex());
					SPUtils.put(SettingPasswordActivity.this, "KEY_USER_INTEGRAL", result.getJifen());
					SPUtils.put(SettingPasswordActivity.this, "KEY_REMARK", result.getRemark());
					SPUtils.put(SettingPasswordActivity.this, "KEY_TAG", result.getTag());
					SPUtils.put(SettingPasswordActivity.this, "KEY_EMAIL", result.getEmail());
					SPUtils.put(SettingPasswordActivity.this, "KEY_BIRTHDAY", result.getShengri());						
				} else {
					showShortToast(result.getMessage());
				}
			}
			@Override
			public void exception() {}
		}.execute();
	}
}
