/*
 * Shows one bank card's details from intent extras and lets the user unbind it. init loads the
 * icon with xUtils BitmapUtils and masks the holder name and card number. A confirm dialog then
 * runs getDeleteBank, which finishes the screen on code "100". W_MyBankActivity reloads its list
 * in onResume, so the unbound card disappears there.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_SinoBaseEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.NetWorkUtil;

/**
 *我的银行卡详情
 */
public class W_MyBankXQActivity extends W_SinoBaseActivity {
	private TextView bankXQ_name,bankXq_num,bankXq_cardName,bankXq_endNum;
	private ImageView bankXq_img;
	private String bankId,bankName,bankIcon,cardSn,cardName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_minebank_xq_activity);
		init();
	}
	private void init() {
		mTemplateRightText.setVisibility(View.VISIBLE);
		mTemplateRightText.setText("解除绑定");
		mTemplateTitleText.setText("我的银行卡");
		mTemplateRightText.setOnClickListener(this);
		bankXQ_name=(TextView)findViewById(R.id.bankXQ_name);
		bankXq_num=(TextView)findViewById(R.id.bankXq_num);
		bankXq_img=(ImageView)findViewById(R.id.bankXq_img);
		bankXq_cardName=(TextView)findViewById(R.id.bankXq_cardName);
		bankXq_endNum=(TextView)findViewById(R.id.bankXq_endNum);
		
		// Extras come from W_MyBankActivity.onItemClick under the same keys.
		bankId=getIntent().getStringExtra("bankId");
		bankName=getIntent().getStringExtra("bankName");
		bankIcon=getIntent().getStringExtra("bankIcon");
		cardSn=getIntent().getStringExtra("cardSn");
		cardName=getIntent().getStringExtra("cardName");
		BitmapUtils bitmapUtils=new BitmapUtils(this);
		bitmapUtils.display(bankXq_img,bankIcon);
		bankXq_cardName.setText(bankName);
		// Shows the last four characters, e.g. cardSn "6222001234567890" gives "(尾号7890)".
		bankXq_endNum.setText("(尾号"+cardSn.substring(cardSn.toCharArray().length-4, cardSn.toCharArray().length)+")");
		
		String str="";
		// Adds one asterisk per character except the last, so a three-character name keeps only
		// its final character after two asterisks.
		for (int i = 0; i < cardName.length()-1; i++) {
			str+="*";
		}
		bankXQ_name.setText(str+cardName.substring(cardName.toCharArray().length-1, cardName.toCharArray().length));
		
		String num="";
		// Masks all but the last four digits: a 16-digit number shows 12 asterisks followed by
		// "7890".
		for (int i = 0; i < cardSn.length()-4; i++) {
			num+="*";
		}
		bankXq_num.setText(num+cardSn.substring(cardSn.toCharArray().length-4, cardSn.toCharArray().length));
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.wallet_title_right_tv) {// 解绑
			// Only the dialog's onSure callback starts the unbind request; cancel does nothing.
			showDialog(this, "提示", "确定对这张卡解除绑定吗？", "解除绑定", R.color.w_c14, null, R.color.w_c14, true, new DialogOnClickListener() {
				
				@Override
				public void onSure(View v) {
					getDeleteBank();
				}
				
				@Override
				public void onCancle(View v) {
				}
			});
		} else if (id == R.id.wallet_noData) {
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				loadError(false);
			}
		}
	}
	/**
	 * 删除银行卡
	 * */
	private void getDeleteBank(){
		MyAsyncTask<W_SinoBaseEntity> task=new MyAsyncTask<W_SinoBaseEntity>(true, this, true) {
			@Override
			public W_SinoBaseEntity before(Void... params) throws Exception {
				// Sends the card's bankId together with the fixed argument "1".
				return RemoteImpl.getInstance().getDeleteBank(W_MyBankXQActivity.this, bankId, "1");
			}
			@Override
			public void after(W_SinoBaseEntity result) {
				if (result.getCode().equals("100")) {
					if (result!=null) {
						// Finishing returns to the card list, which refetches in onResume.
						finish();
						showToast("成功解除绑定");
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
}
