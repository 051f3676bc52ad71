/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: records requests and answers unpaid
 * unless a test sets it paid; see README.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
