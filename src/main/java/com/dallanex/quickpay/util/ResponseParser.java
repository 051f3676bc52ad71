/*
 * Turns a gateway reply of "key=value&..." pairs into a raw Map of URL-decoded strings, then
 * copies retCode, retMsg and bindInfo from that map into a BaseBean.
 */
package com.dallanex.quickpay.util;

import com.dallanex.quickpay.base.BaseBean;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析网关应答 "key=value&key=value"（值为URL编码）
 */
public class ResponseParser {

	public static Map parse(String result) {
		Map map = new HashMap();
		if (result == null) {
			return map;
		}
		for (String pair : result.trim().split("&")) {
			int eq = pair.indexOf('=');
			// Pairs with no '=' or an empty key are dropped; only the first '=' splits, and a
			// later duplicate key overwrites an earlier one.
			if (eq <= 0) {
				continue;
			}
			try {
				map.put(pair.substring(0, eq).trim(), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			} catch (Exception e) {
				// If decoding fails, the raw value is kept.
				map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
			}
		}
		return map;
	}

	public static BaseBean toBaseBean(Map map) {
		BaseBean bean = new BaseBean();
		if (map != null) {
			bean.setRetCode((String) map.get("retCode"));
			bean.setRetMsg((String) map.get("retMsg"));
			bean.setBindInfo((String) map.get("bindInfo"));
		}
		return bean;
	}
}
