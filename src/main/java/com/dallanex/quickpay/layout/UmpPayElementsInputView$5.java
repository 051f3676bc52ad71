/*
 * Handles a tap on an entry of the year list. It marks the year as chosen, stores the shortened
 * year string and the tapped index on the outer view, masks the year button with asterisks and
 * closes the dialog.
 */
package com.dallanex.quickpay.layout;

import android.content.DialogInterface;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;

class UmpPayElementsInputView$5
  implements DialogInterface.OnClickListener
{
  final UmpPayElementsInputView outer;
  final String[] YEARS;

  UmpPayElementsInputView$5(UmpPayElementsInputView paramUmpPayElementsInputView, String[] paramArrayOfString)
  {
    this.outer = paramUmpPayElementsInputView;
    this.YEARS = paramArrayOfString;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.outer.isPaySelectYear = true;
    // The pay button state is recomputed only while no index is stored yet (-1); later picks
    // replace a stored index and skip this.
    if (this.outer.mDateOfYearTask == -1)
      this.outer.changePayButtonStatus();
    AppInfo.logEvent(this.outer.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10100011", "年", true);
    // substring(2) drops the first two characters, e.g. "2027" becomes "27"; an entry shorter than
    // two characters would throw here.
    this.outer.mCreditDateOfYear = this.YEARS[paramInt].substring(2);
    this.outer.mDateOfYearTask = paramInt;
    this.outer.mCreditCardYearBtn.setText("**");
    paramDialogInterface.dismiss();
  }
}
