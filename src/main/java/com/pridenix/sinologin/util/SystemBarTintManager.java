/*
 * Subclass that only passes the activity to the library tint manager and adds no behavior of its
 * own.
 */
package com.pridenix.sinologin.util;

import android.app.Activity;

/**
 * 状态栏着色：com.readystatesoftware.systembartint 的 SystemBarTintManager
 */
public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

	public SystemBarTintManager(Activity activity) {
		super(activity);
	}
}
