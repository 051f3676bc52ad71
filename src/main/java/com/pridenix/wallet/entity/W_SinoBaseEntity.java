/*
 * Carries the code and msg fields common to every interface response; response classes extend it
 * and add their own fields.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 接口返回的基类：code、msg
 */
public class W_SinoBaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
