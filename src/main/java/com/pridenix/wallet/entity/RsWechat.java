/*
 * Serializable bean for WeChat Pay app-payment parameters plus a trade serial number. Every value
 * is a String with plain accessors, and fastjson maps each field to the JSON key of the same name,
 * except packageValue.
 */
package com.pridenix.wallet.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 
 * 微信支付参数
 *
 */
public class RsWechat implements Serializable {

	private static final long serialVersionUID = 1L;
	private String appid;
	private String partnerid;
	private String prepayid;
	@JSONField(name = "package")
	private String packageValue;
	private String noncestr;
	/**
	 * Kept as text exactly as received, so no numeric conversion happens here.
	 */
	private String timestamp;
	private String sign;
	private String trade_sn;

	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getPartnerid() {
		return partnerid;
	}
	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}
	public String getPrepayid() {
		return prepayid;
	}
	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}
	@JSONField(name = "package")
	public String getPackageValue() {
		return packageValue;
	}
	@JSONField(name = "package")
	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}
	public String getNoncestr() {
		return noncestr;
	}
	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getTrade_sn() {
		return trade_sn;
	}
	public void setTrade_sn(String trade_sn) {
		this.trade_sn = trade_sn;
	}
}
