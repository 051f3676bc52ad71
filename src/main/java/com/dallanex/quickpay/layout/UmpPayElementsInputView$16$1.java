/*
 * Card BIN result listener for the SMS code request. On success it sends the request for the phone
 * number captured when the listener was built. On failure it defers to the view's failure handler.
 */
package com.dallanex.quickpay.layout;

class UmpPayElementsInputView$16$1 implements CardBinNetListener {
    final UmpPayElementsInputView$16 this$1;
    final String val$phone;

    UmpPayElementsInputView$16$1(UmpPayElementsInputView$16 this$1, String str) {
        this.this$1 = this$1;
        this.val$phone = str;
    }

    @Override
    public void onCardBinNetRightDo() {
        this.this$1.requestSendSmsCodeNetOp(this.val$phone);
    }

    @Override
    public void onCardBinNetWrongDo(String msg) {
        this.this$1.this$0.cardBinFailedDo(msg);
    }
}
