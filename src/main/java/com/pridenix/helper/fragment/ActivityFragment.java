/*
 * Shows a paged list of events fetched from a remote service in a pull-to-refresh list.
 * onViewCreated sets up the list and adapter and loads page 1. onRefresh resets pageNum to 1, and
 * onLoadMore increments it; each then starts a new background load through loadEventData. On a
 * successful response, the task's after callback stops the list's loading indicators, hands the
 * URL prefixes and items to the adapter together with the page number, and makes the list visible.
 * The field pageNum is shared by all three entry points and is reset in onDestroyView.
 */
package com.pridenix.helper.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.AsyncTask.RemoteImpl;
import com.dradatro.activitymodule.activity.EventListActivity;
import com.dradatro.activitymodule.adapter.EventAdapter;
import com.dradatro.activitymodule.beans.EventItem;
import com.dradatro.activitymodule.beans.Events;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.dradatro.activitymodule.widget.refresh.XListView;
import com.dradatro.frame.http.MyAsyncTask;
import com.pridenix.helper.R;

import java.util.List;

public class ActivityFragment extends Fragment implements
		XListView.IXListViewListener {

	protected static final String TAG = EventListActivity.class
			.getSimpleName();

	private TextView tv_title;

	private EventAdapter eventAdapter;

	private XListView xlv_event;

	private int pageNum = 1;

	private MyAsyncTask<Events> myAsyncTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(R.layout.fragment_activity,
				container, false);
		return myFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		xlv_event = (XListView) view.findViewById(R.id.xlv_event);
		xlv_event.setPullLoadEnable(true);
		xlv_event.setXListViewListener(this);
		// The list stays hidden until the first successful response makes it visible in after.
		xlv_event.setVisibility(View.GONE);
		ImageFetcher imageFetcher = new ImageFetcher(getActivity(), 240);
		imageFetcher.setLoadingImage(R.drawable.no_pic_bg);
		eventAdapter = new EventAdapter(getActivity(), imageFetcher);
		xlv_event.setAdapter(eventAdapter);
		loadEventData(pageNum);
	}

	/**
	 * The parameter shadows the field and is captured as final, so the callback sees the page that
	 * was requested even if the field changes while the request is in flight.
	 */
	private void loadEventData(final int pageNum) {
		myAsyncTask = new MyAsyncTask<Events>(true, getActivity(), true) {

			@Override
			public Events before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getEventList(pageNum);
			}

			@Override
			public void after(Events result) {
				if (result != null) {
					if (!"0".equals(result.getCode())) {

						Toast.makeText(getActivity(), result.getMessage(), 0)
								.show();
					} else {
						// Only the initial load and onRefresh request page 1, so only they can
						// have a refresh indicator to stop; stopLoadMore is called for every
						// successful page.
						if (pageNum == 1) {
							xlv_event.stopRefresh();
						}
						xlv_event.stopLoadMore();
						String activeUrl = result.getActive_url();
						String imgUrl = result.getImg_url();
						eventAdapter.setUrl(activeUrl, imgUrl);

						List<EventItem> events = result.getList();
						Log.d(TAG, "events:" + events);
						xlv_event.setVisibility(View.VISIBLE);
						eventAdapter.notifyDatas(events, pageNum);
					}
				} else {
					showShortToastMessage("服务器异常，请稍后再试！");
				}

			}

			@Override
			public void exception() {
				// On failure only the refresh indicator is stopped; a pull-up load that fails does
				// not reach stopLoadMore here.
				xlv_event.stopRefresh();
			}

		};
		myAsyncTask.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (myAsyncTask != null) {
			// Only a task in RUNNING state is cancelled, with interruption allowed, and only then
			// is the reference cleared.
			if (myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
				myAsyncTask.cancel(true);
				myAsyncTask = null;
			}

		}
	}

	@Override
	public void onRefresh() {
		// 加载第一页数据
		this.pageNum = 1;
		loadEventData(pageNum);
	}

	@Override
	public void onLoadMore() {
		// 加载下一页数据
		this.pageNum++;
		loadEventData(pageNum);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The fragment instance can outlive its view, so resetting here makes the load in the next
		// onViewCreated start from page 1 again.
		pageNum = 1;
	}

}
