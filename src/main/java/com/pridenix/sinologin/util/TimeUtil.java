/*
 * Converts between date strings, Date objects and numeric timestamps, builds Chinese labels for
 * relative times, weekdays and zodiac signs, and answers questions about the current time. Three
 * shared static formatters handle many conversions; most other methods build a fresh
 * SimpleDateFormat on each call. Timestamp strings are in seconds for some methods and
 * milliseconds for others, so callers must pick the method that matches their unit. Many parse
 * failures are caught and turned into null, 0 or the unchanged input. newsTime, getMonth,
 * getTime(String), dateTime, timeOfDay and timePointForTimeStr let a NumberFormatException escape
 * instead.
 */
package com.pridenix.sinologin.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间相关的工具类
 */
public class TimeUtil {

	/**
	 * Shared formatters that use the device's default locale and time zone. getDateStyle splits
	 * sdf1 output on "-", and getTodayTime and the aYear methods also format with sdf1.
	 */
	public static final DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");//年月日
	public static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//格式化日期（时间）
	public static final DateFormat dfHour = new SimpleDateFormat("HH:mm");// 获得时分的格式

	/**
	 * 
	 * 功能描述: 将时间的string类型转为date类型
	 * 参数说明:
	 * 返 回 值:
	 */
	public static Date parseDate(DateFormat df, String date) {    
		// Returns null when parsing fails, so callers must check for null.
		Date date1 = null;    
		try {    
			date1 = df.parse(date);// 解析    
		} catch (ParseException e) {    
			e.printStackTrace();  
		}    
		return date1;    
	}   

	/**
	 * 
	 * 功能描述: 将Date类型的时间转为String类型
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String parseDateToString(DateFormat df, Date date) {
		return df.format(date);  
	}   

	/**
	 * 
	 * 功能描述: 将Date类型的时间转为yyyy-MM-dd HH:mm 格式的字符串
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String parseDateToString(Date date){
		return df.format(date);
	}

	/**
	 * Formats the calendar as yyyy-MM-dd and splits it into zero-padded year, month and day
	 * strings. DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the 0–6 index that
	 * getWeek expects.
	 */
	public static MCalendar getDateStyle(Calendar calendar) {
		Date date = calendar.getTime();
		String datestr = TimeUtil.parseDateToString(TimeUtil.sdf1, date);
		String[] da = datestr.split("-");
		String[] weeks = getWeek(calendar.get(Calendar.DAY_OF_WEEK) - 1);
		MCalendar cal = new MCalendar();
		cal.setYear(da[0]);
		cal.setMonth(da[1]);
		cal.setDay(da[2]);
		cal.setWeek(weeks[0]);
		cal.setWeekStr(weeks[1]);
		cal.setDate(datestr);
		return cal;
	}

	/**
	 * Index 0 is Sunday through 6 for Saturday, returning {short form, full form}. Any value
	 * outside 0–6 returns null.
	 */
	public static String[] getWeek(int weekNum) {
		String[] week = null;
		if (weekNum == 0) {
			week = new String[] { "周日", "星期日" };
		} else if (weekNum == 1) {
			week = new String[] { "周一", "星期一" };
		} else if (weekNum == 2) {
			week = new String[] { "周二", "星期二" };
		} else if (weekNum == 3) {
			week = new String[] { "周三", "星期三" };
		} else if (weekNum == 4) {
			week = new String[] { "周四", "星期四" };
		} else if (weekNum == 5) {
			week = new String[] { "周五", "星期五" };
		} else if (weekNum == 6) {
			week = new String[] { "周六", "星期六" };
		}
		return week;
	}

	private static final String SUNDAY = "周日";
	private static final String MONDAY = "周一";
	private static final String TUESDAY = "周二";
	private static final String WEDNESDAY = "周三";
	private static final String THURSDAY = "周四";
	private static final String FRIDAY = "周五";
	private static final String SATURDAY = "周六";
	private static final String SUNDAYS = "星期日";
	private static final String MONDAYS = "星期一";
	private static final String TUESDAYS = "星期二";
	private static final String WEDNESDAYS = "星期三";
	private static final String THURSDAYS = "星期四";
	private static final String FRIDAYS = "星期五";
	private static final String SATURDAYS = "星期六";

