package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.util.LogUtil2;

/**
 * Focus handler for the SMS code field. Gaining focus logs an event, hides the tip and shows the
 * clear button if there is text. Losing focus validates the code.
 */
class UmpPayElementsInputView$15 implements View.OnFocusChangeListener {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$15(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtil2.log("短信验证码输入框焦点变化" + hasFocus);
        if (hasFocus) {
            AppInfo.onEvent(this.this$0.context, ClassTags.getTag(UmpPayElementsInputView.class), "10100014", true);
            this.this$0.smsTip.setVisibility(8);
            // No masked-text reset happens here, and the clear button shows whenever the field is
            // non-empty.
            if (this.this$0.smsTip.getVisibility() == 8 && this.this$0.checkNoEmpty(this.this$0.sms_message_edit)) {
                this.this$0.smsClear.setVisibility(0);
                return;
            }
            return;
        }
        // checkCode alone decides whether the tip shows, and the clear button is always hidden
        // after focus leaves.
        if (this.this$0.checkCode()) {
            this.this$0.smsTip.setVisibility(8);
        } else {
            this.this$0.smsTip.setVisibility(0);
        }
        this.this$0.smsClear.setVisibility(8);
    }
}
