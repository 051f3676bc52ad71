/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: records what the app shares and
 * answers success; see README.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

/** A platform's login support; the stand-in logs in nowhere, so authorizeCallBack does nothing. */
public abstract class UMSsoHandler {

    public abstract int getRequestCode();

    public void addToSocialSDK() {
        SocializeConfig.addSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
