/*
 * Holds one gateway request: a function code, a client-side requestId that HttpClient2 echoes back
 * to the listener, and a parameter string prepared at construction.
 */
package com.dallanex.quickpay.net;

import android.content.Context;

import com.dallanex.quickpay.util.AmountUtil;

/**
 * 一次网关请求：功能码 funCode + 参数（表单 "k=v&k=v"），requestId 只在客户端区分应答
 */
public class HttpRequest {
	final String funCode;
	final int requestId;
	final String params;

	public HttpRequest(String funCode, int requestId, String[][] params, Context context) {
		this.funCode = funCode;
		this.requestId = requestId;
		StringBuffer sb = new StringBuffer();
		for (String[] pair : params) {
			AmountUtil.appendParam(sb, pair[0], pair[1]);
		}
		this.params = sb.toString();
	}

	/**
	 * Here the bean's toString supplies the parameter text, and a null bean gives "null".
	 */
	public HttpRequest(String funCode, int requestId, Object bean, Context context) {
		this.funCode = funCode;
		this.requestId = requestId;
		this.params = String.valueOf(bean);
	}

	/** 请求体 */
	String body() {
		StringBuffer sb = new StringBuffer();
		// funCode is appended first, then the stored parameters; the context argument of both
		// constructors is unused.
		AmountUtil.appendParam(sb, "funCode", funCode);
		return sb.append(params).toString();
	}
}
