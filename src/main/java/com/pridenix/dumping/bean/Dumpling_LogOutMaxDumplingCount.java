/*
 * Serializable holder for a count kept as a String, so callers parse it themselves.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;

/**
 * 未登录可捞饺子的次数
 */
public class Dumpling_LogOutMaxDumplingCount implements Serializable {

	private String count;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
