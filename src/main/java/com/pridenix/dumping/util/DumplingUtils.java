/*
 * Gives typed, read-only access to dumpling values kept in Dumpling_SinoValueManager. Each getter
 * casts the stored value to a fixed type and falls back to zero or an empty string when the key is
 * absent. showDialog shows the money dialog picked by DumplingDialogHelper.
 */
package com.pridenix.dumping.util;

import android.app.Activity;
import android.content.Context;

import com.pridenix.dumping.base.Dumpling_SinoValueManager;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumplingBean;
import com.pridenix.dumping.dumplingdialog.DumplingDialogHelper;
import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;

/**
 * 饺子数据读取
 */
public class DumplingUtils {

	public static int getCode(Context context) {
		// The boxed default 0 makes the cast succeed when the key is missing. A value stored under
		// this key as another type would throw ClassCastException here.
		return (Integer) Dumpling_SinoValueManager.getValue(context, "dumpling_code", 0);
	}

	/** 剩余机会 */
	public static int getCount(Context context) {
		return (Integer) Dumpling_SinoValueManager.getValue(context, "dumpling_count", 0);
	}

	/** 今日捞到的优惠券张数 */
	public static int getCoupon(Context context) {
		return (Integer) Dumpling_SinoValueManager.getValue(context, "dumpling_coupon", 0);
	}

	/** 捞到的饺子id，逗号分隔 */
	public static String getDumplingIds(Context context) {
		// The same key is read by Dumpling_HttpMethodSet.logoutUserGetMoney, which sends this list
		// for claiming and removes it after a successful claim.
		return (String) Dumpling_SinoValueManager.getValue(context, "dumpling_id_list", "");
	}

	/** 0:未登录 1:已登录 2:已退出 */
	public static int getLogin(Context context) {
		return (Integer) Dumpling_SinoValueManager.getValue(context, "mark_login", 0);
	}

	/** 今日捞到的钱 */
	public static double getMoney(Context context) {
		// The default is a Double (0.0), not an Integer, so the cast works when the key is absent.
		return (Double) Dumpling_SinoValueManager.getValue(context, "dumpling_money", 0.0);
	}

	/** 分享次数 */
	public static int getShare(Context context) {
		return (Integer) Dumpling_SinoValueManager.getValue(context, "mark_share_count", 0);
	}

	/**
	 * When the helper returns null for this bean, nothing is shown.
	 */
	public static void showDialog(Activity activity, Dumpling_LogOutAcquireDumplingBean bean) {
		Dumpling_GetMoneyDialog dialog = DumplingDialogHelper.getDialog(activity, bean);
		if (dialog != null) {
			dialog.show();
		}
	}
}
