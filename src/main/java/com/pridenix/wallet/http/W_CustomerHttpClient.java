package com.pridenix.wallet.http;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * 全局共用的 HttpClient（线程安全连接池，30 秒超时）
 */
public class W_CustomerHttpClient {

	private static HttpClient customerHttpClient;

	private W_CustomerHttpClient() {
	}

	public static synchronized HttpClient getInstance() {
		if (null == customerHttpClient) {
			PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager();
			manager.setMaxTotal(20);
			manager.setDefaultMaxPerRoute(10);
			RequestConfig config = RequestConfig.custom()
					.setConnectionRequestTimeout(30000)
					.setConnectTimeout(30000)
					.setSocketTimeout(30000)
					.build();
			customerHttpClient = HttpClients.custom()
					.setConnectionManager(manager)
					.setDefaultRequestConfig(config)
					.build();
		}
		return customerHttpClient;
	}
}
