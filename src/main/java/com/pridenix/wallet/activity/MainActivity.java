/*
 * Entry screen that sets up a user and shows whether that user's wallet balance changed before
 * opening the wallet. A default user id is stored at creation. The submit button stores the
 * product code and, if one was typed, a replacing user id, then loads the balance summary through
 * RemoteImpl.getBalance. The result turns on a red dot and prompt on the wallet row, and a tap on
 * that row hides the dot again as it opens the wallet.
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
import com.pridenix.wallet.entity.HomeBalanceEntity;
import com.pridenix.wallet.task.MyAsyncTask;

/**
 * 入口
 */
public class MainActivity extends SinoBaseActivity {
	private RelativeLayout my_wallet_layout;
	private RelativeLayout submit_order;
	private TextView mywallet_prompt_txt;
	private HomeBalanceEntity.RsEntity rs;
	private TextView mywallet_right_red_dot;
	private EditText submit_userId;//用户ID
	private Button submit_userId_but;//提交
	private Button home_fragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_main);
		mTemplateTitleText.setText("入口");
		// Stored before anything else so that a user id exists even if the submit field is never
		// used.
		SinoValueManager.putValue(this, "user_id", "98634", true);
		init();
	}

	private void init() {
		my_wallet_layout = (RelativeLayout) findViewById(R.id.my_wallet_layout);
		submit_order = (RelativeLayout) findViewById(R.id.submit_order);
		mywallet_prompt_txt=(TextView) findViewById(R.id.mywallet_prompt_txt);
		mywallet_right_red_dot=(TextView) findViewById(R.id.mywallet_right_red_dot);
		submit_userId=(EditText) findViewById(R.id.submit_userId);
		submit_userId_but=(Button) findViewById(R.id.submit_userId_but);
		home_fragment=(Button) findViewById(R.id.home_fragment);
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
			// Opens the wallet by an action string rather than by class.
			goIntent("com.pridenix.wallet.home.helper");
		} else if (id == R.id.submit_order) {
			goIntent(GoodsDetailsActivity.class);
		} else if (id == R.id.submit_userId_but) {
			SinoValueManager.putValue(this, "product_id",getString(R.string.productCode), true);
			// An empty field keeps the default id already stored in onCreate; the toast only
			// reports it.
			if(submit_userId.getText().toString().equals("")){
				showToast("UserId：98634");
			}else{
				SinoValueManager.putValue(this, "user_id", submit_userId.getText().toString().trim(), true);
				showToast("UserId："+submit_userId.getText().toString());
			}
			// The balance is loaded only here, after the ids are stored, and not when the screen
			// opens.
			getData();
		} else if (id == R.id.noData) {
			loadError(false);
		} else if (id == R.id.home_fragment) {
			goIntent(FragmentHomeActivity.class);
		}

	}
	private void getData() {
		final MyAsyncTask<HomeBalanceEntity> task = new MyAsyncTask<HomeBalanceEntity>(true, this,true) {

			@Override
			public HomeBalanceEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getBalance(MainActivity.this);
			}

			@Override
			public void after(HomeBalanceEntity result) {
				if (result != null) {
					if (result.getCode().equals("100")) {
						rs = result.getRs();
						// 余额是否发生变化，有则显示红点和提示，无则不显示
						if (rs.getBalanceChange() != null) {
							if (rs.getBalanceChange().equals("N")) {
								mywallet_prompt_txt.setText("");
							}else{
								mywallet_right_red_dot.setVisibility(View.VISIBLE);
								mywallet_prompt_txt.setText("余额");
							}
						}
						
					} else {
						showToast("数据加载失败");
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
