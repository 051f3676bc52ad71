/*
 * Static helpers that turn millisecond timestamps and "yyyy-MM-dd HH:mm" strings into readable
 * Chinese text, either as elapsed time ("N分钟前") or as a duration split into units.
 * parseTimestampToString and commentTime both measure against the current system clock, and
 * parseTimestampToString logs its steps through LogUtils. getNowTime is the only instance method;
 * no state is shared.
 */
package com.dradatro.frame.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	public static long getCurrentTimeInLong() {
		return System.currentTimeMillis();
	}
	
	public String getNowTime(String dateformat) {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat);// sdf
        String temptime = dateFormat.format(now);
        return temptime;
    }
	
	/**
	 * 将接口中的时间戳转换成时间格式
	 * 
	 * @param create_time
	 *            返回的时间戳 毫秒数
	 * @return 过去的时间 的格式表示
	 */
	public static String parseTimestampToString(String create_time) {
		long during = 0;
		try {
			// Non-numeric input falls back to "不久前" instead of throwing, and so does a timestamp
			// of 0.
			during = Long.parseLong(create_time);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "不久前";
		}
		String timeString = "不久前";
		long nowL = System.currentTimeMillis();
		LogUtils.i("当前系统时间戳 毫秒数==" + nowL);
		LogUtils.i("返回的时间戳秒数==" + create_time);
		if (during == 0) {
			return timeString;
		}
		// Integer division truncates elapsed milliseconds to whole minutes, e.g. 150,000 ms → 150
		// s → 2 → "2分钟前"; a future timestamp gives zero or negative minutes and yields "刚刚".
		during = (nowL - during);
		LogUtils.i("距离当前时间毫秒数==" + during);
		// 毫秒数
		during = during / 1000;
		// 秒数
		during = during / 60;
		// 分钟数
		LogUtils.i("距离现在间隔时间 分钟数==" + during);
		if (during <= 0) {
			timeString = "刚刚";
		} else if (during < 60) {
			timeString = during + "分钟前";
		} else {
			during = during / 60;
			// 小时数

			if (during < 24) {
				timeString = during + "小时前";
			} else {
				during = during / 24;
				// 天数

				if (during < 30) {
					timeString = during + "天前";
				}else{
					// A month is taken as 30 days and a year as 12 such months, e.g. 400 days → 13
					// months → "1年前".
					during = during / 30;
					if (during < 12) {
						timeString = during + "月前";
					}  else {
						during = during / 12;
						// 大于一年
						timeString = during + "年前";
					}
				}
				
			}
		}
		return timeString;
	}

	/**
	 * 获取时间间隔
	 */
	public static long getTimeSpace(String start, String end) {
		long result = 0;
		try {
			// Any parse failure, including a null string, leaves the result at 0.
			result = Long.parseLong(end) - Long.parseLong(start);
		} catch (Exception e) {
		}
		return result;
	}

	public static String formatTime(Long ms) {
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		Integer dd = hh * 24;

		// Each unit is what remains after the larger ones, e.g. 90,061,000 ms → 1天1小时1分1秒; units
		// equal to zero are skipped, so less than one second gives an empty string.
		Long day = ms / dd;
		Long hour = (ms - day * dd) / hh;
		Long minute = (ms - day * dd - hour * hh) / mi;
		Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

		StringBuffer sb = new StringBuffer();

		if (day > 0) {
			sb.append(day + "天");
		}
		if (hour > 0) {
			sb.append(hour + "小时");
		}
		if (minute > 0) {
			sb.append(minute + "分");
		}
		if (second > 0) {
			sb.append(second + "秒");
		}
		return sb.toString();
	}

	public static String parseDateToString(DateFormat df, Date date) {
		return df.format(date);
	}
	
	/**
	 * 评论时间处理
	 * 
	 * @param time
	 *            时间文字
	 * @return 处理后的时间文字
	 */
	public static String commentTime(String time) {
		// 格式如 "yyyy-MM-dd HH:mm"
		String[] split = time.split(" ");
		String today = parseDateToString(new SimpleDateFormat("yyyy-MM-dd"),
				new Date());

		// Only times dated today are rewritten; any other input is returned unchanged.
		if (split[0].equals(today)) {
			// 今天发的
			String[] split2 = split[0].split("-");
			// When there is no time part, midnight is assumed.
			String[] split3 = { "0", "0", "0" };
			if (split.length > 1 && split[1] != null) {
				split3 = split[1].split(":");
			}

			long currentTime = System.currentTimeMillis();

			Calendar calendar = Calendar.getInstance();
			// Calendar months are zero-based, hence the -1; seconds and milliseconds keep the
			// current clock's values.
			calendar.set(Integer.parseInt(split2[0]),
					Integer.parseInt(split2[1]) - 1,
					Integer.parseInt(split2[2]), Integer.parseInt(split3[0]),
					Integer.parseInt(split3[1]));
			long timeInMillis = calendar.getTimeInMillis();

			long cha = currentTime - timeInMillis;

			// 天
			int day = (int) (cha / (24 * 60 * 60 * 1000));
			// 小时
			int hour = (int) ((cha % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000));
			// 分钟
			int minute = (int) (((cha % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000))+1;

			if (hour == 0) {
				if (minute <= 0) {
					time = "刚刚";
				} else {
					time = minute + "分钟前";
				}
			} else {
				time = hour + "小时" + minute + "分钟前";
			}
		}
		return time;
	}

}
