/*
 * Shows the user's bound bank cards and opens the add-card or card-detail screens. The card list
 * is fetched again in every onResume, so it refreshes after returning from adding or unbinding a
 * card. After each successful load the card count is broadcast so other listeners can update.
 * Tapping a row passes that card's fields to the detail screen in a Bundle.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.MyBankAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.MyBankVo;
import com.pridenix.wallet.entity.RsListVo;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.view.ListView_ScrollView;

import java.util.ArrayList;

/**
 * 我的银行卡
 */
public class MyBankActivity extends SinoBaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Shares list with this activity; row positions in onItemClick index the same list the adapter
	 * was given.
	 */
	private MyBankAdapter adapter;

	/** 数据 */
	private ArrayList<MyBankVo> list= new ArrayList<MyBankVo>();

	/** 银行卡列表 */
	private ListView_ScrollView baldetail_listview;

	/** 添加银行卡 */
	private LinearLayout mineAddBack_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minebank_activity);

		init();
	}

	private void init() {
		mTemplateTitleText.setText("我的银行卡");
		/** 列表 */
		baldetail_listview = (ListView_ScrollView) findViewById(R.id.order_listView);
		adapter= new MyBankAdapter(this);
		baldetail_listview.setAdapter(adapter);
		baldetail_listview.setOnItemClickListener(this);

		/** 添加银行卡 */
		mineAddBack_layout = (LinearLayout) findViewById(R.id.mineAddBack_layout);
		mineAddBack_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.mineAddBack_layout) {
			goIntent(MyAddbankActivity.class);
		} else if (id == R.id.noData) {
			loadError(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The icon name is prefixed with the image host path to form a full URL, which the detail
		// screen loads directly.
		String bankId= list.get(position).getUserbcid();
		String bankName= list.get(position).getBankName();
		String bankIcon= list.get(position).getBankIcon();
		String cardSn= list.get(position).getCardSn();
		String cardName= list.get(position).getCardName();
		Bundle bankBundle= new Bundle();
		bankBundle.putString("bankId", bankId);
		bankBundle.putString("bankName", bankName);
		bankBundle.putString("bankIcon", "http://img.wallet.example/wallet_img/"+bankIcon);
		bankBundle.putString("cardSn", cardSn);
		bankBundle.putString("cardName", cardName);
		goIntent(MyBankXQActivity.class,bankBundle);
	}
	
	
	/**
	 * 请求银行卡
	 */
	private void getBankList() {
		MyAsyncTask<RsListVo<MyBankVo>> myAsyncTask = new MyAsyncTask<RsListVo<MyBankVo>>(true,
				this, true) {
			@Override
			public RsListVo<MyBankVo> before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getBankList(MyBankActivity.this);
			}

			@Override
			public void exception() {}

			@Override
			public void after(RsListVo<MyBankVo> result) {
				// Code "100" means success: list is cleared and refilled before the count is
				// broadcast and the adapter refreshed; other codes show the server message.
				if (result.getCode().equals("100")) {// 100成功
					if (result != null) {
						list.clear();
						list.addAll(result.getRs());
						sendBroadcast(list.size());
						adapter.setListData(list);
					}
				} else {
					showToast(result.getMsg());
				}
			}
		};
		myAsyncTask.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here instead of in onCreate makes the list refresh after adding or unbinding a
		// card.
		getBankList();
	}
	
	/**
	 * Takes an int, so it does not clash with Context.sendBroadcast(Intent) called inside; the
	 * count is sent as a string extra "bankCardNum".
	 */
	private void sendBroadcast(int size) {
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		intent.putExtra("bankCardNum", size+"");
        sendBroadcast(intent);	
	}

}
