/*
 * Points every read and write at the wallet's own private preferences file. put and get are
 * delegated to a framework helper.
 */
package com.pridenix.wallet.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridenix.wallet.app.SinoConstans;

/**
 * SharedPreferences 工具（钱包的文件 SinoConstans.SHAREDPREFERENCE_CONFIG）
 */
public class SharedPreferenceUtil {

	/**
	 * The preferences are fetched again on each call instead of being held in a field, so any
	 * Context can be used.
	 */
	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(SinoConstans.SHAREDPREFERENCE_CONFIG, Context.MODE_PRIVATE);
	}

	/** 按值的类型保存；null 保存为空串 */
	public static void put(Context context, String key, Object object) {
		com.dradatro.frame.util.SharedPreferenceUtil.put(sp(context), key, object);
	}

	/** 按默认值的类型读取 */
	public static Object get(Context context, String key, Object defaultObject) {
		return com.dradatro.frame.util.SharedPreferenceUtil.get(sp(context), key, defaultObject);
	}

	public static boolean contains(Context context, String key) {
		return sp(context).contains(key);
	}

	public static void remove(Context context, String key) {
		// commit writes synchronously, so the key is gone on disk when this returns. Its boolean
		// result is ignored.
		sp(context).edit().remove(key).commit();
	}

	public static void clear(Context context) {
		// Wipes every wallet key in this file, but no other preferences file.
		sp(context).edit().clear().commit();
	}
}
