/*
 * Returns the current display height in pixels.
 */
package com.pridenix.wallet.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
