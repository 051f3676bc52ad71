/*
 * Click handler that first moves focus to focusTempEdit, so the field being edited runs its
 * focus-loss checks, then opens the month selection.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

class UmpPayElementsInputView$4
  implements View.OnClickListener
{
  final UmpPayElementsInputView outer;

  UmpPayElementsInputView$4(UmpPayElementsInputView paramUmpPayElementsInputView)
  {
    this.outer = paramUmpPayElementsInputView;
  }

  @Override
  public void onClick(View paramView)
  {
    this.outer.focusTempEdit.requestFocus();
    this.outer.selectPayDateMonth();
  }
}
