/*
 * Converts between millisecond timestamps, date strings and Date objects, and derives age, star
 * sign and weekday labels, mostly through shared static SimpleDateFormat fields in the default
 * time zone. getTime is the composite path: it builds today's midnight with
 * parseTimeStampToDateString2, SDF and getTimestamp1, then picks a clock time, a weekday from
 * getWeekDay1 or a date from parseTimeStampToDateString. Depending on the method, failures become
 * null, 0, an empty string or the unchanged input.
 */
package com.dradatro.frame.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * @Description 时间工具类
 */
public class DateUtils {

    /**
     * Short weekday labels returned by getWeek as the first array element; the entries below are
     * the long forms it returns second.
     */
    private static final String MONDAY = "周一";
    private static final String TUESDAY = "周二";
    private static final String WEDNESDAY = "周三";
    private static final String THURSDAY = "周四";
    private static final String FRIDAY = "周五";
    private static final String SATURDAY = "周六";
    private static final String SUNDAY = "周日";

    private static final String MONDAYS = "星期一";
    private static final String TUESDAYS = "星期二";
    private static final String WEDNESDAYS = "星期三";
    private static final String THURSDAYS = "星期四";
    private static final String FRIDAYS = "星期五";
    private static final String SATURDAYS = "星期六";
    private static final String SUNDAYS = "星期日";

    /**
     * One day in milliseconds, 86,400,000, used by getTime to turn a time span into a day count.
     */
    private static final long DATA_TIME = 24 * 60 * 60 * 1000;


    public final static SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final static SimpleDateFormat DF = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public final static SimpleDateFormat SDF1 = new SimpleDateFormat("yyyy-MM-dd");
    public final static SimpleDateFormat SDF2 = new SimpleDateFormat("MM-dd");
    public final static SimpleDateFormat DFHOUR = new SimpleDateFormat("HH:mm");


    /**
     * 将字符串转为时间
     *
     * @param formatter
     * @param dateStr
     * @return
     */
    public static Date parseDate(DateFormat formatter, String dateStr) {
        // Returns null when the text does not parse, so callers must check before using the Date.
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }


    /**
     * 输入时间戳返回年月日时分
     *
     * @return
     */
    public static String yearOfMinutes(String time) {

        // DateFormat.format accepts a Number as epoch millis, so the string is parsed to a Long
        // first. Null or empty input gives an empty string, while non-numeric text throws
        // NumberFormatException; the next four methods behave the same way with other patterns.
        return TextUtils.isEmpty(time) ? "" : DF.format(Long.valueOf(time));
    }

    /**
     * 输入时间戳返回年月日时分秒
     *
     * @return
     */
    public static String yearOfSecond(String time) {

        return TextUtils.isEmpty(time) ? "" : SDF.format(Long.valueOf(time));
    }

    /**
     * 输入时间戳返回年月日
     *
     * @return
     */
    public static String yearOfDay(String time) {

        return TextUtils.isEmpty(time) ? "" : SDF1.format(Long.valueOf(time));
    }

    /**
     * 输入时间戳返回月日
     *
     * @return
     */
    public static String monthOfDay(String time) {

        return TextUtils.isEmpty(time) ? "" : SDF2.format(Long.valueOf(time));
    }

    /**
     * 输入时间戳返回时分
     *
     * @return
     */
    public static String hourOfMinutes(String time) {
        return TextUtils.isEmpty(time) ? "" : DFHOUR.format(Long.valueOf(time));
    }


