/*
 * Provides one process-wide Apache HttpClient, built lazily on first request. Every caller shares
 * its pooled, thread-safe connection manager and settings. Requests use HTTP/1.1 with UTF-8
 * content and expect-continue, plain http on port 80 and default-SSL https on port 443.
 */
package com.pridenix.dumping.net;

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
import org.apache.http.protocol.HTTP;

/**
 * 线程安全的HttpClient单例
 */
public class LogIn_CustomerHttpClient {

	/**
	 * 30 seconds in milliseconds, used both as the connect timeout and as the socket read timeout.
	 */
	private static final int TIME_OUT = 30 * 1000;
	private static HttpClient customerHttpClient;

	private LogIn_CustomerHttpClient() {
	}

	/**
	 * The synchronized check-then-create ensures that concurrent first callers still get one
	 * client rather than two.
	 */
	public static synchronized HttpClient getInstance() {
		if (customerHttpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			HttpProtocolParams.setUseExpectContinue(params, true);
			// How long, in milliseconds, a request waits for a free pooled connection before it
			// fails: 1 second.
			ConnManagerParams.setTimeout(params, 1000);
			HttpConnectionParams.setConnectionTimeout(params, TIME_OUT);
			HttpConnectionParams.setSoTimeout(params, TIME_OUT);
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			// ThreadSafeClientConnManager lets the single client serve requests from several
			// threads at once.
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
			customerHttpClient = new DefaultHttpClient(conMgr, params);
		}
		return customerHttpClient;
	}
}
