/*
 * Gathers location hints for one LocationCallback: a GPS fix, nearby Wi-Fi BSSIDs, serving cell
 * data, or the device's local IP. The constructor records which location, Wi-Fi and network-state
 * permissions are granted. locate() then starts a time-limited GPS request whose fix arrives later
 * through GpsLocationListener, and in the same call reports one network-based result chosen by
 * connectivity, permissions and radio type. A caller can therefore get more than one onLocation
 * call per locate(), and setListener must be called first, or locate() only logs.
 */
package com.dallanex.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置信息匹配器
 *
 */
public class LocationFinder {
    Context context;
    private LocationManager locationManager;
    /**
     * Set by GpsLocationListener on a fix and reset by each locate(); a true value skips the Wi-Fi
     * and cell lookups.
     */
    boolean gotGpsFix = false;
    /**
     * Milliseconds after which StopGpsTask removes the GPS request, whether or not a fix arrived.
     */
    private int gpsTimeout = 25000;//Gps查找的时间
    public int status = -1;
    //权限
    public Map permissions = null;

    TelephonyManager telephonyManager = null;
    /**
     * These hold the last operator codes read by locate() and are overwritten on each cell lookup.
     */
    private String mcc = null;
    private String mnc = null;
    //位置监听器
    LocationCallback listener = null;

