package com.dallanex.quickpay.layout;

// Re-enables the confirm button after a short delay so a double tap cannot submit twice.
class UmpPayElementsInputView$1$1 implements Runnable {
    final UmpPayElementsInputView$1 this$1;

    UmpPayElementsInputView$1$1(UmpPayElementsInputView$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        try {
            Thread.currentThread();
            // The sleep blocks only the worker thread that checkCardBinAndPay starts, never the
            // thread that handled the tap.
            Thread.sleep(500);
            this.this$1.this$0.his_confirm_btn.setClickable(true);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupted wait still re-enables the button.
            this.this$1.this$0.his_confirm_btn.setClickable(true);
        }
    }
}
