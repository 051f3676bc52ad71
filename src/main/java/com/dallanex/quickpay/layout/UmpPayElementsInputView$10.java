/*
 * Click handler for a field's tip icon. It records an analytics event carrying the tip text, then
 * asks the view to show that tip's popup anchored at the icon.
 */
package com.dallanex.quickpay.layout;

import android.view.View;
import android.widget.ImageView;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;

class UmpPayElementsInputView$10 implements View.OnClickListener {
    final UmpPayElementsInputView this$0;
    final ImageView val$tip;
    final String val$tipText;

    UmpPayElementsInputView$10(UmpPayElementsInputView inputView, String str, ImageView imageView) {
        this.this$0 = inputView;
        this.val$tipText = str;
        this.val$tip = imageView;
    }

    @Override
    public void onClick(View v) {
        // The tip text is fixed when the listener is built, so the logged value is the text given
        // at that point.
        AppInfo.onEventWithValue(this.this$0.context, ClassTags.getTag(UmpPayElementsInputView.class), "10000009", this.val$tipText, true);
        this.this$0.showTipOut(this.val$tip);
    }
}
