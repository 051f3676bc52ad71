/*
 * Holds process-wide state as public static fields and sets up the process when Android creates
 * the Application. onCreate stores the context, records the screen size and initializes JPush with
 * a fixed tag. It also decodes two default bitmaps, resumes or stops push according to the saved
 * ispush preference, and takes the channel name from manifest metadata. Static helpers derive a
 * device identifier through a chain of fallbacks and build a static map image URL. Fields such as
 * context and the screen size keep their defaults until onCreate has run.
 */
package com.dradatro.activitymodule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pridenix.eatsaysolidsay.R;

import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlyApplication extends Application implements Serializable {
	private static final boolean DEBUG = false;
	
	public static final boolean IS_UMENG = true;

	/**
	 * Assigned at the start of onCreate and returned by getInstance.
	 */
	public static Context context;
	public static String VERSION = "2.6";
	public static String SCORE = "200";
	/**
	 * 当前网络模式----------wifi/2g/3g/4g
	 */
	public static String netModel = "";

	public static String LOG;
	public static String AllLOG;
	
	public static int LOADING_PROCESS = 0;

	public static String NICKNAME = "nick";

	public static boolean IS_LEND = true;

	public static String user_id = "";

	public static String ucenterId = "";

	public static String integral = "20";

	public static String token = "";

	/**
	 * Cache for getUniquely; once it is non-empty it is returned without querying the device
	 * again.
	 */
	public static String imei = "";

	public static String serviceTel;
	public static String IMEI = "1";
	public static String appID = "7";
	public static boolean IS_FIRST = false;

	public static String TERMINAL_ID;
	public static boolean isman;

	public static String dateTypeNum = "0";
	public static String dateTypeString = "吃喝";
	public static double LATITUDE = 0.0;
	public static double LONGITUDE = 0.0;
	public static long START_TIME = 0;

	/** 图片默认 */
	public static Bitmap DEFAULT_PIC;
	public static Bitmap DEFAILT_H_PIc;

	/** 分辨率 */
	public static int WIDTHPIXELS;
	public static int HEIGHTPIXELS;

	/** 是否有缓存卡 */
	public static boolean IS_EXIST_SDCARD;
	/** 系统下载缓存图片 */
	public static String CACHE_DIR_SYSTEM;
	/** 应用进行分享 下载图片路径 */
	public static String CACHE_DIR_SD;
	/** 缓存卡 客户端apk 下载路径 */
	public static String DOWNLOAD_CLIENT_PATH;
	/** 上一次后台的时间 */
	public static long THE_LAST_TIME;

	/** 是不是第一次登陆 */
	public static boolean isFistLogin = true;
	
	/** 电视台的id */
	public static String tvstationId = "0";

	/** 存储地址信息 */
	public static ArrayList<String> address = new ArrayList<String>();
	public static int addressNum = 0;
	public static boolean addressFlag = true;

	/** 优惠券Id */
	public static String couponId = "";
	public static String couponCodeId = "";
	/** 购物车的内容 */
	public static Map<String, String> gouwucheContent = new HashMap<String, String>();
	/** 城市名称和城市id */
	public static String city = "朔州";
	public static String cityId = "140600";
	/** 街道 */
	public static String locStreet = "";
	/** 城市 */
	public static String locCity = "";
	public static boolean isChangeCity = false;

	public static String MSG_EDIT_HINT = "";
	public static String REPLY_OBJECT = "";
	public static String COMMENTID = "";
	public static String UUID = "";
	/**
	 *手机型号
	 */
	public static String mobileType="7";
	public static double latitude=0.0;
	public static double longitude=0.0;
	
	/**存储URl容错的次数*/
	public static int ECCEPTNUM=0;
	/** 网络认证用户名 */
	public static String USER_NAME = "";

	/** 手机号码--验证操作 */

	public static String mPhone = "";
	/** 当前选中的城市 */
	public static String cityName = "辽宁";

	public static FlyApplication application;

	/**
	 * Activities registered through addActivity; getActivitySize reports how many have been added.
	 */
	private List<Activity> list = new ArrayList<Activity>();
	
	public static String VERSION_NAME = "";
	
	public static int selectAddress = 0;
	
	/**
	 * UMENG渠道
	 */
	public static final String UMENT_CHANNEL_DEFAULT = "Default";									/**默认**/
	public static final String UMENT_CHANNEL_WIFI = "SinoWifi";										/**SinoWifi**/
	public static final String UMENT_CHANNEL_MUMAYI = "Mumayi";										/**Mumayi**/
	public static final String UMENT_CHANNEL_MSG = "Duanxin";										/**短信**/
	
	/**
	 *UMENG channel 
	 */
	public static String UMENT_CHANNEL = UMENT_CHANNEL_DEFAULT;
	public static MediaPlayer mediaPlayer;

	/**
	 * Returns null until onCreate has assigned context.
	 */
	public static Context getInstance() {
		return context;
	}
	public void addActivity(Activity act) {
		list.add(act);
	}
	public int getActivitySize(){
		return list.size();
	}
	/**
	 * Returns the stored application field, constructing one with new on the first call. onCreate
	 * does not assign this field, so the object is separate from the Application that Android
	 * created.
	 */
	public static FlyApplication getInstance2() {
		if (application == null)
			application = new FlyApplication();
		return application;
	}

	/** 请求码/结果码 */
	public static final int REQUEST_CODE = 0x0111;
	public static final int RESULT_CODE = 0x0222;
	public static final int RESULT_CHANGE = 10010;
	/** 图片列表 */
	public static final String ARG_PHOTO_LIST = "com.pridenix.app.pianyi.PHOTO_LIST";
	public static final String RES_PHOTO_LIST = "com.pridenix.app.pianyi.PHOTO_LIST";
	
	public static final int MAX_SIZE = 10;


	/** 初始化的时候执行的方法 加载默认设置等 */
	@Override
	public void onCreate() {
		// context must be stored before initParameter, which reads display metrics through it; in
		// the other order it would dereference null.
		context = this;
		initParameter();
		super.onCreate();
		 // 调试模式
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
		
		// Registers the single tag 7 with JPush; the callback ignores the result.
		Set<String> tags = new HashSet<String>();
		tags.add("7");
		JPushInterface.setTags(getApplicationContext(), tags, new TagAliasCallback() {
					@Override
					public void gotResult(int arg0, String arg1, Set<String> arg2) {}
				});
		JPushInterface.getRegistrationID(getApplicationContext());
		DEFAULT_PIC = BitmapFactory.decodeResource(getResources(), R.drawable.default_pictrue);
		DEFAILT_H_PIc = BitmapFactory.decodeResource(getResources(), R.drawable.default_h_pic);
		SharedPreferences userInfo = getApplicationContext().getSharedPreferences("data", 0);
		// Push defaults to on when the data preferences have no ispush entry. Push is resumed only
		// if it is stopped and stopped only if it is running, so repeated starts change nothing.
		boolean ispush = userInfo.getBoolean("ispush", true);
		if (ispush) {
			if (JPushInterface.isPushStopped(getApplicationContext())) {
				JPushInterface.resumePush(getApplicationContext());
			}
		} else {
			if (!JPushInterface.isPushStopped(getApplicationContext()))	{
				JPushInterface.stopPush(getApplicationContext());
			}
		}
		// getMetadata turns a missing key into an empty string, which keeps the default channel.
		String channel = getMetadata("UMENG_CHANNEL");
		if (!channel.equals("")) {
			UMENT_CHANNEL = channel;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/** 加载初始化参数*/
	private void initParameter() {
		// Pixel size of the display as reported when the Application is created.
		WIDTHPIXELS = context.getResources().getDisplayMetrics().widthPixels;
		HEIGHTPIXELS = context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Tries the telephony device id, then the Wi-Fi MAC address, then the eth0 MAC address with
	 * colons stripped. It stops at the first non-empty value and caches it in imei.
	 */
	public static final String getUniquely(Context context) {
		if (TextUtils.isEmpty(imei)) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
			if (TextUtils.isEmpty(imei)) {
				// 取不到设备号时用Wifi的MAC地址
				WifiManager wm = (WifiManager) context.getSystemService(WIFI_SERVICE);
				imei = wm.getConnectionInfo().getMacAddress();
			}
			if (TextUtils.isEmpty(imei)) {
				// 仍取不到时读取eth0的MAC地址
				imei = getUniquelyCodeFromMacAddress(getLocalMacAddress());
			}
		}
		return imei;
	}

	/** ------------------------------------------------get macAddress---------------------------------------------------------- */
	private static String getUniquelyCodeFromMacAddress(String macAddress) {
		// Removes every colon, e.g. 00:1a:2b:3c:4d:5e becomes 001a2b3c4d5e; a value without
		// colons, such as Read Exception, passes through unchanged.
		return macAddress.replaceAll(":", "");
	}
	private static String getLocalMacAddress() {
		char[] buf = new char[1024];
		String macAddr = "";
		try {
			Process pp = Runtime.getRuntime().exec("busybox ifconfig eth0");
			InputStreamReader isr = new InputStreamReader(pp.getInputStream());
			isr.read(buf);
			String macAddr1 = new String(buf);
			// Takes the 18 characters that start 7 past HWaddr in up to 1024 characters of busybox
			// ifconfig eth0 output, which skips the label and the space after it. Any exception,
			// including output too short for that range, yields Read Exception.
			macAddr = macAddr1.substring(macAddr1.indexOf("HWaddr") + 7, macAddr1.indexOf("HWaddr") + 25);
		} catch (Exception e) {
			macAddr = "Read Exception";
		}
		return macAddr;
	}

	/** 地图静态图地址*/
	public static String getLocation(String location, String zoom, String distinguish) {
		// location is used both as the map center and as marker A; distinguish fills the size
		// parameter.
		String result = "http://restapi.amap.com/v3/staticmap?location=" 
				+ location
				+ "&zoom=" + zoom 
				+ "&size=" +distinguish + "&markers=mid,,A:" + location
				+ "&key=YOUR_AMAP_KEY";
		return result;
	}

	public String getMetadata(String keyStr) {
		ApplicationInfo appInfo = null;
		try {
			// Reads the application's meta-data bundle; the lookup below returns the string under
			// keyStr, or an empty string when the key is absent.
			appInfo = this.getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
			appInfo.metaData.getString("aaa");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String metaData = appInfo.metaData.getString(keyStr);
		if (metaData == null) {
			metaData = "";
		}
		return metaData;
	}
}
