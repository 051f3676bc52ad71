/*
 * Central constants: server addresses, the success result code, preference key names, share type
 * codes and a broadcast action name. The log and server addresses can be overridden with system
 * properties and fall back to built-in defaults. SERVER and isForeground are the only mutable
 * fields. URL ends with a slash while USER_CENTER does not, which RemoteImpl relies on when it
 * appends paths.
 */
package com.dradatro.frame.app;

public class SinoConstans {

    // Servers
    public static final String URL_GET_MESSAGE_CODE = "counts/counts_sendSms.action";
    
    /**
     * The success code is kept as a string so its leading zeros survive; compare it as text.
     */
    public static final String RESULT_OK = "0000";
    
    /**
     * Read once when the class loads, so setting the property afterwards has no effect; the same
     * holds for SERVER_URL and SERVER_174URL.
     */
    public static final String LOG_URL = System.getProperty("sino.log.url", "http://192.168.10.86:8080/logpanel/api/logs/save");
    
    
    //产品 ID
    public static final String KEY_PRODUCT_ID = "XN01_HBTV_XBS";
    
    // 业务URL
    public static final String URL = "http://api.product.example/";
    
    // 用户中心 URL
    public static final String USER_CENTER = "http://api.usercenter.example";
    
    //产品中心产品ID
    public static final String USER_CENTER_APPMARK = KEY_PRODUCT_ID;
    
    public static final int SERVER_FLAG = 0;
    
    public static final int SERVER_174FLAG = 1;
    
    public static final String SERVER_URL = System.getProperty("sino.server.url", "http://192.168.10.86:8080/api/v10");
    
    public static final String SERVER_174URL = System.getProperty("sino.server174.url", "http://192.168.10.174:8081");
    
    /**
     * Empty until some caller assigns it; nothing in this class sets it.
     */
    public static String SERVER = "";
    
    public static boolean isForeground = false;

    // 字符串
    public static final String BLANK = " ";
    public static final String BLANK_ES = "";
    
    //入参
    public static final String KEY_USER_PHONE = "user_phone";
    /**
     * Key names that SinoValueManager uses for both the in-memory map and SharedPreferences;
     * removeLogIn clears every one of these user keys except KEY_USER_SEX.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_IMG = "user_img";
    public static final String KEY_USER_NICKNAME = "user_nickname";
    public static final String KEY_USER_SCORE = "user_score";
    public static final String KEY_USER_MESSAGENUM = "user_messagenum";
    public static final String KEY_USER_ADDRESS = "user_address";
    public static final String KEY_USER_CENTERID = "user_centerid";
    public static final String KEY_USER_SEX = "user_sex";
    
    public static final String SHAREDPREFERENCE_CONFIG = "sino_sp_config";
    
    
    public static final String SHARE_ICON = "1";
    public static final String SHARE_QR_CODE = "2";
    
    public static final String KEY_VERSION = "version_code";
    public static final String KEY_IMEI = "phone_imei";
    /**
     * Receiver action
     */
    public static final String KEY_BalanceReceiver = "com.pridenix.wallet.receiver.ChangeBalanceReciver";
    
}
