/*
 * Lists the user's bound bank cards and opens the detail or add screen. onResume calls getBankList
 * every time the screen becomes visible, so coming back from adding or unbinding a card reloads
 * the list. On code "100" the shared list is replaced, its size is broadcast, and the adapter is
 * updated. A row tap copies that card's fields from the same list into a Bundle for the detail
 * screen.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.W_MyBankAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_MyBankVo;
import com.pridenix.wallet.entity.W_RsListVo;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.NetWorkUtil;
import com.pridenix.wallet.view.ListView_ScrollView;

import java.util.ArrayList;

/**
 *我的银行卡
 */
public class W_MyBankActivity extends W_SinoBaseActivity implements
		AdapterView.OnItemClickListener {

	private W_MyBankAdapter adapter;
	private ListView_ScrollView baldetail_listview;
	/**
	 * Used both as the adapter's data and by onItemClick, so row positions line up only while both
	 * hold the same contents.
	 */
	private ArrayList<W_MyBankVo> list=new ArrayList<W_MyBankVo>();
	private LinearLayout mineAddBack_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_minebank_activity);
		init();
	}

	private void init() {
		mTemplateTitleText.setText("我的银行卡");
		baldetail_listview = (ListView_ScrollView) findViewById(R.id.order_listView);
		adapter = new W_MyBankAdapter(this);
		baldetail_listview.setAdapter(adapter);
		baldetail_listview.setOnItemClickListener(this);
		mineAddBack_layout = (LinearLayout) findViewById(R.id.mineAddBack_layout);
		mineAddBack_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.mineAddBack_layout) {// 添加银行卡
			goIntent(W_MyAddbankActivity.class);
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
	 * listview  点击事件
	 * */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the tapped row position, used to index list.
		String bankId=list.get(arg2).getUserbcid();
		String bankName=list.get(arg2).getBankName();
		String bankIcon=list.get(arg2).getBankIcon();
		String cardSn=list.get(arg2).getCardSn();
		String cardName=list.get(arg2).getCardName();
		Bundle bundle=new Bundle();
		bundle.putString("bankId", bankId);
		bundle.putString("bankName", bankName);
		// The icon extra is a full image address: a fixed base followed by the card's bankIcon
		// path.
		bundle.putString("bankIcon", "http://img.bankicons.example/wallet_img"+bankIcon);
		bundle.putString("cardSn", cardSn);
		bundle.putString("cardName", cardName);
		goIntent(W_MyBankXQActivity.class,bundle);
	}
	
	/**
	 * 银行卡列表（参数）
	 * */
	private void getBankList() {
		MyAsyncTask<W_RsListVo> task=new MyAsyncTask<W_RsListVo>(true, this, true) {
			@Override
			public W_RsListVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getBankList(W_MyBankActivity.this);
			}
			@Override
			public void after(W_RsListVo result) {
				if (result.getCode().equals("100")) {
					if (result!=null) {
						list.clear();
						list.addAll(result.getRs());
						// Sends the card count as a string extra, "bankCardNum", before the
						// adapter is refreshed.
						sendBroadcast(list.size());
						adapter.setListData(list);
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
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, not only on first creation.
		getBankList();
	}
	/**
	 * 发送广播
	 * */
	private void sendBroadcast(int number){
		Intent intent=new Intent();
		// Receivers filtering on this action read the count from "bankCardNum".
		intent.setAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		intent.putExtra("bankCardNum", number+"");
		sendBroadcast(intent);
	}
}
