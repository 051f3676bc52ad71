/*
 * Handles a tap on an entry of the month list. It marks the month as chosen, stores the entry
 * unchanged with its index on the outer view, masks the month button and closes the dialog.
 */
package com.dallanex.quickpay.layout;

import android.content.DialogInterface;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;

class UmpPayElementsInputView$6
  implements DialogInterface.OnClickListener
{
  final UmpPayElementsInputView outer;
  final String[] MONTH;

  UmpPayElementsInputView$6(UmpPayElementsInputView paramUmpPayElementsInputView, String[] paramArrayOfString)
  {
    this.outer = paramUmpPayElementsInputView;
    this.MONTH = paramArrayOfString;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.outer.isPaySelectMonth = true;
    // Only the first pick, while the stored index is still -1, triggers a pay button update.
    if (this.outer.mDateOfMonthTask == -1)
      this.outer.changePayButtonStatus();
    AppInfo.logEvent(this.outer.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10100011", "月", true);
    this.outer.mCreditDateOfMonth = this.MONTH[paramInt];
    this.outer.mDateOfMonthTask = paramInt;
    this.outer.mCreditCardMonthBtn.setText("**");
    paramDialogInterface.dismiss();
  }
}
