/*
 * Adds a systime string and a nested RsAplipay to W_SinoBaseEntity; both stay null until set.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * alipay Pay bean
 *
 */
public class W_AlipayEntiy extends W_SinoBaseEntity implements Serializable{

	private String systime;
	private RsAplipay rs;

	public String getSystime() {
		return systime;
	}
	public void setSystime(String systime) {
		this.systime = systime;
	}
	public RsAplipay getRs() {
		return rs;
	}
	public void setRs(RsAplipay rs) {
		this.rs = rs;
	}
}
