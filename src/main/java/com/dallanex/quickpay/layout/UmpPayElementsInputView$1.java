/*
 * Click handler for the confirm button. It logs an analytics event, locks the button and shows a
 * loading message chosen by request type. It then validates the form and runs the card BIN check,
 * whose listener either confirms payment or reports the failure.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.RequestType;

class UmpPayElementsInputView$1 implements View.OnClickListener {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$1(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    private void checkCardBinAndPay() {
        // The button is locked before the delay thread starts, and that thread re-enables it after
        // 500 ms whatever the outcome.
        this.this$0.his_confirm_btn.setClickable(false);
        new Thread(new UmpPayElementsInputView$1$1(this)).start();
        if (this.this$0.payInfoBean.getRequestType() == RequestType.SIGN) {
            this.this$0.httpController.showLoading("正在签约...");
        } else {
            this.this$0.httpController.showLoading("正在支付...");
        }
        // Moving focus to the placeholder field takes focus away from whichever input held it, so
        // that field's focus-loss handling runs before checkData.
        this.this$0.focusTempEdit.requestFocus();
        if (this.this$0.checkData()) {
            this.this$0.cardBinNet(new UmpPayElementsInputView$1$2(this));
        } else {
            // A validation failure undoes the loading indicator and the button lock at once,
            // without waiting for the delayed re-enable.
            this.this$0.httpController.dismissLoading();
            this.this$0.his_confirm_btn.setClickable(true);
        }
    }

    @Override
    public void onClick(View view) {
        AppInfo.onEvent(this.this$0.context, ClassTags.getTag(UmpPayElementsInputView.class), "10100016", false);
        checkCardBinAndPay();
    }
}
