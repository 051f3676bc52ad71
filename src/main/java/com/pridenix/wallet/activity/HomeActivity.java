/*
 * Shows the wallet home screen: balance, bank card count, a balance-changed red dot and a prompt
 * to set a payment password, plus entries to the detail, withdrawal, card and password screens. On
 * creation it binds views, registers a balance receiver wired to BalanceHandler, loads the summary
 * once through RemoteImpl.getBalance, and registers a connectivity receiver. Later updates arrive
 * as messages to BalanceHandler. It rewrites the same views and the shared fields blanceTxt and
 * isHaspass, which the click handler reads. Both receivers and any pending handler messages are
 * released in onDestroy.
 */
package com.pridenix.wallet.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.HomeBalanceEntity;
import com.pridenix.wallet.receiver.ChangeBalanceReciver;
import com.pridenix.wallet.receiver.NetworkStatusReceiver;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;

/**
 * 钱包首页
 */
public class HomeActivity extends SinoBaseActivity implements View.OnClickListener {
	private TextView notice_text;// 提示文案
	private RelativeLayout account_balance;// 余额明细
	private RelativeLayout recharge_layout;//充值
	private RelativeLayout withdrawal_layout;//取现
	private RelativeLayout my_bankcard_layout;//我的银行卡
	private RelativeLayout pay_password_layout;//支付密码
	private RelativeLayout coupons_layout;//我的账户/优惠卷
	private TextView my_bankcard_num;//银行卡个数
	private TextView account_balance_right_red_dot;//余额变动小红点
	private TextView account_balance_text;//余额
	/**
	 * Balance text as last shown. It is kept as a string and parsed to a double only when
	 * withdrawal opens, and it holds "0.0" until the server or a broadcast supplies a value.
	 */
	private String blanceTxt = "0.0";
	/**
	 * Server flag for an existing payment password, "Y" or "N". It stays empty until loaded, and
	 * while it is empty a tap on the password row does nothing.
	 */
	private String isHaspass = "";
	private BalanceHandler balanceHandler;
	private ChangeBalanceReciver ChangeBalanceReciver;
	private NetworkStatusReceiver netStatusReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_wallet);
		showView(mRightLayout);
		mTemplateTitleText.setText("我的钱包");
		// init must run before initReciver, because init creates balanceHandler and the balance
		// receiver is constructed with it; in the reverse order the receiver would be given null.
		init();
		initReciver();
		getData();
		monitorNetworkStatus();
	}
