/*
 * Common reply bean with the result code and message, both strings; RemoteImpl parses delete
 * replies straight into it.
 */
package com.dradatro.activitymodule.beans;

import java.io.Serializable;

/*
 * 接口返回基类
 * 
 */
public class BaseVo implements Serializable {
	private static final long serialVersionUID = 1L;
	// 返回码 "0"为成功
	private String code;
	// 返回信息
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
		return "BaseVo [code=" + code + ", message=" + message + "]";
	}
}
