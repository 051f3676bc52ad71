/*
 * Feeds a grid or waterfall of events, each row showing an image, a name and an ended-event
 * overlay. Images load through an xUtils BitmapUtils that every constructor sets up. Tapping an
 * image opens the detail screen with a URL built from the item and the logged-in user, and
 * otherwise asks the user to log in. notifyDatas replaces the rows for page 1 and appends them for
 * any later page, and setUrl supplies the prefixes that both images and detail links need.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.activity.EventDetailActivity;
import com.dradatro.activitymodule.beans.EventItem;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.pridenix.eatsaysolidsay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:瀑布流适配器
 */
@SuppressLint("InflateParams")
public class EventAdapter extends BaseAdapter {

	protected static final String TAG = EventAdapter.class.getSimpleName();
	private List<EventItem> datas = new ArrayList<>();
	private Context context;
	/**
	 * Stored by the constructors but not read by anything in this class; images come from
	 * bitmapUtils.
	 */
	private ImageFetcher imageFetcher;
	private BitmapUtils bitmapUtils;

	/**
	 * The base constructor; the others chain into it. Every path creates bitmapUtils with the
	 * no-picture drawable as both loading and failure image.
	 */
	public EventAdapter(Context context,ImageFetcher imgFetcher) {
		this.context = context;
		this.imageFetcher = imgFetcher;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.no_pic_bg);
		bitmapUtils.configDefaultLoadingImage(R.drawable.no_pic_bg);
	}
	
	/**
	 * Delegates with a null fetcher, which is harmless because images go through bitmapUtils.
	 */
	public EventAdapter(Context context, List<EventItem> datas) {
		this(context, datas, null);
	}

	/**
	 * Sets up image loading first, then copies the given items in.
	 */
	public EventAdapter(Context context, List<EventItem> datas,ImageFetcher imgFetcher) {
		this(context, imgFetcher);
		this.datas.addAll(datas);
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.event_item, null);
			holder = new ViewHolder();
			holder.iv_event = (ImageView) convertView
					.findViewById(R.id.iv_event);
			holder.tv_eventname = (TextView) convertView
					.findViewById(R.id.tv_eventname);
			holder.llayout_eventend = (LinearLayout) convertView.findViewById(R.id.llayout_eventend);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final EventItem item = datas.get(position);
		final String imageUrl = imgUrl + item.getList_url();
		// BitmapUtils shows the configured placeholder while loading or after a failure. A
		// recycled row's image view is simply pointed at the new address.
		bitmapUtils.display(holder.iv_event, imageUrl);
		// A new listener is attached on each bind, capturing this row's item and image URL.
		holder.iv_event.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(FlyApplication.user_id)){
					Toast.makeText(context, "请登录后再进行此操作！", Toast.LENGTH_SHORT).show();
				}else{
					// The query order is id, fixed product_id, user_id, then the phone as
					// user_name. With activeUrl "base" and id "7" it starts
					// "base?id=7&product_id=XN01_HBTV_XBS".
					String url = activeUrl +"?id="+item.getId() + "&product_id=XN01_HBTV_XBS"+"&user_id=" +FlyApplication.user_id +"&user_name="+FlyApplication.mPhone;
					Log.d(TAG, "url:"+url);
			        Intent it=new Intent(context, EventDetailActivity.class);
					it.putExtra("Activity_Id",item.getId());
					it.putExtra("Title", item.getName());
					it.putExtra("Content", item.getShare_content());
					it.putExtra("Url", url);
					it.putExtra("PicUrl", imageUrl);
					it.putExtra("Type", item.getType());
					it.putExtra("share_url", item.getShare_url());
					Log.e(TAG, "image name:"+item.getName()+",url:"+item.getList_url()+",image url:"+imageUrl);
					Log.d(TAG,"userid:"+FlyApplication.user_id+",centerId:"+FlyApplication.ucenterId);
					context.startActivity(it);
				}
			}
		});
		holder.tv_eventname.setText(item.getName());
		// The status must be non-null. Code "3" shows the overlay, whose click listener below only
		// fires while it is visible.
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
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_event;
		public TextView tv_eventname;
		public LinearLayout llayout_eventend;
	}

	/**
	 * For page 1 the existing rows are dropped; for any other page the new events are appended.
	 * The input must be non-null because addAll is called on it. The view is refreshed after every
	 * call.
	 */
	public void notifyDatas(List<EventItem> events,int pageNum) {
		if(datas.size()>0&&pageNum==1){
			datas.clear();
		}
		datas.addAll(events);
		notifyDataSetChanged();
	}

	private String activeUrl;
	private String imgUrl;
	/**
	 * Both prefixes are needed: imgUrl for each row's image and activeUrl for the detail link
	 * built on tap.
	 */
	public void setUrl(String activeUrl,String imgUrl){
		this.activeUrl = activeUrl;
		this.imgUrl = imgUrl;
	}
}
