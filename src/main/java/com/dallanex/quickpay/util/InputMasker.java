/*
 * Masks personal details for display: a name loses its first character to '*', while other values
 * keep a few leading and trailing characters around a run of '*'.
 */
package com.dallanex.quickpay.util;

import android.text.TextUtils;

/**
 * 预置信息掩码显示（掩码位用*）
 */
public class InputMasker {

	public static String maskName(String name) {
		if (TextUtils.isEmpty(name)) {
			return name;
		}
		return "*" + name.substring(1);
	}

	public static String maskMobile(String mobile) {
		return mask(mobile, 3, 4);
	}

	public static String maskIdentityCode(String id) {
		return mask(id, 4, 4);
	}

	public static String maskCardNo(String cardNo) {
		return mask(cardNo, 4, 4);
	}

	private static String mask(String s, int head, int tail) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		// Too short to hide a middle part, so only the last character is masked, e.g. "1234567"
		// with 3 and 4 gives "123456*".
		if (s.length() <= head + tail) {
			return s.substring(0, s.length() - 1) + "*";
		}
		StringBuilder sb = new StringBuilder(s.substring(0, head));
		// e.g. "12345678901" with 3 and 4 gives "123****8901".
		for (int i = head; i < s.length() - tail; i++) {
			sb.append('*');
		}
		return sb.append(s.substring(s.length() - tail)).toString();
	}
}
