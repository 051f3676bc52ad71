/*
 * Supplies a non-selectable divider row: a line drawable stretched across the list width and inset
 * on the left and right by the margin passed to the constructor. createView builds a wrap-content
 * LinearLayout holding an ImageView whose background is the line drawable. bindView re-applies the
 * margins to that ImageView when a row view is reused. getData is null because the row carries no
 * bank or title.
 */
package com.dallanex.quickpay.cardlist;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallanex.quickpay.layout.UmpBaseView;
import com.dallanex.quickpay.util.ResourceUtil;

/**
 * 画线
 * 
 */
public class DividerItem implements ListItem {
	private int margin = -1;

	/**
	 * 构造函数
	 * @param margin 设置左右间距
	 */
	public DividerItem(int margin) {
		setMargin(margin);
	}

	@Override
	public int getViewType(int id) {
		return 4;
	}

	@Override
	public int getMargin(Context context) {
		// -1 is read as no margin and gives 0; any other value, negative ones included, is
		// returned unchanged and used as pixels.
		return margin == -1 ? 0 : margin;
	}

	@Override
	public View createView(LayoutInflater inflater, Context context, View view) {
		LinearLayout fl = new LinearLayout(context);
		fl.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		ImageView iv = new ImageView(context);
		iv.setId(R.id.umpq_quickpay_cl_line_id);
		iv.setBackgroundResource(ResourceUtil.getDrawableId(context,
				"ump_qucikpay_line_list"));
		LinearLayout.LayoutParams params = UmpBaseView.linParamsFW();
		// Bottom gravity keeps the line at the lower edge of the wrap-content row.
		params.gravity = Gravity.BOTTOM;
		params.leftMargin = getMargin(context);
		params.rightMargin = getMargin(context);
		fl.addView(iv, params);
		return fl;
	}

	@Override
	public View bindView(ListItem data, View view, ViewGroup parent) {
		ImageView iv = (ImageView) view
				.findViewById(R.id.umpq_quickpay_cl_line_id);
		if (iv != null) {
			// The cast relies on the ImageView sitting in a LinearLayout, as createView arranges;
			// the margins are then changed on the view's existing params object.
			LinearLayout.LayoutParams tvParam = (LinearLayout.LayoutParams) iv
					.getLayoutParams();
			tvParam.leftMargin = getMargin(view.getContext());
			tvParam.rightMargin = getMargin(view.getContext());
		}
		return view;
	}

	@Override
	public Object getData() {
		return null;
	}

	@Override
	public int getId() {
		return 4391;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	/**
	 * 设置左右间距
	 * @param margin
	 */
	public void setMargin(int margin) {
		this.margin = margin;
	}

}
