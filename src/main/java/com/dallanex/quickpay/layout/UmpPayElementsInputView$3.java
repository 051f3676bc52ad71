/*
 * Click handler that first moves focus to focusTempEdit, so the field being edited loses focus and
 * runs its focus-loss checks, then opens the year selection.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

class UmpPayElementsInputView$3
  implements View.OnClickListener
{
  final UmpPayElementsInputView outer;

  UmpPayElementsInputView$3(UmpPayElementsInputView paramUmpPayElementsInputView)
  {
    this.outer = paramUmpPayElementsInputView;
  }

  @Override
  public void onClick(View paramView)
  {
    this.outer.focusTempEdit.requestFocus();
    this.outer.selectPayDateYear();
  }
}
