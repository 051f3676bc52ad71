/*
 * Collects a payment password twice through two grid password views with custom on-screen
 * keyboards, then saves it on the server in two chained network calls. The "flag" and "tit" intent
 * extras choose the label and title texts. Pressing the confirm button validates both entries in
 * onClick, and getDynamickey then fetches a key id and an encryption key into fields.
 * settingPassWord reads those fields and sends the first entry. On success code "100" it sends two
 * broadcasts and closes the screen.
 */
package com.pridenix.wallet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.DynamicKeyEntity;
import com.pridenix.wallet.entity.SinoBaseEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.widget.GridPasswordView;
import com.pridenix.wallet.widget.KeyboardUtil;

public class PayPasswordSureOK extends SinoBaseActivity {
	/**
	 * Intent extra that picks the labels: "1" gives the new-password wording, "2" the set-password
	 * wording, and any other value leaves the layout's own text.
	 */
	private String flag;
	/**
	 * Together with key_key, written only in getDynamickey's after and read by settingPassWord, so
	 * they hold values only once the key request has finished.
	 */
	private String key_id;
	private String key_key;
	/**
	 * Both act and context hold this activity and are passed together to each KeyboardUtil.
	 */
	private PayPasswordSureOK act;
	private static final String TAG = PayPasswordSureOK.class.getSimpleName();

	private GridPasswordView gpvNormal1, gpvNormal2;
	private KeyboardUtil keyUtil1, keyUtil2;
	private TextView payPassSure_ok, payPassSure_tv1, payPassSure_tv2;
	private PayPasswordSureOK context;
	private String tit_flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		act = this;
		setContentView(R.layout.pay_pass_sure_activity);
		init();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void init() {
		flag = this.getIntent().getStringExtra("flag");
		tit_flag = this.getIntent().getStringExtra("tit");
		// "4" selects the retrieve-password title; "3" and every other value give the plain
		// payment-password title.
		if (tit_flag.toString().equals("3")) {
			mTemplateTitleText.setText("支付密码");
		} else if (tit_flag.toString().equals("4")) {
			mTemplateTitleText.setText("找回支付密码");
		} else {
			mTemplateTitleText.setText("支付密码");
		}
		gpvNormal1 = (GridPasswordView) findViewById(R.id.gpv_normal1);
		// 设置点击后弹出键盘
		gpvNormal1.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.d(TAG, "gpvNormal1 onTouch");
				// A fresh KeyboardUtil is built on every touch and bound to this view's edit text;
				// returning false lets the view still handle the touch itself.
				keyUtil1 = new KeyboardUtil(act, context, gpvNormal1.getEditText());
				gpvNormal1.setKeyUtil(keyUtil1);
				keyUtil1.showKeyboard();
				return false;
			}
		});

		gpvNormal2 = (GridPasswordView) findViewById(R.id.gpv_normal2);
		// 设置点击后弹出键盘
		gpvNormal2.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.d(TAG, "gpvNormal2 onTouch");
				keyUtil2 = new KeyboardUtil(act, context, gpvNormal2.getEditText());
				gpvNormal2.setKeyUtil(keyUtil2);
				keyUtil2.showKeyboard();
				return false;
			}
		});
		// 输满6位后关闭键盘
		gpvNormal2.setPasswordListener(new GridPasswordView.PasswordListener() {
			@Override
			public void setPassWord(String pwd) {
				// Only the second view closes its keyboard after six digits; the first view has no
				// password listener.
				if (pwd.length() == 6) {
					if (keyUtil2.getShowKeyboard()) {
						keyUtil2.hideKeyboard();
					}
				}
			}
		});
		// 默认焦点在第一个输入框
		gpvNormal1.getEditText().requestFocus();

		payPassSure_ok = (TextView) findViewById(R.id.payPassSure_ok);
		payPassSure_tv1 = (TextView) findViewById(R.id.payPassSure_tv1);
		payPassSure_tv2 = (TextView) findViewById(R.id.payPassSure_tv2);
		payPassSure_ok.setOnClickListener(this);
		if (flag.equals("1")) {
			payPassSure_tv1.setText("输入新支付密码");
			payPassSure_tv2.setText("确认新支付密码");
		} else if (flag.equals("2")) {
			payPassSure_tv1.setText("请设置6位数字支付密码");
			payPassSure_tv2.setText("再次输入支付密码");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.payPassSure_ok) {
			// Checks run in this order: first entry empty, second entry empty, entries differ. The
			// network chain starts only when all three pass.
			if (gpvNormal1.getPassWord().toString().equals("")) {
				showToast("请填写密码");
			} else if (gpvNormal2.getPassWord().toString().equals("")) {
				showToast("请填写确认密码");
			} else if (!gpvNormal1.getPassWord().toString().equals(gpvNormal2.getPassWord().toString())) {
				showToast("两次密码输入不一致");
			} else {
				getDynamickey();
			}
		} else if (id == R.id.noData) {
			loadError(false);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(TAG, "onRestart");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
	}

	/**
	 * 获取动态令牌
	 */
	private void getDynamickey() {
		// before fetches the key and its result is handed to after. after stores the id and
		// encryption key and only then calls settingPassWord, so the password request can never
		// run without a key. The empty exception override starts nothing further.
		MyAsyncTask<DynamicKeyEntity> task = new MyAsyncTask<DynamicKeyEntity>(true, this, true) {

			@Override
			public DynamicKeyEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getDynamicKey();
			}

			@Override
			public void after(DynamicKeyEntity result) {
				key_id = result.getId();
				key_key = result.getEncryptKey();
				settingPassWord();
			}

			@Override
			public void exception() {

			}
		};
		task.execute();
	}

	/**
	 * 设置支付密码
	 */
	private void settingPassWord() {
		MyAsyncTask<SinoBaseEntity> task = new MyAsyncTask<SinoBaseEntity>(true, this, true) {

			@Override
			public SinoBaseEntity before(Void... params) throws Exception {
				Log.d("。。。", "......" + key_id);
				// Only the first entry is sent, because onClick has already required both entries
				// to match.
				return RemoteImpl.getInstance().settingPassWord(PayPasswordSureOK.this, gpvNormal1.getPassWord().toString(), key_id,
						key_key);
			}

			@Override
			public void after(SinoBaseEntity result) {
				// "100" is treated as success: a toast, two broadcasts, then finish. Any other
				// code shows the server's message and keeps the screen open.
				if(result.getCode().equals("100")){
					if(result != null){
						showToast("密码设置成功");
						sendBroadcast();//动态隐藏设置支付密码的布局
						sendWithdrawalBroadcast();
						PayPasswordSureOK.this.finish();
					}
				}else{
					showToast(result.getMsg());
				}
			
			}

			@Override
			public void exception() {
			}

		};
		task.execute();
	}

	/**
	 * 发送动态改变余额显示的广播
	 */
	private void sendBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		intent.putExtra("hidePassWord", true);
		sendBroadcast(intent);
	}
	/**
	 * Broadcasts the withdrawal action with isPass set to "Y" after a successful save.
	 */
	private void sendWithdrawalBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.withdrawal");
		intent.putExtra("isPass", "Y");
		sendBroadcast(intent);
	}

}
