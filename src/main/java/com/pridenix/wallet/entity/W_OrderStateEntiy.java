/*
 * Holds a recharge order's status reply on top of the shared code/msg fields: the recharge state
 * code, the order number and the balance after recharging, all kept as strings.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * 充值订单状态Bean（recharge/getOrderStatus）
 *
 */
public class W_OrderStateEntiy extends W_SinoBaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 1：充值成功，2：未支付，3：充值中 */
	private String isRecharge;
	private String orderSn;
	/** 充值后的余额 */
	private String balance;

	public String getIsRecharge() {
		return isRecharge;
	}

	public void setIsRecharge(String isRecharge) {
		this.isRecharge = isRecharge;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
}
