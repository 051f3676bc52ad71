/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: records requests and answers unpaid
 * unless a test sets it paid; see README.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