    /***
     * 根据出生年月日，计算年龄
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static int getAge(int year, int month, int day) {
        // GregorianCalendar months are 0-based, so the 1-based month is shifted. The birthday is
        // moved forward by the raw year difference, and if that anniversary is still ahead one
        // year is taken off; a June birthday checked in March yields the difference minus one.
        Calendar birthDate = new GregorianCalendar(year, month - 1, day);// 这里用getInstance方法也可以
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        birthDate.add(Calendar.YEAR, age);
        if (today.before(birthDate)) // 生日还没到，计数-1
            age--;
        return age;
    }


    public static long parseStringToLong(DateFormat formatter, String dateStr) {
        // Stays 0 when parsing fails, so 0 doubles as the failure value.
        long milliSeconds = 0;
        try {
            Date date = formatter.parse(dateStr);
            milliSeconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliSeconds;
    }

    /**
     * 通过日期获取星座
     *
     * @return
     */
    public static String getAstro(String date) {
        // Month is read between the first and last hyphen and day after the last hyphen, so input
        // shaped like yyyy-MM-dd is expected.
        int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
        int day = Integer.parseInt(date.substring(date.lastIndexOf("-") + 1));
        // Each sign takes two characters, and the list starts and ends with the same sign so
        // late-December dates wrap. arr holds, per month, the first day of that month's later
        // sign.
        String s = "魔羯水瓶双鱼牡羊金牛双子巨蟹狮子处女天秤天蝎射手魔羯";
        int[] arr = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        // Month 3, day 25: arr[2] is 21 and the day is not before it, so start is 6 and characters
        // 6-7 are returned; on day 10 start drops by 2 to the previous sign. Month 12, day 25
        // gives start 24, the final pair.
        int start = month * 2 - (day < arr[month - 1] ? 2 : 0);
        return s.substring(start, start + 2) + "座";
    }

