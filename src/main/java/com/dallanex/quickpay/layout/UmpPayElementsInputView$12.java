/*
 * Click handler for a field's clear button: it sets the EditText captured when the listener was
 * built to an empty string.
 */
package com.dallanex.quickpay.layout;

import android.view.View;
import android.widget.EditText;

class UmpPayElementsInputView$12 implements View.OnClickListener {
    final UmpPayElementsInputView this$0;
    final EditText val$edit;

    UmpPayElementsInputView$12(UmpPayElementsInputView inputView, EditText editText) {
        this.this$0 = inputView;
        this.val$edit = editText;
    }

    @Override
    public void onClick(View v) {
        this.val$edit.setText("");
    }
}
