/*
 * Sends form-encoded POST requests whose single field, json, holds the parameters as JSON, and
 * turns the replies into beans. post and postAllUrl build the URL from a base plus an endpoint
 * name and store that name in a static field used for logging. They pass the request to execute,
 * which runs it through the shared client from executeLoad. execute returns the body of a 200
 * reply and otherwise throws Dumpling_NoDataException. parseJson maps the body onto the target
 * class and, if that fails, builds a bean that holds only the reply's code and message.
 */
package com.pridenix.dumping.base;

import com.alibaba.fastjson.JSON;
import com.dradatro.frame.util.TextUtil;
import com.pridenix.dumping.exception.Dumpling_NoDataException;
import com.pridenix.dumping.net.LogIn_CustomerHttpClient;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求工具，请求参数以json形式提交
 */
public class Dumpling_ConnectionUtil {

	private static final String APP_JSON = "APPLICATION/JSON";

	private static final String CONNECTION_JSON = "json";

	private static final String ACCEPT = "Accept-Charset";

	private static final String UTF8 = "UTF-8";

	private static final String UTF8_ES = UTF8 + ",*";

	private static final String TERMINAL_ID = "terminalId";

	/**
	 * Last endpoint name set by post or postAllUrl; execute reads it only to label the logged
	 * reply.
	 */
	private static String name;

	private static final String URL = "http://api.example/dumpling/";
	
	private static Date serverDate;
	
	public static Date getServerDate() {
	    return serverDate;
    }

	private static final String REQUEST_URL= "请求：URL:-->:";
		
	private static final String RESPONSE_STATUS = "响应状态码：";

	private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";
	
	

	private static String execute(HttpUriRequest req) throws Exception {
		System.currentTimeMillis();

		String result = null;
		HttpResponse response = executeLoad(req);
		if (response != null) {
			int statusCode = response.getStatusLine().getStatusCode();
			Dumpling_SinoLogUtil.i(RESPONSE_STATUS + statusCode);
			switch (statusCode) {
			case 200:
				// Only a 200 reply has its body read, decoded as UTF-8; any other status leaves
				// result null.
				result = EntityUtils.toString(response.getEntity(), UTF8);
				Dumpling_SinoLogUtil.i(name + "-->result-->" + result);
				break;
			default:
				break;
			}
		}
		// A non-200 status and an empty 200 body both end in this exception, so callers get an
		// exception rather than an empty reply.
		if (TextUtil.stringIsNull(result)) {
			throw new Dumpling_NoDataException("request not data :" + req.getURI());
		}

		return result;
	}

	public static <T> T parseJson(String json, Class<T> clz) {
		T result = null;
		JSONObject jsonObject = null;
		try {
			// Fastjson maps matching fields; if it throws, the fallback below reads code and
			// message with org.json.
			result = JSON.parseObject(json, clz);
		} catch (Exception e) {
			try {
				jsonObject = new JSONObject(json);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// If the body is not a JSON object either, the result stays null.
			if (jsonObject != null) {
				int code = jsonObject.optInt("code");
				String message = jsonObject.optString("message");
				result = invoke(code, message, clz);
			}
		}
		return result;
	}

	/**
	 * 对于没有业务信息的方法进行返回值统一处理
	 * 
	 * @param code
	 * @param message
	 * @param clz
	 * @return
	 */
	private static <T> T invoke(int code, String message, Class<T> clz) {
		Method codeSetter = null;
		Method messageSetter = null;
		Object bean = null;

		try {
			bean = clz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		try {
			// The target class needs public setCode(int) and setMessage(String); without them the
			// bare new instance is returned. Without a usable no-argument constructor the result
			// is null.
			codeSetter = clz.getMethod("setCode", Integer.TYPE);
			messageSetter = clz.getMethod("setMessage", String.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		if (codeSetter != null && messageSetter != null && bean != null) {
			codeSetter.setAccessible(true);
			messageSetter.setAccessible(true);
			try {
				codeSetter.invoke(bean, code);
				messageSetter.invoke(bean, message);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return (T) bean;
	}

	public static HttpResponse executeLoad(HttpUriRequest req)
			throws ClientProtocolException, IOException {

		HttpClient httpclient = LogIn_CustomerHttpClient.getInstance();
		// Every request asks for UTF-8 first, then any charset.
		req.addHeader(ACCEPT, UTF8_ES);
		HttpResponse response = httpclient.execute(req);
		return response;
	}

	

	/**
	 * 
	 * method:	post
	 * @param params  请求参数
	 * @param name  接口名
	 */
	public static String post(Map<String, Object> params, String name) throws Exception {
		
		String URLNew = URL + name;
		
		Dumpling_ConnectionUtil.name = name;
		HttpPost httpost = new HttpPost(URLNew);
		String json = JSON.toJSONString(params);
		Dumpling_SinoLogUtil.i("请求的url为=="+URLNew);
		
		// 带参数
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// All parameters travel as one form field named json, URL-encoded as UTF-8.
		nvps.add(new BasicNameValuePair(CONNECTION_JSON, json));
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));

		Dumpling_SinoLogUtil.i("SUBMIT---" + json);
		Dumpling_SinoLogUtil.i("SUBMIT---" + URLNew + json);
		return Dumpling_ConnectionUtil.execute(httpost);
	}

	/**
	 * Same as post, but with a base URL from the caller, as getShareInfo uses for the share
	 * service.
	 */
	public static String postAllUrl(Map<String, Object> params, String url,String name) throws Exception {
		Dumpling_ConnectionUtil.name = name;
		String URLNew = url + name;
		HttpPost httpost = new HttpPost(URLNew);
		String json = JSON.toJSONString(params);
		Dumpling_SinoLogUtil.i("请求的url为=="+URLNew);
		Dumpling_SinoLogUtil.i("SUBMIT" + json);
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair(CONNECTION_JSON, json));
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		
		return Dumpling_ConnectionUtil.execute(httpost);
	}

}
