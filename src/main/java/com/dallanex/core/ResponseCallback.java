/*
 * Receives the Setting from an asynchronous HttpSender post, on the worker thread.
 */
package com.dallanex.core;

import com.dallanex.bean.Setting;

public interface ResponseCallback {
    public void onResult(Setting setting);
}
