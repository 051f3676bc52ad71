/*
 * Wraps android.util.Log so that every level writes under SinoApplication.sLogTag, and only while
 * SinoApplication.sLogSwitch is true.
 */
package com.pridenix.wallet.util;

import android.util.Log;

import com.pridenix.wallet.app.SinoApplication;

/**
 * 日志工具，受 SinoApplication.sLogSwitch 控制
 */
public class LogUtils {

	public static void i(String msg) {
		// The switch is read on every call, so changing it at runtime takes effect on the very
		// next log line.
		if (SinoApplication.sLogSwitch) {
			// String.valueOf turns a null message into the text "null", so a null message is
			// logged rather than passed to Log.
			Log.i(SinoApplication.sLogTag, String.valueOf(msg));
		}
	}

	public static void d(String msg) {
		if (SinoApplication.sLogSwitch) {
			Log.d(SinoApplication.sLogTag, String.valueOf(msg));
		}
	}

	public static void v(String msg) {
		if (SinoApplication.sLogSwitch) {
			Log.v(SinoApplication.sLogTag, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		if (SinoApplication.sLogSwitch) {
			Log.e(SinoApplication.sLogTag, String.valueOf(msg));
		}
	}
}
