/*
 * Describes one row of a recharge history: payment type, status, amount, creation time, order
 * number, a code and a nested W_Bkjson object. It does not extend W_SinoBaseEntity, so its code
 * field is its own.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * 充值记录条目
 *
 */
public class W_RechargeRecordItemRsEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 支付方式 */
	private String payType;
	/** 充值状态 */
	private String payStatus;
	private String amount;
	/**
	 * Kept as a long and never formatted here; callers decide how to render it.
	 */
	private long createDate;
	private String orderSn;
	private String code;
	private W_Bkjson bkjson;

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public W_Bkjson getBkjson() {
		return bkjson;
	}

	public void setBkjson(W_Bkjson bkjson) {
		this.bkjson = bkjson;
	}
}
