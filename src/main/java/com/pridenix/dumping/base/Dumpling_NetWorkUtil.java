/*
 * Reports true when the device has no connected active network; a missing ConnectivityManager or a
 * null active network also counts as no network.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class Dumpling_NetWorkUtil {

	/**
	 * @return true: 没有网络; false: 有网络
	 */
	public static boolean getNetWork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null || !info.isConnected();
	}
}
