/*
 * Typed wrappers around one SharedPreferences file named by SinoConstans.SHAREDPREFERENCE_CONFIG,
 * opened in private mode on each call. put and get choose the typed editor or getter from the
 * runtime class of the value or default. The SharedPreferences overloads apply the same dispatch
 * to any given file. Writes use commit, so they finish synchronously before returning.
 */
package com.dradatro.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradatro.frame.app.SinoConstans;

/**
 * SharedPreferences 工具（文件 SinoConstans.SHAREDPREFERENCE_CONFIG）
 */
public class SharedPreferenceUtil {

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(SinoConstans.SHAREDPREFERENCE_CONFIG, Context.MODE_PRIVATE);
	}

	/** 按值的类型保存；null 保存为空串 */
	public static void put(Context context, String key, Object object) {
		put(sp(context), key, object);
	}

	/** 按默认值的类型读取 */
	public static Object get(Context context, String key, Object defaultObject) {
		return get(sp(context), key, defaultObject);
	}

	/** 按值的类型存入给定的文件；null 保存为空串（各模块的 SharedPreferences 工具共用） */
	public static void put(SharedPreferences sp, String key, Object object) {
		SharedPreferences.Editor editor = sp.edit();
		if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else {
			// Any other type, such as a Double, is stored as its toString text, so it reads back
			// only as a String.
			editor.putString(key, object == null ? "" : object.toString());
		}
		editor.commit();
	}

	/** 按默认值的类型从给定的文件读取 */
	public static Object get(SharedPreferences sp, String key, Object defaultObject) {
		// The default's class decides which getter runs: get(context, "n", 0) calls getInt. If the
		// stored value has a different type, SharedPreferences throws ClassCastException.
		if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		}
		// A null default reads as a string with a null fallback, so a missing key yields null.
		return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
	}

	/**
	 * Unlike get with a null default, a missing key here yields an empty string.
	 */
	public static String getString(Context context, String key) {
		return sp(context).getString(key, "");
	}

	public static boolean contains(Context context, String key) {
		return sp(context).contains(key);
	}

	public static void remove(Context context, String key) {
		sp(context).edit().remove(key).commit();
	}

	/**
	 * Behaves the same as remove.
	 */
	public static void removeString(Context context, String key) {
		remove(context, key);
	}

	public static void clear(Context context) {
		sp(context).edit().clear().commit();
	}
}
