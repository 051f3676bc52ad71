/*
 * Sends a map as a JSON request body over HTTP POST and returns the reply text. postNew puts a
 * base address chosen by getCommentUrl in front of name, while post uses the URL it is given
 * unchanged. Both serialize the map with fastjson, attach it as a UTF-8 entity and pass the
 * request to execute. execute sends it through executeLoad, which adds an Accept-Charset header
 * and uses the client from W_CustomerHttpClient.getInstance(), then reads the body for status 200
 * and logs the elapsed time and the reply.
 */
package com.pridenix.wallet.http;

import com.alibaba.fastjson.JSON;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.util.TextUtil;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class ConnectionUtil {
    private static final String REQUEST_URL = "请求：URL:-->:";
    private static final String UTF8 = HTTP.UTF_8;
    /**
     * Header value "UTF-8,*": UTF-8 is listed first and any other charset is still acceptable.
     */
    private static final String UTF8_ES = UTF8+",*";
    private static Date serverDate;
    private static final String CONNECTION_JSON = "json";
    private static final String APP_JSON = "APPLICATION/JSON";
    private static final String ACCEPT = "Accept-Charset";
    private static final String TERMINAL_ID = "terminalId";
    private static final String RESPONSE_STATUS = "响应状态码：";
    private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";

    public static Date getServerDate() {
        return serverDate;
    }
    
    

	
	
	/**
	 * Exceptions from executeLoad are rethrown unchanged, so the timing log below is skipped for
	 * them.
	 */
	private static String execute(HttpUriRequest req)throws Exception {
		long startTime = System.currentTimeMillis();
		String result = null;
		try {
			HttpResponse response = executeLoad(req);
			if (response != null) {
				int statusCode = response.getStatusLine().getStatusCode();
				LogUtils.d(RESPONSE_STATUS+statusCode);
				// Only 200 reads the entity; for example, 404 or 500 leaves result null, and the
				// stringIsNull check below decides whether to throw.
				switch (statusCode) {
					case 200:
						result = EntityUtils.toString(response.getEntity(), UTF8);
						break;
				}
			}
		} catch (Throwable e) {
			throw e;
		}
		long endTime = System.currentTimeMillis();
		String info = "请求：Time:" + (endTime - startTime) + "-->:" + String.valueOf(req.getURI());
		LogUtils.d(info);
		if (TextUtil.stringIsNull(result)) {
			throw new Exception("request not data :"+String.valueOf(req.getURI()));
		}
		LogUtils.d(RESPONSE_PARAMS+result);
		return result;
	}
	
	
	
	/**
	 * addHeader appends rather than replaces, so passing the same request here twice gives it two
	 * Accept-Charset headers.
	 */
	public static HttpResponse executeLoad(HttpUriRequest req) throws ClientProtocolException, IOException {
		 HttpClient httpclient = W_CustomerHttpClient.getInstance();
		 req.addHeader(ACCEPT,UTF8_ES);
		 HttpResponse response = httpclient.execute(req);
		return response;
	}
	
	/**
	 * 此方法适用新请求
	 * @param params
	 * @param name
	 * @param urlFlag
	 * @return
	 * @throws Exception
	 */
	public static String postNew(Map<String,Object> params,String name,int urlFlag) throws Exception{
		// Base and name are joined with no separator. Flag 2 ends in "/", but the bases for 0 and
		// 1 do not, so for those flags name has to supply the leading slash.
		String URLNew=getCommentUrl(urlFlag)+name;
		HttpPost httpost = new HttpPost(URLNew);
		String json=JSON.toJSONString(params);
		LogUtils.i("请求的url为=="+URLNew);
		LogUtils.i("SUBMIT"+json);
		httpost.setEntity(new StringEntity(json, "UTF-8"));
		return ConnectionUtil.execute(httpost);
	}
	/**
	 * 根据不同的情况，来提交服务器的地址
	 * @param whichUrl
	 * @return
	 */
	public static String getCommentUrl(int whichUrl){
		String url;
		// Flags 0, 1 and 2 each pick a base; any other value, such as -1 or 3, falls back to the
		// flag 0 base.
		switch (whichUrl) {
		case 0:
			url="http://wallet.api.example";
			break;
			case 1:
				url="http://encrypt.api.example";
				break;
		   case 2:
			   url="http://ticket.api.example/t2o-ticket-center-server/";
			   break;
		default:
			url="http://wallet.api.example";
			break;
		}
		return url;
		
	}
	
	public static String post(Map<String,Object> params,String url,String empty) throws Exception{
		String URLNew=url;
		HttpPost httpost = new HttpPost(URLNew);
		String json=JSON.toJSONString(params);
		LogUtils.i("请求的url为=="+URLNew);
		LogUtils.i("SUBMIT"+json);
		httpost.setEntity(new StringEntity(json, "UTF-8"));
		return ConnectionUtil.execute(httpost);
	}
	
}
