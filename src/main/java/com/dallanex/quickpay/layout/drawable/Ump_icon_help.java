/*
 * Builds the help icon's state list from two named drawables, returning a new StateListDrawable on
 * each call. Only pressing selects the focus image, and enabled state plays no part in the choice.
 */
package com.dallanex.quickpay.layout.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.dallanex.quickpay.util.ResourceUtil;

/**
 * 自定义 按键（帮助按钮）
 */
public class Ump_icon_help {
    private Context context;

    public Ump_icon_help(Context context){
        this.context = context;
    }
    public Drawable getump_icon_help(){

        StateListDrawable stateList = new StateListDrawable();
        Drawable focusDrawable = context.getResources().getDrawable(
                ResourceUtil.getDrawableId(context, "ump_icon_help_forcus"));
        Drawable normalDrawable = context.getResources().getDrawable(
                ResourceUtil.getDrawableId(context, "ump_icon_help_normal"));

        // The two pressed entries lead the list so they win over the focused-only entry. The
        // trailing empty set makes the normal image the fallback for any other state.
        stateList.addState(new int[] {android.R.attr.state_focused, android.R.attr.state_pressed },focusDrawable);

        stateList.addState(new int[] {android.R.attr.state_pressed }, focusDrawable);
        stateList.addState(new int[] {android.R.attr.state_focused },normalDrawable);
        stateList.addState(new int[] {}, normalDrawable);

        return stateList;
    }
}
