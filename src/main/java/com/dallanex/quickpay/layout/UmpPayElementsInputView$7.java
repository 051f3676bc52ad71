/*
 * Focus listener for the card holder name field. On gaining focus it clears a masked value, logs
 * an event, hides the name tip and shows the clear button when the field has text. On losing focus
 * it shows the tip only if checkName fails, and it hides the clear button.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;

class UmpPayElementsInputView$7
  implements View.OnFocusChangeListener
{
  final UmpPayElementsInputView outer;

  UmpPayElementsInputView$7(UmpPayElementsInputView paramUmpPayElementsInputView)
  {
    this.outer = paramUmpPayElementsInputView;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // a masked value is cleared when the field gains focus
      if (this.outer.input_name_edit.getText().toString().contains("*"))
      {
        // The holder in the pay info bean is cleared as well, so it does not keep the masked value
        // while the field is empty.
        this.outer.input_name_edit.setText("");
        this.outer.payInfoBean.getPayInfoBean().setCardHolder("");
      }
      AppInfo.logUnlabeledEvent(this.outer.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10100007", true);
      this.outer.nameTip.setVisibility(8);
      if (this.outer.nameTip.getVisibility() == 8)
        if (this.outer.checkNoEmpty(this.outer.input_name_edit))
          this.outer.nameClear.setVisibility(0);
    }
    else
    {
      if (!this.outer.checkName())
        this.outer.nameTip.setVisibility(0);
      else
        this.outer.nameTip.setVisibility(8);
      // The clear button is hidden on every focus loss, whatever the validation result.
      this.outer.nameClear.setVisibility(8);
    }
  }
}
