/*
 * Serializable value holding a response code and message together with the title and content of a
 * passport explanation or service agreement. Each field has a plain getter and setter that stores
 * values without any checks.
 */
package com.pridenix.sinologin.bean;

import java.io.Serializable;

/**
 * 通行证说明、服务协议
 */
public class PassportVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	private String message;
	private String title;
	private String content;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
