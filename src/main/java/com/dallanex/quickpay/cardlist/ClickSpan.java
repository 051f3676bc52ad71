/*
 * A ClickableSpan that passes clicks to a given View.OnClickListener and draws its text in the
 * link colour.
 */
package com.dallanex.quickpay.cardlist;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dallanex.quickpay.layout.values.ColorValues;

class ClickSpan extends ClickableSpan {
	final FormView outerView;
	 final View.OnClickListener listener;

	ClickSpan( FormView formView, View.OnClickListener clickListener) {
		super();
		this.outerView = formView;
		this.listener = clickListener;
	}

	@Override
    public void onClick(View widget) {
		listener.onClick(widget);
	}

	@Override
    public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// Runs after super, so this colour replaces the link colour super applied while keeping
		// the rest of the default link styling.
		ds.setColor(ColorValues.Dallanex_color_link);
	}
}
