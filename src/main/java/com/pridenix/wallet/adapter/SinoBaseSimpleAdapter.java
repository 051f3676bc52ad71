/*
 * Base class for the list adapters here. It owns the data list and the inflater, and getView
 * implements the holder pattern, so subclasses supply only three hooks. setAdapterLayout inflates
 * a row, and findViews fills the holder's name-to-view map once for each inflated row. setValues
 * then runs on every bind with that map and the position.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SinoBaseSimpleAdapter<T> extends BaseAdapter{

	protected Context mContext;
	private LayoutInflater mInflater;
	protected List<T> mDatas;

	public SinoBaseSimpleAdapter(Context mContext) {
		mDatas = new ArrayList<T>();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show up at
	 * the next notify.
	 */
	public void setListData(List<T> data) {
		this.mDatas = data;
		notifyDataSetChanged();
	}
	
	/**
	 * Clears the list in place, which also empties any list that was passed to setListData.
	 */
	public void clearData() {
		this.mDatas.clear();
		notifyDataSetChanged();
	}


	public boolean hasData() {
		return mDatas != null && mDatas.size() > 0;
	}
	/**
	 * Removes by value with List.remove(Object), so if an equal element sits earlier in the list,
	 * that earlier one is removed instead.
	 */
	public void removePosition(int position){
		T data = mDatas.get(position);
		if(data != null) {
		mDatas.remove(data);
		notifyDataSetChanged();
		}
	}
	
	public List<T> getListData() {
		return mDatas;
	}


	@Override
	public int getCount() {
		if (mDatas != null && mDatas.size() > 0) {
			return mDatas.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is empty; an out-of-range position on a non-empty list
		// throws.
		if (mDatas != null && mDatas.size() > 0) {
			return mDatas.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView);
	}

	protected View getView(int position, View convertView) {
		ViewHolder viewHolder=null;
		// A recycled view already carries its holder in the tag, so findViews is skipped and only
		// setValues runs.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = setAdapterLayout(mInflater, position);
			viewHolder.findView(position,convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder=(ViewHolder)convertView.getTag();
		}
		viewHolder.position = position;
		viewHolder.setValue(convertView,viewHolder, position);
		return convertView;
	}

	public abstract void findViews(Map<String,View> widgets, int position,View convertView);

	public abstract void setValues(View convertView, ViewHolder holder,Map<String,View> widgets, int position);

	public abstract View setAdapterLayout(LayoutInflater inflater, int position);

	protected class ViewHolder {

		public int position;

		public Map<String,View> widgets = new HashMap<String,View>();

		private void findView(int position,View convertView){
			findViews(widgets,position,convertView);
		}
		
		private void setValue(View convertView,ViewHolder holder ,int position){
			setValues(convertView, holder ,widgets, position);
		}
	}
	
	 /**
	  * Appends to the current list in place; a null argument changes nothing.
	  */
	 public void setMoreData(List<T> moreData) {
		    if (moreData != null) {
		      mDatas.addAll(moreData);
		      notifyDataSetChanged();
		    }
		  }
	
	
}
