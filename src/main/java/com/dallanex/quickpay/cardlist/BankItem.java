/*
 * Builds and refreshes one selectable list row for a bank: a 56dp-high horizontal LinearLayout
 * holding the bank's icon followed by its name. createView builds the row and tags the container,
 * image and text with fixed ids. bindView later finds the image and text by those ids in a given
 * row view and writes this item's bank into them, so the ids set in createView must match the ones
 * looked up in bindView. getData hands back the BankBean, so a caller can tell which bank a row
 * stands for.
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
import android.widget.TextView;

import java.util.Locale;

import com.dallanex.quickpay.model.BankBean;
import com.dallanex.quickpay.layout.UmpBaseView;
import com.dallanex.quickpay.layout.values.ColorValues;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

/**
 * 银行图标名称
 * 
 */
public class BankItem implements ListItem {
	private int margin = -1;
	private BankBean bank;

	public BankItem(BankBean bank) {
		this.bank = bank;
	}

	@Override
	public int getViewType(int id) {
		return 2;
	}

	@Override
	public int getMargin(Context context) {
		// A margin of -1 means not set and gives the 16dp default, converted to pixels for this
		// context.
		return margin == -1 ? DensityUtil.dip2px(context, 16) : margin;
	}

	@Override
	public View createView(LayoutInflater inflater, Context context, View view) {
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 56)));
		ll.setGravity(Gravity.CENTER_VERTICAL);
		ll.setId(R.id.umpq_quickpay_cl_bank_item_ll_id);

		ImageView imageView = new ImageView(context);
		// The icon is found by resource name: "ump_" plus the bin bank id in lower case, so an id
		// of "ABC" resolves a drawable named ump_abc; a null bin bank id throws
		// NullPointerException here.
		imageView.setImageResource(ResourceUtil.getDrawableId(
				context,
				"ump_"
						+ bank.getBinBankId().toLowerCase(Locale.getDefault())));
		imageView.setId(R.id.umpq_quickpay_cl_bank_item_iv_id);
		LinearLayout.LayoutParams imageViewParam = UmpBaseView.linParamsWW();
		// 100/3f dp is about 33.3dp of space on each side of the icon, converted to pixels.
		imageViewParam.leftMargin = DensityUtil.dip2px(context, 100/3f);
		imageViewParam.rightMargin = DensityUtil.dip2px(context, 100/3f);
		ll.addView(imageView, imageViewParam);

		TextView textView = new TextView(context);
		textView.setText(bank.getBankName());
		textView.setTextColor(ColorValues.Dallanex_selectBank_color_tv_content);
		textView.setTextSize(56 / 3f);
		textView.setId(R.id.umpq_quickpay_cl_bank_item_tv_id);
		ll.addView(textView);

		return ll;
	}

	@Override
	public View bindView(ListItem data, View view, ViewGroup parent) {
		TextView tv = (TextView) view
				.findViewById(R.id.umpq_quickpay_cl_bank_item_tv_id);
		// The null checks let a view that lacks these ids pass through unchanged instead of
		// failing.
		if (tv != null) {
			tv.setText(bank.getBankName());
		}
		ImageView iv = (ImageView) view
				.findViewById(R.id.umpq_quickpay_cl_bank_item_iv_id);
		if (iv != null) {
			iv.setImageResource(BankBean.getIconResId(view.getContext(),
					bank.getBinBankId()));
		}
		return view;
	}

	@Override
	public Object getData() {
		return bank;
	}

	@Override
	public int getId() {
		return R.id.umpq_quickpay_cl_bank_item_ll_id;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

}
