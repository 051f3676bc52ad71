/*
 * A generic list adapter that keeps its items in one List and lets subclasses supply the row
 * layout, the lookup of child views and the binding of values. getView inflates a row only when no
 * recycled view is given, runs findViews once to fill a holder's map of named widgets, and tags
 * the row with that holder; later calls reuse the tag and only run setValues. Each list change
 * calls notifyDataSetChanged so the attached view redraws.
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

public abstract class W_SinoBaseSimpleAdapter<T> extends BaseAdapter
{

	protected Context				mContext;
	protected List<T>			mDatas		= new ArrayList<T>();
	private LayoutInflater			mInflater;

	public W_SinoBaseSimpleAdapter(Context mContext){
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * 设置数据
	 * @param p_Table
	 */
	public void setListData(List<T> p_Table)
	{
		// The given list becomes the backing list itself, not a copy, so later clearData,
		// removePosition and setMoreData change the caller's list too.
		this.mDatas = p_Table;
		notifyDataSetChanged();
	}
	
	/**
	 * 清除数据
	 */
	public void clearData(){
		mDatas.clear();
		notifyDataSetChanged();
	}
	
	/**有数据或没数据
	 * @return
	 */
	public boolean hasData(){
		return mDatas != null && mDatas.size()>0;
	}
	
	
	/**删除某一项
	 * @param position
	 */
	public void removePosition(int position){
		// Removal is by value: List.remove(Object) drops the first element equal to the one at
		// position, so with duplicates an earlier equal item goes; a null entry stays and nothing
		// redraws.
		T remove = mDatas.get(position);
		if(remove != null){
			mDatas.remove(remove);
			notifyDataSetChanged();
		}
	}

	public List<T> getListData()
	{
		return mDatas;
	}

	@Override
	public int getCount()
	{
		return this.mDatas != null && this.mDatas.size() >0 ? this.mDatas.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return this.mDatas != null && this.mDatas.size() > 0 ? this.mDatas.get(position) :null;
	} 

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getView(position, convertView);
	}

	@SuppressWarnings ("unchecked")
	protected View getView(final int position, View convertView)
	{
		ViewHolder viewHolder = null;

		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			// setAdapterLayout and findViews run only for new rows; a recycled row keeps the
			// widgets found when it was first inflated.
			convertView = setAdapterLayout(mInflater, position);

			viewHolder.findView(position, convertView);

			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Reset on every bind because a recycled holder still carries the position it showed
		// before.
		viewHolder.position = position;
		viewHolder.setValue(convertView, viewHolder, position);
		return convertView;
	}
	  
	public void setMoreData(List<T> moreData) {
		if (moreData != null) {
			mDatas.addAll(moreData);
			notifyDataSetChanged();
		}
	}

	protected class ViewHolder
	{
		public int					position;

		public Map<String, View>	widgets	= new HashMap<String, View>();


		private void findView(int position, View convertView)
		{
			findViews(widgets, position, convertView);
		}

		private void setValue(View convertView,  ViewHolder viewHolder, int position)
		{
			setValues(convertView, viewHolder, widgets, position);
		}
		
	}

	public abstract View setAdapterLayout(LayoutInflater inflater, int position);
	public abstract void findViews(Map<String, View> widgets, int p_Position, View p_ConvertView);
	public abstract void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position);
}
