/*
 * Supplies auto-scroll rows from a list of text beans. Each call to getView inflates a fresh item
 * view showing the bean's text in white and its time beside it.
 */
package com.pridenix.dumping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.bean.AutoScrollTextBean;

import java.util.List;

/**
 * 
 * 自动循环滚动文字的适配器
 * */
public class AutoScrollTextAdapterImpl extends AutoScrollTextAdapter {
	/**
	 * This stays null until setList is called, so getCount, getView and addList all need setList
	 * first. addList appends into this same list object.
	 */
	private List<AutoScrollTextBean> list;
	private Context context;

	public AutoScrollTextAdapterImpl(Context context) {
		super();
		this.context = context;
	}

	public int getCount() {
		return list.size();
	}

	public View getView(int position) {
		
		// A new row is inflated on every call, with no view reuse.
		View view = View.inflate(context, R.layout.auto_scroll_item, null);
		TextView textContent = (TextView) view
				.findViewById(R.id.text_content);
		textContent.setTextColor(Color.WHITE);
		TextView textTime = (TextView) view.findViewById(R.id.text_time);
		textContent.setText(list.get(position).getText());
		textTime.setText(list.get(position).getTime());
		return view;
	}

	/**
	 * 设置滚动条中显示的数据
	 * */
	public void setList(List<AutoScrollTextBean> list) {
		this.list = list;
	}
	
	public void addList(List<AutoScrollTextBean> list) {
	    this.list.addAll(list);
    }
	
}
