/*
 * Builds the row view for the bank list: a LinearLayout holding one padded, styled TextView. Each
 * call to getView creates new views and remembers the newest text view, which
 * getump_bank_listitem_text returns so the caller can fill it.
 */
package com.dallanex.quickpay.layout;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallanex.quickpay.layout.values.StyleValues;
import com.dallanex.quickpay.util.DensityUtil;

/**
 * 银行列表的列表项
 *
 */
public class Ump_layout_bank_listitem {
	private Context context;
	private int p2 = 0;
	public Ump_layout_bank_listitem(Context contex) {
		context = contex;
		init();
	}

	private void init() {
		p2 = DensityUtil.dip2px(context, 2);
	}

	private TextView ump_bank_listitem_text;
	private LinearLayout mainLine;

	public View getView() {
		mainLine = new LinearLayout(context);
		mainLine.setLayoutParams(listParamsFW());
		mainLine.addView(listItem());
		return mainLine;
	}

	private View listItem() {
		ump_bank_listitem_text = new TextView(context);
		ump_bank_listitem_text.setLayoutParams(listParamsFF());
		StyleValues.setTextStyle(4,ump_bank_listitem_text);
		ump_bank_listitem_text.setPadding(p2, p2, p2, p2);
		return ump_bank_listitem_text;
	}

	private LinearLayout.LayoutParams listParamsFF() {
		return new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
	}

	/**
	 * The row root goes directly into a ListView, so it needs AbsListView.LayoutParams rather than
	 * LinearLayout params.
	 */
	private AbsListView.LayoutParams listParamsFW() {
		return new AbsListView.LayoutParams(
				ListView.LayoutParams.FILL_PARENT,
				ListView.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Null before getView is first called.
	 */
	public View getump_bank_listitem_text() {
		return ump_bank_listitem_text;
	}
}
