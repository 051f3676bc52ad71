/*
 * Signs users in and out of the dumpling module. login packs the name and id into a user object
 * and broadcasts it to a receiver in the same app package. logout clears the static user fields
 * and the stored user data, and may also wipe the cache depending on a cached code.
 */
package com.pridenix.dumping;

import android.content.Context;
import android.content.Intent;

import com.pridenix.dumping.base.Dumpling_SharedPreferenceUtil;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.util.DumplingCache;

public class DumplingInterface {
	
	public static void logout(Context context) {
		DumplingCache dumplingCache = new DumplingCache(context);
		Dumpling_SinoConstans.USER_ID = "";
		Dumpling_SinoConstans.USER_NAME = "";
		dumplingCache.put("mark_login", 2);
		Dumpling_SharedPreferenceUtil.removeUserData(context);
		// The cache is wiped only when the stored code is 0 (also the default when none was
		// stored) or 100. Any other code keeps the cache, including the mark_login value of 2
		// written above.
		int code = (Integer) dumplingCache.get("dumpling_code", 0);
		if (code == 0 || code == 100) {
			dumplingCache.clear();
		}
	}
	
	/**
	 * dumping login
	 * @param userName
	 * @param userId
	 */
	public static void login(Context context, String userName, String userId) {
		Dumpling_UserInfoVo userinfo = new Dumpling_UserInfoVo();
		userinfo.setUserName(userName);
		userinfo.setId(userId);
		Intent intent = new Intent();
		intent.putExtra("code", "");
		intent.putExtra("userInfo", userinfo);
		intent.setAction("com.pridenix.sinologin.receiver.dumpling.LoginReceiver");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
