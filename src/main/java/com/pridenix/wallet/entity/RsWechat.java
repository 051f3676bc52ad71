package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * 微信支付参数
 *
 */
public class RsWechat implements Serializable {

	private static final long serialVersionUID = 1L;
}
