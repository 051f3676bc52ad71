/*
 * Plain data holder for one scan record: the scanned text, a type code string, and the scan date
 * as separate day, month and year numbers; toString prints the date as year-month-day.
 */
package com.dradatro;

/**
 * 一条扫描记录：内容、类型（1 网址，2 文本信息）、扫描日期（月从1开始）
 */
public class HistoryMessageVo {
	private String content;
	private String type;
	private int day;
	/**
	 * CaptureActivity stores it counting from 1.
	 */
	private int month;
	private int year;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	@Override
	public String toString() {
		return "HistoryMessageVo [content=" + content + ", type=" + type
				+ ", " + year + "-" + month + "-" + day + "]";
	}
}
