/*
 * Keeps one shared static Toast anchored near the top of the screen and reuses it across calls.
 * The first call builds and shows it. Later calls swap in and show a different view at once, but
 * show the same view again only when the milliseconds since the last recorded time exceed
 * Toast.LENGTH_SHORT.
 */
package com.dradatro.frame.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dradatro.frame.R;

/**
 * @Description Toast Util
 */
public class CustomToastUtil {

    protected static Toast toast = null;
    private static View view;
    private static long oneTime = 0;
    private static long twoTime = 0;

    public static void showToast(Context context, View mView) {
        if (toast == null) {
            toast = new Toast(context);
            toast.setGravity(Gravity.TOP, 0, context.getResources().getDimensionPixelSize(R.dimen.px346));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(mView);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (mView.equals(view)) {
                if (twoTime - oneTime > Toast.LENGTH_SHORT) {
                    toast.show();
                }
            } else {
                view = mView;
                toast.setView(mView);
                toast.show();
            }
        }
        oneTime = twoTime;
    }
}
