/*
 * Builds and refreshes a selectable list row that shows only a bank's name, with no icon.
 * createView makes a full-width 56dp LinearLayout containing one TextView, and gives each a fixed
 * id. bindView finds the TextView by that id in a row view and writes this item's bank name into
 * it. getData returns the BankBean behind the row, and getViewType always returns 3, so these rows
 * get a view type of their own among the row kinds.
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

import com.dallanex.quickpay.model.BankBean;
import com.dallanex.quickpay.layout.UmpBaseView;
import com.dallanex.quickpay.layout.values.ColorValues;
import com.dallanex.quickpay.util.DensityUtil;

/**
 * 银行名称 Item
 * 
 */
public class BankNameItem implements ListItem {
	private int margin = -1;
	private BankBean bank;

	public BankNameItem(BankBean bank) {
		this.bank = bank;
	}

	@Override
	public int getViewType(int id) {
		return 3;
	}

	@Override
	public int getMargin(Context context) {
		// A margin of -1 means not set and gives the 16dp default in pixels.
		return margin == -1 ? DensityUtil.dip2px(context, 16) : margin;
	}

	@Override
	public View createView(LayoutInflater inflater, Context context, View view) {
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 56)));
		ll.setId(R.id.umpq_quickpay_cl_bank_banklist_id);
		TextView textView = new TextView(context);
		textView.setText(bank.getBankName());
		textView.setTextColor(ColorValues.Dallanex_selectBank_color_tv_content);
		textView.setTextSize(56 / 3f);
		textView.setId(R.id.umpq_quickpay_cl_bank_banklist_name_id);
		LinearLayout.LayoutParams textViewParam = UmpBaseView.linParamsFW();
		textViewParam.leftMargin = DensityUtil.dip2px(context, 100 / 3f);
		textView.setLayoutParams(textViewParam);
		// Unlike BankItem, the container gets no gravity here, so vertical centring of the name
		// comes only from this child layout gravity.
		textViewParam.gravity = Gravity.CENTER_VERTICAL;
		ll.addView(textView);
		return ll;
	}

	@Override
	public View bindView(ListItem data, View view, ViewGroup parent) {
		TextView tv = (TextView) view
				.findViewById(R.id.umpq_quickpay_cl_bank_banklist_name_id);
		if (tv != null) {
			tv.setText(bank.getBankName());
		}
		return view;
	}

	@Override
	public Object getData() {
		return bank;
	}

	@Override
	public int getId() {
		return R.id.umpq_quickpay_cl_bank_banklist_id;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

}
