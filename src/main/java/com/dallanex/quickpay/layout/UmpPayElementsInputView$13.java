package com.dallanex.quickpay.layout;

import android.view.MotionEvent;
import android.view.View;

import com.dallanex.quickpay.util.KeyboardHelper;

/**
 * Touch handler for the CVV2 and password fields that opens the app's own keyboard instead of the
 * system one. It creates one KeyboardHelper on first use and shares it between both fields.
 */
class UmpPayElementsInputView$13 implements View.OnTouchListener {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$13(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP (1), so a tap opens the keyboard once, on release. The call
        // passes 3 for CVV2 and 6 for the password, together with that field's info list.
        if (event.getAction() == 1) {
            if (v.getId() == this.this$0.input_cvv2_edit_id) {
                if (this.this$0.Keyborad == null) {
                    this.this$0.Keyborad = new KeyboardHelper();
                }
                this.this$0.Keyborad.show(this.this$0.context, this.this$0.input_cvv2_edit, 3, this.this$0.cvv2Info, "cvn2");
            } else if (v.getId() == this.this$0.input_password_edit_id) {
                if (this.this$0.Keyborad == null) {
                    this.this$0.Keyborad = new KeyboardHelper();
                }
                this.this$0.Keyborad.show(this.this$0.context, this.this$0.input_password_edit, 6, this.this$0.passwordInfo, "pin");
            }
        }
        // Returning true consumes every touch on these fields, including down and move events, so
        // the EditText's default touch handling never runs.
        return true;
    }
}
