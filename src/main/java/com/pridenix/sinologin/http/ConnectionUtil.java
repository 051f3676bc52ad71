/*
 * Sends HTTP requests to fixed server addresses and returns the response body as a String, by two
 * paths. postJSON, post and postPhp build an Apache HttpPost and pass it to execute, which runs it
 * through executeLoad on the client from CustomerHttpClient.getInstance() and turns a non-200
 * status or a blank body into a NoDataException. The send overloads build a URL string and pass it
 * to httpRequest, which uses HttpURLConnection and returns "" on a non-200 status instead of
 * throwing. Each method that takes a params map empties the caller's map after reading it, so a
 * map cannot be reused for a second call.
 */
package com.pridenix.sinologin.http;

import com.alibaba.fastjson.JSON;
import com.pridenix.sinologin.exception.NoDataException;
import com.pridenix.sinologin.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求类
 */
public class ConnectionUtil {

	public static final String URL = "http://api.login-service.example/";
	/**
	 * Read once when the class loads, from the system property sinologin.php.url or else the
	 * default; setting the property later has no effect.
	 */
	public static final String PHP_URL = System.getProperty("sinologin.php.url", "http://192.168.10.11:93/app?");

	private static final String ACCEPT = "Accept-Charset";

	private static final String UTF8 = "UTF-8";
	private static final String APP_JSON = "APPLICATION/JSON";
	private static final String CONNECTION_JSON = "json";
	/**
	 * Yields "UTF-8,*", which executeLoad sends as the Accept-Charset header on every
	 * Apache-client request.
	 */
	private static final String UTF8_ES = UTF8 + ",*";
	
	private static final String REQUEST_URL = "请求：URL:-->:";
	private static final String RESPONSE_STATUS = "响应状态码：";
	private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";

	
	public ConnectionUtil() {
	}
	
	/**
	 * 与服务器连接 后台用的json参数
	 * @param params 参数集合
	 * @return
	 */
	public static String postJSON(Map<String, Object> params) throws Exception {

		LogUtil.d(REQUEST_URL+URL);
		HttpPost httpost = new HttpPost(URL);
		// 设置参数
		String json = JSON.toJSONString(params);
		// Clearing happens after serialization, so the JSON is already built, but the caller's map
		// is left empty.
		params.clear();
		LogUtil.d("json==>"+json);
		
		StringEntity se  = new StringEntity(json, UTF8);

		httpost.setEntity(se);
		
		httpost.setHeader(CONNECTION_JSON, APP_JSON);
		httpost.setHeader("Content-Type", APP_JSON);
		LogUtil.e("url==>", URL);
		LogUtil.e("post-->", json);
		// 获得响应消息
		return execute(httpost);
	}
	
	/**
	 * 与服务器连接 使用post
	 * @param index
	 *            接口名称
	 * @param params
	 *            参数集合
	 * @return
	 */
	public static String post(String index, Map<String, Object> params) throws Exception {

		String postUrl = URL + index;
		LogUtil.d(REQUEST_URL+postUrl);
		HttpPost httpost = new HttpPost(postUrl);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		
		StringBuffer sb = new StringBuffer();
		sb.append(REQUEST_URL+postUrl+"?");
		// 设置参数
		if (params != null) {
			for (String key : params.keySet()) {
				// A null value is sent as an empty string, while the debug string below shows it
				// as "null", e.g. {a=null} is sent as a= but shown as a=null.
				nvps.add(new BasicNameValuePair(key, params.get(key)==null ? "" : params.get(key).toString()));
				LogUtil.e("key:" + key + ", value:" + params.get(key));
				sb.append(key).append("=").append(params.get(key)).append("&");
			}
			// Drops only the trailing separator: with params {a=1, b=2} the string ends "?a=1&b=2"
			// rather than "?a=1&b=2&".
			int lastAmp = sb.lastIndexOf("&");
			if (lastAmp >= 0) {
				sb.deleteCharAt(lastAmp);
			}
			LogUtil.e("请求", sb.toString());
			params.clear();
		}
		// 设置参数
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		
		// 获得响应消息
		return execute(httpost);
	}
	
	/**
	 * 与服务器连接 使用post
	 * @param params
	 *            参数集合
	 * @return
	 */
	public static String postPhp(Map<String, Object> params) throws Exception {

		LogUtil.d(REQUEST_URL+PHP_URL);
		// Works like post, but it always targets PHP_URL with no interface name appended.
		HttpPost httpost = new HttpPost(PHP_URL);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		
		StringBuffer sb = new StringBuffer();
		sb.append(REQUEST_URL+PHP_URL+"?");
		// 设置参数
		if (params != null) {
			for (String key : params.keySet()) {
				nvps.add(new BasicNameValuePair(key, params.get(key)==null ? "" : params.get(key).toString()));
				LogUtil.e("key:" + key + ", value:" + params.get(key));
				sb.append(key).append("=").append(params.get(key)).append("&");
			}
			int lastAmp = sb.lastIndexOf("&");
			if (lastAmp >= 0) {
				sb.deleteCharAt(lastAmp);
			}
			LogUtil.e("请求", sb.toString());
			params.clear();
		}
		// 设置参数
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		
		// 获得响应消息
		return execute(httpost);
	}

