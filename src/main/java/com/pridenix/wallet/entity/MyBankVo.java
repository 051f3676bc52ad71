/*
 * Describes one bank card with plain accessors: bank name, icon, card number string, userbcid,
 * card name and an isShow flag.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 *银行卡信息	
 */
public class MyBankVo extends RsListVo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String bankName;
	private String bankIcon;
	private String cardSn;
	private String userbcid;
	/**
	 * Boxed Boolean, so it is null until set, and unboxing it in a condition would then throw.
	 */
	private Boolean isShow;
	private String cardName;
	
	
	public String getCardName() {
		return cardName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	public Boolean getIsShow() {
		return isShow;
	}
	public void setIsShow(Boolean isShow) {
		this.isShow = isShow;
	}
	public String getUserbcid() {
		return userbcid;
	}
	public void setUserbcid(String userbcid) {
		this.userbcid = userbcid;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBankIcon() {
		return bankIcon;
	}
	public void setBankIcon(String bankIcon) {
		this.bankIcon = bankIcon;
	}
	public String getCardSn() {
		return cardSn;
	}
	public void setCardSn(String cardSn) {
		this.cardSn = cardSn;
	}
	
}
