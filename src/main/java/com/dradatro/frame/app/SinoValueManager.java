/*
 * Two-level key-value store in which the in-memory map owned by SinoApplication sits in front of
 * SharedPreferences, reached through SharedPreferenceUtil. Reads try memory first, then stored
 * preferences, then the caller's default, while writes always go to memory and optionally to
 * preferences. removeLogIn drops login data from both levels, while getUserId and getProductID
 * read preferences only.
 */
package com.dradatro.frame.app;

import android.content.Context;

import com.dradatro.frame.util.SharedPreferenceUtil;

import java.util.Map;

public class SinoValueManager {

	/**
	 * Same map object as SinoApplication.sMap, captured when this class loads.
	 */
	private static Map<String, Object> sMap = SinoApplication.getMap();
	
	public static void removeLogIn(Context context){
		
		SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_PHONE);
		SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_ID);
		SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_IMG);
		SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_NICKNAME);
		SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_SCORE);
		SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_MESSAGENUM);
		SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_ADDRESS);
		SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_CENTERID);
		sMap.remove(SinoConstans.KEY_USER_PHONE);
		sMap.remove(SinoConstans.KEY_USER_ID);
		sMap.remove(SinoConstans.KEY_USER_IMG);
		sMap.remove(SinoConstans.KEY_USER_NICKNAME);
		sMap.remove(SinoConstans.KEY_USER_SCORE);
		sMap.remove(SinoConstans.KEY_USER_MESSAGENUM);
		sMap.remove(SinoConstans.KEY_USER_ADDRESS);
		sMap.remove(SinoConstans.KEY_USER_CENTERID);
	}

	public static Object getValue(Context context, String key, Object defObject) {

		Object value = null;
		// A null key yields null, not defObject.
		if (key == null) {
			// nothing
		} else if (sMap.containsKey(key)) {
			value = sMap.get(key);
		} else if (SharedPreferenceUtil.contains(context, key)) {
			value = SharedPreferenceUtil.get(context, key, defObject);
		} else {
			value = defObject;
		}

		return value;
	}

	public static void putValue(Context context, String key, Object value,
			boolean isAddSP) {
		// Memory is updated even when isAddSP is false, so getValue sees the value during this
		// run, but it does not survive a restart.
		sMap.put(key, value);
		if (isAddSP) {
			SharedPreferenceUtil.put(context, key, value);
		}
	}
	
	public static void clearValue(Context context, boolean isSp) {
		sMap.clear();
		if (isSp) {
			SharedPreferenceUtil.clear(context);
		}
	}
	
	/**
	 * Only the preference entry is removed; a copy in the memory map is still returned by
	 * getValue.
	 */
	public static void removeValue(Context context, String key) {
		
		SharedPreferenceUtil.remove(context, key);
	}
	
	public static String getUserId(Context context) {
		String mUserId = null;
		// Ignores the memory map, so an id stored with isAddSP false is not found; the stored
		// value must be a String or the cast fails.
		if (SharedPreferenceUtil.contains(context, SinoConstans.KEY_USER_ID)) {
			mUserId = (String) SharedPreferenceUtil.get(context, SinoConstans.KEY_USER_ID, SinoConstans.BLANK_ES);
		} else {
			mUserId = null;
		}
		return mUserId;
	}
	
	/**
	 * The value of KEY_PRODUCT_ID is itself used as the preference key; returns null when that key
	 * is absent.
	 */
	public static String getProductID(Context context) {
		String mPID = null;
		if (SharedPreferenceUtil.contains(context,
				SinoConstans.KEY_PRODUCT_ID)) {
			mPID = (String) SharedPreferenceUtil.get(context,
					SinoConstans.KEY_PRODUCT_ID, SinoConstans.BLANK_ES);
		} else {
			mPID = null;
		}
		return mPID;
	}
}
