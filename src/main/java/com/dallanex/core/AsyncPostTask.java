/*
 * Runs a blocking HttpSender.postSync on whatever thread executes it, then hands the resulting
 * Setting to the callback on that same thread.
 */
package com.dallanex.core;

import com.dallanex.bean.Setting;

final class AsyncPostTask implements Runnable {

	final String url;
	final String content;
	final ResponseCallback callback;

	AsyncPostTask(String url, String content, ResponseCallback callback) {
		this.url = url;
		this.content = content;
		this.callback = callback;
	}

	@Override
	public void run() {
		Setting setting = HttpSender.postSync(url, content);
		callback.onResult(setting);
	}
}
