/*
 * Builds and refreshes a non-selectable title row laid out like HeaderItem: a 56dp LinearLayout
 * with one TextView in the title colour at 20sp, inset about 33dp from the left. It uses its own
 * container and text ids and returns 1 from getViewType, a view type apart from the header's 0.
 * bindView finds the TextView by its id and writes this item's title into it, and getData returns
 * the title.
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
 * 标题 Item
 * 
 */
public class TitleItem implements ListItem {
	private int margin = -1;
	private String title;

	/**
	 * 构造函数
	 * @param title
	 */
	public TitleItem(String title) {
		this.title = title;
	}

	@Override
	public int getViewType(int id) {
		return 1;
	}

	@Override
	public int getMargin(Context context) {
		// -1 is read as no margin and gives 0.
		return margin == -1 ? 0 : margin;
	}

	@Override
	public View createView(LayoutInflater inflater, Context context, View view) {
		LinearLayout llTitle = new LinearLayout(context);
		llTitle.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 56)));
		llTitle.setGravity(Gravity.CENTER_VERTICAL);
		llTitle.setId(R.id.umpq_quickpay_cl_bank_wordcate_id);

		TextView tvTitle = new TextView(context);
		tvTitle.setText(title);
		tvTitle.setTextColor(ColorValues.Dallanex_selectBank_color_tv_tilte);
		// 20f here is the same size the header gets from 60 / 3f.
		tvTitle.setTextSize(20f);
		tvTitle.setId(R.id.umpq_quickpay_cl_bank_word_tv_id);
		LinearLayout.LayoutParams tvTitleParam = UmpBaseView.linParamsFW();
		tvTitleParam.leftMargin = DensityUtil.dip2px(context, 100 / 3f);
		tvTitle.setLayoutParams(tvTitleParam);
		llTitle.addView(tvTitle);
		return llTitle;
	}

	@Override
	public View bindView(ListItem data, View view, ViewGroup parent) {
		TextView tv = (TextView) view
				.findViewById(R.id.umpq_quickpay_cl_bank_word_tv_id);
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
		return R.id.umpq_quickpay_cl_bank_wordcate_id;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

}
