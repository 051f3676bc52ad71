/*
 * Checks phone numbers, SMS codes and passwords, returning a message for the first problem found.
 */
package com.pridenix.sinologin.util;

import java.util.regex.Pattern;

/**
 * 校验工具：合法时返回 null，否则返回提示文字
 */
public class ValidUtil {

	/**
	 * Eleven digits starting with 1. The input is trimmed first, so " 12345678901 " passes.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	/**
	 * Four to six digits: "1234" passes and "123" fails.
	 */
	private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");

	public static String validPhone(String phone) {
		if (TextUtil.stringIsNull(phone)) {
			return "手机号码不能为空";
		}
		if (!PHONE.matcher(phone.trim()).matches()) {
			return "手机号码格式不正确";
		}
		return null;
	}

	public static String validIdentifyingCode(String code) {
		if (TextUtil.stringIsNull(code)) {
			return "验证码不能为空";
		}
		if (!CODE.matcher(code.trim()).matches()) {
			return "验证码格式不正确";
		}
		return null;
	}

	public static String validPassword(String password) {
		if (TextUtil.stringIsNull(password)) {
			return "密码不能为空";
		}
		// Length is counted on the untrimmed text: "abc12" (5 characters) fails and "abc123"
		// passes.
		if (password.length() < 6 || password.length() > 20) {
			return "密码长度为6-20位";
		}
		return null;
	}
}
