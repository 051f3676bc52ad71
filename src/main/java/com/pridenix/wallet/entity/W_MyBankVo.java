package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * 我的银行实体bean
 *
 */
public class W_MyBankVo extends W_RsListVo implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Because this class extends W_RsListVo, each card item also carries its own Rs list of
	 * W_MyBankVo.
	 */
	private String userbcid;
	private String cardSn;
	private String bankName;
	private String bankIcon;
	private String cardName;

	/**
	 * @return the cardName
	 */
	public String getCardName() {
		return cardName;
	}

	/**
	 * @param cardName the cardName to set
	 */
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	/**
	 * isShow is a Boolean object, so it stays null until set. Unboxing it then throws
	 * NullPointerException.
	 */
	private Boolean isShow;

	/**
	 * @return the isShow
	 */
	public Boolean getIsShow() {
		return isShow;
	}

	/**
	 * @param isShow the isShow to set
	 */
	public void setIsShow(Boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * @return the userbcid
	 */
	public String getUserbcid() {
		return userbcid;
	}

	/**
	 * @param userbcid the userbcid to set
	 */
	public void setUserbcid(String userbcid) {
		this.userbcid = userbcid;
	}

	/**
	 * @return the bankName
	 */
	public String getBankName() {
		return bankName;
	}

	/**
	 * @param bankName the bankName to set
	 */
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * @return the bankIcon
	 */
	public String getBankIcon() {
		return bankIcon;
	}

	/**
	 * @param bankIcon the bankIcon to set
	 */
	public void setBankIcon(String bankIcon) {
		this.bankIcon = bankIcon;
	}

	/**
	 * @return the cardSn
	 */
	public String getCardSn() {
		return cardSn;
	}

	/**
	 * @param cardSn the cardSn to set
	 */
	public void setCardSn(String cardSn) {
		this.cardSn = cardSn;
	}

	
	

}
