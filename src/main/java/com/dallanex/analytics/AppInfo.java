/*
 * Records analytics events in a static in-memory list and writes them to EventDatabase on a
 * background looper thread. Every public record/onEvent variant forwards to logEvent. logEvent
 * builds a six-string row and posts a task that drains the list into the database. The first event
 * fixes the application context and the terminal id. The event thread and its Handler are created
 * lazily under the class lock, and recreated if the thread is no longer alive. onPageStart and
 * onPageEnd keep one current page name, and saveToFile appends JSON lines to a file.
 */
package com.dallanex.analytics;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.dallanex.core.Logger;
import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.storage.EventDatabase;
import com.dallanex.storage.EventThread;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SDK的统计代理：事件先进缓存，由 EventThread 写入 EventDatabase（ums.db）；记录当前页面，崩溃时落盘
 */
public class AppInfo {
	private static final String APP_ID = "umpquickpay";
	/**
	 * Holds String[6] rows {terminalId, tradeNo, code, label, time, merId}. logEvent adds to it
	 * and saveCacheToDatabase drains it, both only inside synchronized(AppInfo.class).
	 */
	private static final List cache = new ArrayList();
	private static Context appContext;
	private static EventThread eventThread;
	private static Handler eventHandler;
	/**
	 * Tag from the most recent onPageStart; empty when no page is current.
	 */
	private static String page = "";
	/**
	 * Read from ANDROID_ID once, when appContext is first set; it stays empty if the platform
	 * returns null.
	 */
	private static String terminalId = "";

	public static void record(Context context, String tag, String code, String label, boolean flag) {
		logEvent(context, tag, code, label, flag);
	}

	public static void recordMessage(Context context, String tag, String message, boolean flag) {
		// The message is stored in the code column, with an empty label.
		logEvent(context, tag, message, "", flag);
	}

	public static void onEvent(Context context, String tag, String code, String label, boolean flag) {
		logEvent(context, tag, code, label, flag);
	}

	public static void onEvent(Context context, String tag, String code, boolean flag) {
		logEvent(context, tag, code, "", flag);
	}

	public static void recordEvent(Context context, String tag, String code, String label, boolean flag) {
		logEvent(context, tag, code, label, flag);
	}

	public static void logUnlabeledEvent(Context context, String tag, String code, boolean flag) {
		logEvent(context, tag, code, "", flag);
	}

	/** 记一条事件：进缓存，交给事件线程写库 */
	public static void logEvent(Context context, String tag, String code, String label, boolean flag) {
		// Both stay empty unless the caller is a DallanexActivity; a null merchant also gives an
		// empty merId.
		String tradeNo = "";
		String merId = "";
		if (context instanceof DallanexActivity) {
			DallanexActivity activity = (DallanexActivity) context;
			tradeNo = activity.tradeNo;
			merId = activity.merchant != null ? activity.merchant.getMerId() : "";
		}
		synchronized (AppInfo.class) {
			// Only the first call sets the application context that every later database write
			// uses. On later calls the passed context only supplies the activity fields above.
			if (appContext == null) {
				appContext = context.getApplicationContext();
				String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
				terminalId = androidId == null ? "" : androidId;
			}
			// The Handler is rebuilt together with the thread, so posts go to the live thread's
			// looper.
			if (eventThread == null || !eventThread.isAlive()) {
				eventThread = new EventThread("UmpEventThread");
				eventThread.start();
				eventHandler = new Handler(eventThread.getLooper());
			}
			// The row is cached before the post below, so the posted task will find it. When
			// events arrive quickly, one task may drain several rows and the later tasks find an
			// empty list.
			cache.add(new String[] { terminalId, tradeNo, code, label, Logger.getTime(), merId });
		}
		Logger.log("UmpAgent", tag + " " + code + " " + label);
		// Posted outside the lock, so the database insert runs on the event thread and not on the
		// caller's thread.
		eventHandler.post(new Runnable() {
			@Override
			public void run() {
				saveCacheToDatabase(appContext, false);
			}
		});
	}

	public static void onPageStart(Context context, String tag) {
		page = tag;
	}

	public static void onPageEnd(Context context, String tag) {
		// Clears only when the ending tag matches. Example: start A, start B, end A leaves page as
		// B.
		if (tag != null && tag.equals(page)) {
			page = "";
		}
	}

	public static String getAppId() {
		return APP_ID;
	}

	public static String getPage() {
		return page;
	}

	public static String getTerminalId() {
		return terminalId;
	}

	/** 把JSON记录追加到应用目录下的文件 */
	public static void saveToFile(String name, JSONObject json, Context context, boolean flag) {
		if (context == null) {
			return;
		}
		try {
			// Opened in append mode: each call adds one UTF-8 line holding the JSON plus a
			// newline. Any exception is logged and swallowed.
			FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name), true);
			out.write((json.toString() + "\n").getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			Logger.log("UmpAgent", "写文件失败" + e);
		}
	}

	/** 把缓存的事件写入数据库 */
	public static void saveCacheToDatabase(Context context, boolean flag) {
		if (context == null) {
			return;
		}
		List rows;
		// The list is copied and cleared under the lock, and rows are inserted after the lock is
		// released. Callers can keep caching during the inserts, and each row is handed to one
		// drain only.
		synchronized (AppInfo.class) {
			rows = new ArrayList(cache);
			cache.clear();
		}
		EventDatabase db = EventDatabase.getInstance(context);
		for (Object o : rows) {
			String[] r = (String[]) o;
			// The argument order matches the array built in logEvent.
			db.insertEvent(r[0], r[1], r[2], r[3], r[4], r[5]);
		}
	}

	public static void closeDatabase() {
		// Does nothing until the first event has set appContext.
		if (appContext != null) {
			EventDatabase.getInstance(appContext).closeDatabase();
		}
	}
}
