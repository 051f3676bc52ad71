/*
 * Application subclass whose onCreate records itself as the shared instance, sets the run-mode
 * switches from STATE, works out a device code and decodes the default bitmaps. The static helpers
 * for version name, version code and manifest meta-data go through that instance, so they need
 * onCreate to have run. It also owns sMap, the in-memory key-value map that SinoValueManager reads
 * and writes. It holds the network type and status that other code sets.
 */
package com.dradatro.frame.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.frame.R;
import com.dradatro.frame.util.CrashHandler;
import com.dradatro.frame.util.LogUtils;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SinoApplication extends FlyApplication {

    // ------------
    // 运行时变量
    private static SinoApplication instance;

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static SinoApplication getInstance() {
        return instance;
    }
    
    /**
     * Both default bitmaps come from the launcher icon, decoded separately, and stay null until
     * onCreate reaches getDefaultPic.
     */
    public static Bitmap DEFAULT_PIC ;
    
    public static Bitmap DEFAILT_FAIl_PIc;

    // device
    public static String sUniquelyCode;

    // ---------------
    // 运行模式配置
    public static boolean sLogSwitch = true;
    public static String sLogTag = "--Main--";
    public static boolean sCatchExceptionSwitch = false;
    public static boolean sUMSwitch = false;

    /**
     * STATE is a final constant set to DEVELOP, so only the first branch of switchState runs in
     * this build.
     */
    public final static SinoAppState STATE = SinoAppState.DEVELOP;

    /**
     * Created with the class, so SinoValueManager can capture this same map before onCreate runs.
     */
    public static Map<String, Object> sMap = new HashMap<String, Object>();

    public static Map<String, Object> getMap() {
        return sMap;
    }
    public static String versionCodeUrl = "";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("App onCreate");
        // Set before the other steps so anything they reach through getInstance already sees it.
        instance = this;
        switchState();
        initParamer();
        getDefaultPic();
    }
    
    @SuppressWarnings("deprecation")
    private void getDefaultPic() {
        
        DEFAULT_PIC = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        DEFAILT_FAIl_PIc = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);;
    }

    private void initParamer() {
        sUniquelyCode = getUniquelyCode(this);
    }
    
    /**
     * Falls back in order: telephony device id, then the Wi-Fi MAC, then a MAC read from the
     * shell. A code already set is returned unchanged, so the lookup happens once per process.
     */
    private String getUniquelyCode(Context context)
    {
      if (TextUtils.isEmpty(sUniquelyCode))
      {
        TelephonyManager tm = ((TelephonyManager)context.getSystemService("phone"));
        try {
          sUniquelyCode = tm.getDeviceId();
        } catch (SecurityException e) { // Android 10+: 设备号不再对应用开放
          sUniquelyCode = null;
        }
        if (TextUtils.isEmpty(sUniquelyCode))
        {
          WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
          sUniquelyCode = wm.getConnectionInfo().getMacAddress();
        }
        if (TextUtils.isEmpty(sUniquelyCode))
          sUniquelyCode = getUniquelyCodeFromMacAddress(getLocalMacAddress());
      }
      
      return sUniquelyCode;
    }
    
    private static String getUniquelyCodeFromMacAddress(String macAddress)
    {
      // Strips colons, so 00:11:22:33:44:55 becomes 001122334455; the read-failure text has no
      // colons and passes through as is.
      return macAddress.replaceAll(":", "");
    }
    
    private static String getLocalMacAddress()
    {
      // Returned unchanged when running the command or parsing its output throws.
      String macAddr = "Read Exception";
      char[] buf = new char[1024];
      try {
        Process pp = Runtime.getRuntime().exec("busybox ifconfig eth0");
        InputStreamReader isr = new InputStreamReader(pp.getInputStream());
        isr.read(buf);
        macAddr = new String(buf);
        // Skips the 6 letters of HWaddr plus one separator to reach the address, then takes the
        // next 18 characters.
        int beginIndex = macAddr.indexOf("HWaddr") + 7;
        macAddr = macAddr.substring(beginIndex, beginIndex + 18);
      } catch (Exception ex) {
        macAddr = "Read Exception";
      }
      return macAddr;
    }

    private void switchState() {
        if (STATE == SinoAppState.DEVELOP) {
            // 开发模式
            sLogSwitch = true;
            sUMSwitch = false;
            sCatchExceptionSwitch = false;

        } else if (STATE == SinoAppState.TEST) {
            // 测试模式

            sLogSwitch = true;
            sUMSwitch = false;
            sCatchExceptionSwitch = false;
            // A crash handler is installed only in TEST mode.
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(getApplicationContext());
            
        } else if (STATE == SinoAppState.PUBLISH) {
            // 部署模式

            sLogSwitch = false;
            sUMSwitch = true;
            sCatchExceptionSwitch = true;
        }
    }
    
    // 用于获取当前版本
    public static String getCurrentVersion() {
        // Reads instance, so calling before onCreate throws NullPointerException; a failed package
        // lookup returns null.
        PackageManager manager = instance.getPackageManager();
        String versionName = null;
        try {
            PackageInfo packageInfo = manager.getPackageInfo(instance.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    public static int getCurrentVersionCode() {
        PackageManager manager = instance.getPackageManager();
        // Stays 0 if the package lookup fails.
        int versionName = 0;
        try {
            PackageInfo packageInfo = manager.getPackageInfo(instance.getPackageName(), 0);
            versionName = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    //获取META_DATA数据
    public static String getMeteDate() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = instance.getPackageManager()
                    .getApplicationInfo(instance.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reads a single string entry from the manifest meta-data.
        String msg = appInfo.metaData.getString("pridenix");
        return msg;
    }
    
    /**
     * Set and read by other code; the application never fills these itself.
     */
    private String netType;
    private boolean netStatus;

    public void setNetType(String netType) {
        this.netType = netType;
    }
    
    public String getNetType() {
        return netType;
    }
    
    public void setNetStatus(boolean netStatus) {
        this.netStatus = netStatus;
    }
    
    public boolean getNetStatus() {
        return netStatus;
    }
    
}
