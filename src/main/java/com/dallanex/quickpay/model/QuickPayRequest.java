/*
 * Carries the state of one quick-payment flow: order and amount, payer identity and card details,
 * SMS and authorization codes, protocol number, the bound card list, the queried bank list, and
 * the bank chosen for direct payment. Every field declared here is a string except the two raw
 * ArrayList fields, whose element types depend on whoever fills them. Each field has a matching
 * getter and setter that do no checking or conversion. So amount, dates and codes stay exactly as
 * the caller formatted them.
 */
package com.dallanex.quickpay.model;

import com.dallanex.quickpay.base.BaseBean;

import java.util.ArrayList;

/**
 * 快捷支付请求传递的参数
 */
public class QuickPayRequest extends BaseBean {
	// 订单号
	private String orderNo;
	// 商户名称
	private String merchantName;
	// 订单金额
	private String amount;

	// 付款方姓名
	private String payerName;
	// 付款方手机号码
	private String payerPhone;
	// 持卡人身份证件类型
	private String idType;
	// 持卡人身份证件号码
	private String idNo;
	// 卡号
	private String bankCardNo;
	// 信用卡有效期
	private String expireDate;
	// 信用卡验证码
	private String cvv;
	// 手机验证码
	private String smsCode;
	// 协议号
	private String protocolNo;
	// 授权码
	private String authCode;

	/**
	 * 绑定的卡列表
	 */
	private ArrayList cardList;
	
	// 查询的银行列表
	private ArrayList bankList;
	// 直接支付时的银行
	private String bankId;
	/**
	 * It is paired with bankId, but the two are set separately and nothing here keeps them
	 * consistent.
	 */
	private String bankName;

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getCardList; setBankList does the same.
	 */
	public void setCardList(ArrayList cardList) {
		this.cardList = cardList;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBankList(ArrayList bankList) {
		this.bankList = bankList;
	}

	/** 银行列表：ElementGroup（key "1"信用卡/"0"借记卡） */
	public ArrayList getBankList() {
		return bankList;
	}

	/**
	 * Returns the same list object as getBankList, so the bank groups can be handed straight to
	 * ElementGroup.findItemsByKey; a change made through either getter is seen through the other.
	 */
	public ArrayList getElementGroups() {
		return bankList;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public String getPayerPhone() {
		return payerPhone;
	}

	public void setPayerPhone(String payerPhone) {
		this.payerPhone = payerPhone;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public String getProtocolNo() {
		return protocolNo;
	}

	public void setProtocolNo(String protocolNo) {
		this.protocolNo = protocolNo;
	}

	public ArrayList getCardList() {
		return cardList;
	}

}
