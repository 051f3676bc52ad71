/*
 * Shows the pay protocol text on click. If the activity already holds the text in helpText, it
 * builds a UmpHelpDetail view from it and pushes that view with a page-tracking callback.
 * Otherwise it starts a UmpRequestPromptText request, whose success handler stores the text in
 * helpText and pushes the same kind of view.
 */
package com.dallanex.quickpay.layout;

import android.text.TextUtils;
import android.view.View;

class UmpPayElementsInputView$30
  implements View.OnClickListener
{
  final UmpPayElementsInputView outer;

  UmpPayElementsInputView$30(UmpPayElementsInputView paramUmpPayElementsInputView)
  {
    this.outer = paramUmpPayElementsInputView;
  }

  @Override
  public void onClick(View paramView)
  {
    // the protocol text is cached on the activity once it has been loaded
    if (!TextUtils.isEmpty(this.outer.dallanexActivity.helpText))
    {
      UmpBaseView localUmpBaseView = new UmpHelpDetail(this.outer.dallanexActivity, 5, this.outer.dallanexActivity.helpText).getView();
      try
      {
        this.outer.dallanexActivity.getViewManager().pushView(localUmpBaseView, new UmpPayElementsInputView$30$1(this));
      }
      catch (Exception localException)
      {
        // A failed push is only printed, so the click then has no visible effect.
        localException.printStackTrace();
      }
    }
    else
    {
      // A new request object is made per click, so each click without cached text sends its own
      // request.
      new UmpRequestPromptText(this.outer.dallanexActivity).requestPayProtocolText();
    }
  }
}
