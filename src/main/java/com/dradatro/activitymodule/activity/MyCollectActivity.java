/*
 * Shows the user's favourites as a paged pull-to-refresh list and lets the adapter remove entries.
 * Loading works as in the sign-up list: page 1 replaces the list, later pages append, and pull-up
 * stays enabled only while pages remain. The adapter passes the chosen ids to doMyThings, which
 * sends a delete request and reloads from page 1 when it succeeds. Load and delete use separate
 * task fields, and onDestroy cancels whichever of them is still running.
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
import com.dradatro.activitymodule.adapter.CollectEventAdapter;
import com.dradatro.activitymodule.beans.BaseVo;
import com.dradatro.activitymodule.beans.CollectEventItem;
import com.dradatro.activitymodule.beans.CollectEvents;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.dradatro.activitymodule.widget.refresh.XListView;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.http.MyAsyncTask;
import com.pridenix.eatsaysolidsay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏（长按删除收藏）
 */
public class MyCollectActivity extends SinoBaseActivity implements XListView.IXListViewListener,
		CollectEventAdapter.DeleteEventListener {

	private XListView xlv_event;

	private RelativeLayout rlayout_no_data;

	private CollectEventAdapter collectEventAdapter;

	/** 已加载的各页收藏 */
	private List<CollectEventItem> collectEvents = new ArrayList<CollectEventItem>();

	private MyAsyncTask<CollectEvents> myAsyncTask;

	/**
	 * Kept apart from myAsyncTask, so starting a deletion does not replace the reference to a
	 * running load.
	 */
	private MyAsyncTask<BaseVo> deleteAsyncTask;

	/**
	 * Last page loaded successfully; only after() and the reload paths set it.
	 */
	private int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTemplateTitleText.setText("我的收藏");
		setContentView(R.layout.myevent_page);
		initView();
		loadCollectData(pageNum);
	}

	private void initView() {
		xlv_event = (XListView) findViewById(R.id.xlv_event);
		xlv_event.setPullLoadEnable(false);
		xlv_event.setXListViewListener(this);
		ImageFetcher imageFetcher = new ImageFetcher(this, 240);
		imageFetcher.setLoadingImage(R.drawable.no_pic_bg);
		collectEventAdapter = new CollectEventAdapter(this, new ArrayList<CollectEventItem>(), imageFetcher);
		// The adapter calls doMyThings on this activity with the ids to delete.
		collectEventAdapter.setDeleteEventListener(this);
		xlv_event.setAdapter(collectEventAdapter);

		rlayout_no_data = (RelativeLayout) findViewById(R.id.rlayout_no_data);
		((TextView) findViewById(R.id.tv_no_data)).setText("您还没有收藏任何活动");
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

	private void loadCollectData(final int pageNum) {
		myAsyncTask = new MyAsyncTask<CollectEvents>(true, this, true) {

			@Override
			public CollectEvents before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getCollectList(pageNum);
			}

			@Override
			public void after(CollectEvents result) {
				// Spinners stop before the code check, so they also stop on error codes.
				xlv_event.stopRefresh();
				xlv_event.stopLoadMore();
				// A code other than "0" keeps the current rows and page, and only shows the
				// message.
				if (!"0".equals(result.getCode())) {
					showToast(result.getMessage());
					return;
				}
				// Assigned through the outer instance because the parameter shadows the field.
				MyCollectActivity.this.pageNum = pageNum;
				collectEventAdapter.setUrl(result.getActive_url(), result.getImg_url());
				if (pageNum == 1) {
					collectEvents.clear();
				}
				if (result.getList() != null) {
					collectEvents.addAll(result.getList());
				}
				// The adapter receives the page number together with the whole merged list, then
				// notifyDataSetChanged redraws it.
				collectEventAdapter.notifyDatas(pageNum, collectEvents);
				collectEventAdapter.notifyDataSetChanged();
				// Example: pageCount "2" after page 1 enables pull-up; after page 2 it is
				// disabled. An empty pageCount disables it.
				xlv_event.setPullLoadEnable(!TextUtils.isEmpty(result.getPageCount())
						&& pageNum < Integer.parseInt(result.getPageCount()));
				if (collectEvents.isEmpty()) {
					hideViewForGone(xlv_event);
					showView(rlayout_no_data);
				} else {
					hideViewForGone(rlayout_no_data);
					showView(xlv_event);
				}
			}

			@Override
			public void exception() {
				xlv_event.stopRefresh();
				xlv_event.stopLoadMore();
			}
		};
		myAsyncTask.execute();
	}

	/** 长按删除收藏 */
	@Override
	public void doMyThings(final List<String> idList) {
		// Sends the deletion for the ids from the adapter. On code "0" it shows a success toast
		// and reloads from page 1, because removed rows may sit on any loaded page. Any other code
		// shows the server message and keeps the list. exception() does nothing, so a failed
		// request leaves the list as it was.
		deleteAsyncTask = new MyAsyncTask<BaseVo>(true, this, true) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().deleteCollectList(idList);
			}

			@Override
			public void after(BaseVo result) {
				if (!"0".equals(result.getCode())) {
					showToast(result.getMessage());
					return;
				}
				showToast("删除成功");
				// pageNum goes back to 1; the page-1 answer then clears collectEvents before
				// refilling it.
				pageNum = 1;
				loadCollectData(pageNum);
			}

			@Override
			public void exception() {
			}
		};
		deleteAsyncTask.execute();
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadCollectData(pageNum);
	}

	@Override
	public void onLoadMore() {
		// Does not advance pageNum; that happens in after() only when the next page arrives.
		loadCollectData(pageNum + 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each task is cancelled only while it is running, and the two are checked independently.
		if (myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			myAsyncTask.cancel(true);
			myAsyncTask = null;
		}
		if (deleteAsyncTask != null && deleteAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			deleteAsyncTask.cancel(true);
			deleteAsyncTask = null;
		}
	}
}
