/*
 * Reads and writes app values through two tiers: the in-memory map shared with SinoApplication,
 * and the SharedPreferences file behind SharedPreferenceUtil. Lookups check the map first, then
 * the preferences, then fall back to the caller's default. Writes always go to the map and
 * optionally to preferences. Helpers store, clear and read the user id, product id and phone
 * number under the SinoConstans keys.
 */
package com.pridenix.wallet.app;

import android.content.Context;

import com.pridenix.wallet.util.SharedPreferenceUtil;

import java.util.Map;

/**
 * 用于管理全局常量值的类
 * 
 */
public class SinoValueManager {

	private static SinoValueManager instance;
	/**
	 * This is the same map object SinoApplication.sMap refers to when this class loads, so entries
	 * put here are visible through SinoApplication.getMap and the other way round.
	 */
	private static Map<String, Object> sMap = SinoApplication.getMap();

	public static SinoValueManager getInstance() {
		if (instance == null) {
			synchronized (SinoValueManager.class) {
				if (instance == null) {
					instance = new SinoValueManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 *  按键获取value
	 * @param context
	 * @param key
	 * @param defaultObject
	 */
	public static Object getValue(Context context, String key, Object defaultObject) {
		if (key == null) {
			return null;
		} else {
			// The map wins over preferences: a key put with isAddSP false shadows any older stored
			// value until clearValue runs. A key mapped to null in the map returns null here, not
			// the default.
			if (sMap.containsKey(key)) {
				return sMap.get(key);
			} else if (SharedPreferenceUtil.contains(context, key)) {
				return SharedPreferenceUtil.get(context, key, defaultObject);
			} else {
				return defaultObject;
			}
		}
	}
	
	/**
	 * 
	 *  按key保存key value
	 * @param context
	 * @param key
	 * @param value
	 * @param isAddSP 是否添加至SharedPreferences
	 */
	public static void putValue(Context context, String key, Object value, boolean isAddSP) {
		sMap.put(key, value);
		if (isAddSP) {
			SharedPreferenceUtil.put(context, key, value);
		}
	}
	
	/**
	 * 
	 *  清空所有value
	 * @param context
	 * @param isSp 是否清空 sp
	 */
	public static void clearValue(Context context, boolean isSp) {
		sMap.clear();
		if (isSp) {
			SharedPreferenceUtil.clear(context);
		}
	}
	
	/**
	 * 
	 *  移除 SharedPreferences 文件中指定的 key value
	 * @param context
	 * @param key
	 */
	public static void removeValue(Context context, final String key) {
		// Only the preferences entry is removed; a copy of the key in the in-memory map stays, and
		// getValue keeps returning it.
		SharedPreferenceUtil.remove(context, key);
	}
	
	/**
	 * 
	 *  在SharedPreferences中获取USERID
	 * @param context
	 */
	public static String getUserId(Context context) {
		return (String) (SharedPreferenceUtil.contains(context, SinoConstans.KEY_USER_ID) ? SharedPreferenceUtil.get(
				context, SinoConstans.KEY_USER_ID, SinoConstans.BLANK_ES) : SinoConstans.BLANK_ES);
	}
	
	/**
	 * 
	 *  在SharedPreferences中获取手机号码
	 * @param context
	 */
	public static String getUserPhone(Context context) {
		return (String) (SharedPreferenceUtil.contains(context, SinoConstans.KEY_Phone) ? SharedPreferenceUtil.get(
				context, SinoConstans.KEY_Phone, SinoConstans.BLANK_ES) : null);
	}
	
	/**
	 * 
	 *  在SharedPreferences中获取产品ID
	 * @param context
	 */
	public static String getProductID(Context context) {
		return (String) (SharedPreferenceUtil.contains(context, SinoConstans.KEY_PRODUCT_ID) ? SharedPreferenceUtil.get(
				context, SinoConstans.KEY_PRODUCT_ID, SinoConstans.BLANK_ES) : null);
	}
	
	/**
	 * 
	 * 在SharedPreferences中存储USERID ,产品号，手机号码
	 * @param context
	 */
	public void setIdProductPhone(Context context,String user_id,String product_id,String phone)
	{
		putValue(context,SinoConstans.KEY_USER_ID, user_id, true);
		putValue(context,SinoConstans.KEY_PRODUCT_ID, product_id, true);
		putValue(context,SinoConstans.KEY_Phone, phone, true);
	}
	/**
	 * 
	 * 清空SharedPreferences中存储USERID ,产品号，手机号码
	 * @param context
	 */
	public void clearIdProductPhone(Context context)
	{
		// Stores empty strings instead of removing keys, so getUserPhone and getProductID then
		// return the empty string rather than null.
		putValue(context,SinoConstans.KEY_USER_ID, "", true);
		putValue(context,SinoConstans.KEY_PRODUCT_ID, "", true);
		putValue(context,SinoConstans.KEY_Phone, "", true);
	}

}
