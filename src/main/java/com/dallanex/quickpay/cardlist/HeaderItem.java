/*
 * Builds and refreshes a non-selectable section header row that shows a title string. createView
 * makes a 56dp LinearLayout with zero padding, containing one TextView in the title colour at 60/3
 * = 20sp. bindView finds that TextView by its id and writes this item's title into it. getData
 * returns the title string, and getViewType always returns 0.
 */
package com.dallanex.quickpay.cardlist;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallanex.quickpay.layout.UmpBaseView;
import com.dallanex.quickpay.layout.values.ColorValues;
import com.dallanex.quickpay.util.DensityUtil;

/**
 * 表头 Item
 * 
 */
public class HeaderItem implements ListItem {
	private int margin = -1;
	private String title;

	public HeaderItem(String title) {
		this.title = title;
	}

	@Override
	public int getViewType(int id) {
		return 0;
	}

	@Override
	public int getMargin(Context context) {
		// -1 is read as no margin and gives 0.
		return margin == -1 ? 0 : margin;
	}

	@Override
	public View createView(LayoutInflater inflater, Context context, View view) {
		LinearLayout llHeader = new LinearLayout(context);
		llHeader.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 56)));
		llHeader.setGravity(Gravity.CENTER_VERTICAL);
		llHeader.setId(R.id.umpq_quickpay_cl_bank_title_id);
		llHeader.setPadding(0, 0, 0, 0);

		TextView tvTitle = new TextView(context);
		tvTitle.setText(title);
		tvTitle.setTextColor(ColorValues.Dallanex_selectBank_color_tv_tilte);
		tvTitle.setTextSize(60 / 3f);
		tvTitle.setId(R.id.umpq_quickpay_cl_bank_category_tv_id);
		LinearLayout.LayoutParams tvTitleParam = UmpBaseView.linParamsFW();
		// 100/3f dp is about 33.3dp, converted to pixels, the same text inset used by the bank
		// name and title rows.
		tvTitleParam.leftMargin = DensityUtil.dip2px(context, 100 / 3f);
		tvTitle.setLayoutParams(tvTitleParam);
		llHeader.addView(tvTitle);
		return llHeader;
	}

	@Override
	public View bindView(ListItem data, View view, ViewGroup parent) {
		TextView tv = (TextView) view
				.findViewById(R.id.umpq_quickpay_cl_bank_category_tv_id);
		if (tv != null) {
			tv.setText(title);
		}
		return view;
	}

	@Override
	public Object getData() {
		return title;
	}

	@Override
	public int getId() {
		// The container id set in createView doubles as this item's id.
		return R.id.umpq_quickpay_cl_bank_title_id;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

}
