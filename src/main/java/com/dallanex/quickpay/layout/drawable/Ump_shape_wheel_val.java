/*
 * Builds the highlight drawn over the selected wheel item as one gradient with a stroke; the
 * stroke width is converted once in the constructor.
 */
package com.dallanex.quickpay.layout.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.dallanex.quickpay.util.DensityUtil;

/**
 * 自定义 滚轮选中项背景
 */
public class Ump_shape_wheel_val {
    private int strokeWidth;

    public Ump_shape_wheel_val(Context mContext){
        strokeWidth = DensityUtil.dip2px(mContext,1);
    }

    public Drawable getump_shape_wheel_val(){
        // Every color shares one alpha byte, so the whole overlay is equally translucent. No shape
        // is set, which leaves the GradientDrawable default rectangle.
        GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0x70222222, 0x70222222, 0x70EEEEEE});
        mDrawable.setStroke((strokeWidth), 0x70333333);
        return mDrawable;
    }
}
