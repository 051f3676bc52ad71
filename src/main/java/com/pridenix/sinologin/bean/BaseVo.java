/*
 * Holds the response of the remote login call as a serializable value. LoginActivity compares code
 * with Constants.SUCCESS_CODE and reads the user from result; message is not read by
 * LoginActivity.
 */
package com.pridenix.sinologin.bean;

import java.io.Serializable;

/**
 * 登录服务接口的通用返回：code 为 "1" 时成功，result 为用户信息
 */
public class BaseVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	private String message;
	private UserInfoVo result;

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

	public UserInfoVo getResult() {
		return result;
	}

	public void setResult(UserInfoVo result) {
		this.result = result;
	}
}
