/*
 * Collects client, device and merchant context for a request, plus a signature, and renders it all
 * as one parameter string. The context covers SDK and system versions, terminal and channel ids,
 * IMEI and IMSI, app id, key versions, trade number, resolution, card attributes and merchant ids.
 * Values enter only through setters and leave only through toString. toString passes all nineteen
 * fields to AmountUtil.appendParam in a fixed order that differs from the order in which they are
 * declared.
 */
package com.dallanex.quickpay.model;

import com.dallanex.quickpay.util.AmountUtil;

public class SignedRequest {

	/**
	 * 客户端SDK版本号
	 */
	private String clientVersion;
	/**
	 * 终端类型
	 */
	private String clientType;
	private String terminalId;
	/**
	 * 渠道号
	 */
	private String channelId;

	/**
	 * 手机IMEI串号
	 */
	private String imei;

	/**
	 * 手机IMSI串号
	 */
	private String imsi;
	/**
	 * 应用系统ID
	 */
	private String appId;

	/**
	 * 系统版本
	 */
	private String systemVersion;

	/**
	 * 手机型号
	 */
	private String mobileType;

	private String mobileId;

	private String umpKeyVersion;

	private String upopKeyVersion;
	/**
	 * 签名
	 */
	private String sign;
	/**
	 * 商户号
	 */
	private String merId;

	/**
	 * 终端交易号
	 */
	private String tradeNo;
	/**
	 * 分辨率
	 */
	private String resolution;

	/**
	 * 卡属性
	 */
	private String cardType = "";

	private String merCustId;

	private String bankCode;

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setMerCustId(String merCustId) {
		this.merCustId = merCustId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * cardType starts as an empty string, not null like the other fields, so appendParam always
	 * receives a non-null value for it unless this is called with null.
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}

	public void setUmpKeyVersion(String umpKeyVersion) {
		this.umpKeyVersion = umpKeyVersion;
	}

	public void setUpopKeyVersion(String upopKeyVersion) {
		this.upopKeyVersion = upopKeyVersion;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	@Override
	public String toString() {

		// If appendParam wrote nothing for any field, the buffer would be empty, and the
		// deleteCharAt(-1) below would throw StringIndexOutOfBoundsException.
		StringBuffer sb = new StringBuffer();
		// This call order, not the field order above, fixes the key order in the output. Device
		// and client fields come first, then trade and card data, then merId.
		AmountUtil.appendParam(sb, "terminalId", terminalId);
		AmountUtil.appendParam(sb, "channelId", channelId);
		AmountUtil.appendParam(sb, "imei", imei);
		AmountUtil.appendParam(sb, "imsi", imsi);
		AmountUtil.appendParam(sb, "appId", appId);
		AmountUtil.appendParam(sb, "systemVersion", systemVersion);
		AmountUtil.appendParam(sb, "mobileType", mobileType);
		AmountUtil.appendParam(sb, "clientType", clientType);
		AmountUtil.appendParam(sb, "clientVersion", clientVersion);
		AmountUtil.appendParam(sb, "mobileId", mobileId);
		AmountUtil.appendParam(sb, "umpKeyVersion", umpKeyVersion);
		AmountUtil.appendParam(sb, "upopKeyVersion", upopKeyVersion);
		AmountUtil.appendParam(sb, "tradeNo", tradeNo);
		AmountUtil.appendParam(sb, "resolution", resolution);
		AmountUtil.appendParam(sb, "merCustId", merCustId);
		AmountUtil.appendParam(sb, "bankCode", bankCode);
		AmountUtil.appendParam(sb, "cardType", cardType);
		AmountUtil.appendParam(sb, "merId", merId);
		// sign is appended last, right after merId; moving it or any earlier call changes the
		// output string even when every value stays the same.
		AmountUtil.appendParam(sb, "sign", sign);
		// 去掉末尾多余的分隔符
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}
}
