/*
 * Shows the user's collected events as rows with an icon, a name and an ended-event overlay.
 * Tapping a row opens the event detail screen for logged-in users, and a long press hands the
 * item's praise id to a registered DeleteEventListener. Rows read from an adapter-owned list that
 * notifyDatas refills. Both tap handling and image loading depend on the two prefixes given
 * through setUrl.
 */
package com.dradatro.activitymodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.activity.EventDetailActivity;
import com.dradatro.activitymodule.beans.CollectEventItem;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.pridenix.eatsaysolidsay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:我的活动收藏适配器
 */
@SuppressLint("InflateParams")
public class CollectEventAdapter extends BaseAdapter {

	private final static String TAG = CollectEventAdapter.class.getSimpleName();
	/**
	 * Adapter-owned list. The data constructor copies elements in, and the other constructor
	 * starts it empty.
	 */
	private List<CollectEventItem> datas = new ArrayList<>();
	private Context context;
	private ImageFetcher imgFetcher;
	/**
	 * Optional callback, set through setDeleteEventListener. Without it, long presses do nothing.
	 */
	private DeleteEventListener deleteEventListener;

	/**
	 * Starts with no rows, so notifyDatas must supply them.
	 */
	@SuppressWarnings("unused")
	public CollectEventAdapter(Context context, ImageFetcher imgFetcher) {
		this.context = context;
		this.imgFetcher = imgFetcher;
	}

	public CollectEventAdapter(Context context, List<CollectEventItem> datas,
			ImageFetcher imgFetcher) {
		this.context = context;
		this.datas.addAll(datas);
		this.imgFetcher = imgFetcher;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated and their views cached in a ViewHolder tag. Recycled rows take the
		// cached holder back.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mycollect_item, null);
			holder = new ViewHolder();
			holder.flayout_item = (FrameLayout) convertView
					.findViewById(R.id.flayout_item);
			holder.iv_collecticon = (ImageView) convertView
					.findViewById(R.id.iv_collecticon);
			holder.tv_collectname = (TextView) convertView
					.findViewById(R.id.tv_collectname);
			holder.llayout_eventend = (LinearLayout) convertView
					.findViewById(R.id.llayout_eventend);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Declared final because the anonymous listeners below capture it, and each bind captures
		// the item at this position.
		final CollectEventItem item = datas.get(position);
		String imageUrl = imgUrl + item.getList_url();
		Log.d(TAG, "imageUrl:" + imageUrl);
		// Called without a null check, so an adapter built with a null fetcher fails here on the
		// first bind.
		imgFetcher.loadImage(imageUrl, holder.iv_collecticon);
		holder.tv_collectname.setText(item.getName());
		// The status must be non-null because equals is called on it. Code "3" shows the
		// ended-event overlay.
		if(item.getStatus().equals("3")){
			holder.llayout_eventend.setVisibility(View.VISIBLE);
		}else{
			holder.llayout_eventend.setVisibility(View.GONE);
		}
		holder.llayout_eventend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "活动已结束",Toast.LENGTH_SHORT ).show();
			}
		});
		// Wraps the item's praise id in a one-element list for the callback. Returning true marks
		// the long press as handled, even when no listener is set.
		holder.flayout_item.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				Log.d(TAG, "onLongClick deleteEventListener:"+deleteEventListener);
				if (deleteEventListener != null) {
					List<String> idList = new ArrayList<>();
					idList.add(item.getPraise_id());
					deleteEventListener.doMyThings(idList);
				}
				return true;
			}
		});
		// An empty FlyApplication.user_id means no login, and only a toast is shown. Otherwise the
		// detail screen starts with the item's fields as extras.
		holder.flayout_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(FlyApplication.user_id)) {
					Toast.makeText(context, "请登录后再进行此操作！",
							Toast.LENGTH_SHORT).show();
				} else {
					// With activityUrl "base" and id "7" the result begins
					// "base?id=7&product_id=XN01_HBTV_XBS&user_id=". The user id and phone are
					// then appended as given, with no URL encoding.
					String url = activityUrl + "?id=" + item.getId()
							+ "&product_id=XN01_HBTV_XBS" + "&user_id="
							+ FlyApplication.user_id + "&user_name="
							+ FlyApplication.mPhone;
					Log.d(TAG, "url:" + url);
					Intent it = new Intent(context, EventDetailActivity.class);
					it.putExtra("Activity_Id", item.getId());
					it.putExtra("Title", item.getName());
					it.putExtra("Content", item.getShare_content());
					it.putExtra("Url", url);
					// The same address the row's icon was loaded from.
					it.putExtra("PicUrl", imgUrl + item.getList_url());
					it.putExtra("Type", item.getType());
					it.putExtra("share_url", item.getShare_url());
					context.startActivity(it);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_collecticon;
		private TextView tv_collectname;
		private FrameLayout flayout_item;
		private LinearLayout llayout_eventend;
	}

	/**
	 * Page 1 always clears the list first. Any non-empty input then replaces all rows whatever the
	 * page, so later pages do not append. A null or empty list only skips the refresh: after a
	 * page 1 clear, the display is not told the data changed.
	 */
	public void notifyDatas(int page,List<CollectEventItem> collectevents) {
		if(page==1){
			datas.clear();
		}
		if (collectevents != null && collectevents.size() > 0) {
			if (datas.size() > 0) {
				datas.clear();
			}
			datas.addAll(collectevents);
			notifyDataSetChanged();
		}
	}

	private String activityUrl;
	private String imgUrl;

	public void setUrl(String activeUrl, String imgUrl) {
		this.activityUrl = activeUrl;
		this.imgUrl = imgUrl;
	}

	public void setDeleteEventListener(DeleteEventListener deleteEventListener) {
		this.deleteEventListener = deleteEventListener;
	}

	/**
	 * The owner receives the praise ids to remove. The adapter removes no rows itself, so the
	 * owner must reload through notifyDatas.
	 */
	public interface DeleteEventListener {

		public void doMyThings(List<String> idList);
	}
}
