/*
 * List adapter for area names: each row shows one string, plus an arrow when type is "province".
 * setList swaps in the data and refreshes the list.
 */
package com.pridenix.helper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.helper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表：type 为 "province" 时每行带下一级的箭头，"city" 时不带
 */
public class Z_EditAddressAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String type;
	/**
	 * Starts empty, so getCount returns 0 before setList is called.
	 */
	private List<String> list = new ArrayList<String>();

	public Z_EditAddressAdapter(Context context, String type) {
		this.inflater = LayoutInflater.from(context);
		this.type = type;
	}

	public void setList(List<String> list) {
		// null becomes an empty list. Otherwise the caller's list is kept as given, so changes the
		// caller makes to it show after the next refresh.
		this.list = list == null ? new ArrayList<String>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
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
		// Rows are recycled. Both the text and the arrow visibility are set on every bind, so a
		// reused row never keeps stale state.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.z_edit_address_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.z_edit_address_name)).setText(list.get(position));
		convertView.findViewById(R.id.z_edit_address_arrow).setVisibility(
				"province".equals(type) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
