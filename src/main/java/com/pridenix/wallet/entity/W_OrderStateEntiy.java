package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * 订单状态Bean（recharge/getOrderStatus）
 *
 */
public class W_OrderStateEntiy extends W_SinoBaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
