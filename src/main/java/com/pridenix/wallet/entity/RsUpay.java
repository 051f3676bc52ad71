/*
 * Holds the rs part of W_UpayEntiy as three string fields with unchecked getters and setters, each
 * null until set. It is Serializable with a fixed serialVersionUID.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * 获取订单号
 *
 */
public class RsUpay implements Serializable {

	private static final long serialVersionUID = 1L;
	
	//订单编号
	private String trade_sn;
	//交易流水号
	private String trade_no; 
	//商户号
	private String mer_id;
	
	public void setTrade_sn(String trade_sn) {
		this.trade_sn = trade_sn;
	}
	/**
	 * @return the trade_sn
	 */
	public String getTrade_sn() {
		return trade_sn;
	}
	
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	/**
	 * @return the trade_no
	 */
	public String getTrade_no() {
		return trade_no;
	}
	
	public void setMer_id(String mer_id) {
		this.mer_id = mer_id;
	}
	/**
	 * @return the mer_id
	 */
	public String getMer_id() {
		return mer_id;
	}
	
	
}
