/*
 * Last step of password recovery: it sets a new password for the phone number passed in the
 * "phone" extra. Two text watchers validate the new and confirmation fields, each with its own
 * flag, and the complete button is enabled only when both pass. On tap, onClick requires the two
 * values to match before updatePassword sends the new password through MyAsyncTask. The result
 * code picks the reminder message. On success, IntentUtil.finishActivityAll is called and
 * LoginActivity is started.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;

public class FindAndSettingPasswordActivity extends BaseActivity implements
		IBase, View.OnClickListener {

	private EditText pwdNew; // 新密码
	private EditText pwdConfirm; // 确认密码
	private Button commit;
	private String strNew; // 用户输入的新密码
	private String strConfirm; // 确认密码
	private TextView reminder;// 提示
	private String phone;
	private boolean isHidden = true; //眼睛按钮状态
	private ImageView eyeView; // 眼睛图标
	private boolean psdOneflag = false;
	private boolean psdTwoflag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_setpassword);
		// Adds this screen to the shared activity list only when the list exists; a null list
		// skips the add.
		if (IntentUtil.ALL_ACTIVITY != null) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.findpassword_btn);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		// Taken from the "phone" extra and passed unchanged to the request, so it is null if the
		// caller gave none.
		phone = getIntent().getStringExtra("phone");
		init();
		addListener();

	}

	@Override
	public void init() {
		pwdNew = (EditText) findViewById(R.id.password_one_et);
		pwdConfirm = (EditText) findViewById(R.id.password_two_et);
		commit = (Button) findViewById(R.id.complete);
		// Shown as disabled until both fields pass validation.
		commit.setClickable(false);
		commit.setBackgroundResource(R.drawable.nottouch_button);
		eyeView = (ImageView) findViewById(R.id.eye_btn);
		reminder = (TextView) findViewById(R.id.forget_pwd_tv);
	}

	@Override
	public void addListener() {
		// Replaces the finish listener BaseActivity set on the back button; onClick here also
		// finishes.
		templateButtonLeft.setOnClickListener(this);
		commit.setOnClickListener(this);
		eyeView.setOnClickListener(this);

		pwdNew.addTextChangedListener(new TextWatcher() {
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
				strNew = pwdNew.getText().toString();
				String validPassword = ValidUtil.validPassword(strNew);
				// When TextUtil.stringIsNotNull holds for the validation result, the field counts
				// as invalid. The button turns off and any earlier mismatch reminder is hidden.
				if (TextUtil.stringIsNotNull(validPassword)) {
					psdOneflag = false;

					commit.setClickable(false);
					commit.setBackgroundResource(R.drawable.nottouch_button);
					reminder.setVisibility(View.INVISIBLE);

				} else {
					psdOneflag = true;
					// Enables the button only if the confirmation field is already valid; the
					// confirmation watcher mirrors this.
					if (psdTwoflag) {
						commit.setBackgroundResource(R.drawable.apply_btn_selector_moring);
						commit.setClickable(true);
					}
				}
			}
		});

		pwdConfirm.addTextChangedListener(new TextWatcher() {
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
				strConfirm = pwdConfirm.getText().toString();
				String validPassword = ValidUtil.validPassword(strConfirm);
				if (TextUtil.stringIsNotNull(validPassword)) {
					psdTwoflag = false;
					commit.setClickable(false);
					commit.setBackgroundResource(R.drawable.nottouch_button);
					reminder.setVisibility(View.INVISIBLE);
				} else {
					psdTwoflag = true;
					if (psdOneflag) {
						commit.setBackgroundResource(R.drawable.apply_btn_selector_moring);
						commit.setClickable(true);
					}
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.complete) {// 完成
			// setOnClickListener makes the button clickable again, so this flag check is what
			// blocks a submit with invalid fields.
			if (psdOneflag & psdTwoflag) {
				strNew = pwdNew.getText().toString();
				strConfirm = pwdConfirm.getText().toString();
				// Only matching values go on, and only strNew is sent to the server.
				if (!strNew.equals(strConfirm)) {
					reminder.setVisibility(View.VISIBLE);
					reminder.setText(getString(R.string.new_isnot_confim));
				} else {
					updatePassword();
				}

			}

		} else if (i == R.id.eye_btn) {
			// Only the new password field is toggled; the confirmation field keeps its
			// transformation.
			if (isHidden) {
				pwdNew.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				eyeView.setImageResource(R.drawable.content_btn_key);
			} else {
				pwdNew.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				eyeView.setImageResource(R.drawable.content_btn_key_edited);
			}
			isHidden = !isHidden;
			pwdNew.postInvalidate();
			// Moves the cursor back to the end of the text after the transformation change.
			CharSequence text = pwdNew.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}

		} else if (i == R.id.title_but_left) {
			finish();
		}

	}

	private void updatePassword() {
		new MyAsyncTask<BaseVo>(false, this) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().alterForgetPasswordCode(phone,
						strNew);
			}

			@Override
			public void after(BaseVo result) {
				// Codes other than "1", "203" and "100", such as "500", fall through to the
				// generic failure message.
				if (result.getCode().equals("1")) {
					reminder.setVisibility(View.INVISIBLE);
					// Shared activities are finished before the login screen is started.
					IntentUtil.finishActivityAll();
					Intent intent = new Intent(
							FindAndSettingPasswordActivity.this,
							LoginActivity.class);
					startActivity(intent);
				} else if (result.getCode().equals("203")) {
					// 服务器异常
					reminder.setVisibility(View.VISIBLE);
					reminder.setText(getString(R.string.system_error));
				} else if (result.getCode().equals("100")) {
					// 账号未注册
					reminder.setVisibility(View.VISIBLE);
					reminder.setText(getString(R.string.no_have_user));
				} else {
					reminder.setVisibility(View.VISIBLE);
					reminder.setText(getString(R.string.changepwd_failed));
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}
}
