/*
 * Checks the current payment password before it can be changed. It makes two requests in a chain:
 * it first fetches a dynamic key id and encryption key into fields, then sends the typed password
 * with them. A code of "100" opens W_PayPasswordSureOK with flag "1" and tit "3" and closes this
 * screen, and any other code shows the server message. A custom keyboard opens when the password
 * grid is touched and hides once six digits are typed.
 */
package com.pridenix.wallet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_DynamicKeyEntity;
import com.pridenix.wallet.entity.W_VerifyPassVo;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.widget.KeyboardUtil;
import com.pridenix.wallet.widget.WGridPasswordView;

public class W_MineOldPayPasswordActivity extends W_SinoBaseActivity {
	private W_MineOldPayPasswordActivity context;
	private WGridPasswordView oldPayPassword_wordView;
	private KeyboardUtil keyUtil;
	/**下一步*/
	private TextView oldPayPassword_NextOk;
	/** 动态Id */
	private String key_id;
	/** 传递加密密钥 */
	private String key_key;
	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.wallet_oldpay_password);
		mTemplateTitleText.setText("支付密码");
		
		oldPayPassword_wordView = (WGridPasswordView) findViewById(R.id.oldPayPassword_wordView);
		keyUtil = new KeyboardUtil(context, oldPayPassword_wordView.getEditText(), false);
		oldPayPassword_wordView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The keyboard utility is attached on every touch, just before the keyboard is
				// shown.
				oldPayPassword_wordView.setKeyUtil(keyUtil);
				keyUtil.showKeyboard();
				// Returning false leaves the touch unconsumed, so the view still gets its own
				// handling.
				return false;
			}
		});
		oldPayPassword_wordView.setPasswordListener(new WGridPasswordView.PasswordListener() {
			@Override
			public void setPassWord(String pwd) {
				// Hides the keyboard only when exactly six characters are entered; shorter input
				// keeps it open.
				if (pwd.length()==6) {
					if (keyUtil.getShowKeyboard()) {
						keyUtil.hideKeyboard();
					}
				}
			}
		});
		
		oldPayPassword_NextOk = (TextView) findViewById(R.id.oldPayPassword_NextOk);
		oldPayPassword_NextOk.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.oldPayPassword_NextOk) {
			// Only empty input is blocked here, so a partial password still goes on to the key
			// request.
			if(oldPayPassword_wordView.getPassWord().toString().equals("")){
				showToast("请输入原密码");
			}else{
				getDynamickey();
			}
		} else if (id == R.id.wallet_noData) {
			loadError(false);
		}
	}
	/**===========================获取动态key===================================================*/
	private void getDynamickey() {

		MyAsyncTask<W_DynamicKeyEntity> task = new MyAsyncTask<W_DynamicKeyEntity>(true, W_MineOldPayPasswordActivity.this,
				true) {

			@Override
			public W_DynamicKeyEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getDynamicKey();
			}

			@Override
			public void exception() {
			}

			@Override
			public void after(W_DynamicKeyEntity result) {
				// Both values are saved for verifyPassWord, which reads them in the next request.
				key_id = result.getId();
				key_key = result.getEncryptKey();
				Log.d("....", "......" + key_id);
				// Called from after so that verification starts only once key_id and key_key hold
				// the fetched values.
				getOldPassWord();
			}
		};
		task.execute();
	}
	/**===========================校验原密码===================================================*/
	private void getOldPassWord() {
		MyAsyncTask<W_VerifyPassVo> task = new MyAsyncTask<W_VerifyPassVo>(true,W_MineOldPayPasswordActivity.this,true){

			@Override
			public W_VerifyPassVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().verifyPassWord(W_MineOldPayPasswordActivity.this,
						oldPayPassword_wordView.getPassWord().toString(),key_id,key_key);
			}

			@Override
			public void exception() {
				
			}

			@Override
			public void after(W_VerifyPassVo result) {
				if(result.getCode().equals("100")){
					if(result!=null){
						Bundle bundle = new Bundle();
						// Passes flag "1" and tit "3" to the next screen.
						bundle.putString("flag", "1");
						bundle.putString("tit", "3");
						goIntent(W_PayPasswordSureOK.class,bundle);
						// Finishing removes this screen, so going back from the next step does not
						// return here.
						finish();
					}
				}else{
					showToast(result.getMsg());
				}
			}
			
		};
		task.execute();
	}
}
