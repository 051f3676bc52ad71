/*
 * Shows the user's balance history as a paged, pull-to-refresh list with a title-bar popup that
 * filters it to income or spending. The base activity provides the title views, the shared click
 * handler and navigation. Every load goes through getData, which sends the current page and filter
 * to RemoteImpl and merges the reply into list. The page field holds the next page to fetch and
 * advances only after a non-empty reply. Header refresh, filter clicks and the first load all
 * restart at page 1.
 */
package com.pridenix.wallet.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.BalanceDetailAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.BalanceEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.view.pulltorefresh.PullToRefreshView;
import com.pridenix.wallet.view.pulltorefresh.PullToRefreshView.OnFooterRefreshListener;
import com.pridenix.wallet.view.pulltorefresh.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;

public class BalanceDetailActivity extends SinoBaseActivity implements OnFooterRefreshListener, OnHeaderRefreshListener {


	private PullToRefreshView baldetail_pulltorefresh;
	private ListView baldetail_listview;
	private BalanceDetailAdapter adapter;
	
	private PopupWindow menuPop;
	private LinearLayout baldetail_help_layout;
	private LinearLayout baldetail_help_layouttwo;
	private TextView income;
	private TextView spending;
	private TextView baldetail_help;
	private TextView notice_text;
	
	private TextView baldetail_prompt;
	private TextView baldetail_prompttwo;
	// 所有的明细
	private ArrayList<BalanceEntity.RsEntity> list = new ArrayList<BalanceEntity.RsEntity>();
	/**
	 * Income rows (amountType 0) and spending rows (amountType 1) copied out of list.
	 */
	private ArrayList<BalanceEntity.RsEntity> incomeList = new ArrayList<BalanceEntity.RsEntity>();
	private ArrayList<BalanceEntity.RsEntity> spendingList = new ArrayList<BalanceEntity.RsEntity>();
	/**
	 * Next page to request, starting at 1; a successful non-empty load moves it forward by one.
	 */
	private int page = 1;
	/**
	 * Page size sent to the server as a string.
	 */
	private String count = "10";
	/**
	 * Page count from the last non-empty reply; footer refresh compares page against it.
	 */
	private int totalpages;
	/**
	 * Filter sent with each request: empty for all rows, "0" for income, "1" for spending; it also
	 * picks the empty-list message.
	 */
	private String amountType = "";
	private boolean isShowProgressDialog = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balace_detail_layout);

		mTemplateTitleText.setText("余额明细");
		// The right title area holds mTemplateRightImg, which the popup menu is positioned
		// against.
		showView(mRightLayout);
		mTemplateRightImg.setImageResource(R.drawable.content_spanner_more);
		
		initView();
		getData();
		// The popup is built once here and reused; onClick shows and dismisses it.
		showPopupWindow();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		isShowProgressDialog = false;
		page = 1;
		getData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		isShowProgressDialog = false;
		// page is already past the last loaded page, so with totalpages 3 the loads go 1, 2, 3,
		// page becomes 4, and the next pull shows the toast and turns off load-more.
		if (page <= totalpages) {
			getData();
		} else {
			Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
			baldetail_pulltorefresh.setEnablePullLoadMoreDataStatus(false);
			baldetail_pulltorefresh.onFooterRefreshComplete();
		}
	}

	private void initView() {
		adapter = new BalanceDetailAdapter(this);
		baldetail_pulltorefresh = (PullToRefreshView) findViewById(R.id.baldetail_pulltorefresh);
		baldetail_listview = (ListView) findViewById(R.id.baldetail_listview);
		baldetail_help_layout = (LinearLayout) findViewById(R.id.baldetail_help_layout);
		baldetail_help_layouttwo = (LinearLayout) findViewById(R.id.baldetail_help_layouttwo);
		baldetail_help = (TextView) findViewById(R.id.baldetail_help);
		baldetail_prompttwo = (TextView) findViewById(R.id.baldetail_prompttwo);
		baldetail_prompt = (TextView) findViewById(R.id.baldetail_prompt);
		baldetail_help.setText(Html.fromHtml("<u>帮助</u>"));
		notice_text = (TextView) findViewById(R.id.notice_text);
		
		baldetail_help.setOnClickListener(this);
		notice_text.setOnClickListener(this);
		
		baldetail_pulltorefresh.setOnFooterRefreshListener(this);
		baldetail_pulltorefresh.setOnHeaderRefreshListener(this);
		baldetail_listview.setAdapter(adapter);
		
		ViewTreeObserver vto = mTemplateRightImg.getViewTreeObserver();   
		// The listener only unregisters itself, so it runs on the first layout pass and does
		// nothing else.
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				mTemplateRightImg.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void showPopupWindow() {

		final LinearLayout view = (LinearLayout) LayoutInflater.from(
				BalanceDetailActivity.this).inflate(
				R.layout.shop_menu_goodsdetail, null);
		spending = ((TextView) view.findViewById(R.id.spending));
		spending.setOnClickListener(BalanceDetailActivity.this);
		income = ((TextView) view.findViewById(R.id.income));
		income.setOnClickListener(BalanceDetailActivity.this);
		// Width comes from dimension px158, and onClick subtracts the same value to right-align
		// the popup. The true argument makes it focusable.
		menuPop = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.px158), LayoutParams.WRAP_CONTENT, true);
		// A transparent background is set so touches outside the popup can dismiss it.
		ColorDrawable dw = new ColorDrawable(0);
		menuPop.setBackgroundDrawable(dw);
		menuPop.setOutsideTouchable(true);
		menuPop.setAnimationStyle(android.R.style.Animation_Dialog);
		menuPop.update();
		menuPop.setTouchable(true);
		menuPop.setFocusable(true);
		LogUtils.v("menuPop.高......" + menuPop.getHeight() + "menuPop.宽..." + menuPop.getWidth());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Any open popup is closed before the click is handled, and an exception from dismissing
		// is ignored so the click still goes through.
		try {
			if (menuPop.isShowing()) {
				menuPop.dismiss();
			}
		} catch (Exception e) {
		}
		int id = v.getId();
		if (id == R.id.title_right_btn_img) {
			// x is the image's right edge in the right layout's parent minus the popup width. With
			// image left 10, right 50, layout left 600 and width 158, that is 40 + 600 + 10 - 158
			// = 492, so the popup ends at 650. y places the popup's top at the image's vertical
			// middle, below the status bar spacer.
			menuPop.showAtLocation(mTemplateRightImg, Gravity.NO_GRAVITY,
			mTemplateRightImg.getRight() - mTemplateRightImg.getLeft() + mRightLayout.getLeft() + mTemplateRightImg.getLeft() -  getResources().getDimensionPixelSize(R.dimen.px158),
			(mTemplateRightImg.getBottom() - mTemplateRightImg.getTop()) / 2 + tv_statusbar_room.getBottom() + mTemplateRightImg.getTop());
		} else if (id == R.id.income) {
			// Switching the filter drops the loaded rows and reloads from the first page.
			page = 1;
			amountType = "0";
			list.clear();
			getData();
		} else if (id == R.id.spending) {
			page = 1;
			amountType ="1";
			list.clear();
			getData();
		} else if (id == R.id.baldetail_help) {
			goIntent(BalanceDetailHelpActivity.class);
		} else if (id == R.id.notice_text) {
			// Opens the target activity by class name and hides the notice, so it stays hidden for
			// the rest of this screen.
			goIntent("com.pridenix.dumping.activity.MainActivity");
			notice_text.setVisibility(View.GONE);
		} else if (id == R.id.noData) {
			loadError(false);
		}
	}

	private void getIncomeList() {
		incomeList.clear();
		for (BalanceEntity.RsEntity entity : list) {
			if (entity.getAmountType() == 0) {
				incomeList.add(entity);
			}
		}
		adapter.setListData(incomeList);
	}

	private void getSpendingList() {
		spendingList.clear();
		for (BalanceEntity.RsEntity entity : list) {
			if (entity.getAmountType() == 1) {
				spendingList.add(entity);
			}
		}
		adapter.setListData(spendingList);
	}
	

	

	private void getData() {
		// The footer branch of onFooterRefresh turns load-more off, so every fetch turns it back
		// on.
		baldetail_pulltorefresh.setEnablePullLoadMoreDataStatus(true);
		MyAsyncTask<BalanceEntity> task = new MyAsyncTask<BalanceEntity>(true,
				this, true) {

			@Override
			public BalanceEntity before(Void... params) throws Exception {
				// Requests the current page with the active filter and page size; the reply
				// reaches after.
				return RemoteImpl.getInstance().getDetail(
						BalanceDetailActivity.this,
						(page + ""), amountType, count);
			}

			@Override
			public void exception() {

			}

			
			@Override
			public void after(BalanceEntity result) {
				if (result != null) {
					// "100" is the only code treated as success; any other code shows the server
					// message.
					if (result.getCode().equals("100")) {
						loadError(false);
						// An empty reply does not advance page. The help layout is shown for the
						// unfiltered view, and the second layout shows a filter-specific message.
						if (result.getRs().size() == 0) {
							if (amountType.equals("")) {
								baldetail_help_layout.setVisibility(View.VISIBLE);
								baldetail_help_layouttwo.setVisibility(View.GONE);
							}else if(amountType.equals("0")){
								baldetail_help_layouttwo.setVisibility(View.VISIBLE);
								baldetail_help_layout.setVisibility(View.GONE);
								baldetail_prompttwo.setText("还没有收入明细哦~");
							}else if(amountType.equals("1")){
								baldetail_help_layouttwo.setVisibility(View.VISIBLE);
								baldetail_help_layout.setVisibility(View.GONE);
								baldetail_prompttwo.setText("还没有支出明细哦~");
							}
							// Rows are cleared only for the first page, so an empty later page
							// keeps what was already loaded.
							if (page == 1) {
								list.clear();
								adapter.setListData(list);
							}
							baldetail_pulltorefresh.onFooterRefreshComplete();
							baldetail_pulltorefresh.onHeaderRefreshComplete();
						} else {
							baldetail_help_layout.setVisibility(View.GONE);
							baldetail_help_layouttwo.setVisibility(View.GONE);
							if (page == 1) {
								// Page 1 replaces list with the reply's own list object, and later
								// pages append to it.
								list = (ArrayList<BalanceEntity.RsEntity>) result
										.getRs();
								adapter.setListData(list);
							} else {
								list.addAll(result.getRs());
							}
							adapter.setListData(list);
							// Stored before page++ so the next footer refresh can tell whether
							// another page exists.
							totalpages = result.getNum();
							page++;
							baldetail_pulltorefresh.onFooterRefreshComplete();
							baldetail_pulltorefresh.onHeaderRefreshComplete();
						}
					} else {
						baldetail_pulltorefresh.onFooterRefreshComplete();
						baldetail_pulltorefresh.onHeaderRefreshComplete();
						Toast.makeText(BalanceDetailActivity.this,
								result.getMsg(),Toast.LENGTH_SHORT).show();
					}
				} else {
					// A null result only stops both refresh indicators, and the list is left as it
					// was.
					baldetail_pulltorefresh.onFooterRefreshComplete();
					baldetail_pulltorefresh.onHeaderRefreshComplete();
				}
			}
		};
		task.execute();
	}

}
