/*
 * Lists balance records page by page from RemoteImpl.getDetail, filtered by amountType: initially
 * empty, or "0" for income and "1" for spending, chosen from a popup menu behind the title-bar
 * icon. getData sends the current page, amountType and a page size of 10. It then either replaces
 * list (page 1) or appends to it, stores the server's total page count and advances page.
 * Pull-down resets to page 1, while pull-up loads only until page passes totalpages. An empty
 * result shows one of two help layouts, depending on the filter.
 */
package com.pridenix.wallet.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.W_BalanceDetailAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_BalanceEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.util.NetWorkUtil;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView;

import java.util.ArrayList;

/**
 * <p>Title: W_BalanceDetailActivity</p>
 * <p>Description:余额明细</p>
 */
public class W_BalanceDetailActivity extends W_SinoBaseActivity implements WPullToRefreshView.OnFooterRefreshListener, WPullToRefreshView.OnHeaderRefreshListener {
	private WPullToRefreshView baldetail_pulltorefresh;
    private ListView baldetail_listview;
    private PopupWindow menuPop;
    private TextView spending;
	private TextView income;
	private LinearLayout baldetail_help_layout;
	private TextView baldetail_help;
	private LinearLayout baldetail_help_layouttwo;
	private TextView baldetail_prompttwo;
	private TextView baldetail_prompt;
	private TextView notice_text;
    private W_BalanceDetailAdapter adapter;
    /**
     * Records currently shown: page 1 replaces this list with the response's list, and later pages
     * append to it.
     */
    private ArrayList<W_BalanceEntity.RsEntity>list=new ArrayList<W_BalanceEntity.RsEntity>();
    /**
     * Scratch lists rebuilt from list by getIncomeList and getSpendingList.
     */
    private ArrayList<W_BalanceEntity.RsEntity>incomeList=new ArrayList<W_BalanceEntity.RsEntity>();
    private ArrayList<W_BalanceEntity.RsEntity>spendingList=new ArrayList<W_BalanceEntity.RsEntity>();
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives, so it
     * stays one past the last page shown.
     */
    private int page=1;
    private String count="10";
    /**
     * Filter sent with each request. It also decides which empty-state message getData shows.
     */
    private String amountType="";
    /**
     * Total page count from the last non-empty response. It stays 0 until such a response arrives.
     */
    private int totalpages;
    private boolean isShowProgressDialog = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_balace_detail_layout);
		mTemplateTitleText.setText("余额明细");
		showView(mRightLayout);
		mTemplateRightImg.setImageResource(R.drawable.w_content_spanner_more);
		
		initView();
		getData();
		// The popup is built after the first request starts, and it appears only when the
		// title-bar icon is clicked.
		showPopupWindow();
	}
	@Override
	public void onHeaderRefresh(WPullToRefreshView view) {
		isShowProgressDialog= false;
		// Restarting at page 1 makes getData replace list instead of appending to it.
		page=1;
		getData();
		
	}
	@Override
	public void onFooterRefresh(WPullToRefreshView view) {
		isShowProgressDialog= false;
		// With totalpages 3, pages 1 to 3 load and leave page at 4. The next pull-up then shows
		// the toast and turns load-more off until getData turns it back on.
		if(page<=totalpages){
			getData();
		}else {
			Toast.makeText(W_BalanceDetailActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
			baldetail_pulltorefresh.setEnablePullLoadMoreDataStatus(false);
			baldetail_pulltorefresh.onFooterRefreshComplete();
		}
		
	}
    private void  initView() {
    	adapter = new W_BalanceDetailAdapter(this);
    	baldetail_pulltorefresh = (WPullToRefreshView) findViewById(R.id.baldetail_pulltorefresh);
    	baldetail_listview = (ListView) findViewById(R.id.baldetail_listview);
    	baldetail_help_layout = (LinearLayout) findViewById(R.id.baldetail_help_layout);
    	baldetail_help_layouttwo = (LinearLayout) findViewById(R.id.baldetail_help_layouttwo);
    	baldetail_help = (TextView) findViewById(R.id.baldetail_help);
    	baldetail_prompttwo = (TextView) findViewById(R.id.baldetail_prompttwo);
    	baldetail_prompt = (TextView) findViewById(R.id.baldetail_prompt);
    	baldetail_help.setText(Html.fromHtml("<u>帮助</u>"));
    	notice_text = (TextView) findViewById(R.id.notice_text);
    	// The help text, the notice text and both popup items all send their clicks to this
    	// activity's onClick.
    	baldetail_help.setOnClickListener(this);
    	notice_text.setOnClickListener(this);
    	baldetail_pulltorefresh.setOnFooterRefreshListener(this);
    	baldetail_pulltorefresh.setOnHeaderRefreshListener(this);
    	baldetail_listview.setAdapter(adapter);
	}
    private void showPopupWindow() {
    	LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.wallet_shop_menu_goodsdetail, null);
    	spending = (TextView) inflate.findViewById(R.id.spending);
		spending.setOnClickListener(this);
    	income = (TextView) inflate.findViewById(R.id.income);
		income.setOnClickListener(this);
		menuPop = new PopupWindow(inflate,
				getResources().getDimensionPixelSize(R.dimen.px158),
				LayoutParams.WRAP_CONTENT, true);

		// An ARGB value of 0x000000 has zero alpha, so the background exists but is fully
		// transparent.
		ColorDrawable cd = new ColorDrawable(0x000000);
		menuPop.setBackgroundDrawable(cd);
		menuPop.setOutsideTouchable(true);// 触摸popupwindow外部，popupwindow消失。这个要求你的popupwindow要有背景图才行
		menuPop.setAnimationStyle(android.R.style.Animation_Dialog);
		menuPop.update();
		menuPop.setTouchable(true);
		menuPop.setFocusable(true);
		
		LogUtils.v("menuPop.高......"+menuPop.getHeight()+"menuPop.宽..."+menuPop.getWidth());
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onClick(View view) {
		// Any click closes an open menu first, so picking a filter or another control also hides
		// it.
		try {
			if (menuPop.isShowing()) {
				menuPop.dismiss();
			}
		} catch (Exception e) {
		}
		int id = view.getId();
		if (id == R.id.wallet_right_layout) {
			// x reduces to the icon's right edge plus the right layout's left offset minus the
			// popup width px158, which right-aligns the popup with the icon. y is the icon's
			// vertical middle shifted down by the status-bar spacer's bottom.
			menuPop.showAtLocation(mTemplateRightImg, Gravity.NO_GRAVITY, mTemplateRightImg.getRight() - mTemplateRightImg.getLeft() + mRightLayout.getLeft() + mTemplateRightImg.getLeft() - getResources().getDimensionPixelSize(R.dimen.px158), (mTemplateRightImg.getBottom()-mTemplateRightImg.getTop()) /2 + tv_statusbar_room.getBottom() + mTemplateRightImg.getTop());
		} else if (id == R.id.income) {
			page=1;
			amountType="0";
			// Clearing list and resetting page makes the new filter start from its own first page.
			list.clear();
			getData();
		} else if (id == R.id.spending) {
			page=1;
			amountType="1";
			list.clear();
			getData();
		} else if (id == R.id.baldetail_help) {
			goIntent(W_BalanceDetailHelpActivity.class);
		} else if (id == R.id.notice_text) {
			goIntent("com.pridenix.dumping.activity.MainActivity.Helper");
		} else if (id == R.id.wallet_noData) {
			// Network type 0 is treated as no connection, so the error view stays. Otherwise the
			// error view is hidden and the load retried.
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				loadError(false);
				getData();
			}
		}
	}
	/**
	 * Filters the already loaded list locally by each record's amountType and hands the matches to
	 * the adapter. getSpendingList does the same for type 1.
	 */
	private void getIncomeList() {
        incomeList.clear();

        for (W_BalanceEntity.RsEntity bean : list) {
			if (bean.getAmountType() == 0) {
				incomeList.add(bean);

			}
		}
        adapter.setListData(incomeList);

	}
	private void getSpendingList() {
        spendingList.clear();
        for (W_BalanceEntity.RsEntity bean : list) {
			if (bean.getAmountType() == 1) {
				spendingList.add(bean);
			}
		}
        adapter.setListData(spendingList);

	}
	/**
	 * 获取数据
	 */
	private void getData() {
		// Re-enables load-more, which onFooterRefresh turns off once page passes totalpages.
		baldetail_pulltorefresh.setEnablePullLoadMoreDataStatus(true);
		MyAsyncTask<W_BalanceEntity> asyncTask = new MyAsyncTask<W_BalanceEntity>(true,W_BalanceDetailActivity.this,true) {
			@Override
			public W_BalanceEntity before(Void... params) throws Exception {
				// The request carries the current page as a string, for example "2" after the
				// first page has loaded.
				return RemoteImpl.getInstance().getDetail(W_BalanceDetailActivity.this,""+page,amountType,count);
			}
			@Override
			public void after(W_BalanceEntity result) {
				if (result!=null) {
					// Only a code of "100" counts as success. Any other code shows the server's
					// message instead.
					if (result.getCode().equals("100")) {
						loadError(false);
						// An empty page leaves list, page and totalpages unchanged and only shows
						// the help layout that matches the filter.
						if(result.getRs().size()==0){
							if (amountType.equals("")) {
								baldetail_help_layout.setVisibility(View.VISIBLE);
								baldetail_help_layouttwo.setVisibility(View.GONE);
							} else {
								if (amountType.equals("0")) {
									baldetail_help_layouttwo.setVisibility(View.VISIBLE);
									baldetail_help_layout.setVisibility(View.GONE);
									baldetail_prompttwo.setText("还没有收入明细哦~");
								} else if (amountType.equals("1")) {
									baldetail_help_layouttwo.setVisibility(View.VISIBLE);
									baldetail_help_layout.setVisibility(View.GONE);
									baldetail_prompttwo.setText("还没有支出明细哦~");
								}
							
							}
							// Both refresh indicators are completed in every branch, since either
							// pull could have started this load.
							baldetail_pulltorefresh.onFooterRefreshComplete();
							baldetail_pulltorefresh.onHeaderRefreshComplete();
						}else {
							baldetail_help_layout.setVisibility(View.GONE);
							baldetail_help_layouttwo.setVisibility(View.GONE);
							if (page==1) {
								// The response list replaces list, dropping rows left from an
								// earlier filter or refresh.
								list=(ArrayList<W_BalanceEntity.RsEntity>) result.getRs();
								adapter.setListData(list);
							} else {
								
								list.addAll(result.getRs());
							}
							adapter.setListData(list);
							totalpages=result.getNum();//获取总页数
							// page moves past the page just loaded, so the next pull-up requests
							// the following page.
							page++;
							baldetail_pulltorefresh.onFooterRefreshComplete();
							baldetail_pulltorefresh.onHeaderRefreshComplete();
						}
					}else{
							baldetail_pulltorefresh.onFooterRefreshComplete();
							baldetail_pulltorefresh.onHeaderRefreshComplete();
							Toast.makeText(W_BalanceDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						}

				}else{
					// A null result only stops the refresh indicators, leaving the list as it was.
					baldetail_pulltorefresh.onFooterRefreshComplete();
					baldetail_pulltorefresh.onHeaderRefreshComplete();
				}
				
				
			}
			@Override
			public void exception() {
			}
		};
		asyncTask.execute();
	}
}
