/*
 * Builds button visuals for Android views in one of two forms. The int constructor turns three
 * color values into a ColorStateList. The String constructor loads two named drawables into a
 * StateListDrawable. Each constructor fills only its own field, so getBtn returns null after the
 * int constructor and getColorList returns null after the String one. Subclasses reach the shared
 * Context through the protected field.
 */
package com.dallanex.quickpay.layout.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.dallanex.quickpay.util.ResourceUtil;

public abstract class UmpBaseBtn {
    protected Context context;
    private StateListDrawable stateList;
    private ColorStateList colorList;

    public UmpBaseBtn(Context context, int nmRes, int fsRes, int dsRes) {
        this.context = context;
        // Colors line up index by index with the state arrays below. The platform picks the first
        // entry whose states all match, so the empty set at index 4 catches any view that is
        // neither enabled nor focused; a disabled, unfocused view gets dsRes.
        int[] colors = {fsRes, fsRes, nmRes, fsRes, dsRes};
        int[][] states = new int[5][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{};
        colorList = new ColorStateList(states, colors);
    }

    public UmpBaseBtn(Context context, String norName, String focName) {
        this.context = context;
        stateList = new StateListDrawable();
        Drawable nmRes = context.getResources().getDrawable(
                ResourceUtil.getDrawableId(context, norName));
        Drawable fsRes = context.getResources().getDrawable(
                ResourceUtil.getDrawableId(context, focName));
        // Pressed and focused both show the focus drawable. These entries precede state_enabled,
        // so a pressed enabled view matches them before the normal entry.
        stateList.addState(new int[]{android.R.attr.state_pressed}, fsRes);
        stateList.addState(new int[]{android.R.attr.state_focused}, fsRes);
        stateList.addState(new int[]{android.R.attr.state_enabled}, nmRes);
    }

    public Drawable getBtn() {
        return stateList;
    }

    public ColorStateList getColorList() {
        return colorList;
    }
}
