/*
 * Logs an analytics event through AppInfo.onEvent when a bank row is clicked, using the bank name
 * read from the adapter this listener was created with.
 */
package com.dallanex.quickpay.cardlist;

import android.view.View;
import android.widget.AdapterView;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.model.BankBean;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final CardTypeView cardView;

	final BankListAdapter adapter;

	ItemClickListener(CardTypeView cardTypeView, BankListAdapter adapter) {
		super();
		this.cardView = cardTypeView;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes the adapter given at construction, not necessarily the adapter the
		// list is showing now.
		BankBean item = (BankBean) adapter.getItemValue(position);
		AppInfo.onEvent(cardView.activity2,
				ClassTags.tagOf(CardTypeView.class), "10100002", item.getBankName(), true);
	}
}
