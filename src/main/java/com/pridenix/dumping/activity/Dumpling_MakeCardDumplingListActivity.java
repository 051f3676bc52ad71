/*
 * Shows the signed-in user's card dumplings as a paged list, with two totals passed in by the
 * launching screen. onCreate reads the totals, then initView, initAdapter and initData run in that
 * order. Page number and the has-more flag live in static fields of Dumpling_BaseVo, so they are
 * shared with any other code using that class. A refresh resets them, each load-more advances the
 * page, and load-more results update the list footer through mHandler. Tapping a row opens its
 * detail screen.
 */
package com.pridenix.dumping.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.dumping.R;
import com.pridenix.dumping.adapter.Dumpling_MakeCardAdapter;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_NetWorkUtil;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_BaseVo;
import com.pridenix.dumping.bean.myDumpling.Dumpling_MyCashDumplingBean;
import com.pridenix.dumping.view.Dumpling_CustomListView;

/**
 * 我的包贺卡
 */
@SuppressLint("HandlerLeak")
public class Dumpling_MakeCardDumplingListActivity extends Dumpling_SinoBaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Hosts the adapter and triggers load-more callbacks, so it must be found before initAdapter
	 * and initData run.
	 */
	private Dumpling_CustomListView lv_my_card_dumpling_list;
	private View noDataView;
	private View loadDataErrorView;
	private View hasDataView;
	private View hasNetworkConnectedView;
	/**
	 * Tells a finished refresh whether it must also close the pull-to-refresh header; it starts
	 * true and onRefreshFinish sets it back to true.
	 */
	private boolean isRefreshed = true;
	private Dumpling_MakeCardAdapter dumpling_MakeCardAdapger;
	/**
	 * Being a double, it prints with a decimal part, e.g. a value of 3 shows as "共包3.0个美图".
	 */
	private double putMoney;
	private int putMoneyNumber;
	
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		View view = (View) getView(R.id.title_right_btn_share);
		super.hideView(mTemplateRightText,mTemplateRightImg,view);
		
		mTemplateTitleText.setText("包贺卡");
		
		setContentView(R.layout.dumpling_activity_make_card_dumpling);
		
		// 包的美图数量
		putMoney = this.getIntent().getExtras().getDouble("putMoney");
		// 贺卡饺子的个数
		putMoneyNumber = this.getIntent().getExtras().getInt("putMoneyNumber");

		init();
	}
	
	/**
	 * Order matters: initView fills the fields the other two use, and the first query in initData
	 * ends in setData on the adapter that initAdapter creates.
	 */
	private void init(){
		initView();
		initAdapter();
		initData();
	}
	
	private void initView(){
		hasDataView = findViewById(R.id.id_has_data);
		// 暂无数据
		noDataView = findViewById(R.id.id_no_fragment);
		// 显示没有数据
		TextView tv_has_nodata_des = (TextView) noDataView.findViewById(R.id.tv_has_nodata_des);
		tv_has_nodata_des.setText("你还没有包贺卡了，赶紧去包吧");
		
		// 加载异常
		loadDataErrorView = findViewById(R.id.id_load_data_errorview);
		
		//网络未连接
		hasNetworkConnectedView = findViewById(R.id.id_network_has_connected);
		
		TextView tv_make_cash_dumpling_totolprice = (TextView) findViewById(R.id.tv_make_cash_dumpling_totolprice);
		TextView tv_make_cash_dumpling_totolnumber = (TextView) findViewById(R.id.tv_make_cash_dumpling_totolnumber);
		tv_make_cash_dumpling_totolprice.setText("共包"+putMoney+"个美图");
		tv_make_cash_dumpling_totolnumber.setText("贺卡饺子"+putMoneyNumber+"个");

		lv_my_card_dumpling_list = (Dumpling_CustomListView) findViewById(R.id.lv_my_card_dumpling_list);
		lv_my_card_dumpling_list.setOnItemClickListener(this);
	}
	
	private void initAdapter(){
		
		// Creates the adapter only once, so a repeated call reattaches the same instance.
		if(dumpling_MakeCardAdapger==null){
			dumpling_MakeCardAdapger = new Dumpling_MakeCardAdapter(this);
		}
		
		lv_my_card_dumpling_list.setAdapter(dumpling_MakeCardAdapger);
	}
	
	private void initData(){
		
		// The first page is requested before any list listener is attached.
		onRefreshData();
		
		// 下拉刷新
		if(isRefreshEnable()){
			lv_my_card_dumpling_list.setOnRefreshListener(new Dumpling_CustomListView.OnRefreshListener() {
				
				@Override
				public void onRefresh(Dumpling_CustomListView listView) {
					
					onRefreshData();
				}
			});
		} 
		
		// 加载更多
		if(isLoadMoreEnable()){
			lv_my_card_dumpling_list.getMore(new Dumpling_CustomListView.LoadData() {
					
					@Override
					public void automLoadData() {
						onLoadMoreData();
					}
					
					@Override
					public boolean isHasMore() {
						return hasMore();
					}
				});
		}
		
	}
	
	/**
	 * Reads the shared flag in Dumpling_BaseVo; onLoadMoreData clears it when a page comes back
	 * null, empty or with a code other than 100.
	 */
	public boolean hasMore(){
		return Dumpling_BaseVo.isLoadMoreData();
	}
	
	/**
	 * Description : 加载更多
	 * @return
	 */
	protected boolean isLoadMoreEnable(){
		return true;
	}
	
	protected boolean isRefreshEnable(){
		return false;
	}
	
	protected void onRefreshData(){
		
		new Dumpling_SinoAsyncTask<Object, Void, Dumpling_MyCashDumplingBean>(Dumpling_MakeCardDumplingListActivity.this, 
																	false, true) {
			@Override
			public Dumpling_MyCashDumplingBean before(Object... params) throws Exception {
				// Resets shared paging first, so the query uses first-page values rather than the
				// page an earlier load-more reached.
				Dumpling_BaseVo.initPageData();
				return Dumpling_RemoteImpl.getInstance().queryMyCarddumpling(Dumpling_SinoConstans.USER_ID, Dumpling_BaseVo.page,Dumpling_BaseVo.pagesize);
			}
			@Override
			public void after(Dumpling_MyCashDumplingBean data) {
				
				// Only a pull-to-refresh would leave isRefreshed false, so the first load skips
				// closing the header.
				if(!isRefreshed){
					// 下拉刷新完成
					onRefreshFinish();
				}
				
				// A null bean, a null list and an empty list all show the empty panel; only a
				// non-empty list reaches the adapter.
				if(data!=null && data.resultList!=null && data.resultList.size()>0){
					showView(hasDataView);
					hideViewForGone(noDataView,loadDataErrorView,hasNetworkConnectedView);
					dumpling_MakeCardAdapger.setData(data.resultList);
				} else {
					hideViewForGone(hasDataView,loadDataErrorView,hasNetworkConnectedView);
					showView(noDataView);
				}
			}

			@Override
			public void exception() {
				// A failed query lands here instead of in after().
				onLoadDataError();
			}
		}.execute();
	}
	
	/**
	 * Description : 下拉刷新完成
	 */
	private void onRefreshFinish(){
		lv_my_card_dumpling_list.onRefreshComplete();
		isRefreshed = true;
	}
	
	/**
	 * Description : 加载异常操作处理, 如果无网络，代加载显示网络未连接
	 */
	protected void onLoadDataError(){
		// When getNetWork reports true the network panel is shown, otherwise the load-error panel;
		// either way the other three panels are hidden.
		if(Dumpling_NetWorkUtil.getNetWork(this)){
			hideViewForGone(hasDataView,noDataView,loadDataErrorView);
			showView(hasNetworkConnectedView);
		} else {
		// 显示数据加载异常
			hideViewForGone(hasDataView,noDataView,hasNetworkConnectedView);
			showView(loadDataErrorView);
		}
	}
	
	protected static final int LOAD_MORE_DATA_ERROR = 0;
	protected static final int LOAD_MORE_DATA_SUCCESS = 1;
	
	/**
	 * Built on the activity's thread, so footer updates run there. Both branches pass 1 or 0 to
	 * setHas from hasMore; only success also calls showFooter2, e.g. hasMore true gives setHas(1)
	 * and showFooter2(false).
	 */
	private Handler mHandler = new Handler(){
		 @Override
		public void handleMessage(Message msg) {
			
			if(msg.what == LOAD_MORE_DATA_ERROR){
				lv_my_card_dumpling_list.setHas(hasMore()?1:0);
			} else if(msg.what == LOAD_MORE_DATA_SUCCESS){
				
				lv_my_card_dumpling_list.setHas(hasMore()?1:0);
				lv_my_card_dumpling_list.showFooter2(!hasMore());
			}
		}
	};
	
	protected void onLoadMoreData(){
		new Dumpling_SinoAsyncTask<Object, Void, Dumpling_MyCashDumplingBean>(Dumpling_MakeCardDumplingListActivity.this,
																		false, false) {
			@Override
			public Dumpling_MyCashDumplingBean before(Object... params) throws Exception {
				
				// 下一页
				return Dumpling_RemoteImpl.getInstance().queryMyCarddumpling(Dumpling_SinoConstans.USER_ID, Dumpling_BaseVo.nextPage(),Dumpling_BaseVo.pagesize);
			}

			@Override
			public void after(Dumpling_MyCashDumplingBean data) {
				
				// Success needs a non-empty list and code 100; anything else clears the has-more
				// flag, so later isHasMore calls return false.
				if(data!=null && data.resultList!=null && data.resultList.size()!=0 && data.getCode()==100){
					dumpling_MakeCardAdapger.setDataList(data.resultList);
					
					mHandler.obtainMessage(LOAD_MORE_DATA_SUCCESS).sendToTarget();
				} else {
					// 没有更多数据
					Dumpling_BaseVo.setLoadMoreData(false);
					
					mHandler.obtainMessage(LOAD_MORE_DATA_ERROR).sendToTarget();
				}
			}

			@Override
			public void exception() {
				// A thrown exception leaves the has-more flag unchanged, so setHas still gets the
				// value it had before this load.
				mHandler.obtainMessage(LOAD_MORE_DATA_ERROR).sendToTarget();
			}
		}.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Anything that is not a MyCashDumpling, including null, is ignored.
		if(item!=null && item instanceof Dumpling_MyCashDumplingBean.MyCashDumpling){
			Dumpling_MyCashDumplingBean.MyCashDumpling myCashDumpling = (Dumpling_MyCashDumplingBean.MyCashDumpling)item;
			Bundle bundle = new Bundle();
			// The detail screen receives only the record id under this key.
			bundle.putString("dumplingUserPutmoneytid", myCashDumpling.dumplingUserPutmoneytid);
			goIntent(Dumpling_MyCashDumplingDetailActivity.class,bundle);
			Toast.makeText(this, position+" ===" + myCashDumpling.dumplingUserPutmoneytid, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Required by the base class; nothing happens on this screen.
	 */
	@Override
	public void onAntiViolence(View view) {
		
	}
}
