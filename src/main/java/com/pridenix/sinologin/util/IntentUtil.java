/*
 * Keeps a shared static list of activities. finishActivityAll finishes each one that is non-null
 * and not already finishing, then empties the list.
 */
package com.pridenix.sinologin.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录流程中打开的界面，流程结束时一起关闭
 */
public class IntentUtil {

	public static List<Activity> ALL_ACTIVITY = new ArrayList<Activity>();

	/** 关闭登录流程中的所有界面 */
	public static void finishActivityAll() {
		for (Activity activity : ALL_ACTIVITY) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		ALL_ACTIVITY.clear();
	}
}
