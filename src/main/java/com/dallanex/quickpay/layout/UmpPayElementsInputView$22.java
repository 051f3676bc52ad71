package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.ViewCallback;

/**
 * Page-tracking callback: it closes analytics timing for the view at the top of the stack, if
 * there is one, and opens timing for the class of the view passed in.
 */
class UmpPayElementsInputView$22 implements ViewCallback {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$22(UmpPayElementsInputView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void doSomething(View view) {
        View topview = this.this$0.context.getViewStack().getTopView();
        if (topview != null) {
            AppInfo.onPageEnd(this.this$0.context, ClassTags.getTag(topview.getClass()));
        }
        AppInfo.onPageStart(this.this$0.context, ClassTags.getTag(view.getClass()));
    }
}
