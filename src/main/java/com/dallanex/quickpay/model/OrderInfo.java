/*
 * Read-only order and merchant data filled once from the init reply map; there are no setters, and
 * any field is null when map.get found nothing for its key.
 */
package com.dallanex.quickpay.model;

/**
 * 网关返回的订单与商户信息
 */
public class OrderInfo {
	private String amount;
	private String orderId;
	private String goodsName;
	private String orderDesc;
	private String orderTime;
	private String merId;
	private String merName;

	public OrderInfo(String amount, String orderId, String goodsName, String orderDesc, String orderTime,
			String merId, String merName) {
		this.amount = amount;
		this.orderId = orderId;
		this.goodsName = goodsName;
		this.orderDesc = orderDesc;
		this.orderTime = orderTime;
		this.merId = merId;
		this.merName = merName;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * returnToApp reports this value to the caller as the orderId extra.
	 */
	public String getOrderId() {
		return orderId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getOrderDesc() {
		return orderDesc;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getMerId() {
		return merId;
	}

	public String getMerName() {
		return merName;
	}
}
