/*
 * Serializable record of a user shown for a caught dumpling, holding a head image value, display
 * text and time, all as plain strings; the time is not parsed.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;

/**
 * 捞到饺子的用户
 */
public class Dumpling_DumplingUserList implements Serializable {

	private String headImg;
	private String text;
	private String time;

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
