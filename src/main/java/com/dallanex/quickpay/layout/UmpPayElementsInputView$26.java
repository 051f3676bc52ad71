/*
 * Runnable that hides the name field's clear button. As a view change, it must run on the UI
 * thread.
 */
package com.dallanex.quickpay.layout;

class UmpPayElementsInputView$26 implements Runnable {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$26(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        this.this$0.nameClear.setVisibility(8);
    }
}
