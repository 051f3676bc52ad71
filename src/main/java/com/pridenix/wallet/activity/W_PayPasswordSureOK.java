/*
 * Collects a new six-digit pay password twice, in two grid views that each open a custom keyboard
 * when touched, and on confirm checks that both entries are filled and equal. A match starts two
 * chained async calls. The first fetches a key id and encryption key into fields, and its after
 * callback starts the second, which sends the first entry with that key pair. A code of "100"
 * shows success, sends two broadcasts and closes the screen; any other code shows the server
 * message. The intent extras "flag" and "tit" choose the labels and title.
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
import com.pridenix.wallet.entity.W_DynamicKeyEntity;
import com.pridenix.wallet.entity.W_SinoBaseEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.NetWorkUtil;
import com.pridenix.wallet.widget.KeyboardUtil;
import com.pridenix.wallet.widget.WGridPasswordView;

/**
 * 类描述：设置支付密码第二步
 */
public class W_PayPasswordSureOK extends W_SinoBaseActivity {

	private static final String TAG = W_PayPasswordSureOK.class.getSimpleName();
	private TextView payPassSure_ok;
	private TextView payPassSure_tv1;
	private TextView payPassSure_tv2;
	private WGridPasswordView gpvNormal1;
	private WGridPasswordView gpvNormal2;
	private W_PayPasswordSureOK context;
	private W_PayPasswordSureOK act;
	private KeyboardUtil keyUtil1;// 设置新支付密码
	private KeyboardUtil keyUtil2;// 再次设置新支付密码
	private String flag;
	private String tit_flag;
	/**
	 * Filled from the dynamic-key response and read by settingPassWord, which only runs from that
	 * response's callback, so both are set before use.
	 */
	private String key_id;
	private String key_key;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.context = this;
		this.act = this;
		setContentView(R.layout.wallet_pay_pass_sure_activity);
		init();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void init() {
		// A flag of "1" gives the change-password labels and "2" the set-password labels; any
		// other value leaves the layout's default texts.
		flag=getIntent().getStringExtra("flag");
		// 1=修改支付密码；2=设置支付密码；
		tit_flag=getIntent().getStringExtra("tit");
		// 3=设置支付密码的确认密码；4=重置支付密码的确认密码；
		if(tit_flag.toString().equals("3")){
			mTemplateTitleText.setText("支付密码");
		}else if(tit_flag.toString().equals("4")){
			mTemplateTitleText.setText("找回支付密码");
		}else{
			mTemplateTitleText.setText("支付密码");
		}
		
		gpvNormal1 = (WGridPasswordView) findViewById(R.id.gpv_normal1);
		gpvNormal1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.d(TAG, "gpvNormal1 onTouch");
				// Each touch builds a new KeyboardUtil and hands it to the grid, replacing the
				// previous one; returning false lets the view still process the touch.
				keyUtil1 = new KeyboardUtil(act, context,
						gpvNormal1.getEditText());
				gpvNormal1.setKeyUtil(keyUtil1);
				keyUtil1.showKeyboard();
				return false;
			}
		});
		gpvNormal2 = (WGridPasswordView) findViewById(R.id.gpv_normal2);
		gpvNormal2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.d(TAG, "gpvNormal2 onTouch");
				keyUtil2 = new KeyboardUtil(act, context,
						gpvNormal2.getEditText());
				gpvNormal2.setKeyUtil(keyUtil2);
				keyUtil2.showKeyboard();
				return false;
			}
		});
		gpvNormal2.setPasswordListener(new WGridPasswordView.PasswordListener() {

			@Override
			public void setPassWord(String text) {
				// When the confirmation reaches six characters its keyboard closes; the first grid
				// has no such listener.
				if (text.length()==6) {
					if (keyUtil2.getShowKeyboard()) {
						keyUtil2.hideKeyboard();
					}
				}
			}
		});
		// Focus starts on the first grid, so typing begins with the new password, not the
		// confirmation.
		gpvNormal1.getEditText().requestFocus();
		payPassSure_ok = (TextView) findViewById(R.id.payPassSure_ok);
		payPassSure_ok.setOnClickListener(this);
		
		payPassSure_tv1=(TextView)findViewById(R.id.payPassSure_tv1);
		payPassSure_tv2=(TextView)findViewById(R.id.payPassSure_tv2);
		if(flag.equals("1")){
			payPassSure_tv1.setText("输入新支付密码");
			payPassSure_tv2.setText("确认新支付密码");
		}else if(flag.equals("2")){
			payPassSure_tv1.setText("请设置6位数字支付密码");
			payPassSure_tv2.setText("再次输入支付密码");
		}
	}
	@Override
	public void onClick(View v) {
		int id1 = v.getId();
		if (id1 == R.id.payPassSure_ok) {
			// The checks run in order and report only the first problem: an empty first entry,
			// then an empty second entry, then a mismatch. For example, 123456 against 123457
			// shows the mismatch toast and makes no network call.
			if(gpvNormal1.getPassWord().toString().equals("")){
				showToast("请填写密码");
			}else if(gpvNormal2.getPassWord().toString().equals("")){
				showToast("请填写确认密码");
			}else if(!gpvNormal1.getPassWord().toString().equals(gpvNormal2.getPassWord().toString())){
				showToast("两次密码输入不一致");
			}else{
				getDynamickey();
			}
		} else if (id1 == R.id.wallet_noData) {// 加载异常
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				loadError(false);

			}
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
	 * 获取动态密钥
	 */
	private void getDynamickey(){
		MyAsyncTask<W_DynamicKeyEntity> task = new MyAsyncTask<W_DynamicKeyEntity>(true, this,true){
			@Override
			public W_DynamicKeyEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getDynamicKey();
			}

			@Override
			public void after(W_DynamicKeyEntity result) {
				// Stores the key pair, then chains into settingPassWord, so every password request
				// follows a fresh key fetch.
				key_id=result.getId();
				key_key=result.getEncryptKey();
				settingPassWord();
			}

			@Override
			public void exception() {
			}
		};
		task.execute();	
	}
	
	
	
	/**
	 *设置支付密码第二步
	 */
	private void settingPassWord(){
		MyAsyncTask<W_SinoBaseEntity> task = new MyAsyncTask<W_SinoBaseEntity>(true, this,true){
			@Override
			public W_SinoBaseEntity before(Void... params) throws Exception {
				Log.d("。。。", "......"+key_id);
				// Only the first grid's text is sent; onClick has already required the second to
				// equal it.
				return RemoteImpl.getInstance().settingPassWord(W_PayPasswordSureOK.this,gpvNormal1.getPassWord().toString(),key_id,key_key);
			}

			@Override
			public void after(W_SinoBaseEntity result) {
				// On "100", the screen shows a toast, notifies receivers with both broadcasts and
				// finishes. Any other code shows the server's message and keeps the screen open
				// for another try.
				if(result.getCode().equals("100")){
					if(result!=null){
						showToast("密码设置成功");
						sendBroadcast();
	 					sendWithdrawalBroadcast();
						finish();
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
	 * 发送广播，更新数据
	 */
	private void sendBroadcast(){
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		// Receivers registered for this action get hidePassWord set to true.
		intent.putExtra("hidePassWord",true);
		sendBroadcast(intent);
	}
	
	/**
	 *设置支付密码成功后发送广播
	 */
	private void sendWithdrawalBroadcast(){
		Intent intent=new Intent();
		intent.setAction("com.pridenix.wallet.receiver.withdrawal");
		intent.putExtra("isPass", "Y");
		// Sent after the balance broadcast, with isPass "Y" and type 301, to receivers of the
		// withdrawal action.
		intent.putExtra("type", 301);
		sendBroadcast(intent);
	}
}
