/*
 * Two-level key-value store: a static in-memory map is checked first, with the dumpling preference
 * file behind it. A read falls back from memory to disk to the default. Writes always go to memory
 * and go to disk only on request, and removals and clears can reach both.
 */
package com.pridenix.dumping.base;

import android.content.Context;

import java.util.Map;

/**
 * 值管理器
 */
public class Dumpling_SinoValueManager {
	/**
	 * Same map object Dumpling_SinoConfig held at load time, so entries written through either
	 * class are shared.
	 */
	private static Map<String, Object> sMap= Dumpling_SinoConfig.getMap();
    /**
     * 获取指定值
     * @param key 值名
     * @param defValue 默认值
     * @return 值
     */
   
	public static Object getValue(Context context ,String key, Object defValue) {
		// A null key returns null, not the default.
		if (key == null) {
			return null;
		}
		if (sMap.containsKey(key)) {
			return sMap.get(key);
		}
		// A disk value is read with defValue's type, so the default decides how the stored value
		// is interpreted; a disk hit is not copied into memory.
		if (Dumpling_SharedPreferenceUtil.contains(context, key)) {
			return Dumpling_SharedPreferenceUtil.get(context, key, defValue);
		}
		return defValue;
	}


    /**
     * 保存值
     * @param key 值名
     * @param value 值
     * @param addDisk 是否同时添加到硬盘
     */
		public static void putValue(Context context, final String key, Object value,
			boolean addDisk) {
		sMap.put(key, value);
		if (addDisk) {
			Dumpling_SharedPreferenceUtil.put(context, key, value);
		}
	}

    /**
     * 清除值
     * @param removeDisk 是否同时从硬盘移除
     */
    public static void clearValue(Context context,boolean removeDisk) {
        sMap.clear();
        if (removeDisk) {
            Dumpling_SharedPreferenceUtil.clear(context);
        }
    }
    /**
     * 清除指定的key
     * @param key 值名
     * @param removeDisk 是否同时从硬盘移除
     */
    public static void removeValue(Context context,String key,boolean removeDisk) {
        if (sMap.containsKey(key)) {
            sMap.remove(key);
        }
        if (removeDisk) {
            Dumpling_SharedPreferenceUtil.remove(context,key);
        }
    }

    /**
     * 清除当天的饺子数据（内存和硬盘）
     */
    public static void clearAllDumpling(Context context) {
        String[] keys = { "dumpling_count", "dumpling_money", "dumpling_coupon", "dumpling_id_list",
                "dumpling_nologinnum", "mark_share_count", "dumpling_type" };
        for (String key : keys) {
            removeValue(context, key, true);
        }
    }
}
