/*
 * Checked exception that carries only a message for the caller to report.
 */
package com.pridenix.sinologin.exception;

/**
 * @description 没有查询到有效数据是的逻辑异常
 */
public class NoDataException extends Exception {
	private static final long serialVersionUID = 738131917943443382L;

	public NoDataException(String msg) {
		super(msg);
	}

}
