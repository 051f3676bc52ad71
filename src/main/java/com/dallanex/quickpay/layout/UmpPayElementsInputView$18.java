package com.dallanex.quickpay.layout;

import android.content.DialogInterface;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;

/**
 * Decline button of the agreement dialog: it logs the decline event with the value 不同意
 * ("disagree") and cancels the dialog, leaving the agreement box unchanged.
 */
class UmpPayElementsInputView$18 implements DialogInterface.OnClickListener {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$18(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInfo.onEventWithValue(this.this$0.context, ClassTags.getTag(UmpPayElementsInputView.class), "10100018", "不同意", false);
        dialog.cancel();
    }
}
