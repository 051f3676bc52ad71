/*
 * Gathers the fields for registering a card, such as card number, holder identity, cvv2, expiry,
 * password, verify code, and merchant and media ids, and renders them as one parameter string.
 * Values enter only through setters and leave only through toString. toString passes every field
 * to AmountUtil.appendParam under its own field name, in declaration order.
 */
package com.dallanex.quickpay.model;

import com.dallanex.quickpay.util.AmountUtil;

public class CardRegisterParams {

	private String mediaId;
	private String tradeNo;
	private String cardId;
	private String merId;
	private String identityType;
	private String identityCode;
	private String cardHolder;
	private String cvv2;
	private String validDate;
	private String passWd;
	private String verifyCode;
	private String merCustId;
	private String mediaType;
	private String isRegAgreement;
	/**
	 * Unlike the other fields it starts as an empty string rather than null, so appendParam gets a
	 * non-null value for it unless setCardType(null) is called.
	 */
	private String cardType = "";
	private String regTrace;

	public void setRegTrace(String regTrace) {
		this.regTrace = regTrace;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setIsRegAgreement(String isRegAgreement) {
		this.isRegAgreement = isRegAgreement;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

	public void setIdentityCode(String identityCode) {
		this.identityCode = identityCode;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public void setPassWd(String passWd) {
		this.passWd = passWd;
	}

	public void setMerCustId(String merCustId) {
		this.merCustId = merCustId;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	@Override
	public String toString() {
		// If the appendParam calls wrote nothing at all, the buffer would be empty, and the
		// deleteCharAt(-1) below would throw StringIndexOutOfBoundsException.
		StringBuffer sb = new StringBuffer();
		// The order of these calls fixes the order of keys in the output, so moving one changes
		// the resulting string even when no value changes.
		AmountUtil.appendParam(sb, "mediaId", mediaId);
		AmountUtil.appendParam(sb, "tradeNo", tradeNo);
		AmountUtil.appendParam(sb, "cardId", cardId);
		AmountUtil.appendParam(sb, "merId", merId);
		AmountUtil.appendParam(sb, "identityType", identityType);
		AmountUtil.appendParam(sb, "identityCode", identityCode);
		AmountUtil.appendParam(sb, "cardHolder", cardHolder);
		AmountUtil.appendParam(sb, "cvv2", cvv2);
		AmountUtil.appendParam(sb, "validDate", validDate);
		AmountUtil.appendParam(sb, "passWd", passWd);
		AmountUtil.appendParam(sb, "verifyCode", verifyCode);
		AmountUtil.appendParam(sb, "merCustId", merCustId);
		AmountUtil.appendParam(sb, "mediaType", mediaType);
		AmountUtil.appendParam(sb, "isRegAgreement", isRegAgreement);
		AmountUtil.appendParam(sb, "cardType", cardType);
		AmountUtil.appendParam(sb, "regTrace", regTrace);
		// 去掉末尾多余的分隔符
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

}
