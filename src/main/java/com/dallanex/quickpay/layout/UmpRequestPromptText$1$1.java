/*
 * Callback handed to the view manager when the fetched protocol view is pushed. It logs one
 * unlabeled event under the UmpPayElementsInputView tag, ends page timing for the current view if
 * there is one, and starts page timing for the view passed in.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.ViewCallback;

class UmpRequestPromptText$1$1
  implements ViewCallback
{
  final UmpRequestPromptText$1 parent;

  UmpRequestPromptText$1$1(UmpRequestPromptText$1 param1)
  {
    this.parent = param1;
  }

  @Override
  public void doSomething(View paramView)
  {
    AppInfo.logUnlabeledEvent(this.parent.outer.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10100022", false);
    View localView = this.parent.outer.context.getViewManager().getCurrentView();
    if (localView != null)
      AppInfo.onPageEnd(this.parent.outer.context, ClassTags.tagOf(localView.getClass()));
    AppInfo.onPageStart(this.parent.outer.context, ClassTags.tagOf(paramView.getClass()));
  }
}