	// 将int型处理为星期一，星期二等等
	private static String getWeekDay(int weekNum) {
		String week = null;
		if (weekNum == 0) {
			week = SUNDAYS;
		} else if (weekNum == 1) {
			week = MONDAYS;
		} else if (weekNum == 2) {
			week = TUESDAYS;
		} else if (weekNum == 3) {
			week = WEDNESDAYS;
		} else if (weekNum == 4) {
			week = THURSDAYS;
		} else if (weekNum == 5) {
			week = FRIDAYS;
		} else if (weekNum == 6) {
			week = SATURDAYS;
		}
		return week;
	}

	/**
	 * 获取指定日期是星期几
	 * */
	public static String getWeekOfDate(Date dt) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		// DAY_OF_WEEK is 1–7, so w is already 0–6; the clamp only guards against values below
		// zero.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = 0;
		}
		return getWeekDay(w);
	}

	/**
	 * 获取指定日期之前的日期
	 * 
	 * @param d
	 * @param day
	 * @return
	 */
	public static Date getDateBefore(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		// Calendar is lenient by default, so an out-of-range DATE rolls into the neighbouring
		// month. For example, the 3rd with day=5 sets DATE to -2, which resolves to five days
		// earlier in the previous month. A negative day moves the date forward.
		now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
		return now.getTime();
	}

	/**
	 * 获取指定日期之后的日期
	 * 
	 * @param d
	 * @param day
	 * @return
	 */
	public static Date getDateAfter(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		// Same lenient roll-over as getDateBefore, in the forward direction.
		now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
		return now.getTime();
	}

	@SuppressLint("SimpleDateFormat")
	public static Date parseStringToDate(String dateString) {    
		Date date = null;    
		try {    
			// Builds a new formatter per call. On failure it prints the message and returns null.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 解析    
			date = sdf.parse(dateString);    
		} catch (ParseException e) {    
			System.out.println(e.getMessage());   
		}    
		return date;  
	}     

	@SuppressLint("SimpleDateFormat")
	public static Date parseTimeToDate(String dateString) {    
		Date date = null;    
		try {    
			// Parses a date only, with no time part. getAge relies on this format for birthdays.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 解析    
			date = sdf.parse(dateString);    
		} catch (ParseException e) {    
			System.out.println(e.getMessage());   
		}    
		return date;  
	}

	/**
	 * Parses 08:00 on the epoch day in the default time zone; in a UTC+8 zone that is instant 0,
	 * so the result is milliseconds since the epoch. In a UTC zone the reference is 28,800,000 ms
	 * instead, shifting every result by that amount. The absolute difference is returned, so dates
	 * before the reference also come out positive.
	 */
	public static long getTimestamp(Date date1) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 解析
		Date date2 = df.parse("1970-01-01 08:00");
		long diff = 0;
		if (date1.getTime() - date2.getTime() > 0) {
			diff = date1.getTime() - date2.getTime();
		} else {
			diff = date2.getTime() - date1.getTime();
		}
		return diff;
	}

	/**
	 * 
	 * 功能描述: 将时间的string类型转为date类型
	 * 参数说明:
	 * 返 回 值:
	 */
	public static Date parseStringToDate(String dateStr, DateFormat df) {
		Date date = null;
		try {
			date = df.parse(dateStr);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return date;
	}

	public static long parseStringToLong(DateFormat df, String time) {
		long time1=0;
		try {
			// Returns 0 on a parse failure, the same value as the epoch instant.
			time1 = df.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time1;
	}

	/**
	 * One year from today minus one day, formatted with sdf1.
	 */
	public static String aYearLater() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, 1);
		cal.add(Calendar.DAY_OF_MONTH, -1);
		return parseDateToString(sdf1, cal.getTime());
	}

	/**
	 * One year from today minus twenty days.
	 */
	public static String aYearLater20() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, 1);
		cal.add(Calendar.DAY_OF_MONTH, -20);
		return parseDateToString(sdf1, cal.getTime());
	}

	/**
	 * One year from today plus twenty days.
	 */
	public static String aYearBefor20() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, 1);
		cal.add(Calendar.DAY_OF_MONTH, 20);
		return parseDateToString(sdf1, cal.getTime());
	}

	/**
	 * 
	 * 功能描述: 将分钟数转为 x小时x分 的形式
	 * 参数说明: 单位分钟
	 * 返 回 值:
	 */
	public static String computeTook(int time) {
		// Splits minutes into hours and remainder. For example, 125 gives "2小时5分" and 60 gives
		// "1小时". Zero or negative input yields an empty string.
		StringBuilder builder = new StringBuilder();
		if (time >= 60) {
			int hours = time / 60; // 小时の数字
			builder.append(hours);
			builder.append("小时");
		}
		int minites = time % 60;
		if (minites > 0) {
			builder.append(minites);
			builder.append("分");
		}
		return builder.toString();
	}

	/**
	 * 
	 * 功能描述: 获取当前时间小时分钟数
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String getTime() {
		return dfHour.format(new Date());
	}

	/**
	 * 新闻列表时间 时间戳考虑到时间差
	 * 
	 * @param create_time
	 * @return
	 */

	public static String parseTimestampToString(String create_time) {
		// Takes a creation time in seconds. Non-numeric input or 0 gives "不久前". An age of zero or
		// negative minutes (under a minute, or in the future) gives "刚刚", under 60 minutes gives
		// minutes, and under 24 hours gives hours; anything older is formatted through newsTime.
		// For example, 7,500 seconds old is 125 minutes, then 2 hours, giving "2小时前".
		long during = 0;
		try {
			during = Long.parseLong(create_time);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "不久前";
		}
		long nowL = System.currentTimeMillis();
		LogUtil.i("当前系统时间戳 毫秒数==" + nowL);
		LogUtil.i("返回的时间戳秒数==" + create_time);
		if (during == 0) {
			return "不久前";
		}

		during = during * 1000L;// 1、转为毫秒
		during = nowL - during;// 2、距离当前时间毫秒数
		LogUtil.i("距离当前时间毫秒数==" + during);
		// Integer division truncates, so 119 seconds counts as 1 minute.
		during = during / 1000L / 60L; // 4、分钟数
		LogUtil.i("距离现在间隔时间 分钟数==" + during);

		if (during <= 0)
			return "刚刚";
		if (during < 60) {
			return during + "分钟前";
		}

		during = during / 60L;
		if (during < 24)
			return during + "小时前";
		else
			return newsTime(create_time);
	}

	/**
	 * 计算时间差
	 */
	public static long getTimeSpace(String time1, String time2) {
		// Returns time2 minus time1 in whatever unit the inputs use, or 0 if either fails to
		// parse.
		long result = 0;
		try {
			result = (Long.parseLong(time2) - Long.parseLong(time1));
		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * 
	 * 功能描述: 将秒级时间戳转为 yyyy-MM-dd HH:mm 格式
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String parseTimestampToDateStr(String create_time) {
		LogUtil.i("返回的时间戳秒数为" + create_time);
		Date date = new Date();
		long time = 0;
		try {
			// Converts seconds to milliseconds. Non-numeric input is returned unchanged.
			time = Long.parseLong(create_time) * 1000L;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return create_time;
		}
		date.setTime(time);
		create_time = parseDateToString(date);
		return create_time;
	}

	/**
	 * 
	 * 功能描述: 将毫秒级时间戳转为 yyyy-MM-dd HH:mm 格式
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String parseTimestampToDateStrForMill(String create_time) {
		Date date = new Date();
		long time = 0;
		try {
			// Treats the input as milliseconds. Non-numeric input is returned unchanged.
			time = Long.parseLong(create_time);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return create_time;
		}
		date.setTime(time);
		create_time = parseDateToString(date);
		return create_time;
	}

	/**
	 * 计算两个日期星期几的差值
	 */
	@SuppressWarnings("deprecation")
	public static String getDateSpace(Date date1, Date date2) {
		// getDay() gives the local weekday 0–6, so the result lies between -6 and 6 no matter how
		// many weeks apart the dates are.
		int day = date2.getDay() - date1.getDay();

		return "" + day;
	}

	/**
	 * 将毫秒转为 MM-dd HH:mm 格式
	 * 
	 * @param time
	 * @return
	 */
	public static String newsDetailTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// format(Object) treats a Number as epoch milliseconds. substring(5) drops the leading
		// "yyyy-", leaving MM-dd HH:mm.
		String data = sdf.format(Long.valueOf(time));
		data = data.substring(5, data.length());
		return data;
	}

	/**
	 * 将秒转化为yyyy-MM-dd HH:mm
	 * 
	 * @param time
	 * @return
	 */
	public static String newsTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Converts seconds to milliseconds before formatting; non-numeric input throws.
		String data = sdf.format(Long.valueOf(Long.valueOf(time) * 1000L));

		return data;
	}

	/**
	 * 将秒转化为 MM月dd日
	 * 
	 * @param time
	 * @return
	 */
	public static String getMonth(String time) {
		long parseLong = Long.parseLong(time);
		// Seconds times 1000 gives milliseconds.
		Date date = new Date(parseLong * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		String data = sdf.format(date);
		return data;
	}

	/**
	 * 将秒转化为HH:mm
	 * 
	 * @param time
	 * @return
	 */
	public static String getTime(String time) {
		long parseLong = Long.parseLong(time);
		Date date = new Date(parseLong * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String data = sdf.format(date);
		return data;
	}

	/**
	 * 功能描述: 将秒级时间戳转为 yyyy-MM-dd 格式
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String praseStringtoString(String datestring) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// On a parse failure the input string is returned unchanged.
			Long l = Long.parseLong(datestring) * 1000;
			Date date = new Date(l);
			datestring = sdf.format(date);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return datestring;
	}

	/**
	 * 将毫秒转为 MM-dd 格式
	 * 
	 * @param time
	 * @return
	 */
	public static String dateTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		// Treats the input as milliseconds; non-numeric input throws.
		String data = sdf.format(Long.valueOf(time));
		return data;
	}

	/**
	 * 将毫秒转为 HH:mm 格式
	 * 
	 * @param time
	 * @return
	 */
	public static String timeOfDay(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String data = sdf.format(Long.valueOf(time));
		return data;
	}

	/**
	 * 
	 * 功能描述: 获得几号 1~31
	 * 参数说明:
	 * 返 回 值:
	 */
	public static int parseTimeStampDay() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 功能描述: 获得所在的时间段
	 */
	public static int timePoint() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// HOUR_OF_DAY is 0–23. Hours 5–10 return 1, hours 11–17 return 2, and 18–23 plus 0–4
		// return 3.
		int hours = calendar.get(Calendar.HOUR_OF_DAY);// 12或24
		if (hours >= 5 && hours < 11) {
			return 1;
		} else if (hours >= 11 && hours < 18) {
			return 2;
		}
		return 3;
	}

	public static int timePointForTimeStr(String time) {
		Calendar calendar = Calendar.getInstance();
		// Same hour buckets as timePoint, applied to a millisecond timestamp.
		calendar.setTime(new Date(Long.parseLong(time)));// 毫秒时间戳
		int hours = calendar.get(Calendar.HOUR_OF_DAY);// 12或24
		if (hours >= 5 && hours < 11) {
			return 1;
		} else if (hours >= 11 && hours < 18) {
			return 2;
		}
		return 3;
	}

	/**
	 * 功能描述: 获得日间或夜间值.<br>
	 * 1、日间 2、夜间
	 */
	public static int intDaytimeOrNight() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int hours = calendar.get(Calendar.HOUR_OF_DAY);// 12或24
		// Hours 6 through 18 inclusive count as day (1); all other hours return 2.
		if (hours < 6 || hours > 18) {
			return 2;
		} else {
			return 1;
		}
	}

	/**
	 * 功能描述: 获得当前年份
	 */
	public static int getYear() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		return year;
	}

	/**
	 * 年龄
	 * 
	 * @param time
	 * @return
	 */
	public static int getAge(String time) {
		Date parseTimeToDate = TimeUtil.parseTimeToDate(time);
		Date date = new Date();
		int days = 0;
		try {
			// Whole days between the yyyy-MM-dd birthday and now, divided by 365 with leap days
			// ignored; for example, 7,300 days gives 20. If the birthday does not parse, the date
			// is null, the exception is caught, and the age is 0.
			days = (int) ((date.getTime() - parseTimeToDate.getTime()) / (1000 * 60 * 60 * 24));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return days / 365;
	}

	/**
	 * 
	 * 功能描述: 当前星期几 获得星期的时间
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String getDateForWeek(int week) {
		// Both week and todayWeek use 1=Monday through 7=Sunday. The signed offset is added to
		// today, so the result stays within the current Monday–Sunday week. For example, if today
		// is 3 and week is 1, the offset is -2 days. Both branches compute the same thing.
		int todayWeek = getWeek();
		// 今天
		if (week == todayWeek) {
			return getTodayTime(new Date());
		}
		// 星期几大于今天的星期几
		if (week > todayWeek) {
			int index = week - todayWeek;
			Calendar currentDate = Calendar.getInstance();
			currentDate.setTime(new Date());
			currentDate.add(Calendar.DATE, index);
			return getTodayTime(currentDate.getTime());

		} else {
			int index = week - todayWeek;
			Calendar currentDate = Calendar.getInstance();
			currentDate.setTime(new Date());
			currentDate.add(Calendar.DATE, index);
			return getTodayTime(currentDate.getTime());
		}

	}

	/**
	 * 获得当前日期
	 */
	public static String getTodayTime(Date date) {
		return sdf1.format(date);
	}

	/**
	 * 
	 * 功能描述: 当前星期几
	 * 参数说明:
	 * 返 回 值:
	 */
	public static int getWeek() {
		// Sunday is remapped from 0 to 7, so this numbering runs Monday=1 to Sunday=7, unlike the
		// 0=Sunday index in getWeek(int).
		Calendar c = Calendar.getInstance();
		Date date = new Date();
		c.setTime(date);
		int weeknum = c.get(Calendar.DAY_OF_WEEK) - 1;
		if (weeknum == 0) {
			weeknum = 7;
		}
		return weeknum;
	}

	/**
	 * 
	 * 功能描述: 当前时间的标准时间
	 * 参数说明:
	 * 返 回 值:
	 */
	@SuppressLint("SimpleDateFormat")
	public static long getTodayDate() {
		String timeString;
		long timeDate;
		// Reduces now to HH:mm and parses it back, so the result is today's clock time as
		// milliseconds on the epoch day in the local zone. For example, 14:30 in a UTC zone gives
		// 52,200,000.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		Date d1 = new Date();
		timeString = simpleDateFormat.format(d1);
		timeDate = TimeUtil.getTimeDate(timeString);
		return timeDate;
	}

	/**
	 * 
	 * 将时间转为date类型
	 */
	@SuppressLint("SimpleDateFormat")
	public static long getTimeDate(String time) {
		Date d = null;
		try {
			// Only hours and minutes are parsed, so the resulting Date falls on the epoch day.
			DateFormat df = new SimpleDateFormat("HH:mm");
			d = df.parse(time);// 解析
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d.getTime();
	}

	/**
	 * 
	 * 功能描述: 获得星座
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String getConstellation(int mMonth, int mDay) {
		// Each month is split at one cutoff day; a month outside 1–12 returns "". February uses
		// >=20 while the others use >. For example, mMonth=2 and mDay=20 gives "双鱼座", but mMonth=3
		// and mDay=20 stays "双鱼座" too.
		String str = "";
		if (mMonth == 1) {
			if (mDay > 20) {
				str = "水瓶座";
			} else {
				str = "魔羯座";
			}
		} else if (mMonth == 2) {
			if (mDay >= 20) {
				str = "双鱼座";
			} else {
				str = "水瓶座";
			}
		} else if (mMonth == 3) {
			if (mDay > 20) {
				str = "白羊座";
			} else {
				str = "双鱼座";
			}
		} else if (mMonth == 4) {
			if (mDay > 20) {
				str = "金牛座";
			} else {
				str = "白羊座";
			}
		} else if (mMonth == 5) {
			if (mDay > 21) {
				str = "双子座";
			} else {
				str = "金牛座";
			}
		} else if (mMonth == 6) {
			if (mDay > 21) {
				str = "巨蟹座";
			} else {
				str = "双子座";
			}
		} else if (mMonth == 7) {
			if (mDay > 22) {
				str = "狮子座";
			} else {
				str = "巨蟹座";
			}
		} else if (mMonth == 8) {
			if (mDay > 23) {
				str = "处女座";
			} else {
				str = "狮子座";
			}
		} else if (mMonth == 9) {
			if (mDay > 23) {
				str = "天秤座";
			} else {
				str = "处女座";
			}
		} else if (mMonth == 10) {
			if (mDay > 23) {
				str = "天蝎座";
			} else {
				str = "天秤座";
			}
		} else if (mMonth == 11) {
			if (mDay > 22) {
				str = "射手座";
			} else {
				str = "天蝎座";
			}
		} else if (mMonth == 12) {
			if (mDay > 21) {
				str = "魔羯座";
			} else {
				str = "射手座";
			}
		}

		return str;
	}

}
