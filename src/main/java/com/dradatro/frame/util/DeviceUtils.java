/*
 * Reads device identity and build details: getIMEI queries TelephonyManager, and the other two
 * methods return Build fields directly.
 */
package com.dradatro.frame.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * @Description Device Info Util
 */
public class DeviceUtils {

    /**
     * 手机IMEI
     *
     * @return
     */
    public static String getIMEI(Context ctx) {
        // Returns null for a null context, and also when the device-ID query throws
        // SecurityException, such as when the required permission is not granted.
        if (ctx == null) {
            return null;
        }
        TelephonyManager phoneMgr = (TelephonyManager) ctx.getSystemService(ctx.TELEPHONY_SERVICE);
        String imei;
        try {
            imei = phoneMgr.getDeviceId();
        } catch (SecurityException e) {
            imei = null;
        }
        return imei;
    }

    /**
     * 获取手机SDK版本
     * @return
     */
    public static int getDeviceSDK(){
        int sdk = Build.VERSION.SDK_INT;
        return sdk;
    }

    /**
     * 获取手机型号
     * @return
     */
    public static String getDeviceName(){
        String model = Build.MODEL;
        return model;
    }
}
