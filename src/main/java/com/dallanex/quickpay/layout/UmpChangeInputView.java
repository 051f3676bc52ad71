/*
 * Swaps one input view inside a given parent ViewGroup. updateView removes the view added on the
 * previous call, adds the new one and remembers it in lastView for the next swap.
 */
package com.dallanex.quickpay.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.model.BankBean;
import com.dallanex.quickpay.util.LogUtil2;

public class UmpChangeInputView {

	private DallanexActivity context;

	/** 输入框的view */
	public UmpPayElementsInputView inputView;
	public View lastView;
	/** 用以移除上一个输入view */
	public ViewGroup layout;

	/** 当前对应的银行详情 */
	public BankBean currentBankBean;

	public UmpChangeInputView(ViewGroup inputLinearLayout, DallanexActivity context) {
		this.layout = inputLinearLayout;
		this.context = context;

	}

	/**
	 * 更换该输入view
	 */
	private void updateView(LinearLayout newView) {
		// On the first call lastView is null, so nothing is removed.
		if (layout != null && lastView != null) {
			LogUtil2.log("移除上一个输入控件集合");
			layout.removeView(lastView);
		}
		lastView = newView;
		layout.addView(newView);
	}
}
