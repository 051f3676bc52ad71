/*
 * Adds a systime string and a nested RsWechat to W_SinoBaseEntity; both stay null until set.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * 微信Bean
 *
 */
public class W_WechatEntiy extends W_SinoBaseEntity implements Serializable{

	private String systime;
	private RsWechat rs;

	public RsWechat getRs() {
		return rs;
	}

	public void setRs(RsWechat rs) {
		this.rs = rs;
	}

	public String getSystime() {
		return systime;
	}

	public void setSystime(String systime) {
		this.systime = systime;
	}
}
