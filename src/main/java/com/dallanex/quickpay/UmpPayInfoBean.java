/*
 * Caller-preset cardholder details; being Serializable lets the bean travel as the payInfo intent
 * extra that DallanexActivity reads.
 */
package com.dallanex.quickpay;

import java.io.Serializable;

/**
 * 调用方预置的持卡人信息；editFlag "0" 时预置项不可修改
 */
public class UmpPayInfoBean implements Serializable {
	private String cardHolder;
	private String mobileId;
	private String identityCode;
	private String cardNo;
	/**
	 * Defaults to "1", and setEditFlag(null) restores that default rather than storing null.
	 */
	private String editFlag = "1";

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public String getMobileId() {
		return mobileId;
	}

	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}

	public String getIdentityCode() {
		return identityCode;
	}

	public void setIdentityCode(String identityCode) {
		this.identityCode = identityCode;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getEditFlag() {
		return editFlag;
	}

	public void setEditFlag(String editFlag) {
		this.editFlag = editFlag == null ? "1" : editFlag;
	}
}
