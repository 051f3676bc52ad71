/*
 * Process-wide handler for uncaught exceptions. init saves the current default handler and
 * installs this singleton in its place. On a crash it logs the stack trace, then hands the
 * exception to the saved handler, if there was one.
 */
package com.dradatro.frame.util;

import android.content.Context;

/**
 * 未捕获异常处理：记录日志后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Printed only while LogUtils' switch is on.
		LogUtils.e(android.util.Log.getStackTraceString(ex));
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