/**
 * @Description 监听网络状态
 */
	private void monitorNetworkStatus(){
		IntentFilter filter=new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		netStatusReceiver=new NetworkStatusReceiver();
		registerReceiver(netStatusReceiver, filter);
	}
	/**
	 * 初始化接收器
	 */
	private void initReciver(){
		IntentFilter intentFilter = new IntentFilter();  
        // The action is the receiver class's fully qualified name, so a sender must broadcast an
        // intent with exactly that action for the balance views to update.
        intentFilter.addAction(ChangeBalanceReciver.class.getName());  
        ChangeBalanceReciver=new ChangeBalanceReciver(balanceHandler);
        registerReceiver(ChangeBalanceReciver,intentFilter); 
	}
	/**
	 * 初始化
	 */
	private void init() {
		balanceHandler=new BalanceHandler();
		notice_text = (TextView) findViewById(R.id.notice_text);
		my_bankcard_num=(TextView) findViewById(R.id.my_bankcard_num);
		account_balance_right_red_dot=(TextView) findViewById(R.id.account_balance_right_red_dot);
		account_balance = (RelativeLayout) findViewById(R.id.account_balance);
		recharge_layout=(RelativeLayout) findViewById(R.id.recharge_layout);
		withdrawal_layout=(RelativeLayout) findViewById(R.id.withdrawal_layout);
		my_bankcard_layout=(RelativeLayout) findViewById(R.id.my_bankcard_layout);
		pay_password_layout=(RelativeLayout) findViewById(R.id.pay_password_layout);
		coupons_layout=(RelativeLayout) findViewById(R.id.coupons_layout);
		account_balance_text=(TextView) findViewById(R.id.account_balance_text);
		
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
			Bundle setting_bundle = new Bundle();
			// Title flag "3" is the same value the password row passes when no password exists, so
			// the prompt opens the set-password screen.
			setting_bundle.putString("title_flag", "3");
			goIntent(PayPasswordActivity.class, setting_bundle);
		} else if (id == R.id.account_balance) {
			// Opening the detail screen counts as seeing the change, so the dot is hidden here; it
			// comes back only through a server load or a balance message.
			account_balance_right_red_dot.setVisibility(View.GONE);
			goIntent(BalanceDetailActivity.class);
		} else if (id == R.id.recharge_layout) {
			showToast("功能在路上，敬请期待");
		} else if (id == R.id.withdrawal_layout) {
			Bundle setting_bundle2 = new Bundle();
			setting_bundle2.putString("IsHasPass", isHaspass);
			// Passes the balance as a number, for example "12.50" becomes 12.5, and passes the
			// password flag so the next screen knows whether one is set.
			setting_bundle2.putDouble("BlanceTxt", Double.valueOf(blanceTxt)) ;
			goIntent(WithDrawalActivity.class,setting_bundle2);
		} else if (id == R.id.my_bankcard_layout) {
			goIntent(MyBankActivity.class);
		} else if (id == R.id.pay_password_layout) {
			// Chooses between setting and changing the password by the server flag; any other
			// value, including the empty value before loading, leaves the tap with no effect.
			if ("N".equals(isHaspass)) {
				Bundle setting_bundle3 = new Bundle();
				setting_bundle3.putString("title_flag", "3");
				goIntent(PayPasswordActivity.class, setting_bundle3);
			}else if("Y".equals(isHaspass)) {
				goIntent(PayPasswordUpdateActivity.class);
			}
		} else if (id == R.id.coupons_layout) {
			showToast("功能在路上，敬请期待");
		} else if (id == R.id.noData) {
			loadError(false);
		}
	}
	
	/**
	 * 广播处理器  
	 */
	public class BalanceHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1://更新余额
				LogUtils.v("(CharSequence) msg.obj---"+(CharSequence)msg.obj);
				// Stored so that a later withdrawal tap passes the updated balance rather than the
				// one first loaded.
				blanceTxt=(String)msg.obj;
				account_balance_text.setText((String)msg.obj+"元");
				account_balance_right_red_dot.setVisibility(View.VISIBLE);
				break;
			case 2://已设置支付密码，隐藏提示文案
				isHaspass = "Y";
				notice_text.setVisibility(View.GONE);
				break;
			case 3://更新银行卡个数
				// A count of "0" shows the not-added label; any other string is shown with the
				// card unit, for example "2" becomes "2张".
				if(((String)msg.obj).equals("0")){
					my_bankcard_num.setText("未添加");
				}else{
					my_bankcard_num.setText((String)msg.obj+"张");
				}
				
				break;
			default:
				break;
			}
		}
	}
	
	private void getData() {
		final MyAsyncTask<HomeBalanceEntity> task = new MyAsyncTask<HomeBalanceEntity>(true, this,true) {
			@Override
			public HomeBalanceEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getBalance(HomeActivity.this);
			}

			@Override
			public void after(HomeBalanceEntity result) {
				// A null result changes nothing on screen, and a code other than "100" only shows
				// the failure toast.
				if (result != null) {
					if (result.getCode().equals("100")) {
						HomeBalanceEntity.RsEntity rs = result.getRs();
						// 判断是否有支付密码，无则显示提示文案
						if (rs.getIsHasPass() != null) {
							if (rs.getIsHasPass().equals("N")) {
								notice_text.setVisibility(View.VISIBLE);
							} else {
								notice_text.setVisibility(View.GONE);
							}
						}
						blanceTxt=rs.getBalance();
						// Overwrites the flag even when the server sends null; in that case the
						// prompt visibility above is left as it was and the password row does
						// nothing.
						isHaspass=rs.getIsHasPass();
						account_balance_text.setText(rs.getBalance()+"元");
						// The card count is numeric here, unlike the string in message 3, so zero
						// is compared directly.
						if(rs.getBankCardNum() ==0){
							my_bankcard_num.setText("未添加");
						}else{
							my_bankcard_num.setText(rs.getBankCardNum()+"张");
						}
						// 余额是否发生变化，有则显示红点，无则不显示
						if (("Y").equals(rs.getBalanceChange())) {
							account_balance_right_red_dot.setVisibility(View.VISIBLE);
						} else {
							account_balance_right_red_dot.setVisibility(View.GONE);
						}

					} else {
						Toast.makeText(HomeActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
					}
				}

			}

			@Override
			public void exception() {
			}

		};
		task.execute();
	
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		unregisterReceiver(ChangeBalanceReciver);
		unregisterReceiver(netStatusReceiver);
		if(balanceHandler!=null){
			// Dropping all queued messages stops a late balance broadcast from updating the views
			// of a destroyed screen.
			balanceHandler.removeCallbacksAndMessages(null);
		}
	}
	

}
