/*
 * Dialog button handler that empties the SMS code and CVV2 entries and makes their tips visible. A
 * null field is left alone, so either reset can happen without the other.
 */
package com.dallanex.quickpay.layout;

import android.content.DialogInterface;

class UmpPayElementsInputView$23 implements DialogInterface.OnClickListener {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$23(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.this$0.sms_message_edit != null) {
            this.this$0.sms_message_edit.setText("");
            this.this$0.smsTip.setVisibility(0);
        }
        if (this.this$0.input_cvv2_edit != null) {
            this.this$0.input_cvv2_edit.setText("");
            this.this$0.cvv2Tip.setVisibility(0);
        }
    }
}
