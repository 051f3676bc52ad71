package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;

/**
 * Focus handler for the SMS phone field. On gaining focus it clears a masked number, logs an event
 * and hides the error tip. On losing focus it validates the number, shows or hides the tip, and
 * hides the clear button.
 */
class UmpPayElementsInputView$14 implements View.OnFocusChangeListener {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$14(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // A '*' means the field shows a masked preset number, so both the text and the stored
            // mobile id are cleared and the user types a fresh one.
            if (this.this$0.sms_phone_edit.getText().toString().contains("*")) {
                this.this$0.sms_phone_edit.setText("");
                this.this$0.payInfoBean.getPayInfoBean().setMobileId("");
            }
            AppInfo.onEvent(this.this$0.context, ClassTags.getTag(UmpPayElementsInputView.class), "10100013", true);
            this.this$0.phoneTip.setVisibility(8);
            // The tip was just hidden, so the clear button appears whenever the field is
            // non-empty.
            if (this.this$0.phoneTip.getVisibility() == 8 && this.this$0.checkNoEmpty(this.this$0.sms_phone_edit)) {
                this.this$0.phoneClear.setVisibility(0);
                return;
            }
            return;
        }
        if (this.this$0.checkMobile()) {
            this.this$0.phoneTip.setVisibility(8);
        } else {
            this.this$0.phoneTip.setVisibility(0);
        }
        // The clear button is hidden on every focus loss.
        this.this$0.phoneClear.setVisibility(8);
    }
}
