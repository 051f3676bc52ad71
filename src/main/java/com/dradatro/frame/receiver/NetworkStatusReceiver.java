/*
 * Listens for connectivity-change broadcasts and mirrors the result into the SinoApplication
 * singleton. onReceive records whether an active network is available, or shows a toast when none
 * is. Only when that network is also connected does confirmNetType map its type and mobile subtype
 * to a label, which it stores with setNetType.
 */
package com.dradatro.frame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.dradatro.frame.app.SinoApplication;

public class NetworkStatusReceiver extends BroadcastReceiver {

    private static final String TAG = NetworkStatusReceiver.class.getSimpleName();

    /**
     * Raw mobile subtype values that the default branch of confirmNetType counts as 3G/4G,
     * alongside the named TelephonyManager constants that the switch already matches.
     */
    private static final int  TDS_HSDPA = 18;
    private static final int  TD_SCDMA = 17;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored. The status flag is set from availability alone, so a
        // network that is available but not yet connected marks the app online and leaves the
        // previous net type label in place.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                SinoApplication.getInstance().setNetStatus(true);
                if (activeNetInfo.isConnected()) {
                    confirmNetType(activeNetInfo);
                }
            } else {
                // A null active network, as when every interface is down, lands here as well as
                // one that is present but unavailable.
                System.out.println("请检查网络是否连接");
                SinoApplication.getInstance().setNetStatus(false);
                Toast.makeText(context,  "请检查网络是否连接",  Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Mobile subtypes collapse to two labels, "3G/4G" and "2G", with NETWORK_TYPE_UNKNOWN counted
     * as 2G, and wifi gives "wifi". Any other network type, and any mobile subtype not matched
     * here, leaves the stored label unchanged.
     */
    private void confirmNetType(NetworkInfo netType) {
        int type = netType.getType();
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
            {
                int subtype = netType.getSubtype();
                switch (subtype) {
                    case TelephonyManager.NETWORK_TYPE_UMTS://3G
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        SinoApplication.getInstance().setNetType("3G/4G");
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:// 4G
                        SinoApplication.getInstance().setNetType("3G/4G");
                        break;

                    case TelephonyManager.NETWORK_TYPE_GPRS://2G
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        SinoApplication.getInstance().setNetType("2G");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        SinoApplication.getInstance().setNetType("2G");
                        break;
                    // Subtype 17 or 18 is labelled 3G/4G, while every other unlisted subtype
                    // breaks out without setting a label.
                    default:
                        // TD-SCDMA 3G
                        if (subtype == TD_SCDMA || subtype == TDS_HSDPA) {
                            SinoApplication.getInstance().setNetType("3G/4G");
                        }
                        break;
                }

                break;
            }
            // wifi网络
            case ConnectivityManager.TYPE_WIFI:
                SinoApplication.getInstance().setNetType("wifi");
                break;
        }
    }
}
