/*
 * Stores tracking events in the eventinfos table of ums.db, through one shared instance handed out
 * by getInstance. Events are inserted one at a time or as an all-or-nothing batch, and read back
 * newest first. They are removed in two steps: markAllForClear flags every current row with state
 * 1, and deleteClearedEvents deletes only flagged rows. So rows inserted between the two calls
 * survive. The data methods are synchronized on the instance, and most of them fetch the database
 * into the shared db field before use.
 */
package com.dallanex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dallanex.core.Logger;

import java.util.List;
import java.util.Map;

public class EventDatabase extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static EventDatabase instance;

	/**
	 * Builds the instance on the first call and returns that same one afterwards. A null context
	 * is only logged and is still passed to the constructor.
	 */
	public static synchronized EventDatabase getInstance(Context context) {
		if (instance == null) {
			if (context != null) {
				instance = new EventDatabase(context);
			} else {
				Log.e("", "context为空");
				instance = new EventDatabase(context);
			}
		}

		return instance;
	}

	private SQLiteDatabase db;

	private EventDatabase(Context context) {
		super(context, "ums.db", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is the autoincrement key that queryEvents sorts on; state defaults to 0 for new rows,
		// and markAllForClear sets it to 1.
		db.execSQL("CREATE TABLE IF NOT EXISTS eventinfos " + "(id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "terminalid TEXT," + "tradeno TEXT," + "event_identifier TEXT," + "label TEXT ," + "time TEXT  ,"
				+ "merid TEXT ," + "state TEXT DEFAULT 0 " + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// Any version change drops the table with all its stored events and recreates it empty.
		db.execSQL("drop table eventinfos");
		onCreate(db);
	}

	/**
	 * Maps null to an empty string and returns anything else unchanged, so the text columns hold
	 * empty strings, not NULL.
	 */
	private String nullToEmpty(String str) {
		if (str == null || "".equals(str)) {
			return "";
		} else {
			return str;
		}
	}

	/**
	 * Inserts through the database it is given and never opens one or starts a transaction, which
	 * lets insertEvents run many inserts inside its own transaction. state is left unset, so the
	 * row gets 0. Returns the new row id, or -1 on failure.
	 */
	public synchronized long insertEventInto(SQLiteDatabase db, String terminalid, String tradeno,
			String event_identifier, String label, String time, String merid, boolean notify) {
		long count;

		terminalid = nullToEmpty(terminalid);
		tradeno = nullToEmpty(tradeno);
		event_identifier = nullToEmpty(event_identifier);
		label = nullToEmpty(label);
		time = nullToEmpty(time);
		merid = nullToEmpty(merid);

		ContentValues values = new ContentValues();
		values.put("terminalid", terminalid);
		values.put("event_identifier", event_identifier);
		values.put("label", label);
		values.put("tradeno", tradeno);
		values.put("time", time);
		values.put("merid", merid);
		count = db.insert("eventinfos", null, values);

		return count; // 受影响的行的ID
	}

	public synchronized long insertEvent(String terminalid, String tradeno, String event_identifier, String label, String time,
			String merid) {

		Logger.log("", Thread.currentThread().getId() + "线程准备插入一条数据");
		if (this == null) {
			Log.e("UMP", "单列出现异常，空指针了");
			return -1;
		}
		db = getWritableDatabase();
		long count;

		terminalid = nullToEmpty(terminalid);
		tradeno = nullToEmpty(tradeno);
		event_identifier = nullToEmpty(event_identifier);
		label = nullToEmpty(label);
		time = nullToEmpty(time);
		merid = nullToEmpty(merid);

		ContentValues values = new ContentValues();
		values.put("terminalid", terminalid);
		values.put("event_identifier", event_identifier);
		values.put("label", label);
		values.put("tradeno", tradeno);
		values.put("time", time);
		values.put("merid", merid);
		count = db.insert("eventinfos", null, values);

		return count; // 受影响的行的ID

	}

	public synchronized boolean insertEvents(List list) {

		boolean result = true;
		if (list == null || list.size() <= 0) {
			return result;
		}
		long count = -1;
		db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (Object entry : list) {
				// An entry that is not a Map throws ClassCastException; the catch below then
				// returns false, and the batch is rolled back.
				Map item = (Map) entry;
				count = insertEventInto(db, (String) item.get("terminalid"), (String) item.get("tradeno"),
						(String) item.get("event_identifier"), (String) item.get("label"), (String) item.get("time"),
						(String) item.get("merid"), false);
				// 任一条失败则不提交事务，整批回滚
				if (count < 0) {
					Logger.log("", "自定义事件数据插入失败");
					return false;
				}
			}
			db.setTransactionSuccessful();

		} catch (Exception e) {
			Logger.log("", "自定义事件数据插入失败");
			result = false;
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return result;
	}

	public synchronized int markAllForClear() {

		int state = 0;
		db = getWritableDatabase();
		ContentValues ce = new ContentValues();
		ce.put("state", "1");
		state = db.update("eventinfos", ce, null, null);
		return state;
	}

	public synchronized int deleteClearedEvents() {
		Logger.log("", "删除所有标记为待清除状态的数据库数据");
		int state = 0;

		db = getWritableDatabase();
		String where = "state=?";
		String[] whereValue = { "1" };
		state = db.delete("eventinfos", where, whereValue);

		Logger.log("", "清除的条数" + state);
		return state;
	}

	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public synchronized Cursor queryEvents() {
		db = getReadableDatabase();
		Cursor cursor = db.query("eventinfos", new String[] { "event_identifier", "terminalid", "tradeno", "label", "time",
				"merid", "id" }, null, null, null, null, "id desc");

		return cursor;
	}

	public synchronized void closeDatabase() {

		if (db != null && db.isOpen()) {
			db.close();
		}
	}

}
