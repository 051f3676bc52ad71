/*
 * Handles the login broadcast by saving the user name and id to preferences and static fields and
 * passing them to SinoValueManager. It then notifies an optional static observer, stores a login
 * mark and calls Dumpling_HttpMethodSet.logoutUserGetMoney.
 */
package com.pridenix.dumping.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pridenix.dumping.base.Dumpling_SharedPreferenceUtil;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.base.Dumpling_SinoValueManager;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.wallet.app.SinoValueManager;

/**
 * 登录广播接受者
 * 
 */
public class Dumpling_GetMoneyReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.pridenix.sinologin.receiver.dumpling.LoginReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only intents carrying ACTION are handled, and others are ignored.
        if (intent.getAction().equals(ACTION)) {
            saveUserInfo(intent, context);
        }

    }

    private void saveUserInfo(Intent intent, Context context) {

        Dumpling_UserInfoVo userInfo = (Dumpling_UserInfoVo) intent.getSerializableExtra("userInfo");
        // Nothing is saved or notified when the userInfo extra is absent.
        if (userInfo != null) {
            Dumpling_SharedPreferenceUtil.saveUserName(context, userInfo.getUserName());
            Dumpling_SharedPreferenceUtil.saveUserId(context, userInfo.getId());

            // The id and name are also kept in static fields of Dumpling_SinoConstans, which the
            // next call reads.
            Dumpling_SinoConstans.USER_ID = userInfo.getId();
            Dumpling_SinoConstans.USER_NAME = userInfo.getUserName();

            /** 设置用户信息 */
            SinoValueManager.getInstance().setIdProductPhone(context, Dumpling_SinoConstans.USER_ID, "XN01_HBTV_XBS",
                    Dumpling_SinoConstans.USER_NAME);

            // The observer is called only when one is registered and the intent carries a
            // non-empty "code" extra.
            if (or != null && !TextUtils.isEmpty(intent.getStringExtra("code"))) {
                or.onLoginObserver(userInfo);
            }

            // Stores 1 under "mark_login" through Dumpling_SinoValueManager.
            Dumpling_SinoValueManager.putValue(context, "mark_login", 1, true);

            Dumpling_HttpMethodSet.logoutUserGetMoney(context);
        }
    }

    public interface OnLogInReceiverObserver {
        void onLoginObserver(Dumpling_UserInfoVo userInfo);
    }

    /**
     * A single static slot: setting a new observer replaces the previous one, and setting null
     * turns the callback off.
     */
    public static OnLogInReceiverObserver or;

    public static void setOnLoginReceiverObserver(OnLogInReceiverObserver loginReceiver) {
        or = loginReceiver;
    }

}
