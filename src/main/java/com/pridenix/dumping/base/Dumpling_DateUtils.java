/*
 * Formats epoch milliseconds with a new SimpleDateFormat per call, using the default time zone and
 * locale; instants on the current day get a shorter label.
 */
package com.pridenix.dumping.base;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class Dumpling_DateUtils {

	public static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/**
	 * 今天的显示 HH:mm，其他日子显示 MM-dd HH:mm
	 */
	public static String format24Time(long millis) {
		// Comparing full yyyyMMdd strings means the same month and day in another year is not
		// treated as today.
		if (format(millis, "yyyyMMdd").equals(format(getCurrentTime(), "yyyyMMdd"))) {
			return format(millis, "HH:mm");
		}
		return format(millis, "MM-dd HH:mm");
	}

	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}
}
