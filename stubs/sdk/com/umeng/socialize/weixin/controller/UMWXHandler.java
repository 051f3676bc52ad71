/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: records what the app shares and
 * answers success; see README.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public static final int REQUEST_CODE = 10086;
    public static final int CIRCLE_REQUEST_CODE = 10087;

    private final String appId;
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void showCompressToast(boolean show) {
    }

    @Override
    public int getRequestCode() {
        return toCircle ? CIRCLE_REQUEST_CODE : REQUEST_CODE;
    }
}
