/*
 * Builds the wallet home screen: createView inflates the layout, registers a balance-change
 * receiver, wires the click targets, registers a connectivity receiver and starts a balance fetch.
 * The fetch result fills blanceTxt, isHaspass, the card count, the password notice and the red
 * dot. setBalance, setisHasdPass and setBankCardNum let other code update the same views later.
 * onClick reads the cached blanceTxt and isHaspass to choose which screen to open and what to
 * pass. onDestroy unregisters both receivers registered in createView.
 */
package com.pridenix.wallet.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.BalanceDetailActivity;
import com.pridenix.wallet.activity.MyBankActivity;
import com.pridenix.wallet.activity.PayPasswordActivity;
import com.pridenix.wallet.activity.PayPasswordUpdateActivity;
import com.pridenix.wallet.activity.WithDrawalActivity;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.HomeBalanceEntity;
import com.pridenix.wallet.receiver.ChangeFragmentBalanceReciver;
import com.pridenix.wallet.receiver.NetworkStatusReceiver;
import com.pridenix.wallet.task.MyAsyncTask;

public class HomeFragment extends SinoBaseFragment implements OnClickListener {

	private View view;
	private RelativeLayout account_balance;
	private RelativeLayout recharge_layout;
	private RelativeLayout withdrawal_layout;
	private RelativeLayout my_bankcard_layout;
	private RelativeLayout pay_password_layout;
	private RelativeLayout coupons_layout;
	private ChangeFragmentBalanceReciver ChangeBalanceReciver;
	private TextView account_balance_text, my_bankcard_num, notice_text;
	private TextView account_balance_right_red_dot;

	/**
	 * Starts at "0.0" so the withdrawal click can parse it as 0.0 before the fetch finishes; later
	 * replaced by the server balance or by setBalance.
	 */
	private String blanceTxt = "0.0";

	/**
	 * Empty until the fetch or setisHasdPass sets it; onClick acts on "N" and "Y" and does nothing
	 * for any other value.
	 */
	private String isHaspass = "";
	private NetworkStatusReceiver netStatusReceiver;

	/**
	 * 更新我的账户余额
	 * 
	 * @param balance
	 */
	public void setBalance(String balance) {
		// Caches the string for the withdrawal click and always shows the red dot; for example
		// "25.00" displays as "25.00元".
		blanceTxt = balance;
		account_balance_text.setText(balance + "元");
		account_balance_right_red_dot.setVisibility(View.VISIBLE);
	}

