/*
 * Reacts only to the broadcast whose action equals ACTION. It records the logged-in mark in
 * SinoValueManager, then asks HttpMethodSet to claim the items caught while logged out.
 */
package com.pridenix.dumping.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridenix.dumping.base.SinoValueManager;
import com.pridenix.dumping.util.HttpMethodSet;

public class GetMoneyReciver extends BroadcastReceiver{
	public static final String ACTION = "com.pridenix.sinologin.receiver.LoginReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION)) {
			SinoValueManager.putValue(context,"mark_login",1,true);//标记已登录
			HttpMethodSet.logoutUserGetMoney(context);//领取未登录时抢到的饺子
		}
	}

}
