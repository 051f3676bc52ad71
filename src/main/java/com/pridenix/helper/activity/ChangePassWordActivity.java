/*
 * Android screen where a signed-in user changes their password. Each of three text fields has a
 * clear icon that shows only while the field has text, and the confirm button's background changes
 * once all three are filled. On confirm, onClick runs local checks and then getUpdatePass sends
 * the stored user id with the old and new password through RemoteImpl inside a MyAsyncTask. Code
 * "1" clears preferences, logs out and opens the login screen.
 */
package com.pridenix.helper.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.api.RemoteImpl;
import com.dradatro.frame.entity.ValidateCodeVo;
import com.dradatro.frame.http.MyAsyncTask;
import com.pridenix.dumping.DumplingInterface;
import com.pridenix.helper.R;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.util.SPUtils;
import com.pridenix.sinologin.util.ValidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 * 
 */
public class ChangePassWordActivity extends SinoBaseActivity {
	private EditText pass_oldPass_et, pass_newPass_et,pass_newPassOK_et;
	/**
	 * Set from the fields only in onClick when confirm is pressed; getUpdatePass reads oldPass and
	 * newPass later, so they must be set before the task starts.
	 */
	private String oldPass, newPass, newPassOK;
	private ImageView pass_deleteImg1, pass_deleteImg2, pass_deleteImg3;
	private TextView pass_OK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		setContentView(R.layout.activity_change_pass_word);
		// init must follow setContentView, because findViewById only finds views in the inflated
		// layout.
		init();
	}

	private void init() {
		mTemplateTitleText.setText("修改密码");
		pass_oldPass_et = (EditText) findViewById(R.id.pass_oldPass_et);
		pass_newPass_et = (EditText) findViewById(R.id.pass_newPass_et);
		pass_newPassOK_et = (EditText) findViewById(R.id.pass_newPassOK_et);
		pass_OK = (TextView) findViewById(R.id.pass_OK);
		// The activity is the listener for confirm and the three clear icons; onClick tells them
		// apart by view id.
		pass_OK.setOnClickListener(this);

		pass_deleteImg1 = (ImageView) findViewById(R.id.pass_deleteImg1);
		pass_deleteImg2 = (ImageView) findViewById(R.id.pass_deleteImg2);
		pass_deleteImg3 = (ImageView) findViewById(R.id.pass_deleteImg3);

		pass_deleteImg1.setOnClickListener(this);
		pass_deleteImg2.setOnClickListener(this);
		pass_deleteImg3.setOnClickListener(this);

		edWatcher(pass_oldPass_et, pass_deleteImg1);
		edWatcher(pass_newPass_et, pass_deleteImg2);
		edWatcher(pass_newPassOK_et, pass_deleteImg3);
	}

	/**
	 * 监听输入的内容
	 * 
	 * @param ed
	 * @param img
	 */
	private void edWatcher(EditText ed, final ImageView img) {
		ed.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				ValidUtil.validPassword(pass_oldPass_et.getText().toString());
				ValidUtil.validPassword(pass_newPass_et.getText().toString());
				// The icon reflects only the field that changed, e.g. it hides after its clear
				// icon sets the text to "".
				if (s.length() > 0) {
					img.setVisibility(View.VISIBLE);
				} else {
					img.setVisibility(View.GONE);
				}
				
				// All three fields are rechecked whatever field changed; only the background
				// changes, so a click still reaches onClick, which repeats the empty checks.
				if (pass_oldPass_et.getText().toString().length()>0
						&&pass_newPass_et.getText().toString().length()>0
						&&pass_newPassOK_et.getText().toString().length()>0) {
					pass_OK.setBackgroundResource(R.drawable.apply_btn_selector_moring);
				} else {
					pass_OK.setBackgroundResource(R.drawable.nottouch_button);
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.pass_deleteImg1:
			// setText("") fires this field's watcher, which hides the icon and resets the button
			// background.
			pass_oldPass_et.setText("");
			break;
		case R.id.pass_deleteImg2:
			pass_newPass_et.setText("");
			break;
		case R.id.pass_deleteImg3:
			pass_newPassOK_et.setText("");
			break;
		case R.id.pass_OK:
			oldPass = pass_oldPass_et.getText().toString();
			newPass = pass_newPass_et.getText().toString();
			newPassOK = pass_newPassOK_et.getText().toString();
			// Checks run in order and the first failure shows a toast and returns with no request;
			// e.g. new and confirm both "abc12" pass the match check but stop at length 5 < 6.
			if (oldPass.equals("")) {
				showToast("请填写旧密码！");
				return;
			} else if (newPass.equals("")) {
				showToast("请填写新密码！");
				return;
			} else if (newPassOK.equals("")) {
				showToast("请填写确认新密码！");
				return;
			} else if (!newPassOK.equals(newPass)) {
				showToast("新密码输入不一致！");
				return;
			} else if (newPass.length()<6) {
				showToast("密码长度最少6位!");
				return;
			}else if (newPass.length()>20) {
				showToast("密码长度最多20位!");
				return;
			} else if (oldPass.equals(newPass)) {
				showToast("新密码与原密码相同!");
				return;
			}
			getUpdatePass();

			break;
		default:
			break;
		}
	}

	private void getUpdatePass() {
		final MyAsyncTask<ValidateCodeVo> versionTask = new MyAsyncTask<ValidateCodeVo>(
				this, true) {
			@Override
			public ValidateCodeVo before(Void... params) throws Exception {
				Map<String, Object> map = new HashMap<String, Object>();
				// User id saved under "KEY_USER_ID"; if it is absent, "" is sent.
				map.put("id", SPUtils.get(ChangePassWordActivity.this, "KEY_USER_ID", ""));
				map.put("oldPwd", oldPass);
				map.put("newPwd", newPass);
				return RemoteImpl
						.getInstance()
						.getUpdatePass(map);
			}

			@Override
			public void after(ValidateCodeVo result) {
				if (result != null) {
					// Only "1" means success; any code not listed here leaves the screen with no
					// message.
					if (result.getCode().equals("1")) {
						setResult(RESULT_OK);
						showToast("密码修改成功！");
						// Stored preferences, including the user id, are cleared before logout, so
						// the user must sign in again with the new password.
						SPUtils.clear(ChangePassWordActivity.this);
						DumplingInterface.logout(ChangePassWordActivity.this);
						goIntent(LoginActivity.class);
						finish();
					}else if (result.getCode().equals("0")) {
						showToast("密码修改失败！");
					}else if (result.getCode().equals("9")) {
						showToast("输入有误， 请重新输入！");
					}else if (result.getCode().equals("102")) {
						showToast("旧密码输入错误！");
					}else if (result.getCode().equals("203")) {
						showToast("系统异常！");
					}
				} else {
					showToast("数据为空！");
				}

			}

			@Override
			public void exception() {
			}

		};
		// Starts the task with no parameters; before builds the request map and its return value
		// is passed to after.
		versionTask.execute();
	}

}
