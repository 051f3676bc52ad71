/*
 * Tests whether a string counts as empty.
 */
package com.pridenix.wallet.util;

/**
 * 文本工具
 */
public class TextUtil {

	public static boolean stringIsNull(String str) {
		// Blank text counts as empty, and so does the literal "null". That literal is compared
		// without trimming, so " null" is not treated as empty.
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}
}
