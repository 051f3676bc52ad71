/*
 * Asks for the current six-digit payment password on a custom keyboard and checks it with the
 * server before moving on. Next first fetches a dynamic key, then sends the password with that
 * key's id and value for verification. The two calls must run in that order because the verify
 * step reads key_id and key_key, which the first call sets. On success it opens PayPasswordSureOK
 * and closes itself; otherwise it shows the server message.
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
import com.pridenix.wallet.entity.DynamicKeyEntity;
import com.pridenix.wallet.entity.VerifyPassVo;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.widget.GridPasswordView;
import com.pridenix.wallet.widget.KeyboardUtil;

public class MineOldPayPasswordActivity extends SinoBaseActivity {
	private GridPasswordView oldPayPassword_wordView;
	private TextView oldPayPassword_NextOk;
	private KeyboardUtil keyUtil;

	private MineOldPayPasswordActivity context;
	private String key_id;
	private String key_key;
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.oldpay_password);
		mTemplateTitleText.setText("支付密码");
		oldPayPassword_wordView = (GridPasswordView) findViewById(R.id.oldPayPassword_wordView);
		keyUtil = new KeyboardUtil(context,oldPayPassword_wordView.getEditText(), false);
		oldPayPassword_wordView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The keyboard is attached again on every touch, and returning false leaves the
				// touch unconsumed, so the password view still handles it normally.
				oldPayPassword_wordView.setKeyUtil(keyUtil);
				keyUtil.showKeyboard();
				return false;
			}
		});
		oldPayPassword_wordView.setPasswordListener(new GridPasswordView.PasswordListener(){

			@Override
			public void setPassWord(String pwd) {
				// Hides the keyboard once the sixth digit is entered, and only if it is still
				// showing.
				if (pwd.length() == 6&& keyUtil.getShowKeyboard()) {
					keyUtil.hideKeyboard();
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
			// An empty entry stops here with a prompt; a partly filled entry still goes to the
			// server.
			if(oldPayPassword_wordView.getPassWord().toString().equals("")){
				showToast("请输入原密码");
			}else{
				getDynamickey();
			}
		} else if (id == R.id.noData) {
			loadError(false);
		}
	}
	

	//获取动态密钥
	private void getDynamickey() {
		final MyAsyncTask<DynamicKeyEntity> task = new MyAsyncTask<DynamicKeyEntity>(true, this,true) {

			@Override
			public DynamicKeyEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getDynamicKey();
			}

			@Override
			public void after(DynamicKeyEntity result) {
				key_id = result.getId();
				key_key = result.getEncryptKey();
				Log.d("....", "......"+key_id);
				// Verification starts only after the key has arrived and been stored in the
				// fields.
				getOldPassWord();
			}

			@Override
			public void exception() {
			}

		};
		task.execute();
	
	}
	
	private void getOldPassWord() {
		final MyAsyncTask<VerifyPassVo> task = new MyAsyncTask<VerifyPassVo>(true, this,true) {

			@Override
			public VerifyPassVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().verifyPassWord(MineOldPayPasswordActivity.this,
						oldPayPassword_wordView.getPassWord().toString(),key_id,key_key);
			}

			@Override
			public void after(VerifyPassVo result) {
				if(result != null){
					if(result.getCode().equals("100")){
						Bundle bundle = new Bundle();
						// The next screen reads flag "1" and tit "3" to decide what it shows.
						bundle.putString("flag","1");
						bundle.putString("tit", "3");
						goIntent(PayPasswordSureOK.class,bundle);
						// Finishing removes this screen, so going back from the next one does not
						// return to the old-password entry.
						finish();
					}else{
						showToast(result.getMsg());
					}
				}
			}

			@Override
			public void exception() {
			}

		};
		task.execute();
	
	}
}
