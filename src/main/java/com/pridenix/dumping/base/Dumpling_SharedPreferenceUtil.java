/*
 * Wraps one private preference file, dumpling_sp_config, so clearing it leaves other preference
 * files alone. Login name and id have dedicated save and remove calls. put and get delegate typed
 * storage to SharedPreferenceUtil, except that get reads Double defaults itself from a string.
 * Edits made directly in this class use commit, which writes synchronously.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dradatro.frame.util.SharedPreferenceUtil;

/**
 * 饺子游戏的SharedPreferences工具（单独的文件，清除时不影响其他模块）
 */
public class Dumpling_SharedPreferenceUtil {

	//xml文件的名称
	public static final String SHARED_PREFERENCE_NAME = "dumpling_sp_config";
	public static final String USERNAME = "userName";
	public static final String USERID = "userId";

	/**
	 * Looked up on each call; MODE_PRIVATE keeps the file private to this app.
	 */
	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 保存登陆用户名
	 */
	public static void saveUserName(Context context, String userName) {
		Editor edit = sp(context).edit();
		edit.putString(USERNAME, userName);
		edit.commit();
	}

	/**
	 * 保存登陆用户id
	 */
	public static void saveUserId(Context context, String userId) {
		Editor edit = sp(context).edit();
		edit.putString(USERID, userId);
		edit.commit();
	}

	/**
	 * 删除登陆用户信息
	 */
	public static void removeUserData(Context context) {
		Editor edit = sp(context).edit();
		edit.remove(USERNAME);
		edit.remove(USERID);
		edit.commit();
	}

	public static boolean contains(Context context, String key) {
		return sp(context).contains(key);
	}

	/** 按值的类型保存 */
	public static void put(Context context, String key, Object object) {
		SharedPreferenceUtil.put(sp(context), key, object);
	}

	/** 按默认值的类型读取 */
	public static Object get(Context context, String key, Object defaultObject) {
		// Doubles are stored as strings and parsed back; with default 1.5, a missing key yields
		// "1.5" and returns 1.5, while a stored non-numeric string throws NumberFormatException.
		if (defaultObject instanceof Double) {
			return Double.valueOf(sp(context).getString(key, defaultObject.toString()));
		}
		return SharedPreferenceUtil.get(sp(context), key, defaultObject);
	}

	public static void remove(Context context, String key) {
		sp(context).edit().remove(key).commit();
	}

	public static void clear(Context context) {
		sp(context).edit().clear().commit();
	}
}
