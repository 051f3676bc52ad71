/*
 * Looks up resource ids by name in the app's own package; all three methods search the drawable
 * type only and give 0 when nothing matches.
 */
package com.dallanex.quickpay.util;

import android.content.Context;

/**
 * 按名称查找资源id（找不到时返回0）
 */
public class ResourceUtil {

	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public static int getResourceId(Context context, String name) {
		return getDrawableId(context, name);
	}

	public static int getResId(Context context, String name) {
		return getDrawableId(context, name);
	}
}
