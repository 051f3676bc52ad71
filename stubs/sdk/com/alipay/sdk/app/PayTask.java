/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves: it reaches no Alipay.
 * pay() records the order string and answers unpaid (resultStatus 6001, the user left the payment) unless a test
 * sets it paid (9000); called members only. See README.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayTask {

    /** Every order string handed to pay(), oldest first. */
    public static final List<String> payRequests = Collections.synchronizedList(new ArrayList<String>());

    private static volatile boolean paid;

    /** For tests only: whether pay() answers paid (9000) instead of unpaid (6001). Nothing in the app calls it. */
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
    }

    public PayTask(Activity activity) {
    }

    /** Answers as Alipay does: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        payRequests.add(orderInfo);
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
