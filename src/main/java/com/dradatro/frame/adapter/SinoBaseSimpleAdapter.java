/*
 * Generic list adapter that keeps the rows in mDatas and leaves layout and binding to subclasses.
 * getView inflates a row through setAdapterLayout only when no recycled view is given, lets
 * findViews fill a name-to-widget map once, and stores that map in a ViewHolder set as the row's
 * tag. Every call then passes the map to setValues. Methods that change the data call
 * notifyDataSetChanged so the list redraws.
 */
package com.dradatro.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SinoBaseSimpleAdapter<T> extends BaseAdapter {
	protected Context mContext;
	/**
	 * Starts as an empty list; setListData replaces it with the caller's own list object, not a
	 * copy, so later changes to that list show on the next refresh.
	 */
	protected List<T> mDatas = new ArrayList<T>();
	private LayoutInflater mInflater;

	public SinoBaseSimpleAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public void setListData(List<T> data) {
		mDatas = data;
		notifyDataSetChanged();
	}
	
	public void clearData() {
		mDatas.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Returns false for a null list as well as an empty one.
	 */
	public boolean hasData() {
		return mDatas != null && mDatas.size() > 0;
	}
	
	/**
	 * Removal goes by value: the element at position is looked up, then the first element equal to
	 * it is removed. A null element leaves the list unchanged and skips the refresh.
	 */
	public void removePosition(int position){
		T mSearchHistoryBean = mDatas.get(position);
		if (mSearchHistoryBean != null) {
			mDatas.remove(mSearchHistoryBean);
			notifyDataSetChanged();
		}
	}
	
	public List<T> getListData() {
		return mDatas;
	}

	/* getCount() 设置BaseAdapter内列表数量 */
	@Override
	public int getCount() {
		int iCount = 0;
		// Reports 0 for a null or empty list.
		if (mDatas != null && mDatas.size() > 0) {
			iCount = mDatas.size();
		}
		return iCount;
	}

	/* getItem() 设置列表内每一数据项 */
	@Override
	public Object getItem(int position) {
		Object mObject = null;
		if (mDatas != null && mDatas.size() > 0) {
			mObject = mDatas.get(position);
		}
		return mObject;
	}

	/* getItemId() 设置列表内每一数据项ID */
	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they shift when rows are added or removed.
		return position;
	}

	/* 获得每一数据项显示的view */
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return this.getView(position, convertView);
	}

	/**
	 * A layout is chosen only when a row is first inflated. A recycled view keeps the layout and
	 * widget map from the position it was built for, so a subclass returning different layouts per
	 * position must cope with that. The holder's position is updated on every bind.
	 */
	protected View getView(int position, View convertView) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = setAdapterLayout(mInflater, position);
			viewHolder.findView(position, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.position = position;
		viewHolder.setValue(convertView, viewHolder, position);

		return convertView;
	}

	/**
	 * 添加集合数据
	 */
	public void setMoreData(List<T> moreData) {
		if (moreData != null) {
			mDatas.addAll(moreData);
			notifyDataSetChanged();
		}
	}

	/**
	 * Stored as the row view's tag; widgets is filled once per inflated view and reused on every
	 * later bind.
	 */
	protected class ViewHolder {
		public Map<String, View> widgets = new HashMap<String, View>();
		public int position;

		private void findView(int position, View convertView) {
			findViews(widgets, position, convertView);
		}

		private void setValue(View convertView, ViewHolder viewHolder,
				int position) {
			setValues(convertView, viewHolder, widgets, position);
		}

	}

	/**
	 * 设置适配类的layout ，把layout解析成View
	 * 
	 * @param inflater
	 * @return
	 */
	public abstract View setAdapterLayout(LayoutInflater inflater, int position);

	/**
	 * 根据解析好的view ，获取到界面里面的控件，保存到 widgets
	 * 
	 * @param widgets
	 */
	public abstract void findViews(Map<String, View> widgets, int position,
			View convertView);

	/**
	 * 给View设置具体的值,设置具体监听事件等
	 * 
	 * @param widgets
	 * @param viewHolder
	 */
	public abstract void setValues(View convertView, ViewHolder viewHolder,
			Map<String, View> widgets, int position);
}
