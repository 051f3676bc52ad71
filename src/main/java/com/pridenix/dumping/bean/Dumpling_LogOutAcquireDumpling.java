/*
 * Serializable record of a caught dumpling: its type, prize id, amount and description, who put it
 * in, that user's image, and card type and URL. Every field is a String, including the amount, so
 * callers must parse values before doing arithmetic on them.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;

/**
 * 捞到的饺子
 */
public class Dumpling_LogOutAcquireDumpling implements Serializable {

	private String dumplingType;
	private String prizeId;
	/**
	 * Kept as text; "1.5" needs Double.valueOf before Dumpling_NumberUtil.add can use it.
	 */
	private String prizeAmount;
	private String prizeInfo;
	private String putUser;
	private String userImg;
	/** 1: 小优惠券 */
	private String cardType;
	private String cardUrl;

	public String getDumplingType() {
		return dumplingType;
	}

	public void setDumplingType(String dumplingType) {
		this.dumplingType = dumplingType;
	}

	public String getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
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

	public String getPutUser() {
		return putUser;
	}

	public void setPutUser(String putUser) {
		this.putUser = putUser;
	}

	public String getUserImg() {
		return userImg;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardUrl() {
		return cardUrl;
	}

	public void setCardUrl(String cardUrl) {
		this.cardUrl = cardUrl;
	}
}
