/*
 * Handles clicks on the about header of the shared UmpMoreView: it logs an analytics event, hides
 * the banks, questions and cooperation panels, then opens or closes the about panel and updates
 * its arrow.
 */
package com.dallanex.quickpay.layout;

import android.view.View;
import android.widget.ImageView;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.util.ResourceUtil;
import com.dallanex.quickpay.ClassTags;

class UmpMoreViewClosure3 implements View.OnClickListener
{
    final UmpMoreView moreView;

    UmpMoreViewClosure3(final UmpMoreView moreView) {
        this.moreView = moreView;
    }
    
    // Toggles the about section and collapses the other sections.
    @Override
    public void onClick(final View view) {
        AppInfo.recordEvent(this.moreView.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10000008", "\u5173\u4e8e", true);
        // Called before this header's arrow is set below, so the bitmap chosen here is the one
        // applied last.
        this.moreView.setArrowImageViewDefault();
        final ImageView imageView = (ImageView)this.moreView.aboutLinearLayout.findViewById(ResourceUtil.getResId(this.moreView.context, "ump_more_about"));
        this.moreView.banksConLinearLayout.setVisibility(8);
        this.moreView.questionsConLinearLayout.setVisibility(8);
        this.moreView.cooperationConLinearLayout.setVisibility(8);
        // 0 is View.VISIBLE and 8 is View.GONE; a visible panel is hidden with the down arrow, a
        // hidden one is shown with the up arrow.
        if (this.moreView.aboutConLinearLayout.getVisibility() == 0) {
            this.moreView.aboutConLinearLayout.setVisibility(8);
            imageView.setImageBitmap(this.moreView.arrowDownBitmap);
        }
        else {
            imageView.setImageBitmap(this.moreView.arrowUpBitmap);
            this.moreView.aboutConLinearLayout.setVisibility(0);
        }
    }
}
