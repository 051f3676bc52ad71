/*
 * Wraps Dumpling_SinoValueManager around a stored Context, so callers can put, read and clear
 * dumpling values without passing a context each time.
 */
package com.pridenix.dumping.util;

import android.content.Context;

import com.pridenix.dumping.base.Dumpling_SinoValueManager;

/**
 * 饺子数据缓存（与Dumpling_SinoValueManager共用同一存储）
 */
public class DumplingCache {

	private Context mContext;

	public DumplingCache(Context context) {
		mContext = context;
	}

	public void put(String key, Object value) {
		Dumpling_SinoValueManager.putValue(mContext, key, value, true);
	}

	/**
	 * Returns Object, so the caller casts to the type that was stored; a mismatch throws
	 * ClassCastException.
	 */
	public Object get(String key, Object defaultValue) {
		return Dumpling_SinoValueManager.getValue(mContext, key, defaultValue);
	}

	/**
	 * 清除当天的饺子数据
	 */
	public void clear() {
		// Clearing goes through clearAllDumpling, which works on the same store that put and get
		// use.
		Dumpling_SinoValueManager.clearAllDumpling(mContext);
	}
}
