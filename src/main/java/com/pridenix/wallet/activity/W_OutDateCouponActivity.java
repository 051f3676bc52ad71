/*
 * Lists expired coupons (useState 2) page by page in a pull-to-refresh list. getData requests page
 * number page with count 10 per page. Its after() replaces or extends the list, stores totalpages
 * and advances page, so page names the next page to load. Pulling down resets to page 1; pulling
 * up loads the next page until page passes totalpages. Only the first load shows a progress
 * dialog, because both refresh handlers clear isShowProgressDialog.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.W_CouponAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_CouponListEntity;
import com.pridenix.wallet.entity.W_CouponListEntity.CouponList;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.NetWorkUtil;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView.OnFooterRefreshListener;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;

/**
 * 已过期优惠券
 */
public class W_OutDateCouponActivity extends W_ShareAbstractActivity implements OnFooterRefreshListener, OnHeaderRefreshListener {

	private W_CouponAdapter adapter;
	private ListView coupon_outdate_listview;
	private ArrayList<CouponList> list = new ArrayList<CouponList>();
	private WPullToRefreshView coupon_outdate_pulltorefresh;
	private RelativeLayout wallet_outdate_nodata_coupon_layout;
	private boolean isShowProgressDialog = true;
	private int page = 1;
	private int totalpages;
	private int count = 10;
	// 2：已过期
	private int useState = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_coupon_outdate_layout);
		mTemplateTitleText.setText("已过期优惠券");
		adapter = new W_CouponAdapter(this);
		coupon_outdate_listview = (ListView) findViewById(R.id.coupon_outdate_listview);
		coupon_outdate_pulltorefresh = (WPullToRefreshView) findViewById(R.id.coupon_outdate_pulltorefresh);
		wallet_outdate_nodata_coupon_layout = (RelativeLayout) findViewById(R.id.wallet_outdate_nodata_coupon_layout);
		coupon_outdate_listview.setAdapter(adapter);
		coupon_outdate_pulltorefresh.setOnFooterRefreshListener(this);
		coupon_outdate_pulltorefresh.setOnHeaderRefreshListener(this);
		getData();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wallet_noData) {
			// Network type 0 is treated as offline, so the error view stays up. Otherwise the
			// error view is hidden and the load is retried.
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				loadError(false);
				getData();
			}
		}
	}

	@Override
	public void onHeaderRefresh(WPullToRefreshView view) {
		// Load-more may have been turned off at the last page, so a fresh start from page 1 turns
		// it back on.
		coupon_outdate_pulltorefresh.setEnablePullLoadMoreDataStatus(true);
		isShowProgressDialog = false;
		page = 1;
		getData();
	}

	@Override
	public void onFooterRefresh(WPullToRefreshView view) {
		isShowProgressDialog = false;
		// Example with totalPage 3: loading pages 1, 2 and 3 leaves page at 4. The next pull-up
		// then shows "no more" and turns off load-more instead of sending a request.
		if (page <= totalpages) {
			getData();
		} else {
			Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
			coupon_outdate_pulltorefresh.setEnablePullLoadMoreDataStatus(false);
			coupon_outdate_pulltorefresh.onFooterRefreshComplete();
		}
	}

	private void getData() {
		MyAsyncTask<W_CouponListEntity> task = new MyAsyncTask<W_CouponListEntity>(isShowProgressDialog, W_OutDateCouponActivity.this, true) {

			@Override
			public W_CouponListEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getCouponList(W_OutDateCouponActivity.this, page, useState, count, "");
			}

			@Override
			public void after(W_CouponListEntity result) {
				// Both refresh indicators are stopped first, so the spinner ends whatever the
				// result.
				coupon_outdate_pulltorefresh.onFooterRefreshComplete();
				coupon_outdate_pulltorefresh.onHeaderRefreshComplete();
				if (!result.getCode().equals("0000")) {
					Toast.makeText(W_OutDateCouponActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					return;
				}
				loadError(false);
				// An empty first page shows the no-data layout and returns before totalpages and
				// page change.
				if (page == 1 && result.getCouponList().size() == 0) {
					wallet_outdate_nodata_coupon_layout.setVisibility(View.VISIBLE);
					return;
				}
				wallet_outdate_nodata_coupon_layout.setVisibility(View.GONE);
				if (page == 1) {
					// Page 1 replaces the list with a copy, which drops older pages after a
					// pull-down refresh.
					list = new ArrayList<CouponList>(result.getCouponList());
				} else {
					list.addAll(result.getCouponList());
				}
				adapter.setListData(list);
				totalpages = result.getTotalPage();
				page++;
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}
}
