/*
 * Watches one input field: it cuts the text back to maxInput, passes that field's tip and clear
 * views to changeVisibilityByStatusOnTextChange, and recomputes the pay button only when the field
 * switches between empty and non-empty. The watcher keeps its own isEmpty flag, starting true,
 * rather than reading the field's earlier state.
 */
package com.dallanex.quickpay.layout;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class UmpPayElementsInputView$CustomTextWatcher
  implements TextWatcher
{
  final UmpPayElementsInputView outer;
  private EditText edit;
  private boolean isEmpty;
  /**
   * True when the latest change had to be cut back to maxInput; it is passed on to the visibility
   * update.
   */
  private boolean isForceDone;
  private int maxInput;

  public UmpPayElementsInputView$CustomTextWatcher(UmpPayElementsInputView paramUmpPayElementsInputView, EditText paramEditText, int paramInt)
  {
    this.outer = paramUmpPayElementsInputView;
    this.isEmpty = true;
    this.isForceDone = false;
    this.edit = paramEditText;
    this.maxInput = paramInt;
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    int i = paramEditable.length();
    if (i > this.maxInput)
    {
      // Deleting here makes the watcher run again before this call goes on. With maxInput 4 and
      // pasted "123456", delete(4, 6) leaves "1234". The nested call sees length 4, sets
      // isForceDone false and runs its updates, then the next line sets it true for the rest of
      // this call.
      paramEditable.delete(this.maxInput, i);
      this.isForceDone = true;
    }
    else
    {
      this.isForceDone = false;
    }
    // Fields are matched by identity, not by content. A field outside this chain still gets length
    // capping and pay button updates, but no tip or clear changes.
    if (this.edit == this.outer.input_name_edit)
      this.outer.changeVisibilityByStatusOnTextChange(this.isEmpty, TextUtils.isEmpty(paramEditable), this.outer.nameTip, this.outer.nameClear, this.isForceDone);
    else if (this.edit == this.outer.input_identity_edit)
      this.outer.changeVisibilityByStatusOnTextChange(this.isEmpty, TextUtils.isEmpty(paramEditable), this.outer.identityTip, this.outer.identityClear, this.isForceDone);
    else if (this.edit == this.outer.sms_phone_edit)
      this.outer.changeVisibilityByStatusOnTextChange(this.isEmpty, TextUtils.isEmpty(paramEditable), this.outer.phoneTip, this.outer.phoneClear, this.isForceDone);
    else if (this.edit == this.outer.sms_message_edit)
      this.outer.changeVisibilityByStatusOnTextChange(this.isEmpty, TextUtils.isEmpty(paramEditable), this.outer.smsTip, this.outer.smsClear, this.isForceDone);
    else if (this.edit == this.outer.input_card_Medit)
      this.outer.changeVisibilityByStatusOnTextChange(this.isEmpty, TextUtils.isEmpty(paramEditable), this.outer.cardTip, this.outer.cardClear, this.isForceDone);
    // only a switch between empty and non-empty updates the pay button
    if ((!this.isEmpty) && (TextUtils.isEmpty(paramEditable)))
    {
      this.isEmpty = true;
      this.outer.changePayButtonStatus();
    }
    else if ((this.isEmpty) && (!TextUtils.isEmpty(paramEditable)))
    {
      this.isEmpty = false;
      this.outer.changePayButtonStatus();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
