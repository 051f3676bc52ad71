/*
 * Shows a paged list of events in a pull-to-refresh list. Refresh reloads page 1 and load-more
 * asks for the next page, each through a background task whose result feeds the adapter. The
 * pageNum field tracks the last requested page, and a failed load-more rolls it back so the same
 * page is requested again.
 */
package com.dradatro.activitymodule.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.AsyncTask.RemoteImpl;
import com.dradatro.activitymodule.adapter.EventAdapter;
import com.dradatro.activitymodule.beans.EventItem;
import com.dradatro.activitymodule.beans.Events;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.dradatro.activitymodule.widget.refresh.XListView;
import com.dradatro.frame.http.MyAsyncTask;
import com.pridenix.eatsaysolidsay.R;

import java.util.List;

/**
 * 活动列表
 */
@SuppressLint("ShowToast")
public class EventListActivity extends Activity implements XListView.IXListViewListener {

	protected static final String TAG = EventListActivity.class.getSimpleName();

	/**
	 * 标题
	 */
	private TextView tv_title;

	/**
	 * 活动集合列表
	 */
	private XListView xlv_event;
	
	private ImageButton imgbtn_back;

	/**
	 * 活动适配器
	 */
	private EventAdapter eventAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eventlist_page);
		initView();
		// pageNum is already 1 here, because its initializer runs when the object is built, before
		// onCreate.
		loadEventData(pageNum);

	}

	private MyAsyncTask<Events> myAsyncTask ;
	private int pageNum = 1 ;
	
	/**
	 * 加载数据
	 */
	private void loadEventData(final int pageNum) {
		// The parameter shadows the field. The callbacks use this captured copy, and only the
		// failure path changes the field.
		Log.d(TAG, "pageNum:"+pageNum);
		myAsyncTask = new MyAsyncTask<Events>(true, this,true){

			@Override
			public Events before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getEventList(pageNum);
			}

			@Override
			public void after(Events result) {
				if (result != null) {
					// A code other than "0" is a server-side error, and its message is shown
					// as-is. A duration of 0 is Toast.LENGTH_SHORT.
					if (!"0".equals(result.getCode())) {
						Toast.makeText(EventListActivity.this, result.getMessage(), 0).show();
					} else {
						// Page 1 came from a refresh and any later page from load-more, so the
						// matching indicator is stopped.
						if(pageNum == 1){
							xlv_event.stopRefresh();
						}else{
							xlv_event.stopLoadMore();
						}
						String activeUrl = result.getActive_url();
						String imgUrl = result.getImg_url();
						eventAdapter.setUrl(activeUrl,imgUrl);
						List<EventItem> events = result.getList();
						Log.d(TAG, "events:"+events);
						// An empty page means there is no more data, so load-more is turned off.
						if(events.size()==0){
							xlv_event.setPullLoadEnable(false);
						}
						// The list stays hidden from initView until the first successful response.
						xlv_event.setVisibility(View.VISIBLE);
						eventAdapter.notifyDatas(events,pageNum);
					}
				} else {
					showShortToastMessage("服务器异常，请稍后再试！");
				}
			}
			
			@Override
			public void exception() {
				showShortToastMessage("服务器异常，请稍后再试！");
				if(pageNum == 1){
					xlv_event.stopRefresh();
				}else{
					xlv_event.stopLoadMore();
					// Undoes the increment from onLoadMore. If page 3 fails, pageNum returns to 2
					// and the next load-more asks for 3 again.
					EventListActivity.this.pageNum--;
				}
			}
		};
		myAsyncTask.execute();
		
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		imgbtn_back = (ImageButton) findViewById(R.id.imgbtn_back);
		imgbtn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("活动列表");

		xlv_event = (XListView) findViewById(R.id.xlv_event);
		xlv_event.setPullLoadEnable(true);
		xlv_event.setXListViewListener(this);
		xlv_event.setVisibility(View.GONE);
		
		ImageFetcher imageFetcher = new ImageFetcher(this, 240);
		imageFetcher.setLoadingImage(R.drawable.no_pic_bg);
		eventAdapter = new EventAdapter(this,imageFetcher);
		xlv_event.setAdapter(eventAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a list load that is still running when the activity is destroyed.
		if(myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING){
			myAsyncTask.cancel(true);
			myAsyncTask = null;
		}
	}
	
	@Override
	public void onRefresh() {
		pageNum = 1;
		loadEventData(pageNum);
	}
	
	@Override
	public void onLoadMore() {
		pageNum++;
		loadEventData(pageNum);
	}
}