	/**
	 * Only true changes anything: it records "Y" and hides the notice, while false leaves both the
	 * cached flag and the notice untouched.
	 */
	public void setisHasdPass(Boolean isHasPass) {
		if (isHasPass) {
			isHaspass = "Y";
			notice_text.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新银行卡记录
	 * 
	 * @param cardNum
	 */
	public void setBankCardNum(String cardNum) {
		// Only the exact string "0" shows the not-added text; "3" shows "3张".
		if (cardNum.equals("0")) {
			my_bankcard_num.setText("未添加");
		} else {
			my_bankcard_num.setText(cardNum + "张");
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_main_wallet, null);
		// initView must run before getData, because the fetch callback writes to the TextViews
		// that initView looks up.
		initReciver();
		initView();
		monitorNetworkStatus();
		getData();
		return view;
	}

	private void initView() {
		notice_text = (TextView) view.findViewById(R.id.notice_text);
		account_balance_text = (TextView) view.findViewById(R.id.account_balance_text);
		my_bankcard_num = (TextView) view.findViewById(R.id.my_bankcard_num);
		account_balance_right_red_dot = (TextView) view.findViewById(R.id.account_balance_right_red_dot);
		account_balance = (RelativeLayout) view.findViewById(R.id.account_balance);
		recharge_layout = (RelativeLayout) view.findViewById(R.id.recharge_layout);
		withdrawal_layout = (RelativeLayout) view.findViewById(R.id.withdrawal_layout);
		my_bankcard_layout = (RelativeLayout) view.findViewById(R.id.my_bankcard_layout);
		pay_password_layout = (RelativeLayout) view.findViewById(R.id.pay_password_layout);
		coupons_layout = (RelativeLayout) view.findViewById(R.id.coupons_layout);
		// 点击事件
		notice_text.setOnClickListener(this);
		account_balance.setOnClickListener(this);
		recharge_layout.setOnClickListener(this);
		withdrawal_layout.setOnClickListener(this);
		my_bankcard_layout.setOnClickListener(this);
		pay_password_layout.setOnClickListener(this);
		coupons_layout.setOnClickListener(this);
	}

	/**
	 * Left empty because view lookups already happen in initView during createView.
	 */
	@Override
	public void findView(View contentView) {
	}

	private void initReciver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		ChangeBalanceReciver = new ChangeFragmentBalanceReciver(getActivity());
		getActivity().registerReceiver(ChangeBalanceReciver, intentFilter);
	}

	private void monitorNetworkStatus() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		netStatusReceiver = new NetworkStatusReceiver();
		getActivity().registerReceiver(netStatusReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.notice_text) {
			Bundle setting_bundle = new Bundle();
			setting_bundle.putString("title_flag", "3");
			goIntent(PayPasswordActivity.class, setting_bundle);
		} else if (id == R.id.account_balance) {
			// Hides the red dot before opening the detail screen; it stays hidden until setBalance
			// or a new fetch shows it again.
			account_balance_right_red_dot.setVisibility(View.GONE);
			goIntent(BalanceDetailActivity.class);
		} else if (id == R.id.recharge_layout) {
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(getActivity(), "功能在路上，敬请期待", 0).show();
		} else if (id == R.id.withdrawal_layout) {
			Bundle setting_bundle1 = new Bundle();
			setting_bundle1.putString("IsHasPass", isHaspass);
			// Parses the cached balance string; for example "12.50" is passed as 12.5 under
			// BlanceTxt.
			setting_bundle1.putDouble("BlanceTxt", Double.valueOf(blanceTxt));
			goIntent(WithDrawalActivity.class, setting_bundle1);
		} else if (id == R.id.my_bankcard_layout) {
			goIntent(MyBankActivity.class);
		} else if (id == R.id.pay_password_layout) {
			// Opens password setup when the flag is "N" and password update when it is "Y"; an
			// empty or other value opens nothing.
			if ("N".equals(isHaspass)) {
				Bundle setting_bundle3 = new Bundle();
				setting_bundle3.putString("title_flag", "3");
				goIntent(PayPasswordActivity.class, setting_bundle3);
			} else if ("Y".equals(isHaspass)) {
				goIntent(PayPasswordUpdateActivity.class);
			}
		} else if (id == R.id.coupons_layout) {
			Toast.makeText(getActivity(), "功能在路上，敬请期待", 0).show();
		}
	}

	private void getData() {

		MyAsyncTask<HomeBalanceEntity> task = new MyAsyncTask<HomeBalanceEntity>(true, getActivity(), true) {

			@Override
			public HomeBalanceEntity before(Void... params) throws Exception {
				// Fetches the balance through RemoteImpl, passing the hosting activity.
				return RemoteImpl.getInstance().getBalance(HomeFragment.this.getActivity());
			}

			@Override
			public void after(HomeBalanceEntity result) {
				if (result != null) {
					// Only code "100" updates the views; any other code shows a load-failure
					// toast, and a null result changes nothing.
					if (result.getCode().equals("100")) {
						HomeBalanceEntity.RsEntity rs = result.getRs();
						// A null flag leaves the notice as it was, but the cached isHaspass is
						// still overwritten with null below.
						if (rs.getIsHasPass() != null) {
							if (rs.getIsHasPass().equals("N"))
								notice_text.setVisibility(View.VISIBLE);
							else
								notice_text.setVisibility(View.GONE);
						}
						blanceTxt = rs.getBalance();
						isHaspass = rs.getIsHasPass();
						account_balance_text.setText(rs.getBalance() + "元");
						// Same rule as setBankCardNum: zero cards shows the not-added text,
						// otherwise the count followed by 张.
						if (rs.getBankCardNum() == 0) {
							my_bankcard_num.setText("未添加");
						} else {
							my_bankcard_num.setText(rs.getBankCardNum() + "张");
						}

						// 显示红点
						if ("Y".equals(rs.getBalanceChange())) {
							account_balance_right_red_dot.setVisibility(View.VISIBLE);
						} else {
							account_balance_right_red_dot.setVisibility(View.GONE);
						}
					} else {
						Toast.makeText(HomeFragment.this.getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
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
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registrations in initReciver and monitorNetworkStatus, which both run in
		// createView.
		getActivity().unregisterReceiver(ChangeBalanceReciver);
		getActivity().unregisterReceiver(netStatusReceiver);
	}
}
