package com.dallanex.quickpay.layout;

import android.content.DialogInterface;

/**
 * Agree button of the signing dialog: it checks the agreement box, shows the signing loading
 * message and then calls confirmPayDo.
 */
class UmpPayElementsInputView$17 implements DialogInterface.OnClickListener {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$17(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$0.checkBox.setChecked(true);
        this.this$0.httpController.showLoading("正在签约...");
        this.this$0.confirmPayDo();
    }
}
