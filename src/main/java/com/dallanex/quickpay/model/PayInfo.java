/*
 * A serializable holder for one payment's order and merchant ids, timestamp, notify and return
 * URLs, signature and remark, filled only through setters.
 */
package com.dallanex.quickpay.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields breaks deserializing older stored instances.
 */
public class PayInfo implements Serializable {
	private String orderId;
	private String merchantId;
	private String timestamp;
	private String notifyUrl;
	private String signature;

	private String returnUrl;
	private String remark;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
