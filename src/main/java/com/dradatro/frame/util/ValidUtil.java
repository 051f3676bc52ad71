/*
 * Checks URLs against a regular expression, and passwords for blankness and length.
 */
package com.dradatro.frame.util;

import java.util.regex.Pattern;

/**
 * 校验工具：合法时返回 null，否则返回提示文字
 */
public class ValidUtil {

	/**
	 * Accepts http, https or ftp in any case, then "://". The next character must not be
	 * whitespace, '/', '$', '.', '?' or '#', and the rest must contain no whitespace. Input is
	 * trimmed before matching.
	 */
	private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

	public static String validUrl(String url) {
		if (url == null || !URL.matcher(url.trim()).matches()) {
			return "网址格式不正确";
		}
		return null;
	}

	public static String validPassword(String password) {
		// The blank check runs first, so whitespace-only input or the text "null" gets the empty
		// message. The length check then counts the untrimmed string against 6 to 20 inclusive: 5
		// characters fail and 20 pass.
		if (TextUtil.stringIsNull(password)) {
			return "密码不能为空";
		}
		if (password.length() < 6 || password.length() > 20) {
			return "密码长度为6-20位";
		}
		return null;
	}
}
