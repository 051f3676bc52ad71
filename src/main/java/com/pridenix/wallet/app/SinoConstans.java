/*
 * Gathers fixed values the app reads: server base addresses, broadcast action names, the
 * SharedPreferences file name and its key names, the success result code and a few string
 * constants. Every field is static final except SERVER and isForeground, which are mutable statics
 * that other code may assign.
 */
package com.pridenix.wallet.app;

/**
 * 这个类用于存储APP固定不变的常量，如需添加移步至SinoValueManager处理
 */
public class SinoConstans {

	/**
	 * 业务接口服务器地址和图片地址 、 编码服务器地址 、 卡券服务器地址
	 */
	public static final String DEVELOP_URL = "";
	// 外网服务器
	public static final String SERVER_URL = "http://wallet-api.example";
	public static final String IMAGE_URL = "http://img.example/wallet_img";

	/**
	 * 动态加密服务器
	 */
	public static final String SERVER_Encryption_URL = "http://encrypt-api.example";

	/**
	 * 卡券服务器地址
	 */
	public static final String SERVER_Coupon_URL = "http://ticket-api.example/t2o-ticket-center-server/";
	/**
	 * 用户登录的Action
	 */
	public static final String APP_LoginAction = "com.pridenix.sinologin.activity.login.LoginActivity.eatsaysolidsay";
	/**
	 * 微信APPID
	 */
	public static final String APP_WeCHATID = "WECHAT_APP_ID_PLACEHOLDER";
	
	/**
	 * 服务器标识
	 * 0:业务接口
	 * 1:动态密钥加密
	 * 2:卡券
	 */
	public static final int SERVER_FLAG = 0;
	public static final int SERVER_Encryption_FLAG = 1;
	public static final int SERVER_Coupon_FLAG = 2;
	/**
	 * SERVER starts empty and is not final, so its value at any moment is whatever code last
	 * assigned it.
	 */
	public static String SERVER = "";
	
	/**
	 * Broadcast的key
	 */
	public static final String KEY_BalanceReceiver = "com.pridenix.wallet.receiver.ChangeBalanceReciver";
	public static final String KEY_WechatReceiver = "com.pridenix.wallet.receiver.WeChatReciver";
	public static final String KEY_UpdateReceiver = "com.pridenix.wallet.receiver.rechargeRecordReciver";
	public static final String KEY_DestoryReceiver = "com.pridenix.wallet.receiver.rechargeDetailsActivityReciver";
	public static final String KEY_DestoryReceiverTwo = "com.pridenix.wallet.receiver.rechargeRecordDetailsReciver";
	/**
	 * SharedPreferenceUtil保存的默认文件
	 */
	public static final String SHAREDPREFERENCE_CONFIG = "sino_sp_config_wallet";

	/**
	 * SharedPreferenceUtil保存的默认文件的所有的key
	 */
	public static final String KEY_USER_ID = "w_user_id";
	/**
	 * These keys, together with KEY_USER_ID above, name entries in the SharedPreferences file;
	 * changing one of the strings makes data already stored under the old key unreachable.
	 */
	public static final String KEY_PRODUCT_ID = "w_product_id";
	public static final String KEY_Phone = "w_phone";
	public static final String KEY_IMEI = "phone_imei";
	public static final String KEY_VERSION = "version_code";
	
	
	/**
	 * 返回码
	 */
	public static final String RESULT_OK = "0000"; 
	/**
	 * 其他常量
	 */
	public static final String BLANK = " ";
	/**
	 * BLANK_ES is what SinoValueManager.getUserId returns when no user id is stored; BLANK differs
	 * from it by holding one space, so the two are not interchangeable.
	 */
	public static final String BLANK_ES = "";
	public static final String SHARE_ICON = "1";
	public static final String SHARE_QR_CODE = "2";
	
	/**
	 * 发送短信验证码
	 */
	public static final String URL_GET_MESSAGE_CODE = "counts/counts_sendSms.action";
	
	/**
	 * 前台: true
	 * 后台: false
	 */
	public static boolean isForeground = false;
	
	
	//日志
	public static final String LOG_URL = System.getProperty("wallet.log.url", "http://192.168.10.86:8080/logpanel/api/logs/save");//内网日志服务器地址
}
