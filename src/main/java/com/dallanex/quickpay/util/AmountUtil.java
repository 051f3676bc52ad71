/*
 * Builds URL-encoded request strings one "key=value&" pair at a time, and passes amount formatting
 * straight through to AmountFormatter.format.
 */
package com.dallanex.quickpay.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 请求参数拼接与金额显示
 */
public class AmountUtil {

	/** 追加 "key=value&"，值为null时不追加 */
	public static void appendParam(StringBuffer sb, String key, String value) {
		if (value == null) {
			return;
		}
		try {
			// Each pair keeps its trailing '&', so the caller must drop the last one; a space
			// encodes as '+', e.g. "1 00" becomes "1+00".
			sb.append(key).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
		} catch (UnsupportedEncodingException e) {
			sb.append(key).append('=').append(value).append('&');
		}
	}

	public static String format(String amount) {
		return AmountFormatter.format(amount);
	}
}
