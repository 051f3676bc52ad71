/*
 * Binds the user's event sign-ups to list rows, each showing an icon, a name, a review-status
 * label with a matching tip, and an overlay when the event has ended. Items are copied into an
 * adapter-owned list by either constructor or by notifyDatas. getView reads that list by position.
 * Image addresses are built from a prefix given through setUrl, so setUrl must run before rows are
 * drawn. Images load only when an ImageFetcher was supplied.
 */
package com.dradatro.activitymodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.beans.ApplyEventItem;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.pridenix.eatsaysolidsay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:我的活动报名适配器
 */
@SuppressLint("InflateParams")
public class ApplyEventAdapter extends BaseAdapter {

	/**
	 * Adapter-owned copy of the items. The caller's list is copied, not kept, so later edits to it
	 * show up only after notifyDatas.
	 */
	private List<ApplyEventItem> datas = new ArrayList<>();
	private Context context;
	/**
	 * May be null when the two-argument constructor is used. getView then skips image loading
	 * altogether.
	 */
	private ImageFetcher imageFetcher;
	
	public ApplyEventAdapter(Context context, List<ApplyEventItem> datas) {
		this.context = context;
		this.datas.addAll(datas);
	}

	public ApplyEventAdapter(Context context, List<ApplyEventItem> applyEvents,
			ImageFetcher imageFetcher) {
		this.context = context;
		this.datas.addAll(applyEvents);
		this.imageFetcher = imageFetcher;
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
		// The id is just the row position, so ids are not stable across a call to notifyDatas.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for a new row. A recycled row reuses the
		// ViewHolder kept in its tag, which avoids repeating findViewById on every bind.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.myapply_item, null);
			holder = new ViewHolder();
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_itemname = (TextView) convertView.findViewById(R.id.tv_itemname);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_applytip = (TextView) convertView.findViewById(R.id.tv_applytip);
			holder.llayout_eventend = (LinearLayout) convertView.findViewById(R.id.llayout_eventend);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ApplyEventItem item = datas.get(position);
		// The prefix stored by setUrl plus the item's relative path, for example prefix "p/" and
		// path "a.jpg" give "p/a.jpg".
		String imageUrl = imgUrl+item.getList_url();
		if (imageFetcher != null) imageFetcher.loadImage(imageUrl, holder.iv_icon);
		holder.tv_itemname.setText(item.getName());
		// The constant is compared first, so a null apply status matches none of the three
		// branches instead of throwing. Codes "1", "2" and "3" each choose their own border, label
		// text, text colour and tip.
		if("1".equals(item.getApply_status())){
			holder.tv_status.setBackgroundResource(R.drawable.btn_border_yellow);
			holder.tv_status.setText("审核中");
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.yellow));
			holder.tv_applytip.setText("请耐心等待...");
		}else if("2".equals(item.getApply_status())){
			holder.tv_status.setBackgroundResource(R.drawable.btn_border_green);
			holder.tv_status.setText("审核通过");
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.green1
					));
			holder.tv_applytip.setText("恭喜恭喜");
		}else if("3".equals(item.getApply_status())){
			holder.tv_status.setBackgroundResource(R.drawable.btn_border_red);
			holder.tv_status.setText("不匹配");
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.red_pink));
			holder.tv_applytip.setText("感谢参与");
		}
		
		// Here equals is called on the active status itself, so that value must be non-null. Code
		// "3" shows the ended-event overlay.
		if(item.getActive_status().equals("3")){
			holder.llayout_eventend.setVisibility(View.VISIBLE);
		} else {
			holder.llayout_eventend.setVisibility(View.GONE);
		}
		// The listener is set on every bind, but a GONE view gets no touches. The toast therefore
		// appears only on rows whose overlay is visible.
		holder.llayout_eventend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "活动已结束",Toast.LENGTH_SHORT ).show();
			}
		});
		
		return convertView;
	}
	
	private class ViewHolder{
		private ImageView iv_icon;
		private TextView tv_itemname;
		private TextView tv_status;
		private TextView tv_applytip;
		private LinearLayout llayout_eventend;
	}

	/**
	 * A non-empty list replaces every current row and triggers a refresh. Null or empty input
	 * leaves the rows and the display unchanged.
	 */
	public void notifyDatas(List<ApplyEventItem> applyevents) {
		if(applyevents!=null&&applyevents.size()>0){
				if(applyevents.size()>0){
					datas.clear();
				}
				datas.addAll(applyevents);
			notifyDataSetChanged();
		}
	}
	
	private String imgUrl;
	
	/**
	 * Only the image prefix is kept; activeUrl is accepted but not stored.
	 */
	public void setUrl(String activeUrl,String imgUrl){
		this.imgUrl = imgUrl;
	}
}
