/*
 * Mutable parameter bag for one pay or sign session, created in DallanexActivity.onCreate and
 * shared there as both payElements and sdkParam.
 */
package com.dallanex.quickpay;

import com.dallanex.quickpay.model.BankBean;

/**
 * 本次支付/签约的参数：卡类型（"0"借记卡/"1"信用卡）、所选银行、预置信息、请求类型
 */
public class UmpSdkParamBean {
	/**
	 * The defaults keep the bean usable without extras: debit card, PAY and an empty
	 * UmpPayInfoBean; bankBean stays null until its setter is called.
	 */
	private String cardType = "0";
	private BankBean bankBean;
	private UmpPayInfoBean payInfoBean = new UmpPayInfoBean();
	private int requestType = AdditionParams.PAY;

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public BankBean getBankBean() {
		return bankBean;
	}

	public void setBankBean(BankBean bankBean) {
		this.bankBean = bankBean;
	}

	public UmpPayInfoBean getPayInfoBean() {
		return payInfoBean;
	}

	public void setPayInfoBean(UmpPayInfoBean payInfoBean) {
		this.payInfoBean = payInfoBean;
	}

	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
}
