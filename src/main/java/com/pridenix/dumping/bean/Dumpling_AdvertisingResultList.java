/*
 * Serializable holder for one sponsor advertisement's picture value.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;

/**
 * 赞助商广告
 */
public class Dumpling_AdvertisingResultList implements Serializable {

	private String advpic;

	public String getAdvpic() {
		return advpic;
	}

	public void setAdvpic(String advpic) {
		this.advpic = advpic;
	}
}
