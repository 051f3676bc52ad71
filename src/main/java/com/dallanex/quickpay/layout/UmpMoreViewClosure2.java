/*
 * Handles clicks on the cooperation header of the shared UmpMoreView: it logs an analytics event,
 * hides the other three content panels, then opens or closes the cooperation panel and sets its
 * arrow to match.
 */
package com.dallanex.quickpay.layout;

import android.view.View;
import android.widget.ImageView;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.util.ResourceUtil;
import com.dallanex.quickpay.ClassTags;

class UmpMoreViewClosure2 implements View.OnClickListener
{
    final UmpMoreView moreView;

    UmpMoreViewClosure2(final UmpMoreView moreView) {
        this.moreView = moreView;
    }
    
    // Toggles the cooperation section and collapses the other sections.
    @Override
    public void onClick(final View view) {
        AppInfo.recordEvent(this.moreView.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10000008", "\u6211\u8981\u5408\u4f5c", true);
        // Runs before this header's arrow is set below, so the bitmap chosen here is the last one
        // applied.
        this.moreView.setArrowImageViewDefault();
        final ImageView imageView = (ImageView)this.moreView.cooperationLinearLayout.findViewById(ResourceUtil.getResId(this.moreView.context, "ump_more_cooporation"));
        this.moreView.banksConLinearLayout.setVisibility(8);
        this.moreView.questionsConLinearLayout.setVisibility(8);
        this.moreView.aboutConLinearLayout.setVisibility(8);
        // 0 is View.VISIBLE and 8 is View.GONE; an open panel closes and shows the down arrow,
        // otherwise it opens and shows the up arrow.
        if (this.moreView.cooperationConLinearLayout.getVisibility() == 0) {
            this.moreView.cooperationConLinearLayout.setVisibility(8);
            imageView.setImageBitmap(this.moreView.arrowDownBitmap);
        }
        else {
            imageView.setImageBitmap(this.moreView.arrowUpBitmap);
            this.moreView.cooperationConLinearLayout.setVisibility(0);
        }
    }
}
