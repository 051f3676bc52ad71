/*
 * Shows the wallet home screen for the stored user. It fetches the balance summary and uses it to
 * fill the balance, the pay-password notice, the bank-card count and the red dot. It also
 * registers a network receiver, plus a change-balance receiver that is given BalanceHandler, and
 * that handler patches the same views through message codes 1 to 3. The fields blanceTxt and
 * isHaspass are shared by the fetch, the handler and the click branches, which pass them on to the
 * withdrawal and pay-password screens. Both receivers are unregistered in onDestroy.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoValueManager;
import com.pridenix.wallet.entity.W_HomeBalanceEntity;
import com.pridenix.wallet.receiver.W_ChangeBalanceReciver;
import com.pridenix.wallet.receiver.W_NetworkStatusReceiver;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.util.NetWorkUtil;

public class W_HomeActivity extends W_SinoBaseActivity implements View.OnClickListener{
	/** 未设置支付密码提示 */
	private TextView notice_text;
	/** 账户余额 */
	private TextView account_balance_text;
	private RelativeLayout account_balance;
	/** 会员优惠券 */
	private RelativeLayout coupons_layout;
	/** 应用内充值 */
	private RelativeLayout recharge_layout;
	/** 提现 */
	private RelativeLayout withdrawal_layout;
	/** 我的银行卡 */
	private RelativeLayout my_bankcard_layout;
	/** 支付密码 */
	private RelativeLayout pay_password_layout;
	private TextView my_bankcard_num;
	/**
	 * Built in initReciver with balanceHandler, so it can post balance, password and card-count
	 * updates back to this screen.
	 */
	private W_ChangeBalanceReciver ChangeBalanceReciver;
	private W_NetworkStatusReceiver netStatusReceiver;
	private BalanceHandler balanceHandler ;
	private TextView account_balance_right_red_dot;
	/**
	 * Starts as "0.0", so withdrawal gets 0.0 until a fetch or a handler message sets a real
	 * balance.
	 */
	private String blanceTxt = "0.0";
	/**
	 * Holds "Y" or "N" once known; while it is still "" the pay-password row does nothing.
	 */
	private String isHaspass = "";
	private String userId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_activity_main);
		mTemplateTitleText.setText("我的钱包");
		showView(mRightLayout);
		userId = SinoValueManager.getUserId(W_HomeActivity.this);
		// init must run before initReciver because init creates balanceHandler; reversing them
		// would hand the receiver a null handler.
		init();	
		this.initReciver();
		getData();
		monitorNetworkStatus();
	}
	/**
	 * 网络状态监听
	 */
	private void monitorNetworkStatus() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		netStatusReceiver = new W_NetworkStatusReceiver();
        registerReceiver(netStatusReceiver, filter);
	}

	/**
	 * 初始化广播接收
	 */
	private void initReciver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		ChangeBalanceReciver = new W_ChangeBalanceReciver(balanceHandler);
        registerReceiver(ChangeBalanceReciver, intentFilter);
	}

	private void init() {
		balanceHandler = new BalanceHandler();
		notice_text = (TextView) findViewById(R.id.notice_text);
		account_balance_text = (TextView) findViewById(R.id.account_balance_text);
		my_bankcard_num = (TextView) findViewById(R.id.my_bankcard_num);
		account_balance_right_red_dot = (TextView) findViewById(R.id.account_balance_right_red_dot);
		account_balance = (RelativeLayout) findViewById(R.id.account_balance);
		recharge_layout = (RelativeLayout) findViewById(R.id.recharge_layout);
		withdrawal_layout = (RelativeLayout) findViewById(R.id.withdrawal_layout);
		my_bankcard_layout = (RelativeLayout) findViewById(R.id.my_bankcard_layout);
		pay_password_layout = (RelativeLayout) findViewById(R.id.pay_password_layout);
		coupons_layout = (RelativeLayout) findViewById(R.id.coupons_layout);
		notice_text.setOnClickListener(this);
		account_balance.setOnClickListener(this);
		recharge_layout.setOnClickListener(this);
		withdrawal_layout.setOnClickListener(this);
		my_bankcard_layout.setOnClickListener(this);
		pay_password_layout.setOnClickListener(this);
		coupons_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.notice_text) {
			// Every branch checks userId in the same way; with no user id, goLogin opens login and
			// finishes this screen.
			if(!"".equals(userId) && userId != null){
				Bundle setting_bundle = new Bundle();
				setting_bundle.putString("title_flag", "3");
				goIntent(W_PayPasswordActivity.class,setting_bundle);
			}else{
				goLogin();
			}
		} else if (id == R.id.account_balance) {
			if(!"".equals(userId) && userId != null){
				account_balance_right_red_dot.setVisibility(View.GONE);
				goIntent(W_BalanceDetailActivity.class);
			}else{
				goLogin();
			}
		} else if (id == R.id.recharge_layout) {
			if(!"".equals(userId) && userId != null){
				goIntent(W_RechargelActivity.class);
			}else{
				goLogin();
			}
		} else if (id == R.id.withdrawal_layout) {
			if(!"".equals(userId) && userId != null){
				Bundle setting_bundle = new Bundle();
				setting_bundle.putString("IsHasPass", isHaspass);
				// Parses the last known balance text into a double for the withdrawal screen, for
				// example "12.50" gives 12.5.
				setting_bundle.putDouble("BlanceTxt", Double.valueOf(blanceTxt));
				goIntent(W_WithDrawalActivity.class,setting_bundle);
			}else{
				goLogin();
			}
		} else if (id == R.id.my_bankcard_layout) {
			if(!"".equals(userId) && userId != null){
				goIntent(W_MyBankActivity.class);
			}else{
				goLogin();
			}
		} else if (id == R.id.pay_password_layout) {
			if(!"".equals(userId) && userId != null){
				// "N" opens the set-up screen with title_flag "3", "Y" opens the update screen,
				// and any other value, including the initial "", leaves the click ignored.
				if("N".equals(isHaspass)){
					Bundle setting_bundle = new Bundle();
					setting_bundle.putString("title_flag", "3");
					goIntent(W_PayPasswordActivity.class,setting_bundle);
				}else if("Y".equals(isHaspass)){
					goIntent(W_PayPasswordUpdateActivity.class);
				}
			}else{
				goLogin();
			}
		} else if (id == R.id.coupons_layout) {
			if(!"".equals(userId) && userId != null){
				goIntent(W_CouponActivity.class);
			}else{
				goLogin();
			}
		} else if (id == R.id.wallet_noData) {
			// A network type of 0 is treated as no connection, so the error view stays; otherwise
			// it is hidden and the data is loaded again.
			if(NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0){
				showToast("请检查网络是否连接！");
				this.loadError(true);
			}else{
				this.loadError(false);
				getData();
			}
		}
	}
	/**
	 * 跳到登陆页面
	 */
	public void goLogin(){
		// Starts the login screen by its action string, then finishes so the wallet is not left
		// behind it.
		this.goIntent("com.pridenix.sinologin.activity.login.LoginActivity.eatsaysolidsay");
		finish();
	}
	/**
	 * 接受返回的接口数据
	 */
	private void getData(){
		MyAsyncTask<W_HomeBalanceEntity> task = new MyAsyncTask<W_HomeBalanceEntity>(true,this,true) {

		@Override
		public W_HomeBalanceEntity before(Void... params) throws Exception {
			
		return RemoteImpl.getInstance().getBalance(W_HomeActivity.this);
	}

	@Override
	public void exception() {
		
	}

		@Override
		public void after(W_HomeBalanceEntity result) {
			if(result !=null){
				// Only code "100" updates the views; other codes show a toast, and a null result
				// changes nothing.
				if(result.getCode().equals("100")){
					W_HomeBalanceEntity.RsEntity rs = result.getRs();
					if(rs.getIsHasPass() != null){
						if(rs.getIsHasPass().equals("N"))
						{
							notice_text.setVisibility(View.VISIBLE);
						}else{
							notice_text.setVisibility(View.GONE);
						}
					}
					if(rs.getBalance() != null){
						blanceTxt = rs.getBalance();
					}
					// Copied even when null, and a null value then makes the pay-password row
					// ignore clicks.
					isHaspass = rs.getIsHasPass();
					account_balance_text.setText("￥"+rs.getBalance());
					// Replaces the "￥" text set just above when there is no balance or no user id.
					if(rs.getBalance() == null || userId.equals(""))
					{
						account_balance_text.setText("请登录");
					}
					if(rs.getBankCardNum() == 0){
						my_bankcard_num.setText("未添加");
					}else{
						// A count of 2 shows "2张"; 0 shows the not-added label instead.
						my_bankcard_num.setText(rs.getBankCardNum()+"张");
					}
					if("Y".equals(rs.getBalanceChange())){
						account_balance_right_red_dot.setVisibility(View.VISIBLE);
					}else{
						account_balance_right_red_dot.setVisibility(View.GONE);
					}
				}else{
					Toast.makeText(W_HomeActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
		};
		task.execute();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Refetches when an existing instance receives a new intent, so returning to the screen
		// refreshes the balance.
		getData();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(ChangeBalanceReciver);
		unregisterReceiver(netStatusReceiver);
		if (null != balanceHandler) {
			// Drops pending messages so that none reach the views after destroy.
			balanceHandler.removeCallbacksAndMessages(null);
		}
	}
	public class BalanceHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			// Code 1 carries the new balance string; it is saved in blanceTxt for the withdrawal
			// screen, and the red dot is shown.
			case 1:
				
				LogUtils.v("(CharSequence) msg.obj---"+(CharSequence) msg.obj);
				 blanceTxt = (String) msg.obj;
				 account_balance_text.setText("￥" + (String) msg.obj);
				 account_balance_right_red_dot.setVisibility(View.VISIBLE);
				break;
			// Code 2 means a pay password now exists, so the notice is hidden and the pay-password
			// row will open the update screen.
			case 2:
				isHaspass = "Y";
				notice_text.setVisibility(View.GONE);
				break;
			case 3:
				// Code 3 carries the card count as a string, so "0" shows the not-added label and
				// "3" shows "3张".
				if(((String) msg.obj).equals("0")){
					my_bankcard_num.setText("未添加");
				}else{
					my_bankcard_num.setText((String) msg.obj + "张");
				}
				break;
			default:
				break;
			}
		}
	}
}
