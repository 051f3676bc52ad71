/*
 * Serializable holder for the reply fields retCode, retMsg and bindInfo, with plain getters and
 * setters and no checks, so any field may be null.
 */
package com.dallanex.quickpay.base;

import java.io.Serializable;

/**
 * 网关应答的公共字段
 */
public class BaseBean implements Serializable {
	private String retCode;
	private String retMsg;
	private String bindInfo;

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public String getBindInfo() {
		return bindInfo;
	}

	public void setBindInfo(String bindInfo) {
		this.bindInfo = bindInfo;
	}
}
