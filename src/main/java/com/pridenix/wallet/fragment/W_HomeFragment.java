/*
 * Builds the wallet home screen: it inflates the layout, registers two broadcast receivers on the
 * host activity, wires the click rows and starts a balance request. When the request returns, the
 * response fills the balance, card count, red dot and password notice, and caches the balance text
 * and password flag in blanceTxt and isHaspass. Clicks read those cached values to choose a screen
 * and its extras. setBalance, setisHasdPass and setBankCardNum update the same views from outside.
 * onDestroy unregisters both receivers.
 */
package com.pridenix.wallet.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.W_BalanceDetailActivity;
import com.pridenix.wallet.activity.W_MyBankActivity;
import com.pridenix.wallet.activity.W_PayPasswordActivity;
import com.pridenix.wallet.activity.W_PayPasswordUpdateActivity;
import com.pridenix.wallet.activity.W_WithDrawalActivity;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_HomeBalanceEntity;
import com.pridenix.wallet.receiver.W_ChangeFragmentBalanceReciver;
import com.pridenix.wallet.receiver.W_NetworkStatusReceiver;
import com.pridenix.wallet.task.MyAsyncTask;

/**
 * @Title: W_HomeFragment.java
 * @Package com.pridenix.wallet.fragment
 * @Description: 我的钱包主界面Fragment
 */
