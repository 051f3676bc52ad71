/*
 * Focus listener for the password field. Gaining focus calls AmountFormatter.prepare with the
 * outer context and hides the password tip. Losing focus shows the tip when checkPassword fails
 * and hides it otherwise.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.quickpay.util.AmountFormatter;

class UmpPayElementsInputView$9
  implements View.OnFocusChangeListener
{
  final UmpPayElementsInputView outer;

  UmpPayElementsInputView$9(UmpPayElementsInputView paramUmpPayElementsInputView)
  {
    this.outer = paramUmpPayElementsInputView;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      AmountFormatter.prepare(this.outer.context);
      this.outer.passwordTip.setVisibility(8);
    }
    else if (!this.outer.checkPassword())
    {
      this.outer.passwordTip.setVisibility(0);
    }
    else
    {
      this.outer.passwordTip.setVisibility(8);
    }
  }
}
