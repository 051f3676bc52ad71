/*
 * Lets the user change a password by entering the old value, a new value and a confirmation. Three
 * text watchers check their fields with ValidUtil.validPassword and each keeps one flag. The
 * commit button is enabled only once all three flags are true, and any field that fails disables
 * it again. On commit, onClick requires the new password to differ from the old one and to match
 * the confirmation, then changePwd sends the request in a MyAsyncTask. Success clears the stored
 * user name and opens LoginActivity; any other result shows a failure message.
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
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.SPUtils;
import com.pridenix.sinologin.util.TextUtil;
import com.pridenix.sinologin.util.ValidUtil;

public class AlterPasswordActivity extends BaseActivity implements IBase,
		View.OnClickListener {

	private EditText pwdOld;
	private EditText pwdNew;
	private EditText pwdConfirm;
	private Button commit;
	/**
	 * These hold the latest field texts, which the watchers refresh and onClick reads again before
	 * sending.
	 */
	private String strOld;
	private String strNew;
	private String strConfirm;
	private TextView olderrorTv;
	private String userId;
	/**
	 * Each validity flag is written only by its own field's watcher, and onClick needs all three.
	 */
	private boolean oldflag = false;
	private boolean newflag = false;
	private boolean confirmflag = false;
	private ImageView eyeView;
	/**
	 * True while the old password field is masked; the eye button flips it.
	 */
	private boolean isHidden = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_restting_password);
		titleView.setText(R.string.restting_pwd);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		// Read from SPUtils under KEY_USER_ID, falling back to an empty string, and sent with the
		// change request.
		userId = (String) SPUtils.get(this, "KEY_USER_ID", "");

		init();
		addListener();
	}

	@Override
	public void init() {
		pwdOld = (EditText) findViewById(R.id.password_old);
		pwdNew = (EditText) findViewById(R.id.password_new);
		pwdConfirm = (EditText) findViewById(R.id.password_confirm);
		commit = (Button) findViewById(R.id.commit);
		// Starts disabled until all three fields pass validation.
		commit.setClickable(false);
		olderrorTv = (TextView) findViewById(R.id.forget_pwd_tv);
		olderrorTv.setVisibility(View.INVISIBLE);
		eyeView = (ImageView) findViewById(R.id.eye_btn);
	}

	@Override
	public void addListener() {
		// Replaces the finish listener BaseActivity set on the back button; onClick here also
		// finishes.
		templateButtonLeft.setOnClickListener(this);
		commit.setOnClickListener(this);
		eyeView.setOnClickListener(this);
		pwdOld.addTextChangedListener(new TextWatcher() {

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
				strOld = pwdOld.getText().toString();
				String old = ValidUtil.validPassword(strOld);
				// When TextUtil.stringIsNotNull holds for the validation result, the field counts
				// as invalid and the button is turned off.
				if (TextUtil.stringIsNotNull(old)) {
					oldflag = false;
					commit.setClickable(false);
					commit.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					oldflag = true;
					// On booleans, & acts as a logical AND. For example, if the new and
					// confirmation fields are already valid, fixing the old field last enables the
					// button.
					if (newflag & confirmflag) {
						commit.setClickable(true);
						commit.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});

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
				if (TextUtil.stringIsNotNull(validPassword)) {
					newflag = false;
					commit.setClickable(false);
					commit.setBackgroundResource(R.drawable.nottouch_button);
				} else {

					newflag = true;
					if (oldflag & confirmflag) {
						commit.setClickable(true);
						commit.setBackgroundResource(R.drawable.apply_btn_selector_moring);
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
					confirmflag = false;
					commit.setClickable(false);
					commit.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					confirmflag = true;
					if (oldflag & newflag) {
						commit.setClickable(true);
						commit.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.title_but_left) {
			finish();
		} else if (i == R.id.commit) {
			// setOnClickListener makes the button clickable again, so this flag check is what
			// actually blocks a commit with invalid fields.
			if (oldflag & newflag & confirmflag) {
				strOld = pwdOld.getText().toString();
				strNew = pwdNew.getText().toString();
				strConfirm = pwdConfirm.getText().toString();
				// The same-as-old check runs first: old "abc123" with new "abc123" shows
				// old_isame_new even when the confirmation differs.
				if (strOld.equals(strNew)) {
					olderrorTv.setVisibility(View.VISIBLE);
					olderrorTv.setText(getResources().getString(
							R.string.old_isame_new));
				} else if (!strNew.equals(strConfirm)) {
					olderrorTv.setVisibility(View.VISIBLE);
					olderrorTv.setText(getResources().getString(
							R.string.new_isnot_confim));
				} else {
					// Disabled while the request runs, so a second tap cannot send it twice;
					// after() turns it back on.
					commit.setClickable(false);
					olderrorTv.setVisibility(View.INVISIBLE);
					changePwd(strOld, strNew);
				}

			}

		} else if (i == R.id.eye_btn) {
			// Only the old password field is toggled; the new and confirmation fields keep their
			// transformation.
			if (isHidden) {
				pwdOld.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				eyeView.setImageResource(R.drawable.content_btn_key);
			} else {
				pwdOld.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				eyeView.setImageResource(R.drawable.content_btn_key_edited);
			}
			isHidden = !isHidden;
			pwdOld.postInvalidate();
			// Moves the cursor back to the end of the text after the transformation change.
			CharSequence text = pwdOld.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}

		}

	}

	private void changePwd(final String old, final String news) {
		new MyAsyncTask<BaseVo>(true, this) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				// Sends the strOld and strNew fields, which onClick refreshed just before calling
				// changePwd.
				return RemoteImpl.getInstance().alterPassword(userId, strOld,
						strNew);
			}

			@Override
			public void after(BaseVo result) {
				// Code "1" counts as success. Clearing KEY_USER_NAME and Constants.username sends
				// the user back through login.
				if (result.getCode().equals("1")) {
					// 修改密码成功
					olderrorTv.setVisibility(View.INVISIBLE);
					SPUtils.put(AlterPasswordActivity.this,
							"KEY_USER_NAME", "");
					Constants.username = null;

					Intent intent = new Intent(AlterPasswordActivity.this,
							LoginActivity.class);
					startActivity(intent);
					finish();

				} else {
					olderrorTv.setVisibility(View.VISIBLE);
					olderrorTv.setText(getString(R.string.changepwd_failed));
				}
				// Runs for both outcomes; on success the activity is already finishing.
				commit.setClickable(true);
			}

			@Override
			public void exception() {

			}
		}.execute();
	}

}
