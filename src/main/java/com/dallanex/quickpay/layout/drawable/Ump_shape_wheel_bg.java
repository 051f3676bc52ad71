/*
 * Builds a two-layer wheel background: an outer gradient rectangle with a stroke and a lighter
 * inner gradient drawn over it. Pixel sizes are computed once in the constructor through
 * DensityUtil, so getump_shape_wheel_bg needs no Context. Each call returns new drawables.
 */
package com.dallanex.quickpay.layout.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.dallanex.quickpay.util.DensityUtil;

/**
 * 自定义 滚轮背景（带描边的双层渐变矩形）
 */
public class Ump_shape_wheel_bg {
    private int insetPadding;
    private int strokeWidth;

    public Ump_shape_wheel_bg(Context mContext){
        strokeWidth = DensityUtil.dip2px(mContext,1);
        insetPadding = DensityUtil.dip2px(mContext,4);
    }

    public Drawable getump_shape_wheel_bg(){

        // The first and last stops match, so the gradient is symmetric from bottom to top around
        // its middle stop.
        GradientDrawable outDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xFFF3F3F3, 0xFFFDFDFD, 0xFFF3F3F3});
        outDrawable.setShape(GradientDrawable.RECTANGLE);
        outDrawable.setStroke((strokeWidth), 0xFF333333);

        GradientDrawable inDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xFFFAFAFA, 0xFFFFFFFF, 0xFFFAFAFA});
        inDrawable.setShape(GradientDrawable.RECTANGLE);

        Drawable[] array = new Drawable[2];
        array[0] = outDrawable;
        array[1] = inDrawable;

        LayerDrawable mDrawable = new LayerDrawable(array);
        mDrawable.setLayerInset(0, 0, 0, 0, 0);
        // Top and bottom insets equal the stroke width, so the inner layer stops just inside the
        // outline. The wider side insets leave the stroke plus a band of the outer gradient
        // visible at left and right.
        mDrawable.setLayerInset(1, insetPadding, strokeWidth, insetPadding, strokeWidth);

        return mDrawable;
    }
}
