/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: records requests and answers unpaid
 * unless a test sets it paid; see README.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    public abstract int getType();
}
