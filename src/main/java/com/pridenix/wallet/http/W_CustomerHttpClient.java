/*
 * Creates one HttpClient lazily on first use and hands the same instance to every caller. It sends
 * UTF-8 content and waits at most 30 seconds for both the connection and each socket read, with
 * connections taken from a pooling manager.
 */
package com.pridenix.wallet.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 全局共用的 HttpClient（线程安全，30 秒超时）
 */
public class W_CustomerHttpClient {

	/**
	 * In milliseconds, and applied to both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 30000;
	private static HttpClient customerHttpClient;

	private W_CustomerHttpClient() {
	}

	/**
	 * The method is synchronized, so concurrent first calls still build only a single client.
	 */
	public static synchronized HttpClient getInstance() {
		if (customerHttpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT);
			customerHttpClient = new DefaultHttpClient(new PoolingClientConnectionManager(), params);
		}
		return customerHttpClient;
	}
}
