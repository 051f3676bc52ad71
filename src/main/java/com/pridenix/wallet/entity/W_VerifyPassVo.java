/*
 * Holds a payment-password check result: the shared code and msg plus the count of wrong attempts.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 验证支付密码结果：code 100 正确，101 提示msg，102 密码错误（num为已错次数，5次锁定）
 */
public class W_VerifyPassVo extends W_SinoBaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 已输错次数 */
	private int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