	/**
	 * 与服务器连接 使用get或post
	 * @param params 
	 * 				参数集合
	 * @param reqMethod 
	 * 				get或post
	 * @param whichUrl 
	 * 				==2 或 ==3 时参数经过两次URL编码
	 * @return
	 */
	public static String send(Map<String, Object> params,String reqMethod,int whichUrl) throws Exception {

		String fileName = null;
		
		String json = JSON.toJSONString(params);
		// Types 2 and 3 encode the JSON twice, e.g. {"k":"v"} becomes %7B%22k%22%3A%22v%22%7D and
		// then %257B%2522k%2522%253A%2522v%2522%257D, so every % from the first pass turns into
		// %25.
		if(whichUrl == 2 || whichUrl == 3){
			json = URLEncoder.encode(URLEncoder.encode(json, UTF8),UTF8);
		}

		params.clear();
		
		// The JSON, encoded or raw, is appended straight onto URL with no separator, so it forms
		// the path or query the server reads.
		json = URL+json;	
					
		LogUtil.e(REQUEST_URL + "---" + reqMethod + "------" + json);
		
		return httpRequest(json,reqMethod,fileName);
	}
	public static String send(String url,String reqMethod,int whichUrl) throws Exception {

		String fileName = null;
		
		// The caller's string is appended to PHP_URL unencoded, so any escaping must already be
		// done by the caller.
		String purl = PHP_URL + url;
					
		LogUtil.e(REQUEST_URL + "---" + reqMethod + "------" + purl);
		
		return httpRequest(purl,reqMethod,fileName);
	}

	
	/**
	 * 根据不同的url地址，设置不同的头部信息
	 * @param whichUrl 地址类型
	 */
	private static String getCommentUrl(int whichUrl) {
		switch (whichUrl) {
		case 1:
			return "";
		case 2:
			return "";
		case 3:
			return "";
		default:
			return "";
		}
	}


	/**
	 * 以get或post方法请求指定的url地址
	 * @param u url地址
	 * @param type GET 或 POST
	 * @param fileName 文件名
	 * @return
	 * @throws Exception
	 */
	private static String httpRequest(String u, String type, String fileName) throws Exception {
	
		URL url = new URL(u);
		
		HttpURLConnection huc = (HttpURLConnection) url.openConnection();
		
		huc.setRequestProperty("Content-type", "text/html");
		huc.setRequestProperty(ACCEPT, "utf-8");
		huc.setRequestProperty("contentType", "utf-8");

		huc.setConnectTimeout(30000);
		huc.setReadTimeout(30000);		
		huc.setDoInput(true);
		
		// Any type other than a case-insensitive "get", including null, is sent as POST.
		if ("get".equalsIgnoreCase(type)) {
			huc.setRequestMethod("GET");
		} else {
			huc.setRequestMethod("POST");
		}
		
		String result = "";		
		// getResponseCode sends the request; on any status other than 200 the body is never read
		// and the empty result is returned.
		if (huc.getResponseCode() ==HttpURLConnection.HTTP_OK) { //联接成功			
			BufferedReader in = new BufferedReader(new InputStreamReader(huc.getInputStream()));					
			String line;			  
            while ((line = in.readLine()) != null) {  
              // Lines are joined with no separator, so "a\nb" comes back as "ab"; the reader
              // decodes with the platform default charset, not UTF-8.
              result += line;  
            }			
            in.close(); 
            LogUtil.e("result-->"+result);
            return result;
		}
		
		return result;
	}
	
	/**
	 * 连接服务器并返回内容
	 * 
	 * @param req 请求连接对象
	 * @return 返回结果
	 * @throws NoDataException
	 *             Exception
	 */
	private static String execute(HttpUriRequest req) throws Exception {
		long startTime = System.currentTimeMillis();
		String result = null;
		HttpResponse response = executeLoad(req);

		if (response != null) {
			int statusCode = response.getStatusLine().getStatusCode();
			LogUtil.d(RESPONSE_STATUS + statusCode);
			// The body is read only on 200; any other status leaves result null, which the check
			// below turns into an exception.
			if (statusCode == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity(), UTF8);
			}
		}

		long endTime = System.currentTimeMillis();
		String info = "请求：Time:"+(endTime - startTime)+"-->:"+String.valueOf(req.getURI());
		LogUtil.d(info);

		// Callers therefore receive either a non-blank body or a NoDataException naming the URI,
		// never null or "".
		if (result == null || "".equals(result.trim())) {
			throw new NoDataException("request not data :" + req.getURI());
		}

		LogUtil.d(RESPONSE_PARAMS + result);

		return result;
	}
	
	/**
	 * 获取返回结果
	 * 
	 * @param req 请求连接对象
	 * @return HttpResponse
	 * @throws Exception Exception
	 */
	public static HttpResponse executeLoad(HttpUriRequest req)
			throws Exception {
		// 加载一个client对象
		CustomerHttpClient.getInstance();
		// Unlike execute, this public method returns the raw response with no status check.
		// addHeader appends, so passing the same request twice sends Accept-Charset twice.
		HttpClient httpclient = CustomerHttpClient.getInstance();
		// 设置请求参数
		req.addHeader(ACCEPT, UTF8_ES);

		// 执行，获得结果
		HttpResponse response = httpclient.execute(req);

		return response;
	}

}
