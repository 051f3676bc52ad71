/*
 * Shows the user's withdrawal history as a paged list that can be pulled from the top and from the
 * bottom. getData sends page and count to RemoteImpl.getDrawMoneyLog through a MyAsyncTask. Its
 * after callback replaces the list for page 1 or appends to it for later pages, then stores getNum
 * in totalpages and advances page. A header pull restarts at page 1, and a footer pull asks for
 * more only while page does not exceed totalpages.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.WithdrawalRecordAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.WithdrawalMoneyEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.view.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class WithDrawalRecordActivity extends SinoBaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	private LinearLayout withdrawal_record_noempty_layout;
	private TextView withdrawal_record_noempty_txt;
	private PullToRefreshView withdrawal_record_pulltorefresh;
	private ListView withdrawal_record_listview;
	
	private WithdrawalRecordAdapter adapter;
	
	/**
	 * Next page to request, starting at 1; only a successful non-empty response advances it.
	 */
	private int page=1;
	private String count="10";
	/**
	 * Holds getNum from the last non-empty response and is compared with page as the last page
	 * number; it stays 0 until such a response arrives.
	 */
	private int totalpages;
	private List<WithdrawalMoneyEntity.RsEntity> list=new ArrayList<WithdrawalMoneyEntity.RsEntity>();
	private boolean isShowProgressDialog=true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdrawal_recordl_layout);
		mTemplateTitleText.setText("提现记录");
		initView();
		getData();
	}
	
	
	private void initView() {
		adapter = new WithdrawalRecordAdapter(this);
		withdrawal_record_pulltorefresh=(PullToRefreshView) findViewById(R.id.withdrawal_record_pulltorefresh);
		withdrawal_record_listview=(ListView) findViewById(R.id.withdrawal_record_listview);
		withdrawal_record_noempty_layout=(LinearLayout) findViewById(R.id.withdrawal_record_noempty_layout);
		withdrawal_record_noempty_txt=(TextView) findViewById(R.id.withdrawal_record_noempty_txt);
		withdrawal_record_pulltorefresh.setOnFooterRefreshListener(this);
		withdrawal_record_pulltorefresh.setOnHeaderRefreshListener(this);
		withdrawal_record_listview.setAdapter(adapter);
		
	}


	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		isShowProgressDialog=false;
		// Restarting at page 1 makes after replace the list instead of appending. Load-more is
		// switched back on in case an earlier footer pull turned it off.
		page=1;
		withdrawal_record_pulltorefresh.setEnablePullLoadMoreDataStatus(true);
		getData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		isShowProgressDialog=false;
		// Example: with totalpages 3, loading page 3 moves page to 4, so the next footer pull
		// shows the toast and disables load-more. It also ends the footer animation here, since no
		// request runs.
		if(page<=totalpages){
			getData();
		}else {
			Toast.makeText(WithDrawalRecordActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
			withdrawal_record_pulltorefresh.setEnablePullLoadMoreDataStatus(false);
			withdrawal_record_pulltorefresh.onFooterRefreshComplete();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.noData:
			loadError(false);
			getData();
			break;
		default:
			break;
		}
	}
	
	private void getData() {
		MyAsyncTask<WithdrawalMoneyEntity> task = new MyAsyncTask<WithdrawalMoneyEntity>(true, WithDrawalRecordActivity.this, true) {
			@Override
			public WithdrawalMoneyEntity before(Void... params) throws Exception {
				// page goes over as a string, for example "2".
				return RemoteImpl.getInstance().getDrawMoneyLog(WithDrawalRecordActivity.this, ""+page, count);
			}

			@Override
			public void after(WithdrawalMoneyEntity result) {
				if (result != null) {
					// "100" is the only code treated as success; any other code ends both
					// animations and shows the server's message.
					if(result.getCode().equals("100")){
									loadError(false);
									// An empty page leaves page unchanged. The empty-state layout
									// appears only when the first page is empty, so an empty later
									// page just stops the spinners.
									if(result.getRs().size()==0){
										if(page==1){
											withdrawal_record_noempty_layout.setVisibility(View.VISIBLE);
										}
										withdrawal_record_pulltorefresh.onFooterRefreshComplete();
										withdrawal_record_pulltorefresh.onHeaderRefreshComplete();
										
									}else{
										withdrawal_record_noempty_layout.setVisibility(View.GONE);
										if(page==1){
											// The adapter is handed this same list object, so
											// later addAll calls on list change the adapter's data
											// directly before it is notified.
											list=result.getRs();
												adapter.setListData(list);
										}else{
											list.addAll(result.getRs());
										}
										adapter.setListData(list);
										totalpages=result.getNum();
										page++;
										withdrawal_record_pulltorefresh.onFooterRefreshComplete();
										withdrawal_record_pulltorefresh.onHeaderRefreshComplete();
									}
									
								}else{
									withdrawal_record_pulltorefresh.onFooterRefreshComplete();
									withdrawal_record_pulltorefresh.onHeaderRefreshComplete();
									Toast.makeText(WithDrawalRecordActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
								}
								}else{
									// A null result only ends the refresh animations and shows no
									// message.
									withdrawal_record_pulltorefresh.onFooterRefreshComplete();
									withdrawal_record_pulltorefresh.onHeaderRefreshComplete();
								}
							}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}
}
