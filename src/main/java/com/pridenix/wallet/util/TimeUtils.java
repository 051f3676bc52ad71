/*
 * Static helpers that turn millisecond timestamps and "yyyy-MM-dd HH:mm" strings into Chinese
 * display text: relative ages, durations split into units, and the gap between two timestamps. The
 * methods share no state, and each builds its own formatter or calendar. parseTimestampToString
 * and getTimeSpace fall back to a fixed text or to zero on unparsable input.
 */
package com.pridenix.wallet.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能：时间相关类<br>
 * 主要方法：1.获取current时间戳<br>
 * 2.按指定格式获取当前时间<br>
 * 3.返回多久前<br>
 */

public class TimeUtils {
	/**
	 * 
	 * @return 返回当前时间戳（type：long;单位：ms）
	 */
	public static long getCurrentTimeInLong() {
		return System.currentTimeMillis();
	}

	/**
	 * An instance method, so it needs a TimeUtils object; the pattern follows SimpleDateFormat
	 * rules, so "HH:mm" gives text like 14:05.
	 */
	public String getNowTime(String dateformat) {
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat);// 可以方便地修改日期格式
		String hehe = dateFormat.format(now);
		return hehe;
	}

	/**
	 * The input is epoch milliseconds as text, because it is subtracted from currentTimeMillis;
	 * non-numeric input or "0" gives 不久前.
	 */
	public static String parseTimestampToString(String create_time) {
		long during = 0;
		try {
			during = Long.parseLong(create_time);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
			return "不久前";
		}
		long nowL = System.currentTimeMillis();
		LogUtils.i("当前系统时间戳 毫秒数==" + nowL);
		LogUtils.i("返回的时间戳秒数==" + create_time);
		if (during == 0) {
			return "不久前";
		} else {
			during = nowL - during;
			LogUtils.i("距离当前时间毫秒数==" + during);
			// Truncates to whole minutes. A future timestamp gives zero or less, which reads as
			// 刚刚. For example, 90 minutes ago becomes 90, then 1 in the hour branch, giving 1小时前.
			during = during / 1000 / 60;
			LogUtils.i("距离现在间隔时间 分钟数==" + during);
			if (during <= 0) {
				return "刚刚";
			} else if (during < 60) {
				return during + "分钟前";
			} else {
				during = during / 60;
				if (during < 24) {
					return during + "小时前";
				} else {
					during = during / 24;
					if (during < 30) {
						return during + "天前";
					} else {
						// A month counts as 30 days and a year as 12 such months, so 45 days gives
						// 1月前.
						during = during / 30;
						if (during < 12) {
							return during + "月前";
						} else {
							during = during / 12;
							return during + "年前";
						}
					}
				}
			}
		}
	}

	/**
	 * 
	 * @param time1
	 * @param time2
	 * @return time2-time1的时间戳之差
	 */
	public static long getTimeSpace(String time1, String time2) {
		long result = 0;
		try {
			// If either value fails to parse, the result is 0, the same as for equal timestamps.
			result = Long.parseLong(time2) - Long.parseLong(time1);
		} catch (Exception e) {

		}
		return result;
	}
	
    /**
     * 毫秒转化为天时分秒
     * @param ms
     * @return
     */
    public static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, which is 1天1小时1分1秒.
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        // Zero units are left out, so anything under 1000 ms gives an empty string.
        if(day > 0) {
            sb.append(day+"天");
        }
        if(hour > 0) {
            sb.append(hour+"小时");
        }
        if(minute > 0) {
            sb.append(minute+"分");
        }
        if(second > 0) {
            sb.append(second+"秒");
        }
        return sb.toString();
    }
    
    public static String parseDateToString(DateFormat df,Date date){
    	return df.format(date);
    }
	
	/**
	 * Rewrites a "yyyy-MM-dd HH:mm" time from today as minutes or hours ago and returns any other
	 * day's text unchanged; with no time part it uses midnight.
	 */
	public static String commentTime(String time){
		String [] timeArray = time.split(" ");
		String now = parseDateToString(new SimpleDateFormat("yyyy-MM-dd"), new Date());
		if(timeArray[0].equals(now)) {
			String [] date = timeArray[0].split("-");
			String [] times = {"0","0","0"};
			if(timeArray.length > 1 && timeArray[1] != null) {
				times = timeArray[1].split(":");
			}
			long start = System.currentTimeMillis();
			Calendar calendar = Calendar.getInstance();
			// Seconds and milliseconds keep the values of the current instant, so the difference
			// counts from the given minute.
			calendar.set(Integer.parseInt(date[0]), Integer.parseInt(date[1])-1, Integer.parseInt(date[2]),Integer.parseInt(times[0]),Integer.parseInt(times[1]));
			long end = calendar.getTimeInMillis();
			long cha = start - end;
			int i = (int) (cha/(24*60*60*1000));
			int hour = (int) ((cha%(24*60*60*1000))/(3600*1000));
			// The +1 rounds up, so a gap of 1 h 25 m gives 1小时26分钟前. A later time gives a negative
			// gap; for example, -120000 ms gives minute -1, which shows as 刚刚.
			int minute = (int) ((cha%(24*60*60*1000))%(3600*1000)/(60*1000))+1;
			if(hour == 0) {
				if(minute <= 0){
					time="刚刚";
				}else{
					time=minute + "分钟前";
				}
			}else {
				time=hour + "小时"+minute+"分钟前";
			}			
		}
		return time;
	}
}
