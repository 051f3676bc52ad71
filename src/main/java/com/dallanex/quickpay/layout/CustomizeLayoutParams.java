/*
 * Holds four ViewGroup.LayoutParams objects, built once in a static initializer when the class
 * loads, one for each fill and wrap combination of width and height. The objects are shared by
 * every caller.
 */
package com.dallanex.quickpay.layout;

import android.view.ViewGroup;

/**
 * 布局管理参数,固定通用的LayoutParams
 */
public class CustomizeLayoutParams {
    /** 宽高填充 */
    public static ViewGroup.LayoutParams layout_all_fill;
    /** 宽高wrap */
    public static ViewGroup.LayoutParams layout_all_wrap;
    /** 宽填充，高wrap */
    public static ViewGroup.LayoutParams layout_height_wrap;
    /** 宽wrap，高填充 */
    public static ViewGroup.LayoutParams layout_width_wrap;

    static {
        // Any view that uses these objects directly shares them, so callers such as UmpHelpDetail
        // copy one into a new LayoutParams before setting margins.
        layout_all_fill = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        layout_all_wrap = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_height_wrap = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_width_wrap = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.FILL_PARENT);
    }
}
