package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * 充值记录中的银行卡信息（U付充值）
 *
 */
public class W_Bkjson implements Serializable {

	private static final long serialVersionUID = 1L;
}
