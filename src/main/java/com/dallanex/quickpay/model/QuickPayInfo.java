/*
 * Holds three strings that are set only by the three-argument constructor, and left null by the
 * other one. The first two are each readable under two names: card id or bin bank id, and holder
 * or card type.
 */
package com.dallanex.quickpay.model;

public class QuickPayInfo {
	private String cardId;
	private String cardHolder;
	private String bankCode;

	public QuickPayInfo(String cardId, String cardHolder, String bankCode) {
		this.cardId = cardId;
		this.cardHolder = cardHolder;
		this.bankCode = bankCode;
	}

	public QuickPayInfo() {
	}

	public String getCardId() {
		return cardId;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	/** 卡bin缓存：构造时第1个参数为 binBankId */
	public String getBinBankId() {
		return cardId;
	}

	/** 卡bin缓存：构造时第2个参数为 cardType */
	public String getCardType() {
		return cardHolder;
	}
}
