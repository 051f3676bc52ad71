/*
 * Handles an uncaught exception by building a JSON crash report, uploading or saving it, flushing
 * cached data to the database and then killing the process. uncaughtException trims the trace and
 * stores it with page, time and terminal id in fields that buildErrorJson reads, so those fields
 * must be set before the JSON is built. setContext must be called before any crash, because the
 * upload check, the file save and the database flush all use the stored context.
 */
package com.dallanex.core;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.dallanex.analytics.AppInfo;
import com.dallanex.bean.Setting;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler2 implements Thread.UncaughtExceptionHandler {
	private Context context;
	private Object stackTrace;
	private String time;
	private String page;
	private static String terminalId;

	private static CrashHandler2 instance;

	private CrashHandler2() {
	}

	public synchronized static CrashHandler2 getInstance() {
		return instance != null ? instance : (instance = new CrashHandler2());
	}

	private String stackTraceToString(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter pintWriter = new PrintWriter(writer);
		ex.printStackTrace(pintWriter);
		pintWriter.close();
		String error = writer.toString();
		Log.i("Test", error);
		Log.i("Test", "length:--------------->" + error.length());
		return error;
	}

	private JSONObject buildErrorJson(Context context) {
		JSONObject root = new JSONObject();
		try {
			root.put("appid", AppInfo.getAppId());
			root.put("stacktrace", stackTrace);
			root.put("time", time);
			root.put("page", page);
			root.put("terminalid", terminalId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return root;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		String exceptionStr = stackTraceToString(ex);
		int resultIndex = exceptionStr.indexOf("Caused by:");

		// Trimming keeps the cause section: with "Caused by:" at index 3000 the result is the
		// first 1024 characters plus everything from 3000 to the end; at index 500 the cut lands
		// at min(2048, length), which keeps the first 2048 characters at most; with no cause the
		// trace is capped at 2048.
		if (resultIndex != -1) {
			if (resultIndex > 1024) {
				exceptionStr = exceptionStr.substring(0, 1024)
						+ exceptionStr.substring(resultIndex,
								resultIndex + (exceptionStr.length() - resultIndex));
			} else {
				String tmp = exceptionStr.substring(0, resultIndex);
				exceptionStr = tmp
						+ exceptionStr.substring(resultIndex,
								Math.min(resultIndex + (2048 - tmp.length()),
										exceptionStr.length()));
			}
		} else {
			if (exceptionStr.length() > 2048) {
				exceptionStr = exceptionStr.substring(0, 2048);
			}
		}
		String err = "";
		// The stored trace is the first three "\n\t"-separated segments (the exception line and
		// the next two frames) followed by the whole trimmed string.
		String[] arr = exceptionStr.split("\n\t");
		err += arr[0] + "\n\t" + arr[1] + "\n\t" + arr[2] + "\n\t";
		err += exceptionStr;

		stackTrace = err;

		page = AppInfo.getPage();
		time = Logger.getTime();
		terminalId = AppInfo.getTerminalId();
		JSONObject errorInfo = buildErrorJson(context);

		Logger.log("UmpAgent", "崩溃日志" + errorInfo.toString());
		
		// The report is uploaded synchronously on the crashing thread only when upload mode is 1
		// and canUpload allows it; a failed post or any other mode writes the report to the
		// errorInfo file instead.
		if(1==Logger.getUploadMode(this.context) && Logger.canUpload(this.context)){
			if (!stackTrace.equals("")) {
				// 将崩溃日志提交到web服务器
				Setting setting = HttpSender.post("http://m.logserver.example/ums/log/insert.do/ums/postErrorLog", errorInfo
								.toString());
				Logger.log("UmpAgent", setting.getValue());
				if (!setting.getEnabled()) { // 上传错误数据失败，写本地文件
					AppInfo.saveToFile("errorInfo", errorInfo, context, false);
					Logger.log("error", setting.getValue());
				}
			}
		}else{
			Logger.log("","程序崩溃将错误日志写入文件");
			AppInfo.saveToFile("errorInfo", errorInfo, context, false);
		}
		
		// This runs after either branch, so cached data is persisted before killProcess ends the
		// app; the default handler is never called.
		Logger.log("","程序崩溃将缓存数据写入数据库");
		AppInfo.saveCacheToDatabase(context, false);
		Logger.log("","程序崩溃将缓存数据写入数据库完毕，关闭数据库");
		AppInfo.closeDatabase();
		Process.killProcess(Process.myPid());
	}
}
