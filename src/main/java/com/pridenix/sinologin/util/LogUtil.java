package com.pridenix.sinologin.util;

import android.util.Log;

/**
 * All output is gated by DEBUG; with it false, every method here does nothing. The one-argument
 * forms log under TAG.
 */
public class LogUtil {
	
	public static final boolean DEBUG = true;
	private static final String TAG = "--LogUtil--";

	/**
	 * msg must not be null, since every method here calls toString() on it.
	 */
	public static void i(Object msg) {
		if (DEBUG) { // 如果是在调试模式下
			Log.i(TAG, msg.toString()); // 用 Log.i 输出
		}
	}

	public static void i(String tag, Object msg) {
		if (DEBUG) { // 如果是在调试模式下
			Log.i(tag, msg.toString()); // 用 Log.i 输出
		}
	}

	public static void e(Object msg) {
		if (DEBUG) { // 如果是在调试模式下
			Log.e(TAG, msg.toString()); // 用 Log.e 输出
		}
	}

	public static void e(String tag, Object msg) {
		if (DEBUG) { // 如果是在调试模式下
			Log.e(tag, msg.toString()); // 用 Log.e 输出
		}
	}

	public static void d(Object msg) {
		if (DEBUG) { // 如果是在调试模式下
			Log.d(TAG, msg.toString()); // 用 Log.d 输出
		}
	}

	public static void d(String tag, Object msg) {
		if (DEBUG) { // 如果是在调试模式下
			Log.d(tag, msg.toString()); // 用 Log.d 输出
		}
	}

	public static void w(Object msg) {
		if (DEBUG) { // 如果是在调试模式下
			Log.w(TAG, msg.toString()); // 用 Log.w 输出
		}
	}

	public static void w(String tag, Object msg) {
		if (DEBUG) { // 如果是在调试模式下
			Log.w(tag, msg.toString()); // 用 Log.w 输出
		}
	}

	public static void w(Object msg, Throwable e) {
		if (DEBUG) {
			Log.w(TAG, msg.toString(), e);
		}
	}

	public static void w(String tag, Object msg, Throwable e) {
		if (DEBUG) {
			Log.w(tag, msg.toString(), e);
		}
	}
	

}
