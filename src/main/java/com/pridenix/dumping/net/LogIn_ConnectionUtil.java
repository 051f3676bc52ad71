/*
 * Sends form-encoded POST requests to a fixed base URL through a shared HttpClient and returns the
 * response body as text. post() builds the form parameters and an optional debug string, execute()
 * times the call and checks the status and body, and executeLoad() adds the charset header and
 * sends the request. It also checks whether a package is installed.
 */
package com.pridenix.dumping.net;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoLogUtil;
import com.pridenix.dumping.exception.Dumpling_NoDataException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 该类主要写了连接网络的工具方法
 * 
 */
public class LogIn_ConnectionUtil {

    private static final String REQUEST_URL = "请求：URL:-->:";
    private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";
    private static final String RESPONSE_STATUS = "响应状态码：";
    /**
     * Base address prepended to every relative path passed to post().
     */
    public static final String URL = "http://api.ucenter.example/";
    private static final String ACCEPT = "Accept-Charset";
    private static final String UTF8 = "UTF-8";
    /**
     * Header value "UTF-8,*" prefers UTF-8 and then accepts any charset.
     */
    private static final String UTF8_ES = UTF8 + ",*";

    /**
     * 模拟前台发送POST请求 请传入URL不为空
     * 
     * @param url
     * @param params
     * @return
     * @throws Exception
     */
    public static String post(String url, Map<String, Object> params) throws Exception {

        // The url argument is appended to URL with no separator added. For example, "login"
        // becomes the base address followed directly by "login".
        String mUrl = URL + url;
        Dumpling_SinoLogUtil.d(REQUEST_URL + mUrl);
        // 创建HttpPost对象
        HttpPost httpost = new HttpPost(mUrl);
        // 如果传递参数个数比较多的话可以对传递的参数进行封装
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // The query-style string is built only when the log switch is on; it is used for logging
        // and is never sent.
        StringBuffer sb = null;
        if (Dumpling_SinoConfig.sLogSwitch) {
            sb = new StringBuffer();
            sb.append(REQUEST_URL + mUrl + "?");
        }
        if (params != null) {
            Iterator<String> it = params.keySet().iterator();
            String key;
            // 添加参数
            while (it.hasNext()) {
                key = it.next();
                // Null values are sent as empty strings, and other values are sent through
                // toString().
                nvps.add(new BasicNameValuePair(key, params.get(key) == null ? "" : params.get(key).toString()));
                Dumpling_SinoLogUtil.e("key:" + key + ", value:" + params.get(key));
                if (Dumpling_SinoConfig.sLogSwitch) {
                    sb.append(key).append("=").append(params.get(key)).append("&");
                }
            }
            if (Dumpling_SinoConfig.sLogSwitch) {
                // Removes the trailing ampersand left by the loop, so "...?a=1&b=2&" becomes
                // "...?a=1&b=2".
                int lastAmp = sb.lastIndexOf("&");
                if (lastAmp >= 0) {
                    sb.deleteCharAt(lastAmp);
                }
                Dumpling_SinoLogUtil.i("请求" + sb.toString());
            }
            // Empties the caller's map after its values are copied, so the same map no longer
            // holds the parameters after the call.
            params.clear();
        }
        // 设置编码
        httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
        // 执行请求并获得响应结果
        return execute(httpost);
    }

    /**
     * 执行请求并获得响应结果
     * 
     * @param req
     * @return
     * @throws Exception
     */
    private static String execute(HttpUriRequest req) throws Exception {
        long begin = System.currentTimeMillis();
        String result = null;
        // 执行请求并获得响应结果
        HttpResponse response = executeLoad(req);
        // 判断是否请求成功
        if (response != null) {
            int statusCode = response.getStatusLine().getStatusCode();
            Dumpling_SinoLogUtil.d(RESPONSE_STATUS + statusCode);
            // Only status 200 yields a body. Any other status, or a null response, leaves result
            // null, which ends in Dumpling_NoDataException below.
            if (statusCode == 200){
                // 获得响应的消息
                result = EntityUtils.toString(response.getEntity(), UTF8);
            }
        }
        long end = System.currentTimeMillis();
        String time = "请求：Time:" + (end - begin) + "-->:" + req.getURI();
        Dumpling_SinoLogUtil.d(time);
        // An empty or whitespace-only body is treated like no response and raises
        // Dumpling_NoDataException naming the request URI.
        if (result == null || "".equals(result.trim())) {
            throw new Dumpling_NoDataException("request not data :" + req.getURI());
        }
        Dumpling_SinoLogUtil.d(RESPONSE_PARAMS + result);
        return result;
    }

    /**
     * 加载请求并获得响应结果
     * 
     * @param req
     * @return
     * @throws Exception
     */
    public static HttpResponse executeLoad(HttpUriRequest req) throws Exception {
        LogIn_CustomerHttpClient.getInstance();
        HttpClient httpclient = LogIn_CustomerHttpClient.getInstance();
        // Adds the header to the caller's request object before sending, and exceptions from
        // execute propagate to the caller.
        req.addHeader(ACCEPT, UTF8_ES);
        // 执行请求并获得响应结果
        HttpResponse response = httpclient.execute(req);
        return response;
    }

    /**
     * 检测包是否已安装
     * 
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // Null or empty names return false without asking the PackageManager. Otherwise
        // NameNotFoundException means not installed, and GET_UNINSTALLED_PACKAGES also matches
        // apps that were uninstalled but kept their data.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
