/*
 * Reads an identifier, the API level and the model name of the running device from the Android
 * platform.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 获取设备信息
 * */
public class DeviceUtils {
	public static String getIMEI(Context app){
        if(app == null) return null;
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Only a SecurityException switches to ANDROID_ID, so the returned string may be
            // either kind of identifier.
            return tm.getDeviceId();
        } catch (SecurityException e) {
            // Android 10+ 不再允许读取IMEI，改用ANDROID_ID
            return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

	public static int getDeviceSDK() {
		// SDK_INT is the platform API level, for example 29 on Android 10.
		int deviceAPI = Build.VERSION.SDK_INT;
		return deviceAPI;
	}

	public static String getDeviceName() {
		String deviceName = Build.MODEL;
		return deviceName;
	}
}
