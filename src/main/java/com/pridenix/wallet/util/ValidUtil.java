/*
 * Checks an amount string and returns an empty string when it is valid, or a prompt text
 * otherwise. Callers test the result for emptiness.
 */
package com.pridenix.wallet.util;

import java.util.regex.Pattern;

/**
 * 金额校验：合法时返回 ""，否则返回提示文字
 */
public class ValidUtil {

	/** 正数，最多两位小数 */
	private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

	public static String validNumber(String number) {
		if (TextUtil.stringIsNull(number)) {
			return "请输入金额";
		}
		// The input is trimmed before matching, so " 12.5 " passes.
		if (!MONEY.matcher(number.trim()).matches()) {
			return "请输入正确的金额";
		}
		// The pattern lets "0" and "0.00" through, so this check rejects them. It cannot throw,
		// because any string matching the pattern parses as a double.
		if (Double.valueOf(number.trim()) <= 0) {
			return "金额必须大于0";
		}
		return "";
	}
}
