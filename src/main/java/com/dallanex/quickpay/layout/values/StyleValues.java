/*
 * Applies one of four fixed text styles to a TextView by numeric code. Each style pairs a white or
 * black color from ColorValues with a content or small content size from DimenValues.
 */
package com.dallanex.quickpay.layout.values;

import android.widget.TextView;

/**
 * 文字样式：按样式编号设置字体颜色与大小。
 */
public class StyleValues {
    /*字体*/
    public static final int ump_contentWhite = 1;
    public static final int ump_contentBlack = 2;
    public static final int ump_contentWhite_small = 3;
    public static final int ump_contentBlack_small = 4;

    /**
     * Codes outside 1 to 4 match no case and leave the view unchanged, so for such codes even a
     * null textView causes no error. For example, style 3 sets white text at size 14.
     */
    public static void setTextStyle(int style,TextView textView){
        switch (style){
            case ump_contentWhite:
                textView.setTextColor(ColorValues.ump_color_white);
                textView.setTextSize(DimenValues.ump_size_content);
                break;
            case ump_contentWhite_small:
                textView.setTextColor(ColorValues.ump_color_white);
                textView.setTextSize(DimenValues.ump_size_content_small);
                break;
            case ump_contentBlack:
                textView.setTextColor(ColorValues.ump_color_black);
                textView.setTextSize(DimenValues.ump_size_content);
                break;
            case ump_contentBlack_small:
                textView.setTextColor(ColorValues.ump_color_black);
                textView.setTextSize(DimenValues.ump_size_content_small);
                break;
        }
    }
}
