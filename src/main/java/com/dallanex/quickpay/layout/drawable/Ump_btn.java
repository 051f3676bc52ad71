/*
 * Builds two state-based button backgrounds from named drawables, one for the confirm button and
 * one for the SMS code button. Each getter resolves resource names through
 * ResourceUtil.getDrawableId and returns a new StateListDrawable on every call, so views never
 * share one list. Both lists use the same order: pressed states first, then focused, then enabled,
 * and a catch-all last.
 */
package com.dallanex.quickpay.layout.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.dallanex.quickpay.util.ResourceUtil;

/**
 * 自定义背景: 确定支付按钮
 */
public class Ump_btn {
	public Context context;

    public Ump_btn(Context mContext){
        this.context = mContext;
    }
	public Drawable getUmp_btn(){
		StateListDrawable stateList = new StateListDrawable();
		Drawable focusDrawable = context.getResources().getDrawable(
				ResourceUtil.getDrawableId(context, "ump_forward_btn_forcus"));
		Drawable normalDrawable = context.getResources().getDrawable(
				ResourceUtil.getDrawableId(context, "ump_forward_btn_normal"));
		
		// The first matching entry wins, so pressed cases must sit above the enabled-only entry.
		// If they were moved below it, an enabled pressed view would show the normal drawable.
		stateList.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused, android.R.attr.state_pressed },
				focusDrawable);
		stateList.addState(
				new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed },
				focusDrawable);
		// Focus alone keeps the normal drawable; only pressing switches to the focus image.
		stateList.addState(
				new int[] { android.R.attr.state_enabled, android.R.attr.state_focused },
				normalDrawable);
		stateList.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
		// Catch-all for views without state_enabled, so a disabled confirm button still shows the
		// normal image.
		stateList.addState(new int[] {}, normalDrawable);
		return stateList;
	}
	
	public Drawable getObtainSmsCodebtn(){
		StateListDrawable stateList = new StateListDrawable();
		Drawable focusDrawable = context.getResources().getDrawable(
				ResourceUtil.getDrawableId(context, "ump_qucikpay_btn_sms_down"));
		Drawable normalDrawable = context.getResources().getDrawable(
				ResourceUtil.getDrawableId(context, "ump_qucikpay_btn_sms_normal"));
		Drawable disableDrawable = context.getResources().getDrawable(
				ResourceUtil.getDrawableId(context, "ump_qucikpay_btn_sms_disable"));
		
		stateList.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused, android.R.attr.state_pressed },
				focusDrawable);
		stateList.addState(
				new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed },
				focusDrawable);
		stateList.addState(
				new int[] { android.R.attr.state_enabled, android.R.attr.state_focused },
				normalDrawable);
		stateList.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
		// This entry is the only difference from getUmp_btn. A view without state_enabled, such as
		// a disabled SMS button, fails every entry above and falls through to the disabled image.
		stateList.addState(new int[] {}, disableDrawable);
        return stateList;
	}
}
