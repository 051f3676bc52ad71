package com.dallanex.quickpay.cardlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * lv需要展示的元素接口
 * 
 */
public interface ListItem {
	/**
	 * 获取ViewTye
	 * @param id 元素
	 * @return
	 */
	public int getViewType(int id);

	/**
	 * 获取左右间距
	 * @param context
	 * @return
	 */
	public int getMargin(Context context);

	/**
	 * 创建视图
	 * @param inflater 此填充器用于将xml文件转化为View视图
	 * @param context
	 * @param view
	 * @return
	 */
	public View createView(LayoutInflater inflater, Context context, View view);

	/**
	 * 绑定view
	 * @param data
	 * @param view
	 * @param parent
	 * @return
	 */
	public View bindView(ListItem data, View view, ViewGroup parent);

	/**
	 * 获取初始化data
	 * @return
	 */
	public Object getData();

	/**
	 * 获取ID
	 * @return
	 */
	public int getId();

	/**
	 * 判断是否可以被选择
	 * @return
	 */
	public boolean isSelectable();
}
