/*
 * Feeds a plain dropdown list: each row inflates one item layout and shows the item's string form
 * in a single TextView, reusing recycled rows when it can. setList replaces the backing list and
 * refreshes the view at once.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.wallet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户银行下拉列表
 */
public class W_BankSeleAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * A raw list that starts out empty. setList may replace it with null, in which case getCount
	 * returns 0 so getItem and getView are not asked for rows.
	 */
	private List list = new ArrayList();

	public W_BankSeleAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setList(List list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wallet_bank_select_item, parent, false);
		}
		TextView bankSelect_itemTv = (TextView) convertView.findViewById(R.id.bankSelect_itemTv);
		// Rows show String.valueOf of each item, so whatever objects the list holds are displayed
		// through their toString, and a null entry shows as "null".
		bankSelect_itemTv.setText(String.valueOf(list.get(position)));
		return convertView;
	}
}
