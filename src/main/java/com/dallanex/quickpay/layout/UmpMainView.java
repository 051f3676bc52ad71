/*
 * Subclass of UmpBaseView whose bodyContent adds nothing to the supplied LinearLayout, leaving the
 * body empty.
 */
package com.dallanex.quickpay.layout;

import android.widget.LinearLayout;

import com.dallanex.quickpay.DallanexActivity;

public class UmpMainView extends UmpBaseView {

	public UmpMainView(DallanexActivity dallanexActivity) {
		super(dallanexActivity);
	}

	@Override
	protected void bodyContent(LinearLayout ll) {
	};
}
