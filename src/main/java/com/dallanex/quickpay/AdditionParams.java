/*
 * Integer request-type codes stored in UmpSdkParamBean and sent to the gateway as requestType.
 */
package com.dallanex.quickpay;

/**
 * 请求类型：支付 / 签约（绑卡）
 */
public class AdditionParams {
	public static final int PAY = 1;
	public static final int SIGN = 2;
}
