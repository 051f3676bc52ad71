/*
 * Lists the user's withdrawal records in pages of 20 fetched through RemoteImpl.getDrawMoneyLog.
 * Pulling down reloads from page 1, and pulling up fetches the next page. The field page always
 * holds the next page to request: getData advances it only after a non-empty page, and totalpages,
 * taken from each response, limits further pull-ups. Records with status "4" are removed before
 * display. Tapping a row sends its amount, fee, status and bank name with the card's last four
 * digits to W_WithDrawalRecordDetailActivity.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.W_WithdrawalRecordAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_WithdrawalMoneyEntity;
import com.pridenix.wallet.entity.W_WithdrawalMoneyEntity.RsEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.util.NetWorkUtil;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView.OnFooterRefreshListener;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: W_WithDrawalRecordActivity
 * @Description: 提现记录
 */

public class W_WithDrawalRecordActivity extends W_SinoBaseActivity implements OnFooterRefreshListener,
		OnHeaderRefreshListener {
	/**
	 * @fieldName: withdrawal_record_pulltorefresh 
	 * @fieldType: WPullToRefreshView 
	 * @Description: listview的上下滑动控件
	 */
	private WPullToRefreshView withdrawal_record_pulltorefresh;
	/**
	 * @fieldName: withdrawal_record_listview 
	 * @fieldType: ListView 
	 * @Description: 提现记录的listview列表
	 */
	private ListView withdrawal_record_listview;
	/**
	 * @fieldName: withdrawal_record_noempty_layout 
	 * @fieldType: LinearLayout 
	 * @Description: 没有记录时候的背景
	 */
	private LinearLayout withdrawal_record_noempty_layout;
	/**
	 * @fieldName: withdrawal_record_noempty_txt 
	 * @fieldType: TextView 
	 * @Description: 没有提现记录的说明txt
	 */
	private TextView withdrawal_record_noempty_txt;
	
	/** 总页数 */
	private int totalpages;
	/** 页数 */
	private int page = 1;
	/** 每页返回条数 */
	private String count = "20";
	/**
	 * @fieldName: adapter 
	 * @fieldType: W_WithdrawalRecordAdapter 
	 * @Description: listview的适配器
	 */
	private W_WithdrawalRecordAdapter adapter;
	/** 提现记录的结果集 */
	private List<RsEntity> list = new ArrayList<W_WithdrawalMoneyEntity.RsEntity>();
	/** 是否显示异步加载 */
	private boolean isShowProgressDialog = true;
	/**
	 * Read from the launching intent's "instrution" extra, and passed on to the detail page only
	 * when it is non-empty.
	 */
	private String instrution = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_withdrawal_record_layout);
		mTemplateTitleText.setText("提现记录");
		instrution = getIntent().getStringExtra("instrution");
		initView();
		// The first request uses page 1, so the response replaces the list.
		getData();
	}

	private void initView() {
		adapter = new W_WithdrawalRecordAdapter(this);
		withdrawal_record_pulltorefresh = (WPullToRefreshView) findViewById(R.id.withdrawal_record_pulltorefresh);
		withdrawal_record_listview = (ListView) findViewById(R.id.withdrawal_record_listview);
		withdrawal_record_noempty_layout = (LinearLayout) findViewById(R.id.withdrawal_record_noempty_layout);
		withdrawal_record_noempty_txt = (TextView) findViewById(R.id.withdrawal_record_noempty_txt);
		
		withdrawal_record_pulltorefresh.setOnFooterRefreshListener(this);
		withdrawal_record_pulltorefresh.setOnHeaderRefreshListener(this);
		withdrawal_record_listview.setAdapter(adapter);
		withdrawal_record_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes list directly, because the adapter is always given this
				// same list object, which keeps rows and entries aligned.
				RsEntity rsEntity = list.get(position);
				Bundle bundle = new Bundle();
				if(instrution != null && !instrution.equals("")){
				bundle.putString("Instrution", W_WithDrawalRecordActivity.this.instrution);
				}
				bundle.putString("Fees", rsEntity.getFees());
				bundle.putString("State", rsEntity.getStatus());
				// Only the last four characters of the card number are kept; for example, a
				// 16-character card ending in 1234 gives substring(12, 16) and "Name(1234)". A
				// card number shorter than four characters makes substring throw.
				bundle.putString("BankName", rsEntity.getBankName()+"("+rsEntity.getCardSn().substring((rsEntity.getCardSn().toCharArray().length-4),+rsEntity.getCardSn().toCharArray().length)+")");
				bundle.putString("Money", rsEntity.getAmount());
				LogUtils.v("Money==="+rsEntity.getAmount()+"BankName===="+rsEntity.getBankName()+"("+rsEntity.getCardSn().substring((rsEntity.getCardSn().toCharArray().length-4),+rsEntity.getCardSn().toCharArray().length)+")"+"Fees===="+rsEntity.getFees()+"State==="+rsEntity.getStatus());
				goIntent(W_WithDrawalRecordDetailActivity.class, bundle);
			}
		});
	}

	@Override
	public void onHeaderRefresh(WPullToRefreshView view) {
		// Pull-up is enabled again because onFooterRefresh turns it off once the last page is
		// passed, and page is reset to 1 so the response replaces the list.
		withdrawal_record_pulltorefresh.setEnablePullLoadMoreDataStatus(true);
		isShowProgressDialog = false;
		page = 1;
		getData();
	}


	@Override
	public void onFooterRefresh(WPullToRefreshView view) {
		isShowProgressDialog = false;
		// page already points one past the last page loaded. With totalpages 3, pulls load pages 2
		// and 3, leaving page at 4, so the next pull shows the toast instead of loading.
		if(page <= totalpages){
			getData();
		}else{
			Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
			withdrawal_record_pulltorefresh.setEnablePullLoadMoreDataStatus(false);
			// The footer refresh is completed here as well, because no request will run to
			// complete it.
			withdrawal_record_pulltorefresh.onFooterRefreshComplete();
		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		if (id == R.id.wallet_noData) {
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
				return;
			} else {
				loadError(false);
				// Requests the current value of page again.
				getData();
			}
		}
	}
	
	
	/**
	 * @Title: getData 
	 * @Description: 获取提现记录
	 */
	private void getData() {
		MyAsyncTask<W_WithdrawalMoneyEntity> task = new MyAsyncTask<W_WithdrawalMoneyEntity>(true, this,true) {
			
			@Override
			public W_WithdrawalMoneyEntity before(Void... params) throws Exception {
				// The page number and the count of 20 are both sent as strings.
				return RemoteImpl.getInstance().getDrawMoneyLog(W_WithDrawalRecordActivity.this, page+"", count);
			}
			
			@Override
			public void after(W_WithdrawalMoneyEntity result) {
				if(result != null){
					// A code of "100" marks success; any other code shows the server's message in
					// a toast.
					if(result.getCode().equals("100")){
						loadError(false);
						// An empty page on page 1 clears the list and shows the empty-state
						// layout. On later pages the rows already shown stay and page is not
						// advanced. Every branch stops both refresh indicators.
						if(result.getRs().size()==0){
							if(page==1){
								list = result.getRs();
								adapter.setListData(list);
								withdrawal_record_noempty_layout.setVisibility(View.VISIBLE);
							}
							withdrawal_record_pulltorefresh.onFooterRefreshComplete();
							withdrawal_record_pulltorefresh.onHeaderRefreshComplete();
						}else{
							withdrawal_record_noempty_layout.setVisibility(View.GONE);
							if(page==1){
								// The response list becomes list itself, so LocalClearList filters
								// what the adapter shows in place.
								list = result.getRs();
								LocalClearList(list);
								adapter.setListData(list);
							}else{
								// Filtered before appending, so status "4" rows never enter list.
								// A page made up only of such rows appends nothing, but page still
								// advances.
								LocalClearList(result.getRs());
								list.addAll(result.getRs());
							}
							adapter.setListData(list);
							// totalpages is refreshed on each non-empty response, and page is
							// advanced only here.
							totalpages = result.getNum();
							page++;
							withdrawal_record_pulltorefresh.onFooterRefreshComplete();
							withdrawal_record_pulltorefresh.onHeaderRefreshComplete();
						}
					}else{
						withdrawal_record_pulltorefresh.onFooterRefreshComplete();
						withdrawal_record_pulltorefresh.onHeaderRefreshComplete();
						Toast.makeText(W_WithDrawalRecordActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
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
	
	/**
	 * 去除列表中状态为4的记录
	 * 
	 * @param withlist
	 */
	private void LocalClearList(List<RsEntity> withlist) {
		// Matches are collected first and removed in a second loop, because removing from withlist
		// inside the for-each over it would throw ConcurrentModificationException.
		List<RsEntity> list = new ArrayList<W_WithdrawalMoneyEntity.RsEntity>();
		for (RsEntity entity : withlist) {
			if (entity.getStatus().equals("4")) {
				list.add(entity);
			}

		}
		for (int i = 0; i < list.size(); i++) {
			withlist.remove(list.get(i));
		}
	}

}
