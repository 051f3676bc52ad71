package com.dallanex.quickpay.layout;

import android.widget.ImageView;

/**
 * Shows the prompt popup beside a tip icon, filled with the string held in the icon's tag, and
 * sizes and offsets the popup from the icon's on-screen position.
 */
class UmpPayElementsInputView$11 implements Runnable {
    final UmpPayElementsInputView this$0;
    final ImageView val$tip;

    UmpPayElementsInputView$11(UmpPayElementsInputView inputView, ImageView imageView) {
        this.this$0 = inputView;
        this.val$tip = imageView;
    }

    @Override
    public void run() {
        // The icon's tag must hold a String, or the cast fails.
        this.this$0.promptText.setText((String) this.val$tip.getTag());
        this.this$0.promptWindow.setWidth(this.this$0.mErrorHihtPopWidth);
        int[] position = new int[2];
        this.val$tip.getLocationOnScreen(position);
        // Shrink the popup when the anchor sits too close to the left screen edge.
        if (position[0] < this.this$0.mErrorHihtPopWidth) {
            // Example: with a popup width of 300 and the icon at x = 100, the popup becomes 145
            // wide and is shifted left by 100, so its left edge lands on the screen edge.
            int width = position[0];
            this.this$0.promptWindow.setWidth(width + 45);
            this.this$0.promptWindow.showAsDropDown(this.val$tip, -position[0], 0);
            return;
        }
        // Otherwise, with a width of 300, the popup is shifted left by 255, so it ends 45 pixels
        // past the icon's left edge.
        this.this$0.promptWindow.showAsDropDown(this.val$tip, (-this.this$0.mErrorHihtPopWidth) + 45, 0);
    }
}
