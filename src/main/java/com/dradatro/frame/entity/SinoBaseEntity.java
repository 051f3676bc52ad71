/*
 * Serializable base for server responses, holding a string code and message. toString gives
 * "code=null, message=null" when neither is set.
 */
package com.dradatro.frame.entity;

import java.io.Serializable;

/**
 * 接口返回的基类：code、message
 */
public class SinoBaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "code=" + code + ", message=" + message;
	}
}
