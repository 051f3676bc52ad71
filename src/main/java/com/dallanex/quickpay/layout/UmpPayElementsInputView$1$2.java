/*
 * Bridges the card BIN check back to the view during confirmation: a passing check goes on to
 * confirmPayDo, and a failure hands its message to cardBinFailedDo.
 */
package com.dallanex.quickpay.layout;

class UmpPayElementsInputView$1$2 implements CardBinNetListener {
    final UmpPayElementsInputView$1 this$1;

    UmpPayElementsInputView$1$2(UmpPayElementsInputView$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onCardBinNetRightDo() {
        this.this$1.this$0.confirmPayDo();
    }

    @Override
    public void onCardBinNetWrongDo(String msg) {
        this.this$1.this$0.cardBinFailedDo(msg);
    }
}
