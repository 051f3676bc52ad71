/*
 * Static helpers for the statistics module: debug logging, a timestamp string, the upload mode,
 * and whether an upload may start now.
 */
package com.dallanex.core;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 统计模块的日志与上传设置
 */
public class Logger {
	/** 1 = 立即上传 */
	private static final int UPLOAD_NOW = 1;

	public static void log(String tag, String msg) {
		// An empty or null tag falls back to "UmpAgent"; a null msg is logged as the text "null".
		Log.d(tag == null || tag.length() == 0 ? "UmpAgent" : tag, String.valueOf(msg));
	}

	public static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	public static int getUploadMode(Context context) {
		// The context is ignored, so every call reports UPLOAD_NOW.
		return UPLOAD_NOW;
	}

	public static boolean canUpload(Context context) {
		return context != null && NetworkUtils.isNetworkAvailable(context);
	}
}
