/*
 * Stores and reads settings and logged-in user fields in one private SharedPreferences file. Every
 * method opens that file by name and writes with commit(), so changes are saved before the call
 * returns. The generic typed save/get pairs accept any key, while the user helpers use the fixed
 * key constants below. isNoLogin also copies stored user fields into static fields of Constants,
 * and removeUserData clears both the stored keys and those fields. Constants therefore matches
 * storage only after one of those two methods has run.
 */
package com.pridenix.sinologin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.pridenix.sinologin.system.Constants;

public class SharedPreferenceUtil {

	//xml文件的名称
	public static final String SHARED_PREFERENCE_NAME = "itktnew";
	/**
	 * Keys for the stored user record. removeUserData deletes all of them except NICKNAME, so a
	 * stored nickname survives that clear.
	 */
	public static final String USERNAME = "userName";
	public static final String NICKNAME = "nickName";
	public static final String USERID = "userId";
	public static final String USERSEX = "userSex";
	public static final String USERICON = "userIcon";
	public static final String USERINVITECODE = "userInviteCode";
	
	/**
	 * 
	 * 功能描述: 保存键为key，值为i的数据
	 * 参数说明:
	 * 返 回 值:
	 */
	public static void saveInt(Context context,String key,int i){
		// Each call looks up the same file by name with MODE_PRIVATE, so all methods share one
		// store. commit() writes synchronously and blocks the calling thread until the write
		// finishes; its boolean success result is ignored.
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putInt(key, i).commit();
	}
	
	/**
	 * 
	 * 功能描述: 获得key代表的int值
	 * 参数说明:
	 * 返 回 值:
	 */
	public static int getInt(Context context,String key){
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		// A missing key returns 0, which callers cannot tell apart from a stored 0.
		return sp.getInt(key, 0);
	}
	/**
	 * 
	 * 功能描述: 保存键为key，值为i的数据
	 * 参数说明:
	 * 返 回 值:
	 */
	public static void saveLong(Context context,String key,long i){
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putLong(key, i).commit();
	}
	
	/**
	 * 
	 * 功能描述: 获得key代表的long值
	 * 参数说明:
	 * 返 回 值:
	 */
	public static long getLong(Context context,String key){
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Same 0 default as getInt, so a missing key looks like a stored 0L.
		return sp.getLong(key, 0);
	}
	
	/**
	 * 
	 * 功能描述: 保存名字为key,值为boolean值的变量
	 * 参数说明:
	 * 返 回 值:
	 */
	public static void saveBoolean(Context context,String key,boolean bool){
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean(key,bool).commit();
	}
	
	/**
	 * 
	 * 功能描述: 获取名字为key的布尔值
	 * 参数说明:
	 * 返 回 值:
	 */
	public static boolean getBoolean(Context context,String key){
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		// A missing key reads as false.
		return sp.getBoolean(key, false);
	}
	
	/**
	 * 
	 * 功能描述: 保存键值为key，值为str的数据
	 * 参数说明:
	 * 返 回 值:
	 */
	public static void saveString(Context context,String key,String str){
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(key, str).commit();
	}
	
	/**
	 * 
	 * 功能描述: 根据key获取值为string的数据
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String getString(Context context,String key){
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		// A missing key returns "", so an absent value and a saved empty string look the same.
		return sp.getString(key, "");
	}
	
	/**
	 * 
	 * 功能描述: 删除键为arrs的数据
	 * 参数说明:
	 * 返 回 值:
	 */
	public static void removeString(Context context,String arrs){
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		// remove() needs only the key, so despite the method name it deletes a value of any type.
		// Removing an absent key does nothing.
		edit.remove(arrs);
		edit.commit();
	}
	
	/**
	 * 
	 * 功能描述: 保存登陆用户名
	 * 参数说明:
	 * 返 回 值:
	 */
	public static void saveUserName(Context context, String userName) {
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		// Writes only to storage; Constants.username is refreshed on the next isNoLogin call.
		edit.putString(USERNAME, userName);
		edit.commit();
	}
	
	/**
	 * 
	 * 功能描述: 保存登陆用户昵称
	 * 参数说明:
	 * 返 回 值:
	 */
	public static void saveNickName(Context context, String nickName) {
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(NICKNAME, nickName);
		edit.commit();
	}
	
	/**
	 * 
	 * 功能描述: 保存登陆用户id
	 * 参数说明:
	 * 返 回 值:
	 */
	public static void saveUserId(Context context, String userId) {
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(USERID, userId);
		edit.commit();
	}

	/**
	 * 
	 * 功能描述: 获取用户id
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String getUserId(Context context){
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getString(USERID, "");
	}
	
	/**
	 * 
	 * 功能描述: 保存登陆用户性别
	 * 参数说明:
	 * 返 回 值:
	 */
	public static void saveSex(Context context, String userSex) {
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(USERSEX, userSex);
		edit.commit();
	}
	
	/**
	 * 
	 * 功能描述: 获取登陆用户性别
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String getSex(Context context) {
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getString(USERSEX, "");
	}
	
	/**
	 * 
	 * 功能描述: 保存登陆用户头像
	 * 参数说明:
	 * 返 回 值:
	 */
	public static void saveUserIcon(Context context, String userIcon) {
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(USERICON, userIcon);
		edit.commit();
	}
	
	/**
	 * 
	 * 功能描述: 保存登陆用户邀请码
	 * 参数说明:
	 * 返 回 值:
	 */
	public static void saveUserInviteCode(Context context, String inviteCode) {
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(USERINVITECODE, inviteCode);
		edit.commit();
	}
	
	/**
	 * 
	 * 功能描述: 获取登陆用户头像
	 * 参数说明:
	 * 返 回 值:
	 */
	public static String getUserIcon(Context context){
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getString(USERICON, "");
	}
	
	
	/**
	 * 
	 * 功能描述: 删除登陆用户信息
	 * 参数说明:
	 * 返 回 值: void
	 */
	public static void removeUserData(Context context) {
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		// All removals are queued on one editor, so the single commit applies them together.
		edit.remove(USERNAME);
		edit.remove(USERID);
		edit.remove(USERICON);
		edit.remove(USERINVITECODE);
		edit.remove(USERSEX);
		edit.commit();

		// Resets the static copies so code reading Constants sees empty user data without
		// re-reading storage. Sex and nickname have no Constants field reset here.
		Constants.username = "";
		Constants.userId = "";
		Constants.userIcon = "";
		Constants.userInviteCode = "";
	}
	
	/**
	 * 
	 * 功能描述: 判断是否没有登录
	 * 参数说明:
	 * 返 回 值: boolean(true:未登录；false：已经登陆了)
	 */
	public static boolean isNoLogin(Context context){
		final SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Side effect: every call reloads these four Constants fields from storage before
		// deciding. Sex is not copied.
		Constants.username = sp.getString(USERNAME, "");
		Constants.userId = sp.getString(USERID, "");
		Constants.userIcon = sp.getString(USERICON, "");
		Constants.userInviteCode = sp.getString(USERINVITECODE, "");
		
		// The result is "not logged in" only when both username and user id are judged empty by
		// TextUtil.stringIsNull. For example, a stored username with an empty id still returns
		// false.
		if(TextUtil.stringIsNull(Constants.username)
				&& TextUtil.stringIsNull(Constants.userId)) {
			return true;
		} else {
			return false;
		}
	}
	
}
