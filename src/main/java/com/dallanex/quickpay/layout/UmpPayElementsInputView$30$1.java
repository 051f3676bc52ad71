/*
 * Callback handed to the view manager when the protocol detail view is pushed. It logs one
 * unlabeled event, ends page timing for the view that is current, and starts page timing for the
 * view passed in.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.ViewCallback;

class UmpPayElementsInputView$30$1
  implements ViewCallback
{
  final UmpPayElementsInputView$30 parent;

  UmpPayElementsInputView$30$1(UmpPayElementsInputView$30 param30)
  {
    this.parent = param30;
  }

  @Override
  public void doSomething(View paramView)
  {
    AppInfo.logUnlabeledEvent(this.parent.outer.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10100022", false);
    View localView = this.parent.outer.context.getViewManager().getCurrentView();
    // With no current view, only onPageStart runs.
    if (localView != null)
      AppInfo.onPageEnd(this.parent.outer.context, ClassTags.tagOf(localView.getClass()));
    AppInfo.onPageStart(this.parent.outer.context, ClassTags.tagOf(paramView.getClass()));
  }
}
