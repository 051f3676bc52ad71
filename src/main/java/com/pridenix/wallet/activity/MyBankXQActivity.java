/*
 * Shows one bound bank card with masked holder name and card number, and lets the user unbind it.
 * The card's id, bank name, icon URL, number and holder name arrive as Intent extras from the list
 * screen. The title-bar right button opens a confirm dialog whose confirm action sends the unbind
 * request; on success the screen finishes, and the list screen reloads in its onResume.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.SinoBaseEntity;
import com.pridenix.wallet.task.MyAsyncTask;

public class MyBankXQActivity  extends SinoBaseActivity{
    
    /**银行卡信息**/
    private TextView  bankXQ_name,bankXq_num,bankXq_cardName,bankXq_endNum;
    /**银行卡id**/
    private String bankId;
    
    private String bankName,bankIcon,cardSn,cardName;
    
    /**
     * Holds the bank icon, loaded from the bankIcon URL by BitmapUtils.
     */
    private ImageView  bankXq_img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minebank_xq_activity);
		init();
	}

	private void init() {
		mTemplateRightText.setVisibility(View.VISIBLE);
		mTemplateRightText.setText("解除绑定");
		mTemplateTitleText.setText("我的银行卡");
		mTemplateRightText.setOnClickListener(this);
		bankXQ_name= (TextView) findViewById(R.id.bankXQ_name);
		bankXq_num= (TextView) findViewById(R.id.bankXq_num);
		bankXq_img= (ImageView) findViewById(R.id.bankXq_img);
		bankXq_cardName= (TextView) findViewById(R.id.bankXq_cardName);
		bankXq_endNum= (TextView) findViewById(R.id.bankXq_endNum);
		
		/**获取bankId**/
		bankId=getIntent().getStringExtra("bankId");
		
		bankName= getIntent().getStringExtra("bankName");
		bankIcon= getIntent().getStringExtra("bankIcon");
		cardSn= getIntent().getStringExtra("cardSn");
		cardName=getIntent().getStringExtra("cardName");
		
		BitmapUtils bitmapUtils= new BitmapUtils(this);
		bitmapUtils.display(bankXq_img, bankIcon);
		
		
		bankXq_cardName.setText(bankName);
		// Requires cardSn to be non-null with at least 4 characters, otherwise substring throws;
		// shows its last 4 digits.
		bankXq_endNum.setText("(尾号"+cardSn.substring(cardSn.toCharArray().length-4, cardSn.toCharArray().length)+")");
		
		String nameStr="";
		// Replaces all but the last character of the holder name with '*'. Example: "张三丰" shows as
		// "**丰"; the name must be non-empty.
		for (int i = 0; i < cardName.length()-1; i++) {
			nameStr+="*";
		}
		bankXQ_name.setText(nameStr+cardName.substring(cardName.toCharArray().length-1, cardName.toCharArray().length));
		
		
		
		String numStr="";
		// Masks all but the last 4 digits. Example: a 16-digit number shows 12 '*' followed by its
		// last 4 digits.
		for (int i = 0; i < cardSn.length()-4; i++) {
			numStr+="*";
		}
		bankXq_num.setText(numStr+cardSn.substring(cardSn.toCharArray().length-4, cardSn.toCharArray().length));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The unbind request is sent only from the dialog's onSure; cancelling does nothing.
		if (id == R.id.title_right_tv) {
			showDialog(this,"提示","确定对这张卡解除绑定吗？","解除绑定",
					R.color.c14, null,R.color.c14,true , new DialogOnClickListener() {

						@Override
						public void onSure(View v) {
                            getDeleteBank();
							
						}

						@Override
						public void onCancle(View v) {
							
						}
				});
		} else if (id == R.id.noData) {
			loadError(false);
		}
	}
	/**
	 * 解绑银行卡
	 */
	private void getDeleteBank() {
		MyAsyncTask<SinoBaseEntity> myAsyncTask = new MyAsyncTask<SinoBaseEntity>(true,
				this, true) {
			@Override
			public SinoBaseEntity before(Void... params) throws Exception {
				// Sends the card id from the Intent with a fixed second argument "1".
				return RemoteImpl.getInstance().getDeleteBank(MyBankXQActivity.this, bankId, "1");
			}

			@Override
			public void exception() {}

			@Override
			public void after(SinoBaseEntity result) {
				// Code "100" means success: the screen finishes and the list screen reloads on
				// resume; other codes show the server message.
				if (result.getCode().equals("100")) {// 100成功
					if (result != null) {
						finish();
						showToast("成功解除绑定");
					}
				} else {
					showToast(result.getMsg());
				}
			}
		};
		myAsyncTask.execute();
	}

}
