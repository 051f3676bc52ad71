/*
 * Holds the rs part of W_AlipayEntiy: seller, sign, appId and trade_sn as plain strings whose
 * getters and setters do no checking, so each stays null until set. The fixed serialVersionUID
 * keeps serialized copies readable while the fields stay compatible.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * Alipay实体bean
 *
 */
public class RsAplipay implements Serializable{

	private static final long serialVersionUID = 1L;
	private String seller;
	private String sign;
	private String appId;
	private String trade_sn;
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	/**
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}
	public void setTrade_sn(String trade_sn) {
		this.trade_sn = trade_sn;
	}
	/**
	 * @return the trade_sn
	 */
	public String getTrade_sn() {
		return trade_sn;
	}
	public void setSeller(String seller) {
		this.seller = seller;
	}
	/**
	 * @return the seller
	 */
	public String getSeller() {
		return seller;
	}
}
