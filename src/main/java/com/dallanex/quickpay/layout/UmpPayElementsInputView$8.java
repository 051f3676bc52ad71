/*
 * Focus listener for the identity field, following the same pattern as the name field. On gaining
 * focus it clears a masked value from both the field and the pay info bean, logs an event,
 * triggers the field's click handling in touch mode, hides the tip and shows the clear button when
 * text is present. On losing focus it shows the tip only if checkIdentity fails and hides the
 * clear button.
 */
package com.dallanex.quickpay.layout;

import android.view.View;
import android.widget.EditText;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.util.LogUtil2;

class UmpPayElementsInputView$8
  implements View.OnFocusChangeListener
{
  final UmpPayElementsInputView outer;

  UmpPayElementsInputView$8(UmpPayElementsInputView paramUmpPayElementsInputView)
  {
    this.outer = paramUmpPayElementsInputView;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    LogUtil2.debug("pull", "Focuse has changed.");
    if (paramBoolean)
    {
      // a masked value is cleared when the field gains focus
      if (this.outer.input_identity_edit.getText().toString().contains("*"))
      {
        this.outer.input_identity_edit.setText("");
        this.outer.payInfoBean.getPayInfoBean().setIdentityCode("");
      }
      AppInfo.logUnlabeledEvent(this.outer.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10100009", true);
      // In touch mode the first tap on a focusable field only gives it focus, so performClick
      // makes that same tap also run the field's click handling.
      if (paramView.isInTouchMode())
        ((EditText)paramView).performClick();
      this.outer.identityTip.setVisibility(8);
      if (this.outer.identityTip.getVisibility() == 8)
        if (this.outer.checkNoEmpty(this.outer.input_identity_edit))
          this.outer.identityClear.setVisibility(0);
    }
    else
    {
      // Validation runs only on focus loss, so an invalid identity shows its tip only after the
      // user leaves the field.
      if (!this.outer.checkIdentity())
        this.outer.identityTip.setVisibility(0);
      else
        this.outer.identityTip.setVisibility(8);
      this.outer.identityClear.setVisibility(8);
    }
  }
}
