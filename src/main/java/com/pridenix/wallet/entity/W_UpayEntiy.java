/*
 * Adds a systime string and a nested RsUpay to W_SinoBaseEntity; both stay null until set.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * UPAY PayBean
 *
 */
public class W_UpayEntiy extends W_SinoBaseEntity implements Serializable{

	private String systime;
	private RsUpay rs;

	public String getSystime() {
		return systime;
	}

	public void setSystime(String systime) {
		this.systime = systime;
	}

	public RsUpay getRs() {
		return rs;
	}

	public void setRs(RsUpay rs) {
		this.rs = rs;
	}
}