    /**
     * Permission state is captured only once, here, so a permission granted later is not seen by
     * this instance.
     */
    public LocationFinder(Context context) {
        this.context = context;
        permissions = new HashMap();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        checkPermissions();
        Log.d("LocationManager", "" + permissions.size());
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Each granted permission is stored with the value "true"; only its presence matters,
        // since locate() tests get(...) != null. Binder's calling pid and uid are this process's
        // own unless this runs inside an incoming IPC call.
        try{
            if (context.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, Binder
                    .getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED) {
                permissions.put(android.Manifest.permission.ACCESS_FINE_LOCATION, "true");
            }
            if (context.checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, Binder
                    .getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED) {
                permissions.put(android.Manifest.permission.ACCESS_COARSE_LOCATION, "true");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (context.checkPermission(android.Manifest.permission.ACCESS_WIFI_STATE, Binder
                .getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED) {
            permissions.put(android.Manifest.permission.ACCESS_WIFI_STATE, "true");
        }
        if (context.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE, Binder
                .getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED) {
            permissions.put(android.Manifest.permission.ACCESS_NETWORK_STATE, "true");
        }

    }

    /**
     * Created during instance initialization, before the constructor body runs, so it exists
     * before stopGps or locate can use it.
     */
    private LocationListener gpsListener = new GpsLocationListener(this);

    /**
     * Called both by the listener after a fix and by the delayed StopGpsTask, so it can run after
     * updates are already removed.
     */
    public void stopGps() {
        if (locationManager != null && gpsListener != null)
            locationManager.removeUpdates(gpsListener);
    }

    public void setListener(LocationCallback lis) {
        this.listener = lis;
    }

    /**
     * Clears gotGpsFix, then, if a listener is set and the gps provider is on with fine location
     * granted, requests GPS updates at 3000 ms or 1 m. Either way it goes straight on to a
     * network-based lookup. It must run on a thread with a Looper, because a listener-based
     * requestLocationUpdates delivers on the calling thread's looper.
     */
    public void locate() {
        gotGpsFix = false;
        if (listener == null) {
            Logger.log("LocationManager","listener is null");
        } else {
            Logger.log("LocationManager","开始定位GPS");
            //如果gps被用户设置了有效
            if (locationManager.isProviderEnabled("gps")
                    && permissions.get(android.Manifest.permission.ACCESS_FINE_LOCATION) != null) {
                //通过gps服务,每3秒获取一次GPS信息
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 3000, 1,
                        gpsListener);
                // The timeout is posted to the main looper, so it fires there 25000 ms later even
                // if locate() ran on another looper thread.
                Handler handle = new Handler(Looper.getMainLooper());
                handle.postDelayed(new StopGpsTask(this), gpsTimeout);
            }

            // This point is reached whether or not GPS was started; the network lookup below
            // always runs in the same call.
            Logger.log("LocationManager", "没有使用GPS");
            // With no network the caller gets onLocation(false, -1, null), even while a GPS
            // request is still pending.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Logger.log("LocationManager", "当前网络不可用");
                listener.onLocation(false, -1, null);
            } else {
                // Wi-Fi takes priority over cell data; if neither branch's conditions hold, no
                // network result is reported at all.
                if (permissions
                        .get(android.Manifest.permission.ACCESS_WIFI_STATE) != null
                        && NetworkUtils.isWifiAvailable(context) && !gotGpsFix) {
                    Logger.log("LocationManager", "使用的是wifi网络环境");

                    WifiManager mainWifi = (WifiManager) context
                            .getSystemService(context.WIFI_SERVICE);
                    // getScanResults returns the results of the last completed scan; this code
                    // does not start a new scan.
                    List<ScanResult> wifiNetlist = mainWifi.getScanResults();
                    if (wifiNetlist.size() > 0) {
                        JSONArray macs = new JSONArray();
                        int count = 0;
                        for (ScanResult s : wifiNetlist) {
                            // The report is capped at 10 BSSIDs, taken in list order, while the
                            // log line below still prints every result.
                            if (count >= 10) {
                                break;
                            }
                            count++;
                            macs.put(s.BSSID);
                        }
                        Logger.log("LocationManager", "路由macs："+Arrays.toString(wifiNetlist.toArray()));
                        JSONObject wifiMacs = new JSONObject();
                        try {
                            wifiMacs.put("wifimacs", macs);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reports type 3 with JSON like {"wifimacs":["<bssid>", ...]}; an empty
                        // scan list reports failure with type 3 instead.
                        listener.onLocation(true, 3, wifiMacs.toString());
                    } else {
                        listener.onLocation(false, 3, "wifi macs is null");
                    }

                } else if (permissions
                        .get(android.Manifest.permission.ACCESS_NETWORK_STATE) != null
                        && permissions
                        .get(android.Manifest.permission.ACCESS_FINE_LOCATION) != null
                        && !gotGpsFix) {
                    Logger.log("LocationManager", "使用的是3G/2G网络环境");
                    telephonyManager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    // Network types in the first group are read as GsmCellLocation and those in
                    // the second as CdmaCellLocation; any other type reports failure with type 2.
                    switch (telephonyManager.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            Logger.log("LocationManager", "网络类型GSM");
                            GsmCellLocation gsmLoc = (GsmCellLocation) telephonyManager
                                    .getCellLocation();
                            // Without a cell location, the local IP is reported as type 4, or
                            // failure with type 4 if no address is found.
                            if (gsmLoc == null) {
                                Log.e("LocationManager", "GsmCellLocation is null!!!");

                                String ipaddress = getLocalIp();
                                if (ipaddress != null) {
                                    listener.onLocation(true, 4, ipaddress);
                                } else {
                                    listener.onLocation(false, 4, "ip is null");
                                }
                            } else {
                                JSONObject gsmName = new JSONObject();
                                int lac = gsmLoc.getLac();
                                // The first three characters of getNetworkOperator() become mcc
                                // and the next two become mnc, so "12345" gives mcc "123" and mnc
                                // "45".
                                mcc = telephonyManager.getNetworkOperator().substring(0, 3);
                                mnc = telephonyManager.getNetworkOperator().substring(3, 5);
                                int cid = gsmLoc.getCid();

                                try {
                                    gsmName.put("radioType", "gsm");
                                    gsmName.put("cid", cid);
                                    gsmName.put("mnc", mnc);
                                    gsmName.put("mcc", mcc);
                                    gsmName.put("lac", lac);
                                    String ip = getLocalIp();
                                    gsmName.put("ip", ip);
                                    // Type 2 carries JSON with radioType, cid, mnc, mcc, lac and
                                    // ip; org.json drops the ip key when getLocalIp returns null.
                                    listener.onLocation(true, 2, gsmName.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listener.onLocation(false, 2, "gsm json 异常");
                                }
                            }
                            break;
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            Logger.log("LocationManager", "网络类型CDMA");
                            // no support cdma in 1.5
                            try {
                                // The whole CDMA lookup is wrapped, so any exception, such as a
                                // failed cast, is only logged and no callback is made for this
                                // case.
                                CdmaCellLocation cdmaLoc = (CdmaCellLocation) telephonyManager
                                        .getCellLocation();
                                if (cdmaLoc == null) {
                                    Log.e("LocationManager", "CdmaCellLocation is null!!!");

                                    String ipaddress = getLocalIp();
                                    if (ipaddress != null) {
                                        listener.onLocation(true, 4, ipaddress);
                                    } else {
                                        // Unlike the GSM branch, this failure carries a null
                                        // message.
                                        listener.onLocation(false, 4, null);
                                    }
                                } else {
                                    JSONObject cdmaName = new JSONObject();
                                    // CDMA values go into the same JSON keys as GSM: network id as
                                    // lac, system id as mnc and base station id as cid.
                                    int lac = cdmaLoc.getNetworkId();
                                    mcc = telephonyManager.getNetworkOperator().substring(0,
                                            3);
                                    mnc = String.valueOf(cdmaLoc.getSystemId());
                                    int cid = cdmaLoc.getBaseStationId();
                                    try {
                                        cdmaName.put("radioType", "cdma");
                                        cdmaName.put("cid", cid);
                                        cdmaName.put("mnc", mnc);
                                        cdmaName.put("mcc", mcc);
                                        cdmaName.put("lac", lac);
                                        String ip = getLocalIp();
                                        cdmaName.put("ip", ip);
                                        listener.onLocation(true, 2, cdmaName.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        listener.onLocation(false, 2, "cdma json 异常");
                                    }
                                }
                            } catch (Exception e) {
                                Logger.log("LocationManager", "网络类型CDMA SDK1.5 暂不支持CDMA");
                            }
                            break;
                        default:
                            listener.onLocation(false, 2, "unknow network type");
                            break;
                    }

                }
            }
        }
    }

    /**
     * Walks the interfaces and their addresses in enumeration order and returns the first
     * non-loopback address as text, which may be IPv6. It returns null if there is none or if the
     * interface lookup throws SocketException.
     */
    public String getLocalIp() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface
                    .getNetworkInterfaces();
            InetAddress ia = null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    if (!ia.isLoopbackAddress()) {
                        return ia.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }

}
