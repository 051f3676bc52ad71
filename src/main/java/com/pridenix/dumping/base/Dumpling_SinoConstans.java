/*
 * Shared constants: keys for dumpling state, share-type codes, service base URLs, a product code
 * and mutable static login fields.
 */
package com.pridenix.dumping.base;

public class Dumpling_SinoConstans {
	/**饺子标识**/
	public static final String DUMPLING_MARK_SHARE = "mark_share_count";
	/**
	 * clearAllDumpling removes the values under DUMPLING_MARK_SHARE, DUMPLING_ID_LIST,
	 * DUMPLING_NOLOGINNUM, DUMPLING_COUNT and DUMPLING_MONEY, but keeps DUMPLING_MARK_LOGIN and
	 * DUMPLING_TIME.
	 */
	public static final String DUMPLING_MARK_LOGIN = "mark_login"; //是否已登陆
	public static final String DUMPLING_ID_LIST = "dumpling_id_list"; // 未登录饺子列表id集合
	public static final String DUMPLING_NOLOGINNUM = "dumpling_nologinnum";// 未登录抽饺子次数
	public static final String DUMPLING_TIME = "dumpling_time";// 点击时间比较
	public static final String DUMPLING_COUNT = "dumpling_count";// 用户饺子数
	public static final String DUMPLING_MONEY = "dumpling_money";//用户钱数
	/**领取红包和分享二维码**/
	public static final String SHARE_QR_CODE = "2";
	public static final String SHARE_ICON = "1";
	public static final String SHARE_INTERFACE_HOST = "http://api.platshare.promo.example/shareTemplate/";
	/** SharedPreferences文件名 */
	public static final String SHAREDPREFERENCE_CONFIG = "sino_sp_config";
	/**
	 * Cached login; null or empty means not logged in, and Dumpling_SinoBaseActivity.isNoLogIn
	 * fills both fields from preferences while USER_ID is empty.
	 */
	public static String USER_ID;
	public static String USER_NAME;
	
	public static final int SUCCESS_CODE = 100;

	public static final int LOGIN_STATE_LOGOUT = 0;
	public static final int LOGIN_STATE_LOGIN = 1;
	public static final int LOGIN_STATE_QUIT = 2;
	
	/** IMEI */
	public static String IMEI = "";
	/**接口地址**/
	public static final String INTERFACE_HOST = "http://api.dumpling.promo.example/dumpling/";
	
	/**产品代码**/
	public static final String PRODUCT_CODE = "XN01_HBTV_XBS";

	/**经销商活动**/
	public static final String ACTION_URL = "http://vote.promo.example/app/index";
	public static final String ACTION_RULES_URL = "http://dump.promo.example/#/activeRule_APP";
	
	/**系统类型：1android 2IOS**/
	public static final String SYSTYPE = "2";
	
}
