/*
 * Pairs a row view with the BankListAdapter it belongs to, through plain setters and getters that
 * add no other logic.
 */
package com.dallanex.quickpay.cardlist;

import android.view.View;

/**
 * lv需要展示的元素视图管理类
 * 
 */
public class ListItemHolder {
	private View view;
	private BankListAdapter item;

	public BankListAdapter getItem() {
		return item;
	}

	public void setView(View view) {
		this.view = view;
	}

	public void setItem(BankListAdapter item) {
		this.item = item;
	}

	public View getView() {
		return view;
	}
}
