/*
 * Extends Dumpling_BaseVo with fourteen String fields describing a single record with user, prize,
 * status and session details. Each field has exactly one getter and one setter that read or assign
 * it directly. Because every value, including prizeAmount, createDate and status, is text,
 * formatting and any number or date parsing fall to the code that reads it.
 */
package com.pridenix.dumping.bean;

public class Dumpling_LogOutGetMoney extends Dumpling_BaseVo {

	/**
	 * No constructor is declared, so the default one leaves every field null until its setter is
	 * called.
	 */
	private String userId;
	private String prizeId;
	private String dumplingType;
	private String prizeAmount;
	private String prizeInfo;
	private String productcode;
	private String createDate;
	private String sysType;
	private String userIp;
	private String status;
	private String dumplingLogId;
	private String content;
	private String sessionValue;
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}

	public String getDumplingType() {
		return dumplingType;
	}

	public void setDumplingType(String dumplingType) {
		this.dumplingType = dumplingType;
	}

	public String getPrizeAmount() {
		return prizeAmount;
	}

	public void setPrizeAmount(String prizeAmount) {
		this.prizeAmount = prizeAmount;
	}

	public String getPrizeInfo() {
		return prizeInfo;
	}

	public void setPrizeInfo(String prizeInfo) {
		this.prizeInfo = prizeInfo;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}



	/**
	 * phone is the fourteenth field, declared here among the accessors rather than with the others
	 * above; its position has no effect on behaviour.
	 */
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	private String phone;

	public String getProductcode() {
		return productcode;
	}

	public void setProductcode(String productcode) {
		this.productcode = productcode;
	}

	public String getSysType() {
		return sysType;
	}

	public void setSysType(String sysType) {
		this.sysType = sysType;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public String getSessionValue() {
		return sessionValue;
	}

	public void setSessionValue(String sessionValue) {
		this.sessionValue = sessionValue;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDumplingLogId() {
		return dumplingLogId;
	}

	public void setDumplingLogId(String dumplingLogId) {
		this.dumplingLogId = dumplingLogId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}



}
