/*
 * Lazily builds one HttpClient for the whole app, backed by a thread-safe connection manager so
 * several threads can send requests through it at once. getInstance is synchronized, so concurrent
 * first calls still create only one client.
 */
package com.dradatro.activitymodule.AsyncTask;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 全局共用的线程安全HttpClient
 */
public class CustomerHttpClient {

	private static final String CHARSET = "UTF-8";
	private static HttpClient customerHttpClient;

	/**
	 * Private, so the class is reached only through getInstance.
	 */
	private CustomerHttpClient() {
	}

	public static synchronized HttpClient getInstance() {
		if (customerHttpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, CHARSET);
			// Requests with a body send an Expect: 100-continue header and wait for the server's
			// go-ahead before sending the body.
			HttpProtocolParams.setUseExpectContinue(params, true);
			// 从连接池中取连接的超时时间
			ConnManagerParams.setTimeout(params, 1000);
			// 连接超时
			HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
			// 请求超时
			HttpConnectionParams.setSoTimeout(params, 30 * 1000);
			SchemeRegistry schReg = new SchemeRegistry();
			// Plain http uses port 80 and https port 443 when a URL names no port.
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
			customerHttpClient = new DefaultHttpClient(conMgr, params);
		}
		return customerHttpClient;
	}
}
