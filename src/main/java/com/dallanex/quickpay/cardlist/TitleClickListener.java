/*
 * Passes a tab click to CardTypeView.selectTab, which matches the clicked view's tag against each
 * tab.
 */
package com.dallanex.quickpay.cardlist;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
	final CardTypeView cardView;

	TitleClickListener(CardTypeView cardView2) {
		this.cardView = cardView2;
	}

	@Override
	public void onClick(View view) {
		cardView.selectTab(view);
	}
}
