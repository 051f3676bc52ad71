/*
 * Builds the back icon's state list from two named drawables and returns a new StateListDrawable
 * per call. Unlike the confirm button, these entries ignore state_enabled, so a pressed view shows
 * the focus image whether or not it is enabled.
 */
package com.dallanex.quickpay.layout.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.dallanex.quickpay.util.ResourceUtil;

/**
 * 自定义 按键（返回按钮）
 */
public class Ump_icon_back {
    private Context context;

    public Ump_icon_back(Context context){
        this.context = context;
    }
    public Drawable getump_icon_back(){
        StateListDrawable stateList = new StateListDrawable();
        Drawable focusDrawable = context.getResources().getDrawable(
                ResourceUtil.getDrawableId(context, "ump_icon_back_forcus"));
        Drawable normalDrawable = context.getResources().getDrawable(
                ResourceUtil.getDrawableId(context, "ump_icon_back_normal"));
        // Order matters because the first match wins. Pressed entries come before the focused-only
        // entry, and the empty set at the end catches every remaining state.
        stateList.addState(new int[] {android.R.attr.state_focused, android.R.attr.state_pressed },
                focusDrawable);
        stateList.addState(new int[] {android.R.attr.state_pressed }, focusDrawable);
        stateList.addState(new int[] {android.R.attr.state_focused }, normalDrawable);
        stateList.addState(new int[] {}, normalDrawable);
        return stateList;
    }
}
