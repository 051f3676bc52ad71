package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.util.LogUtil2;

/**
 * Focus handler for the card number field. Gaining focus clears a masked number along with the
 * stored card number, hides the tip and may show the clear button. Losing focus validates the
 * card, shows or hides the tip, and hides the clear button.
 */
class UmpPayElementsInputView$24 implements View.OnFocusChangeListener {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$24(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtil2.log("卡号输入框焦点发生变化" + hasFocus);
        if (hasFocus) {
            // A '*' marks a masked preset card number, and clearing the stored card number as well
            // keeps the field and payInfoBean in step.
            if (this.this$0.input_card_Medit.getText().toString().contains("*")) {
                this.this$0.input_card_Medit.setText("");
                this.this$0.payInfoBean.getPayInfoBean().setCardNo("");
            }
            this.this$0.cardTip.setVisibility(8);
            if (this.this$0.cardTip.getVisibility() == 8 && this.this$0.checkNoEmpty(this.this$0.input_card_Medit)) {
                this.this$0.cardClear.setVisibility(0);
            }
            // The analytics event is logged only on focus gain, after the tip and clear-button
            // updates.
            AppInfo.onEvent(this.this$0.context, ClassTags.getTag(UmpPayElementsInputView.class), "10100006", true);
            return;
        }
        if (this.this$0.checkBankCard()) {
            this.this$0.cardTip.setVisibility(8);
        } else {
            this.this$0.cardTip.setVisibility(0);
        }
        this.this$0.cardClear.setVisibility(8);
    }
}
