/*
 * First step of setting or recovering the pay password. The user requests an SMS code with
 * getCode, types it, and verifyCode checks it on the server. When the server answers "100", the
 * screen opens W_PayPasswordSureOK with flag "2" and the title_flag value as "tit". It then
 * finishes, so back does not return here.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_RsVo;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.NetWorkUtil;

/**
 * 类描述：设置支付密码第一步（短信验证）；title_flag 3=设置支付密码，4=找回支付密码
 */
public class W_PayPasswordActivity extends W_SinoBaseActivity {

	/** 获取验证码 */
	private TextView payPassWord_code;
	/** 输入验证码 */
	private EditText payPassword_edit;
	/** 下一步 */
	private TextView pay_passWord_Sure;
	private String title_flag;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.wallet_pay_password_activity);
		title_flag = getIntent().getStringExtra("title_flag");
		// Only "4" picks the recovery title. Any other value, null included, shows the plain
		// title.
		if ("4".equals(title_flag)) {
			mTemplateTitleText.setText("找回支付密码");
		} else {
			mTemplateTitleText.setText("支付密码");
		}
		payPassWord_code = (TextView) findViewById(R.id.payPassWord_code);
		payPassword_edit = (EditText) findViewById(R.id.payPassword_edit);
		pay_passWord_Sure = (TextView) findViewById(R.id.pay_passWord_Sure);
		payPassWord_code.setOnClickListener(this);
		pay_passWord_Sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.payPassWord_code) {
			getCode();
		} else if (id == R.id.pay_passWord_Sure) {
			// Empty input, spaces only included, is caught here and never sent.
			if (payPassword_edit.getText().toString().trim().equals("")) {
				showToast("请输入验证码");
			} else {
				verifyCode(payPassword_edit.getText().toString().trim());
			}
		} else if (id == R.id.wallet_noData) {
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				// With a connection the error view is only hidden and nothing is reloaded, since
				// this screen sends no request when it opens.
				loadError(false);
			}
		}
	}

	/** 发送验证码 */
	private void getCode() {
		MyAsyncTask<W_RsVo> task = new MyAsyncTask<W_RsVo>(true, this, true) {
			@Override
			public W_RsVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getCode(W_PayPasswordActivity.this);
			}

			@Override
			public void after(W_RsVo result) {
				// "100" is the success code for both calls on this screen. Any other code shows
				// the server's message.
				if (result.getCode().equals("100")) {
					showToast("验证码已发送");
				} else {
					showToast(result.getMsg());
				}
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}

	/** 验证验证码，通过后设置新支付密码 */
	private void verifyCode(final String captcha) {
		MyAsyncTask<W_RsVo> task = new MyAsyncTask<W_RsVo>(true, this, true) {
			@Override
			public W_RsVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().verifyCode(W_PayPasswordActivity.this, captcha);
			}

			@Override
			public void after(W_RsVo result) {
				if (result.getCode().equals("100")) {
					Bundle bundle = new Bundle();
					bundle.putString("flag", "2");
					// title_flag is forwarded so the next screen receives which flow started.
					bundle.putString("tit", title_flag);
					goIntent(W_PayPasswordSureOK.class, bundle);
					finish();
				} else {
					showToast(result.getMsg());
				}
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}
}
