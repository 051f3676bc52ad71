/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: records requests and answers unpaid
 * unless a test sets it paid; see README.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes IWXAPIs that reach no WeChat: sendReq only records the request in sentRequests; handleIntent hands the
 * handler, at once, a PayResp with errCode -2 (cancelled, so unpaid), or 0 after setPaidForTests(true).
 */
public final class WXAPIFactory {

    /** Every request sent through any IWXAPI, oldest first. */
    public static final List<BaseReq> sentRequests = Collections.synchronizedList(new ArrayList<BaseReq>());

    private static volatile boolean paid;

    private WXAPIFactory() {
    }

    /** For tests only: whether handleIntent answers paid (errCode 0) instead of unpaid (-2). Nothing in the app calls it. */
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(appId);
    }

    private static final class StandInWXAPI implements IWXAPI {

        private String appId;

        StandInWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            sentRequests.add(req);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (handler == null) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            synchronized (sentRequests) {
                for (int i = sentRequests.size() - 1; i >= 0; i--) {
                    if (sentRequests.get(i) instanceof PayReq) {
                        PayReq req = (PayReq) sentRequests.get(i);
                        resp.prepayId = req.prepayId;
                        resp.extData = req.extData;
                        resp.transaction = req.transaction;
                        break;
                    }
                }
            }
            handler.onResp(resp);
            return true;
        }
    }
}
