package com.dallanex.quickpay.layout;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;

/**
 * Key listener on the agreement dialog that logs the decline event for every key event it
 * receives, not only back presses. Returning false lets the dialog handle the key as usual.
 */
class UmpPayElementsInputView$19 implements DialogInterface.OnKeyListener {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$19(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        AppInfo.onEventWithValue(this.this$0.context, ClassTags.getTag(UmpPayElementsInputView.class), "10100018", "不同意", false);
        return false;
    }
}
