package com.pridenix.dumping.base;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 获取设备信息
 * */
public class DeviceUtils {
	public static String getIMEI(Context app){
        if(app == null) return null;
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

	public static int getDeviceSDK() {
		int deviceAPI = Build.VERSION.SDK_INT;
		return deviceAPI;
	}

	public static String getDeviceName() {
		String deviceName = Build.MODEL;
		return deviceName;
	}
}
