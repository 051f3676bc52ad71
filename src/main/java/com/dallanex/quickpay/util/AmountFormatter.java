/*
 * Static helpers used across the SDK: amount formatting, result text, hiding the soft keyboard,
 * mobile-number and expiry checks, network state, and alert dialogs.
 */
package com.dallanex.quickpay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * 金额显示、输入校验、提示框、网络状态等公共方法
 */
public class AmountFormatter {
	/** 卡号加密密钥（版本1），网关用同一密钥解密 */
	private static final String CARD_KEY_1 = "UmpQuickPayKey01";

	/** 金额（元）显示为两位小数 */
	public static String format(String amount) {
		if (TextUtils.isEmpty(amount)) {
			return "";
		}
		try {
			// Rounds HALF_UP to two places: "12.345" gives "12.35" and " 5 " gives "5.00"; input
			// that is not a number is returned unchanged.
			return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return amount;
		}
	}

	public static String formatResult(String code, String msg) {
		// For example, ("9999", "网络异常") gives "(9999)网络异常".
		return "(" + code + ")" + msg;
	}

	public static String getKey(Context context, int version) {
		return CARD_KEY_1;
	}

	public static void hideSoftInput(Activity activity) {
		// Without a focused view there is no window token to use, so nothing is hidden.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static boolean isMobileNo(String mobile) {
		// Accepts exactly 11 digits starting with 1; spaces, a leading + or only 10 digits fail.
		return mobile != null && mobile.matches("^1\\d{10}$");
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and a lack of any active network both count as
		// disconnected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	/** 有效期 MMyy：月份01-12且未过期 */
	public static boolean isValidDate(Context context, String date) {
		if (date == null || !date.matches("\\d{4}")) {
			return false;
		}
		int month = Integer.parseInt(date.substring(0, 2));
		// The last two digits are added to 2000. "1300" fails on month 13, and the current month
		// still passes because month >= nowMonth is allowed.
		int year = 2000 + Integer.parseInt(date.substring(2));
		Calendar now = Calendar.getInstance();
		int nowYear = now.get(Calendar.YEAR);
		int nowMonth = now.get(Calendar.MONTH) + 1;
		return month >= 1 && month <= 12 && (year > nowYear || (year == nowYear && month >= nowMonth));
	}

	public static void showDialog(Context context, String title, String msg) {
		// A null listener on the button means a tap only closes the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
	}

	public static void showAlert(Context context, String title, String msg) {
		showDialog(context, title, msg);
	}

	public static void showConfirmDialog(Context context, String title, String msg,
			DialogInterface.OnClickListener listener) {
		// Not cancelable, so back cannot dismiss it; the dialog closes only through the button,
		// which runs the listener.
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
				.setPositiveButton("确定", listener).show();
	}

	/** 打开帮助页前的重置，无需处理 */
	public static void reset(Context context) {
	}
}