    /**
     * 根据星期获取星期
     *
     * @param weekNum
     * @return
     */
    public static String[] getWeek(int weekNum) {
        // weekNum uses the range from getWeekdayOfDateTime, 0 for Sunday through 6 for Saturday,
        // and any other value returns null.
        String[] week = null;
        switch (weekNum) {
            case 0:
                week = new String[]{SUNDAY,SUNDAYS};
                break;
            case 1:
                week = new String[]{MONDAY,MONDAYS};
                break;
            case 2:
                week = new String[]{TUESDAY,TUESDAYS};
                break;
            case 3:
                week = new String[]{WEDNESDAY,WEDNESDAYS};
                break;
            case 4:
                week = new String[]{THURSDAY,THURSDAYS};
                break;
            case 5:
                week = new String[]{FRIDAY,FRIDAYS};
                break;
            case 6:
                week = new String[]{SATURDAY,SATURDAYS};
                break;
        }
        return week;
    }
    /**
     * dates is an epoch-millis string. Times from today's midnight onward show HH:mm, earlier days
     * in the current week show a weekday, and older ones show MM月dd日 in the current year or the
     * full date otherwise. Any exception, such as non-numeric input, yields an empty string.
     */
    public static String getTime(String dates) {
        String dateStr = "";
        try {

            long now = System.currentTimeMillis();
            int todayOfWeek = getWeekdayOfDateTime();
            String date = parseTimeStampToDateString2(now);
            Date todayStrat = SDF.parse(date + " 00:00:00");
            // In a UTC+8 default zone getTimestamp1 returns the epoch millis of today's midnight,
            // the basis of every comparison below.
            long todayTime = getTimestamp1(todayStrat);
            long daytime = todayTime - Long.parseLong(dates);
            // Whole days before midnight plus one: a timestamp 14 hours before midnight gives day
            // 1, and one 30 hours before gives day 2.
            int day = (int) (daytime / DATA_TIME) + 1;
            if (daytime < 0) {
                dateStr = getDateToString1(Long.parseLong(dates));
            } else if (day < todayOfWeek) {
                int week = todayOfWeek - day;
                dateStr = getWeekDay1(week);
            } else {
                Calendar newCalendar = Calendar.getInstance();
                int newYear = newCalendar.get(Calendar.YEAR);//获取当前的年份

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(dates));
                int year = cal.get(Calendar.YEAR);
                if (year == newYear) {
                    //日期格式为MM月dd日
                    dateStr = parseTimeStampToDateString(dates).substring(5);
                    LogUtils.i("-------message-------------" + dateStr);
                } else {
                    //日期格式为yyyy年MM月dd日
                    dateStr = parseTimeStampToDateString(dates);
                }
            }
        } catch (Exception e) {
        }
        return dateStr;
    }
    /**
     * 获取星期
     *
     * @return
     */
    public static int getWeekdayOfDateTime() {
        Calendar c = Calendar.getInstance();//获得一个日历的实例
        try {
            c.setTime(new Date());//设置日历时间
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one gives the 0-6 range
        // that getWeek and getWeekDay1 expect.
        return c.get(Calendar.DAY_OF_WEEK) - 1;//获取在一周中是第几天。
    }
    /**
     * 输入毫秒时间戳，返回时间(格式: yyyy-mm-dd)
     *
     * @param timeStamp
     * @return
     */
    public static String parseTimeStampToDateString2(long timeStamp) {
        String date = "";
        try {
            Date dateTemp = new Date(timeStamp);
            date = parseDateToString(SDF1, dateTemp);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 得到毫秒(time)
     *
     * @return
     * @throws ParseException
     */
    public static long getTimestamp1(Date strat) throws ParseException {
        // Returns the absolute gap between strat and this reference, parsed in the default zone;
        // in UTC+8 the reference is epoch 0, so the result is strat's own millis for times after
        // 1970.
        Date end = SDF.parse("1970-01-01 08:00:00");
        long t;
        if (strat.getTime() - end.getTime() > 0) {
            t = (strat.getTime() - end.getTime());
        } else {
            t = (end.getTime() - strat.getTime());
        }
        return t;
    }

    /**
     * format datetime to string
     *
     * @param date
     * @return
     */
    public static String parseDateToString(Date date) {
        return DF.format(date);
    }

    /**
     * format datetime to string For Example 09:38
     *
     * @param time
     * @return
     */
    public static String getDateToString1(long time) {
        Date d = new Date(time);
        return DFHOUR.format(d);
    }

    /**
     * 根据星期序号获取星期
     *
     * @return
     */
    private static String getWeekDay1(int day) {
        // Same 0-6 mapping as getWeek but returns only the short label, and any other value gives
        // null.
        String week = null;
        switch (day) {
            case 0:
                week = "周日";
                break;
            case 1:
                week = "周一";
                break;
            case 2:
                week = "周二";
                break;
            case 3:
                week = "周三";
                break;
            case 4:
                week = "周四";
                break;
            case 5:
                week = "周五";
                break;
            case 6:
                week = "周六";
                break;
        }
        return week;
    }

    /**
     * 输入毫秒时间戳，返回时间(格式: yyyy年mm月dd日)
     *
     * @param timeStamp
     * @return
     */
    public static String parseTimeStampToDateString(String timeStamp) {
        // When the input is not a valid long, it is returned unchanged, as in the two variants
        // below.
        String date = timeStamp;
        try {
            Date dateTemp = new Date(Long.parseLong(timeStamp));
            DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
            date = parseDateToString(df, dateTemp);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 输入毫秒时间戳，返回时间(格式: yyyy-mm-dd hh:mm:ss)
     *
     * @param timeStamp
     * @return
     */
    public static String parseTimeStampToDateString1(String timeStamp) {
        String date = timeStamp;
        try {
            Date dateTemp = new Date(Long.parseLong(timeStamp));

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = parseDateToString(df, dateTemp);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 输入毫秒时间戳，返回时间(格式: yyyy-mm-dd hh:mm)
     *
     * @param timeStamp
     * @return
     */
    public static String parseTimeStampToDateString2(String timeStamp) {
        String date = timeStamp;
        try {
            Date dateTemp = new Date(Long.parseLong(timeStamp));
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            date = parseDateToString(df, dateTemp);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 将时间转为指定的字符串
     *
     * @param formatter
     * @param date
     * @return
     */
    public static String parseDateToString(DateFormat formatter, Date date) {
        return formatter.format(date);
    }

    /**
     * 转为固定格式 yyyy-MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String defaultToFormat(String date) {
        String result = null;
        try {
//日期固定格式，转为指定的格式
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
            Date d1 = sdf.parse(date);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            result = sdf2.format(d1);
        } catch (ParseException e) {
            return result;
        }

        return result;
    }

    /**
     * yyyy-MM-dd HH:mm:ss.S 转为固定格式 yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static String defaultToFormat1(String date) {
        String result = null;
        try {
//日期固定格式，转为指定的格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.UK);
            Date d1 = sdf.parse(date);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            result = sdf2.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }

        return result;
    }

    /**
     * Removes seconds from a yyyy-MM-dd HH:mm:ss string; null, empty or unparseable input gives an
     * empty string rather than null.
     */
    public static String defaultToFormat2(String date) {
        String result = "";

        if (TextUtils.isEmpty(date)) {
            return result;
        }

        try {
//日期固定格式，转为指定的格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
            Date d1 = sdf.parse(date);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            result = sdf2.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }

        return result;
    }

}
