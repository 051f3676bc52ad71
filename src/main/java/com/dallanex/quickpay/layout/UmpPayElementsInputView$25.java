/*
 * Runnable that hides the identity field's clear button. As a view change, it must run on the UI
 * thread.
 */
package com.dallanex.quickpay.layout;

class UmpPayElementsInputView$25 implements Runnable {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$25(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        this.this$0.identityClear.setVisibility(8);
    }
}
