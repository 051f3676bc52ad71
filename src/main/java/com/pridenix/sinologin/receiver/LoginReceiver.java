/*
 * Handles the login broadcast by passing the user's name and id from its Serializable userInfo
 * extra to DumplingInterface.login.
 */
package com.pridenix.sinologin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pridenix.dumping.DumplingInterface;
import com.pridenix.sinologin.bean.UserInfoVo;

/** 
* @ClassName: LoginReceiver 
* @Description: 广播接收者
*/
public class LoginReceiver extends BroadcastReceiver {
	public final static String ACTION = "com.pridenix.sinologin.receiver.LoginReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The broadcast is ignored unless the action matches ACTION and a userInfo extra is
		// present, so the cast below never sees null.
		if (intent.getAction().equals(ACTION) && intent.getSerializableExtra("userInfo") != null) {
			String code = intent.getStringExtra("code");
			UserInfoVo userInfoVo = (UserInfoVo)intent.getSerializableExtra("userInfo");
			String id = userInfoVo.getId();
			String name = userInfoVo.getUserName();
			Log.i("lxy", "id"+id+"\nname"+name);
			// The name goes before the id in this call.
			DumplingInterface.login(context, userInfoVo.getUserName(), userInfoVo.getId());
		}
	}

}
