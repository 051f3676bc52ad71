/*
 * Writes debug-level Logcat messages under the fixed tag "UmpSdk" or a caller's tag;
 * String.valueOf turns a null message into the text "null".
 */
package com.dallanex.quickpay.util;

import android.util.Log;

/**
 * SDK日志
 */
public class LogUtil2 {
	private static final String TAG = "UmpSdk";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logTag(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debugMessage(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
