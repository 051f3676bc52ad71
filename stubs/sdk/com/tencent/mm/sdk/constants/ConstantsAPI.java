/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: records requests and answers unpaid
 * unless a test sets it paid; see README.
 */
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
