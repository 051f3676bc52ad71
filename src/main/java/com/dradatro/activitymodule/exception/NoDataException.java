/*
 * Checked exception that carries only a message, for a request that returned no data.
 */
package com.dradatro.activitymodule.exception;

/**
 * 请求无数据
 */
public class NoDataException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoDataException(String message) {
		super(message);
	}
}
