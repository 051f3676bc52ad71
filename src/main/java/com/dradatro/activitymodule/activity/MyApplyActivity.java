/*
 * Shows the user's sign-ups as a paged pull-to-refresh list. onCreate and pull-down load page 1,
 * and pull-up asks for the page after the last one that loaded. Each request is a MyAsyncTask
 * whose after() callback merges the page into applyEvents and hands the list to the adapter. It
 * then enables load-more only while pages remain and switches between the list and the empty-state
 * panel.
 */
package com.dradatro.activitymodule.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.AsyncTask.RemoteImpl;
import com.dradatro.activitymodule.adapter.ApplyEventAdapter;
import com.dradatro.activitymodule.beans.ApplyEventItem;
import com.dradatro.activitymodule.beans.ApplyEvents;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.dradatro.activitymodule.widget.refresh.XListView;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.http.MyAsyncTask;
import com.pridenix.eatsaysolidsay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报名
 */
public class MyApplyActivity extends SinoBaseActivity implements XListView.IXListViewListener {

	private XListView xlv_event;

	private RelativeLayout rlayout_no_data;

	private ApplyEventAdapter applyEventAdapter;

	/** 已加载的各页报名 */
	private List<ApplyEventItem> applyEvents = new ArrayList<ApplyEventItem>();

	/**
	 * Most recent load task; onDestroy cancels only this one, and only while it is running.
	 */
	private MyAsyncTask<ApplyEvents> myAsyncTask;

	/**
	 * Last page the server answered successfully. Only after() advances it, so a failed load-more
	 * leaves it unchanged and the next pull-up asks for the same page again.
	 */
	private int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTemplateTitleText.setText("我的报名");
		setContentView(R.layout.myevent_page);
		initView();
		loadApplyData(pageNum);
	}

	private void initView() {
		xlv_event = (XListView) findViewById(R.id.xlv_event);
		// Pull-up stays off until a response reports further pages.
		xlv_event.setPullLoadEnable(false);
		xlv_event.setXListViewListener(this);
		ImageFetcher imageFetcher = new ImageFetcher(this, 240);
		imageFetcher.setLoadingImage(R.drawable.no_pic_bg);
		// The adapter starts with its own empty list; rows reach it only through notifyDatas.
		applyEventAdapter = new ApplyEventAdapter(this, new ArrayList<ApplyEventItem>(), imageFetcher);
		xlv_event.setAdapter(applyEventAdapter);

		rlayout_no_data = (RelativeLayout) findViewById(R.id.rlayout_no_data);
		((TextView) findViewById(R.id.tv_no_data)).setText("您还没有报名任何活动");
		Button btn_no_data = (Button) findViewById(R.id.btn_no_data);
		btn_no_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 回到首页活动列表
				setResult(FlyApplication.RESULT_CODE);
				finish();
			}
		});
	}

	private void loadApplyData(final int pageNum) {
		myAsyncTask = new MyAsyncTask<ApplyEvents>(true, this, true) {

			@Override
			public ApplyEvents before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getApplyList(pageNum,
						Integer.parseInt(FlyApplication.user_id));
			}

			@Override
			public void after(ApplyEvents result) {
				// Both spinners stop on every answer, including error codes, so the list never
				// stays stuck in its loading state.
				xlv_event.stopRefresh();
				xlv_event.stopLoadMore();
				// Any code other than "0" shows the server message and leaves the list, pageNum
				// and load-more as they were.
				if (!"0".equals(result.getCode())) {
					showToast(result.getMessage());
					return;
				}
				// The parameter shadows the field, so the field is named through the outer
				// instance.
				MyApplyActivity.this.pageNum = pageNum;
				applyEventAdapter.setUrl(result.getActive_url(), result.getImg_url());
				// Page 1 (first load or refresh) replaces the list; any higher page is appended.
				if (pageNum == 1) {
					applyEvents.clear();
				}
				if (result.getList() != null) {
					applyEvents.addAll(result.getList());
				}
				applyEventAdapter.notifyDatas(applyEvents);
				// Example: pageCount "3" after page 2 gives 2 < 3, so pull-up is enabled; after
				// page 3 it is disabled. An empty pageCount disables it without parsing.
				xlv_event.setPullLoadEnable(!TextUtils.isEmpty(result.getPageCount())
						&& pageNum < Integer.parseInt(result.getPageCount()));
				// The empty-state panel is chosen from the merged list, not from the single page
				// just received.
				if (applyEvents.isEmpty()) {
					hideViewForGone(xlv_event);
					showView(rlayout_no_data);
				} else {
					hideViewForGone(rlayout_no_data);
					showView(xlv_event);
				}
			}

			@Override
			public void exception() {
				// On failure only the spinners stop; rows and pageNum keep their values.
				xlv_event.stopRefresh();
				xlv_event.stopLoadMore();
			}
		};
		myAsyncTask.execute();
	}

	@Override
	public void onRefresh() {
		// Also reset here; after() sets it again only when the answer succeeds.
		pageNum = 1;
		loadApplyData(pageNum);
	}

	@Override
	public void onLoadMore() {
		// Asks for the next page without touching pageNum, so repeated pull-ups before an answer
		// all ask for the same page.
		loadApplyData(pageNum + 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(true) lets the task's thread be interrupted; finished tasks are left alone.
		if (myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			myAsyncTask.cancel(true);
			myAsyncTask = null;
		}
	}
}