public class W_HomeFragment extends W_SinoBaseFragment implements
		View.OnClickListener {

	private View view;
	
	private RelativeLayout  account_balance,recharge_layout,withdrawal_layout,my_bankcard_layout,pay_password_layout,coupons_layout;
	private TextView account_balance_text,my_bankcard_num,account_balance_right_red_dot,notice_text;
	/**
	 * Starts at "0.0" so the withdrawal click can parse a number even before the balance request
	 * finishes; a non-numeric balance from the server would make Double.valueOf throw
	 * NumberFormatException.
	 */
	private String blanceTxt="0.0";
	/**
	 * Empty until the balance loads; an empty value is neither "N" nor "Y", so the pay password
	 * row does nothing until then.
	 */
	private String isHaspass="";
	private W_ChangeFragmentBalanceReciver ChangeBalanceReciver;
	private W_NetworkStatusReceiver netStatusReceiver; 

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.wallet_activity_main, null);
		
		// initView must run before getData, because the request callback writes into the views it
		// looks up.
		initReciver();
		
		initView();
		
		monitorNetworkStatus();
		
		getData();
		
		return view;
	}

	/**
	 * Updates the cached text too, so a later withdrawal click passes the new balance; the views
	 * must already be set up by initView.
	 */
	public void setBalance(String balance) {
		this.blanceTxt=balance;
		account_balance_text.setText("￥"+balance);
		account_balance_right_red_dot.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Acts only on true; false leaves the flag and notice unchanged, and a null Boolean throws on
	 * unboxing.
	 */
	public void setisHasdPass(Boolean isHasPass){
		if(isHasPass){
			isHaspass="Y";
			notice_text.setVisibility(View.GONE);
		}
	}

	/**
	 * Left empty; the base class calls it after createView, and the views are wired in initView
	 * instead.
	 */
	@Override
	public void findView(View contentView) {
	
	}
	
	/**
	 * For example "0" shows 未添加 and "3" shows 3张; a null argument throws NullPointerException.
	 */
	public void setBankCardNum(String cardNum){
		
		if(cardNum.equals("0")){
			my_bankcard_num.setText("未添加");
		}else{
			my_bankcard_num.setText(cardNum+"张");
		}
	}

	private void initView(){
		
		notice_text=(TextView) view.findViewById(R.id.notice_text);
		account_balance_text=(TextView) view.findViewById(R.id.account_balance_text);
		my_bankcard_num=(TextView) view.findViewById(R.id.my_bankcard_num);
		account_balance_right_red_dot=(TextView) view.findViewById(R.id.account_balance_right_red_dot);
		
		account_balance=(RelativeLayout) view.findViewById(R.id.account_balance);
		recharge_layout=(RelativeLayout) view.findViewById(R.id.recharge_layout);
		withdrawal_layout=(RelativeLayout) view.findViewById(R.id.withdrawal_layout);
		my_bankcard_layout=(RelativeLayout) view.findViewById(R.id.my_bankcard_layout);
		pay_password_layout=(RelativeLayout) view.findViewById(R.id.pay_password_layout);
		coupons_layout=(RelativeLayout) view.findViewById(R.id.coupons_layout);
		
		notice_text.setOnClickListener(this);
		account_balance.setOnClickListener(this);
		recharge_layout.setOnClickListener(this);
		withdrawal_layout.setOnClickListener(this);
		my_bankcard_layout.setOnClickListener(this);
		pay_password_layout.setOnClickListener(this);
		coupons_layout.setOnClickListener(this);
	
	}
	/**
	 * Registers on the activity rather than the fragment, so it must be paired with the
	 * unregisterReceiver call in onDestroy.
	 */
	private void initReciver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		ChangeBalanceReciver = new W_ChangeFragmentBalanceReciver(
				getActivity());
		getActivity().registerReceiver(ChangeBalanceReciver, intentFilter);
	}
	
	/**
	 * 动态注册广播监听网络变化
	 */
	private void monitorNetworkStatus() {
		IntentFilter filter = new IntentFilter();
		// Listens for the connectivity change broadcast, which fires when network state changes.
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		netStatusReceiver = new W_NetworkStatusReceiver();
		getActivity().registerReceiver(netStatusReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.notice_text) {
			Bundle setting_bundle = new Bundle();
			setting_bundle.putString("title_flag", "3");
			goIntent(W_PayPasswordActivity.class,setting_bundle);
		} else if (id == R.id.account_balance) {
			// Hides the red dot on click, so the balance change counts as seen before the detail
			// screen opens.
			account_balance_right_red_dot.setVisibility(View.GONE);
			goIntent(W_BalanceDetailActivity.class);
		} else if (id == R.id.recharge_layout) {
			Toast.makeText(getActivity(), "功能在路上，敬请期待", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.withdrawal_layout) {
			Bundle setting_bundle3 = new Bundle();
			setting_bundle3.putString("IsHasPass", isHaspass);
			// Parses the cached text, for example "12.50" becomes 12.5, and passes it as a double
			// extra.
			setting_bundle3.putDouble("BlanceTxt", Double.valueOf(blanceTxt));
			goIntent(W_WithDrawalActivity.class,setting_bundle3);
		} else if (id == R.id.my_bankcard_layout) {
			goIntent(W_MyBankActivity.class);
		} else if (id == R.id.pay_password_layout) {
			// "N" opens the set-password screen with title_flag "3", and "Y" opens the update
			// screen; any other value, including empty or null, does nothing.
			if ("N".equals(isHaspass)) {
				Bundle setting_bundle2 = new Bundle();
				setting_bundle2.putString("title_flag", "3");
				goIntent(W_PayPasswordActivity.class,setting_bundle2);
			} else if ("Y".equals(isHaspass)) {
				goIntent(W_PayPasswordUpdateActivity.class);
			}
		} else if (id == R.id.coupons_layout) {
			Toast.makeText(getActivity(), "功能在路上，敬请期待", Toast.LENGTH_SHORT).show();
		}

	}
	
	private void getData() {
		MyAsyncTask<W_HomeBalanceEntity> task = new MyAsyncTask<W_HomeBalanceEntity>(
				true, getActivity(), true) {
			@Override
			public W_HomeBalanceEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getBalance(getActivity());
			}

			@Override
			public void after(W_HomeBalanceEntity result) {

				// A null result is ignored silently; only code "100" counts as success, and any
				// other code shows a load failure toast.
				if (result != null) {
					if(result.getCode().equals("100")){
						W_HomeBalanceEntity.RsEntity rs = result.getRs();
						
						// When the flag is null, the notice keeps its current visibility; the null
						// still goes into isHaspass below, so neither password branch in onClick
						// matches.
						if(rs.getIsHasPass()!=null){
							if(rs.getIsHasPass().equals("N")){
								notice_text.setVisibility(View.VISIBLE);
							}else{
								notice_text.setVisibility(View.GONE);
							}
						}
						
						
						blanceTxt=rs.getBalance();
						isHaspass=rs.getIsHasPass();
						account_balance_text.setText("￥"+rs.getBalance());

						// Here the card count is an int, while setBankCardNum takes a string, but
						// both produce the same text.
						if (rs.getBankCardNum() == 0) {
							my_bankcard_num.setText("未添加");
						} else {
							my_bankcard_num.setText(rs.getBankCardNum()+ "张");
						}
						
						// Only "Y" shows the dot; null or any other value hides it.
						if("Y".equals(rs.getBalanceChange())){
							account_balance_right_red_dot.setVisibility(View.VISIBLE);
						}else{
							account_balance_right_red_dot.setVisibility(View.GONE);
						}
					
					}else{
						Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
					}
		        }
			}

			// Left empty, so a failed request shows nothing and leaves the views at their
			// defaults.
			@Override
			public void exception() {
			}

		};

		task.execute();
	}
	
	/**
	 * 重写该方法主要为了在该Fragment销毁时，销毁该Fragment所在Activity中的订阅的广播接收器
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the same receiver objects that initReciver and monitorNetworkStatus
		// registered on the activity.
		getActivity().unregisterReceiver(ChangeBalanceReciver);
		getActivity().unregisterReceiver(netStatusReceiver);
	}
	
	
}
