/*
 * Turns a class into its simple name for page tags; a null class gives an empty string.
 */
package com.dallanex.quickpay;

/**
 * 统计用的页面标签：类的简单名
 */
public class ClassTags {

	public static String getTag(Class cls) {
		return cls == null ? "" : cls.getSimpleName();
	}

	public static String tagOf(Class cls) {
		return getTag(cls);
	}
}
