/*
 * Checked exception carrying a message for a query that found no usable data.
 */
package com.pridenix.dumping.exception;

/**
 * @description 没有查询到有效数据是的逻辑异常
 */
public class Dumpling_NoDataException extends Exception {
	private static final long serialVersionUID = 738131917943443382L;

	public Dumpling_NoDataException(String msg) {
		super(msg);
	}

}
