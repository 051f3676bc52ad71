/*
 * Routes every read and write of user data to the private sinologin_user preferences file, passing
 * typed put and get on to SharedPreferenceUtil. LoginActivity stores the logged-in user's fields
 * here.
 */
package com.pridenix.sinologin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradatro.frame.util.SharedPreferenceUtil;

/**
 * 登录用户信息的存取（一个文件，各模块共用）
 */
public class SPUtils {

	public static final String FILE_NAME = "sinologin_user";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/** 按值的类型保存；null 保存为空串 */
	public static void put(Context context, String key, Object object) {
		SharedPreferenceUtil.put(sp(context), key, object);
	}

	/** 按默认值的类型读取 */
	public static Object get(Context context, String key, Object defaultObject) {
		return SharedPreferenceUtil.get(sp(context), key, defaultObject);
	}

	/**
	 * commit() writes synchronously, so every key is gone by the time clear returns.
	 */
	public static void clear(Context context) {
		sp(context).edit().clear().commit();
	}
}
