/*
 * Wraps a RequestListener so that results produced on HttpClient2's worker threads reach it on the
 * main thread.
 */
package com.dallanex.quickpay.net;

import android.os.Handler;
import android.os.Looper;

/**
 * 把请求结果交回主线程的监听
 */
public class ResultCallback {
	/**
	 * One handler on the main looper is shared by all instances, so posted results run in the
	 * order they were posted.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final RequestListener listener;

	public ResultCallback(RequestListener listener) {
		this.listener = listener;
	}

	/**
	 * Package-private, so only classes in this package, such as HttpClient2, can deliver results.
	 */
	void success(final int requestId, final String body) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestSuccess(requestId, body);
			}
		});
	}

	void failure(final int requestId, final Throwable error, final String body) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestFailure(requestId, error, body);
			}
		});
	}
}
