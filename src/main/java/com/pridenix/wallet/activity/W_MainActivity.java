/*
 * Serves as an entry screen that routes to the wallet. A user id typed by hand is saved in
 * SinoValueManager under "w_user_id", together with a fixed "w_product_id", and the balance is
 * then fetched. That fetch sets the wallet prompt text and the red dot, and the other buttons open
 * the wallet home, goods details or fragment home screens.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoValueManager;
import com.pridenix.wallet.entity.W_HomeBalanceEntity;
import com.pridenix.wallet.task.MyAsyncTask;

public class W_MainActivity extends W_SinoBaseActivity{
	/** 我的钱包 */
	private RelativeLayout my_wallet_layout;
	/** 提交订单 */
	private RelativeLayout submit_order;
	/** 提醒文字 */
	private TextView mywallet_prompt_txt;
	/** 红点 */
	private TextView mywallet_right_red_dot;
	/** 提交用户ID */
	private EditText submit_userId;
	/** 提交用户ID Button */
	private Button submit_userId_but;
	private Button home_fragment;
	/**
	 * Keeps the last successful balance response from getData.
	 */
	private W_HomeBalanceEntity.RsEntity rs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_activity_first_main);
		mTemplateTitleText.setText("入口");
		SinoValueManager.getInstance().clearIdProductPhone(W_MainActivity.this);
		init();
	}
	private void init(){
		my_wallet_layout = (RelativeLayout) findViewById(R.id.my_wallet_layout);
		submit_order = (RelativeLayout) findViewById(R.id.submit_order);
		mywallet_prompt_txt = (TextView) findViewById(R.id.mywallet_prompt_txt);
		mywallet_right_red_dot = (TextView) findViewById(R.id.mywallet_right_red_dot);
		submit_userId = (EditText) findViewById(R.id.submit_userId);
		submit_userId_but = (Button) findViewById(R.id.submit_userId_but);
		home_fragment = (Button) findViewById(R.id.home_fragment);
		my_wallet_layout.setOnClickListener(this);
		home_fragment.setOnClickListener(this);
		submit_order.setOnClickListener(this);
		submit_userId_but.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.my_wallet_layout) {
			mywallet_right_red_dot.setVisibility(View.GONE);
			// Opens the wallet home through its action string rather than its class.
			goIntent("com.pridenix.wallet.home");
		} else if (id == R.id.submit_order) {
			goIntent(W_GoodsDetailsActivity.class);
		} else if (id == R.id.submit_userId_but) {
			// The product id is saved on every press, whether or not a user id was typed.
			SinoValueManager.putValue(W_MainActivity.this,"w_product_id", "XN01_ZTTV_HZT", true);
			// With empty input no user id is saved, and the toast shows a fixed number; getData
			// still runs afterwards.
			if(submit_userId.getText().toString().equals("")){
				showToast("UserId："+98634);
			}else{
				// Stores the trimmed input, but the toast below shows the untrimmed text.
				SinoValueManager.putValue(W_MainActivity.this,"w_user_id", submit_userId.getText().toString().trim(), true);
				showToast("UserId："+submit_userId.getText().toString());
			}
			getData();
		} else if (id == R.id.wallet_noData) {
			loadError(false);
		} else if (id == R.id.home_fragment) {
			goIntent(W_FragmentHomeActivity.class);
		}
	}
	/**
	 * 接受返回的接口数据
	 */
	private void getData(){
		MyAsyncTask<W_HomeBalanceEntity> task = new MyAsyncTask<W_HomeBalanceEntity>(true,this,true) {

			@Override
			public W_HomeBalanceEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getBalance(W_MainActivity.this);
			}

			@Override
			public void exception() {

			}

			@Override
			public void after(W_HomeBalanceEntity result) {
				if(result !=null){
					if(result.getCode().equals("100")){
						rs = result.getRs();
						// A null BalanceChange leaves both views unchanged, "N" clears the prompt,
						// and any other value shows the dot and the "余额" prompt; this method never
						// hides the dot.
						if(rs.getBalanceChange() != null){
							if(rs.getBalanceChange().equals("N"))
							{
								mywallet_prompt_txt.setText("");
							}else{
								mywallet_right_red_dot.setVisibility(View.VISIBLE);
								mywallet_prompt_txt.setText("余额");
							}
						}

					}else{
						showToast("数据加载失败");
					}
				}
			}
		};
		task.execute();
	}
	public void couponDetail(View view) {
		goIntent(W_CouponDetailActivity.class);
		
	}
}
