/*
 * Keeps one boolean flag in private shared preferences; both methods use the same file and key
 * constants, so what putSharedPush saves is what getSharedPush reads later.
 */
package com.pridenix.helper.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置：推送开关保存在 FlyApplication 启动时读取的 "data" 文件、"ispush" 键中（默认开启）
 */
public class SinoValueManager {

	private static final String SP_NAME = "data";
	private static final String KEY_PUSH = "ispush";

	public static boolean getSharedPush(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_PUSH, true);
	}

	public static void putSharedPush(boolean isPush, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(KEY_PUSH, isPush);
		// commit writes to disk synchronously on the calling thread, and its boolean success
		// result is discarded.
		editor.commit();
	}
}
