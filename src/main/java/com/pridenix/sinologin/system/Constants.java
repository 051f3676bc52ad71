/*
 * Gathers server result codes, keys for locally stored user fields, and mutable static fields that
 * hold the current user's profile for the whole process.
 */
package com.pridenix.sinologin.system;

/**
 * 常量
 */
public class Constants {

	public static final String PROIDEN = "XN01_HBTV_XBS";
	/**
	 * Codes are compared as strings: "1" means success, and the codes below mark failures.
	 */
	public static final String SUCCESS_CODE = "1";
	public static final String NO_HAVE_USER = "100";

	
	/* 本地存取的常量key */
	public static final String KEY_USER_ID = "KEY_USER_ID";
	public static final String KEY_USER_NAME = "KEY_USER_NAME";
	public static final String KEY_USER_PHONE = "KEY_USER_PHONE";
	public static final String KEY_USER_ICON = "KEY_USER_ICON";
	public static final String KEY_USER_ADDRESS = "KEY_USER_ADDRESS";
	public static final String KEY_USER_INTEGRAL = "KEY_USER_INTEGRAL";
	public static final String KEY_FLAG = "KEY_FLAG";
	public static final String KEY_USER_SEX = "KEY_USER_SEX";
	public static final String KEY_NICK_NAME = "KEY_NICK_NAME";
	public static final String KEY_EMAIL = "KEY_EMAIL";
	public static final String KEY_BIRTHDAY = "KEY_BIRTHDAY";
	public static final String KEY_REMARK = "KEY_REMARK";
	public static final String KEY_ISFIRST = "KEY_ISFIRST";
	public static final String KEY_TAG = "KEY_TAG";

	public static final String PASSWORD_ERROR = "102";
	public static final String NO_LOGIN_PERMISSION= "103";
	public static final String PHONE_SYSTEM_EXCEPTION = "203"; 
	public static final String PHONE_BEYOND_MAX = "99"; // 同一机器注册帐号或者修改信息次数超出上限
	public static final String PHONE_EXISTING = "101"; // 手机号已被注册

	/** 个人菜单里的个人信息页面 */
	public static String username = "";
	public static String nickname;//昵称
	public static String sex;//性别
	public static String email;//邮箱
	public static String userInviteCode = "";
	public static String presentAddress = "";
	/** 我的，我的消息，我的头像传递参数 */
	public static String userId = "";
	public static String userIcon = "";
	
	public static final String DATE_SUB = "-";
	public static final String MONTH = "月";
	public static String height;
	public static String phone;
	/**
	 * Defaults to "2" until code assigns another value.
	 */
	public static String type="2";
}
