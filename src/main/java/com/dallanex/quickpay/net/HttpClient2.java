/*
 * Sends gateway requests on a shared cached thread pool. post builds a fresh HTTP client for each
 * call, posts HttpRequest.body() as a UTF-8 form, and hands the outcome to ResultCallback, which
 * moves it to the main thread. The single instance is created lazily under a lock, and the context
 * arguments are not used.
 */
package com.dallanex.quickpay.net;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网关请求：后台线程POST表单，结果经 ResultCallback 回到主线程
 */
public class HttpClient2 {
	private static HttpClient2 instance;
	/**
	 * The cached pool creates threads on demand, so several requests can run at once and the
	 * caller never waits on the network.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static synchronized HttpClient2 getInstance(Context context) {
		if (instance == null) {
			instance = new HttpClient2();
		}
		return instance;
	}

	public void post(Context context, final String url, final HttpRequest request, final ResultCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				try {
					DefaultHttpClient client = new DefaultHttpClient();
					// 30-second connect and read timeouts; a timeout surfaces as an exception and
					// goes to failure.
					HttpConnectionParams.setConnectionTimeout(client.getParams(), 30000);
					HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
					client.setHttpRequestRetryHandler(new RetryHandler(3));
					HttpPost post = new HttpPost(url);
					StringEntity entity = new StringEntity(request.body(), "UTF-8");
					entity.setContentType("application/x-www-form-urlencoded;charset=UTF-8");
					post.setEntity(entity);
					HttpResponse response = client.execute(post);
					// The body is read before the status check so that a non-200 reply still
					// passes its text to failure. For example, a 500 reply throws "HTTP 500" with
					// body set, while a connection error leaves body null.
					body = EntityUtils.toString(response.getEntity(), "UTF-8");
					if (response.getStatusLine().getStatusCode() != 200) {
						throw new IllegalStateException("HTTP " + response.getStatusLine().getStatusCode());
					}
					callback.success(request.requestId, body);
				} catch (Exception e) {
					callback.failure(request.requestId, e, body);
				}
			}
		});
	}

	public void send(Context context, String url, HttpRequest request, ResultCallback callback) {
		post(context, url, request, callback);
	}
}
