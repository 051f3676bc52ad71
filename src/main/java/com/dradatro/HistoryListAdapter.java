/*
 * Binds history entries to list rows, each showing a type label, the content and a relative or
 * absolute date. The adapter owns its list, and setHistoryList appends to it. Today's day, month
 * and year are captured once when the adapter is built and compared with each entry's date in
 * getView. Rows are recycled through a view holder stored as the view's tag.
 */
package com.dradatro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.qrlibrary.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 扫描历史列表
 */
public class HistoryListAdapter extends BaseAdapter{
	/**
	 * Returned directly by getHistoryList, so the activity's position lookups see exactly the rows
	 * displayed.
	 */
	List<HistoryMessageVo> historyList =  new ArrayList<HistoryMessageVo>();
	Calendar calendar = Calendar.getInstance();
	int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
	/**
	 * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; these values stay fixed for the
	 * adapter's lifetime.
	 */
	int monthNow = calendar.get(Calendar.MONTH)+1;
	int yearNow = calendar.get(Calendar.YEAR);
	LayoutInflater mInflater;
	Activity activity;
	
	public List<HistoryMessageVo> getHistoryList() {
		return historyList;
	}
	
	public void setHistoryList(List<HistoryMessageVo> historyList) {
		// Appends rather than replaces, so calling this twice shows every entry twice.
		this.historyList.addAll(historyList);
		notifyDataSetChanged();
	}

	public HistoryListAdapter(Activity activity) {
		this.activity = activity;
		mInflater = LayoutInflater.from(activity);
	}
	
	@Override
	public int getCount() {
		return this.historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HistoryViewHolder viewHolder;

		// Inflation and the three lookups happen only for new rows; recycled rows reuse the holder
		// from the tag.
		if (convertView == null) {
			viewHolder = new HistoryViewHolder();
			convertView = mInflater.inflate(R.layout.history_list_item, null);
			viewHolder.content = (TextView) convertView.findViewById(R.id.history_content);
			viewHolder.type = (TextView) convertView.findViewById(R.id.history_type);
			viewHolder.time = (TextView) convertView.findViewById(R.id.history_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HistoryViewHolder) convertView.getTag();
		}
		try {
	    	String type = historyList.get(position).getType();
	    	String history = historyList.get(position).getContent();
	    	int day = historyList.get(position).getDay();
	    	int month = historyList.get(position).getMonth();
	    	int year = historyList.get(position).getYear();
	    	// Type "1" is labelled as a web address and "2" as text; any other value sets neither
	    	// field, so the row keeps whatever text the view already had.
	    	if ("1".equals(type)) {
	    		viewHolder.type.setText("网址");
	    		viewHolder.content.setText(history);
	    	} else if ("2".equals(type)) {
	    		viewHolder.type.setText("文本信息");
	    		viewHolder.content.setText(history);
	    	}
	    	String date = "";
	    	if (year == yearNow) {
	    		if (month == monthNow) {
	    			// Example: today is 15 March; an entry on 13 March gives a difference of 2 and
	    			// shows "前天", one on 10 March shows "3月10日". The relative words apply only
	    			// within the same month, so an entry on 28 February seen on 1 March shows
	    			// "2月28日".
	    			if (dayNow - day == 0) {
	    				date = "今天";
	    				
	    			} else if (1 == dayNow - day) {
	    				date = "昨天";
	    				
	    			} else if (2 == dayNow - day) {
	    				date = "前天";
	    				
	    			} else {
	    				date = month + "月" + day + "日";
	    			}
	    		} else {
	    			date = month + "月" + day + "日";
	    		}
	    	} else {
	    		date = year + "年" + month + "月" + day + "日";
	    	}
	    	
	    	viewHolder.time.setText(date);
	    } catch(Exception e) {
	    	// A failure while reading an entry is logged, and the row is returned with its current
	    	// text.
	    	e.printStackTrace();
	    }
		return convertView;
	}
	class HistoryViewHolder {
		public TextView content;
		public TextView time;
		public TextView type;
	}
}
