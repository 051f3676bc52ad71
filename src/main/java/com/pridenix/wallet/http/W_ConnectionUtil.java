/*
 * Calls server endpoints in two ways. post, postGetKey and postEncrption put the JSON into the URL
 * itself and send it through httpRequest, a bodiless HttpURLConnection POST that returns the reply
 * or null. postNew instead sends the JSON as the body through execute and executeLoad on the
 * W_CustomerHttpClient client and throws when no body comes back. On the URL path, "/" in the JSON
 * is swapped for "###" before sending, and httpRequest turns "###" back into "/" in the reply.
 * postEncrption first hands the key to Encryption.setSkey and then encrypts, so that order must
 * hold.
 */
package com.pridenix.wallet.http;

import com.alibaba.fastjson.JSON;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.util.TextUtil;
import com.pridenix.wallet.util.security.Encryption;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class W_ConnectionUtil {
	private static Date serverDate;
	public static Date getServerDate() {
		return serverDate;
	}
	/**
	 * 根据不同的情况，来提交服务器的地址
	 * 
	 * @param whichUrl
	 * @return
	 */
	public static String getCommentUrl(int whichUrl) {
		String url;
		switch (whichUrl) {
		case 0:
			url = "http://wallet.api.example";
			break;
		case 1:
			url = "http://encrypt.api.example";
			break;
		case 2:
			url = "http://ticket.api.example/t2o-ticket-center-server/";
			break;
		default:
			url = "http://wallet.api.example";
			break;
		}
		return url;

	}
	/**
	 * 此方法适用同步请求
	 * 
	 * @param params
	 * @param name
	 * @param urlFlag
	 * @return
	 * @throws Exception
	 */
	public static String post(Map<String, Object> params, String name, int urlFlag) throws Exception {
		// Slashes become "###"; for example, {"p":"a/b"} turns into {"p":"a###b"}, and httpRequest
		// reverses this in the reply.
		String json2 = JSON.toJSONString(params).replace("/", "###");
		// The encoded JSON is appended right after name, so name supplies whatever comes before
		// the value, including any query parameter name.
		String URLNew = getCommentUrl(urlFlag) + name + URLEncoder.encode(json2,"UTF-8");  
		// Logs the JSON before URL encoding, so it differs from the URL actually sent.
		LogUtils.i("发送的请求==="+getCommentUrl(urlFlag) + name +json2);
		return httpRequest(new URL(URLNew));
	}

	/**
	 * Sends base + name with no parameters and returns whatever httpRequest gives, including null.
	 */
	public static String postGetKey(String name, int urlFlag) throws Exception {
		String URLNew = getCommentUrl(urlFlag) + name;
		LogUtils.i("发送的请求==="+getCommentUrl(urlFlag) + name);
		return httpRequest(new URL(URLNew));
	}

	public static String postEncrption(Map<String, Object> params, String name, int urlFlag, String id ,String key) throws Exception {
		String json2 = JSON.toJSONString(params).replace("/", "###");
		LogUtils.i("加密前===" + json2);
		// The key must be set on Encryption before setEncryption runs on the next line.
		Encryption.setSkey(key);
		json2 = Encryption.setEncryption(json2);
		LogUtils.i("加密后====" + json2);
		// The ciphertext is URL-encoded twice; for example, "+" becomes "%2B" and then "%252B".
		// tradeId is added after the payload.
		String URLNew = getCommentUrl(urlFlag) + name + URLEncoder.encode(URLEncoder.encode(json2, "UTF-8"), "UTF-8") + "&&tradeId=" + id;
		LogUtils.i("发送的请求==="+URLNew);
		return httpRequest(new URL(URLNew));
	}

	/**
	 * Returns the reply with "###" turned back into "/". It returns null for any non-200 status or
	 * an IOException, so callers receive null rather than an exception.
	 */
	private static String httpRequest(URL url) {
		HttpURLConnection huc;
		try {
			huc = (HttpURLConnection)url.openConnection();
			huc.setRequestProperty("Accept", "application/json");
			huc.setRequestProperty("Content-Type", "application/json");
			// 30000 ms, that is 30 seconds, each for connecting and for reading.
			huc.setConnectTimeout(30000);  
			huc.setReadTimeout(30000); 
			huc.setDoInput(true);
			huc.setDoOutput(true);
			huc.setRequestMethod("POST");
			// The first getResponseCode call sends the request and waits for the status; the call
			// on the next line reuses that status.
			LogUtils.d("返回的响应码：" + huc.getResponseCode());
			String result = "";
			if (huc.getResponseCode() == 200) {
				// With no charset given, InputStreamReader decodes using the platform default
				// charset.
				BufferedReader in = new BufferedReader(new InputStreamReader(huc.getInputStream()));
				String line;
				// readLine strips line breaks, so a reply with several lines comes back as one
				// joined string.
				while ((line = in.readLine()) != null) {
					result += line;
				}
				in.close();
				LogUtils.d(result);
				return result.replace("###", "/");
			} else {
				huc.getOutputStream().flush();
				huc.getOutputStream().close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike post, the JSON goes in the body, no "###" swap is made, and a missing reply raises an
	 * exception instead of returning null.
	 */
	public static String postNew(Map<String, Object> params, String name,int urlFlag) throws Exception {
		String URLNew = getCommentUrl(urlFlag) + name;
		HttpPost httpost = new HttpPost(URLNew);
		String json = JSON.toJSONString(params);
		LogUtils.i("请求的url为==" + URLNew);
		LogUtils.i("SUBMIT" + json);
		httpost.setEntity(new StringEntity(json, "UTF-8"));
		return execute(httpost);
	}
	
	
	/**
	 * Returns the body only for status 200; other statuses leave result null before the
	 * stringIsNull check.
	 */
	private static String execute(HttpUriRequest req)throws Exception {
		long startTime = System.currentTimeMillis();
		String result = null;
		try {
			HttpResponse response = executeLoad(req);
			if (response != null) {
				int statusCode = response.getStatusLine().getStatusCode();
				LogUtils.d("返回码"+statusCode);
				switch (statusCode) {
					case 200:
						result = EntityUtils.toString(response.getEntity(), "UTF-8");
						break;
				}
			}
		} catch (Throwable e) {
			throw e;
		}
		long endTime = System.currentTimeMillis();
		String info = "请求："+"Time:"+ (endTime - startTime) +"-->:" + String.valueOf(req.getURI());
		LogUtils.d(info);
		if (TextUtil.stringIsNull(result)) {
			throw new Exception("request not data :"+String.valueOf(req.getURI()));
		}
			LogUtils.d("返回的result="+result);
		return result;
	}
	
	
	public static HttpResponse executeLoad(HttpUriRequest req) throws ClientProtocolException, IOException {
		 HttpClient httpclient = W_CustomerHttpClient.getInstance();
		 req.addHeader("Accept-Charset","UTF-8"+",*");
		 HttpResponse response = httpclient.execute(req);
		return response;
	}
}
