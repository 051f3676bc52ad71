/*
 * Receives the outcome of a request; when delivered through ResultCallback, both methods run on
 * the main thread.
 */
package com.dallanex.quickpay.net;

/**
 * 网络请求结果监听
 */
public interface RequestListener {
	void onRequestSuccess(int requestId, Object data);

	void onRequestFailure(int requestId, Throwable error, Object data);
}
