package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.util.AmountFormatter;

/**
 * Focus handler for the CVV2 field. Gaining focus hides its error tip, logs an event and hides the
 * soft keyboard. Losing focus validates the CVV2 and shows the tip if it is invalid.
 */
class UmpPayElementsInputView$2 implements View.OnFocusChangeListener {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$2(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.this$0.cvv2Tip.setVisibility(8);
            AppInfo.onEvent(this.this$0.context, ClassTags.getTag(UmpPayElementsInputView.class), "10100012", true);
            // The system keyboard is hidden because CVV2 entry uses the app's own keyboard, which
            // opens on touch.
            AmountFormatter.hideKeyboard(this.this$0.context);
            return;
        }
        if (this.this$0.checkCvv2()) {
            this.this$0.cvv2Tip.setVisibility(8);
        } else {
            this.this$0.cvv2Tip.setVisibility(0);
        }
    }
}
