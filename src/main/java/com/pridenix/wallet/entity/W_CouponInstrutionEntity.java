/*
 * Adds two unchecked strings, couponDesc and couponInfo, to W_SinoBaseEntity; both stay null until
 * set.
 */
package com.pridenix.wallet.entity;

/**
 * 使用说明
 *
 */
public class W_CouponInstrutionEntity extends W_SinoBaseEntity {
	/**
	 * 优惠内容
	 */
	private String couponDesc;
	public String getCouponDesc() {
		return couponDesc;
	}
	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}
	public String getCouponInfo() {
		return couponInfo;
	}
	public void setCouponInfo(String couponInfo) {
		this.couponInfo = couponInfo;
	}
	/**
	 * 使用说明
	 */
	private String couponInfo;
}
