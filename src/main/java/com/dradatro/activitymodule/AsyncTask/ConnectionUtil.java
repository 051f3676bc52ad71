/*
 * Sends HTTP POST requests and returns the response body as text. Each post overload builds a form
 * entity from a parameter map and hands it to execute; the entity is either one JSON field or one
 * field per map entry. execute sends the request through executeLoad and accepts only a non-empty
 * status-200 body, raising NoDataException otherwise. The post overloads clear the caller's map
 * after building the form, so the map comes back empty.
 */
package com.dradatro.activitymodule.AsyncTask;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dradatro.activitymodule.exception.NoDataException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ConnectionUtil {

	/** 预定地址 */	
	private final static String URL1 	=	"http://userapp.example/";
	
	/**  新建 创建活动专用*/
	public final static String ACTIVITY_URL =	"http://activity.example/index.php/port/";
	private final static String TAG = ConnectionUtil.class.getSimpleName();

	/** 执行请求并返回响应内容 */
	private static String execute(HttpUriRequest req) throws Exception {
		long startTime=System.currentTimeMillis();
		String result = null;
		boolean logException = false;
		InputStream instream = null;
		try {
			HttpResponse response = executeLoad(req);
			if(response != null){
				int statusCode = response.getStatusLine().getStatusCode();
				switch (statusCode) {
				case 200:
					result = EntityUtils.toString(response.getEntity(), UTF8);
					break;
				default:
					logException = false;
					break;
				}
			}
		}  finally {
			if (logException) {
				if (instream != null) {
					instream.close();
				}
			}
		}
		long endTime=System.currentTimeMillis();
		String s="请求："+ "Time:"+(endTime-startTime)+"-->:"+String.valueOf(req.getURI());
		if (TextUtils.isEmpty(result)) {
			throw new NoDataException("request not data :" + String.valueOf(req.getURI()));
		}
		return result;
	}

	/**
	 * Adds Accept-Charset: UTF-8,* to the request and returns the raw response without checking
	 * it; execute handles the status.
	 */
	public static HttpResponse executeLoad(HttpUriRequest req) throws ClientProtocolException,IOException {
		HttpClient httpclient = CustomerHttpClient.getInstance();
		req.addHeader(ACCEPT, UTF8_ES);
		HttpResponse response = httpclient.execute(req);
		
		return response;
	}

	/*
	 * HPY业务
	 */	
	public static String post(Map<String, Object> params, String name) throws Exception {
		// Serializes the whole map with fastjson into one form field named json, so params {a=1}
		// with name x post json={"a":1} to URL1 followed by x.
		String URLNew=URL1+name;
		HttpPost httpost = new HttpPost(URLNew);/*-------new UriRequest----*/
		String json = JSON.toJSONString(params);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (json == null) {
			json = null;
		}
		nvps.add(new BasicNameValuePair("json", json));
		if (params != null) {
			for (String key : params.keySet()) {
			}
			params.clear();
		}
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		return execute(httpost);
	}
	/**
	 * 创建业务
	 * @param whichUrl
	 *            0---地址为预定 1--新建地址(默认为新建地址)
	 * @return
	 */
	public static String getCommentUrl(int whichUrl){
		// 0 selects URL1; 1 and every other value, such as 2 or -1, select ACTIVITY_URL.
		String url="";
		switch (whichUrl) {
		case 0:
			url=URL1;
			break;
		case 1:
			url=ACTIVITY_URL;
			break;
		default:
			url=ACTIVITY_URL;
			break;
		}
		return url;
	}
	public static String post(Map<String, Object> params, String name,int urlFlag) throws Exception {
		// Each entry becomes its own form field and a null value is sent as an empty string, so
		// {a=null, b=2} posts a= and b=2 to the chosen base plus name.
		String URLNew=getCommentUrl(urlFlag)+name;
		HttpPost httpost = new HttpPost(URLNew);/*-------new UriRequest----*/
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (params != null) {
			for (String key : params.keySet()) {
				nvps.add(new BasicNameValuePair(key,params.get(key)==null?
						"":params.get(key).toString()));
			}
			params.clear();
		}
		Log.d(TAG, "URLNew:"+URLNew);
		Log.d(TAG, "nvps:"+nvps);
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		return execute(httpost);
	}
	/**
	 * 新增加新服务器地址
	 * @param params
	 * @param url
	 * @param actionId
	 * @return
	 * @throws Exception
	 */
	public static String post(Map<String, Object> params, String url, String actionId) throws Exception {
		// url is used as the full address; the body is the same single json field as in
		// post(params, name).
		String URLNew=url;
		HttpPost httpost = new HttpPost(URLNew);/*-------new UriRequest----*/
		String json = JSON.toJSONString(params);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (json == null) {
			json = null;
		}
		nvps.add(new BasicNameValuePair("json", json));
		if (params != null) {
			for (String key : params.keySet()) {
			}
			params.clear();
		}
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		return execute(httpost);
	}
	/**
	 * Uses an HttpURLConnection instead of the client from CustomerHttpClient, with 30-second
	 * connect and read timeouts. It sends GET when type equals get in any letter case, and POST
	 * otherwise.
	 */
	private static String httpRequest(String u, String type, String fileName) throws Exception {
		URL url = new URL(u);
		HttpURLConnection huc = (HttpURLConnection) url.openConnection();/*-------得到Url关联流--------*/
		huc.setRequestProperty("Content-type", "text/html");
		huc.setRequestProperty(ACCEPT, "utf-8");
		huc.setRequestProperty("contentType", "utf-8");
		huc.setConnectTimeout(30 * 1000);
		huc.setReadTimeout(30 * 1000);
		huc.setDoInput(true);
		if ("get".equalsIgnoreCase(type)) {
			huc.setRequestMethod("GET");
		} else {
			huc.setRequestMethod("POST");
		}
		String result = "";
		if (huc.getResponseCode() == 200) {
			BufferedReader in = new BufferedReader(new InputStreamReader(huc.getInputStream()));
			// Lines are concatenated without separators; a non-200 status leaves result empty,
			// which raises NoDataException.
			for (String line = ""; (line = in.readLine()) != null;) {
				result += line;
			}
			in.close();
		}
		if (TextUtils.isEmpty(result)) {
			throw new NoDataException("request not data :" + url);
		}
		// Every ### becomes a slash, so a###b### returns a/b/.
		String result1 = result.replace("###", "/");
		return result1;
	}

	private static final String UTF8 = "UTF-8";
	private static final String UTF8_ES = "UTF-8,*";
	private static final String ACCEPT = "Accept-Charset";
}
