/*
 * Sends form-encoded POST requests with Apache HttpClient and wraps each outcome in a Setting
 * whose enabled flag marks success. post blocks and returns the Setting. postAsync starts a new
 * thread running AsyncPostTask, which calls postSync and passes the Setting to the callback, while
 * postAsync itself returns null at once. Both go through dispatch, which picks the path by whether
 * a callback is given.
 */
package com.dallanex.core;

import android.util.Log;

import com.dallanex.bean.Setting;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpSender {

	public static String utf8Charset = " HTTP.UTF_8";
	public static long defaultSize = 256;

	public static Setting post(String postURL, String postContent) {
		return dispatch(postURL, postContent, null);
	}

	public static Setting postAsync(String postURL, String postContent,
			ResponseCallback callback) {
		return dispatch(postURL, postContent, callback);
	}

	/**
	 * A null callback selects the blocking path, so postAsync with a null callback behaves like
	 * post and returns the Setting.
	 */
	private static Setting dispatch(String postURL, String postContent,
			ResponseCallback callback) {
		if (callback == null) {
			Logger.log("", "同步返回结果");
			return postSync(postURL, postContent);
		} else {
			new Thread(new AsyncPostTask(postURL, postContent, callback))
					.start();
		}
		return null;
	}

	static Setting postSync(String postURL, String postData) {
		Logger.log("ump", "上传线程编号： " + Thread.currentThread().getId() + "   " + postURL);
		Setting result = new Setting();
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(postURL);
		httpclient.getParams().setParameter(
				"http.connection.timeout", 60000);
		httpclient.getParams().setParameter("http.socket.timeout",
				60000);

		try {
			Logger.log("postdata", "content=" + postData);
			// The body is rpid=A followed by the current time in milliseconds, then content= with
			// the payload URL-encoded as UTF-8.
			StringEntity entity = new StringEntity("rpid=A"+System.currentTimeMillis()+"&content="
					+ URLEncoder.encode(postData, "UTF-8"));
			Logger.log("postdata", "内容：rpid="+System.currentTimeMillis()+"&content="
					+ URLEncoder.encode(postData, "UTF-8"));
			entity.setContentType("application/x-www-form-urlencoded");
			httppost.setEntity(entity);
			HttpResponse postResponse = httpclient.execute(httppost);
			int responseCode = postResponse.getStatusLine().getStatusCode();
			Logger.log("ump", "" + responseCode);
			String responseString = URLDecoder.decode(EntityUtils
					.toString(postResponse.getEntity()));
			// Only status 200 counts as success; any other status still carries the URL-decoded
			// response body as the value.
			switch (responseCode) {
			case 200:
				result.setEnabled(true);
				result.setValue(responseString);
				break;
			default:
				Log.e("error", responseCode + responseString);
				result.setEnabled(false);
				result.setValue(responseString);
			}
		} catch (Exception e) {
			// Any failure, including a timeout after the 60000 ms connection or socket limits,
			// yields enabled false and a value like {"err":"<exception text>"}. postSync itself
			// never returns null.
			JSONObject json = new JSONObject();
			try {
				json.put("err", e.toString());
				String err = json.toString();
				result.setEnabled(false);
				result.setValue(err);
			} catch (JSONException err) {
				err.printStackTrace();
			}

		}
		Logger.log("UmpAGENT", "网络服务端返回" + result.getValue());
		return result;
	}

}
