/*
 * Static helpers that send HTTP POST requests and return the response body as a string, or null
 * when no body is read. Form-style calls build name/value pairs, wrap them in a UTF-8 form entity
 * and go through execute and executeLoad on Apache HttpClient. JSON-style calls serialize the map
 * with fastjson and put it URL-encoded into the address itself, then go through httpRequest on
 * HttpURLConnection. The base address comes from getCommentUrl's flag or from one of the fixed
 * constants, and several methods clear the caller's map after reading it.
 */
package com.dradatro.frame.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dradatro.frame.app.SinoConstans;
import com.dradatro.frame.util.LogUtils;
import com.dradatro.frame.util.TextUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class ConnectionUtil {
    private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";
    private static final String RESPONSE_STATUS = "响应状态码：";
    private static final String UTF8_ES = "UTF-8,*";
    private static final String UTF8 = "UTF-8";
    private static final String ACCEPT = "Accept-Charset";

    private static final String URL = "http://userapp.example/";
    private static final String USERCENTERURL = "http://api.usercenter.example/";
    private static final String LOGIN_URL = "http://api.usercenter.example/";
    private static Date serverDate;

    public static Date getServerDate() {
        return serverDate;
    }

    /**
     * Sends params as a UTF-8 form body to the base chosen by urlflag plus url_type. A null value
     * becomes an empty string and other values use toString. The caller's map is emptied
     * afterwards, so it cannot be reused for a retry; a null map sends an empty form.
     */
    public static String postActivity(Map<String, Object> params,
                                      String url_type,int urlflag) throws Exception {
        String URLNew = ConnectionUtil.getCommentUrl(urlflag) + url_type;
        HttpPost httpost = new HttpPost(URLNew);
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        if (params != null) {
            for (String key : params.keySet()) {
                nvps.add(new BasicNameValuePair(key, params.get(key) == null ? ""
                        : params.get(key).toString()));
                LogUtils.e("key:" + key + ", value:" + params.get(key));
            }
            params.clear();
        }
        LogUtils.d("URLNew:" + URLNew);
        LogUtils.d("nvps:" + nvps);
        httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
        return execute(httpost);
    }

    /**
     * Maps 1 to SERVER_174URL and 0 or any other value to SERVER_URL; for example urlflag 7 falls
     * to the default.
     */
    public static String getCommentUrl(int urlflag) {
        String COMMENTURL = SinoConstans.SERVER_URL;
        switch (urlflag) {
            case 0:
                COMMENTURL = SinoConstans.SERVER_URL;
                break;
            case 1:
                COMMENTURL = SinoConstans.SERVER_174URL;
                break;
            default:
                COMMENTURL = SinoConstans.SERVER_URL;
                break;
        }
        return COMMENTURL;
    }

    /**
     * Serializes params to JSON, turns every '/' into '###', URL-encodes the result and appends it
     * to base plus url_type, so the data travels in the address while the body stays empty;
     * httpRequest turns '###' back into '/' in the reply. For example {"p":"a/b"} becomes
     * {"p":"a###b"} before encoding.
     */
    public static String post(Map<String, Object> params, String url_type,int urlflag) throws Exception {
        String json = JSON.toJSONString(params).replace("/", "###");
        String URLNew = ConnectionUtil.getCommentUrl(urlflag) + url_type + URLEncoder.encode(json, UTF8);
        LogUtils.i("发送的请求===" + ConnectionUtil.getCommentUrl(urlflag) + url_type + json);
        return httpRequest(new URL(URLNew));
    }
    /**
     * Same encoding as the previous post, but url_type is used as the complete prefix with no base
     * from getCommentUrl.
     */
    public static String post1(Map<String, Object> params, String url_type) throws Exception {
        String json = JSON.toJSONString(params).replace("/", "###");
        String URLNew = url_type + URLEncoder.encode(json, UTF8);
        LogUtils.i("发送的请求===" + URLNew);
        return httpRequest(new URL(URLNew));
    }
    /**
     * Posts to url exactly as given, with no parameters added.
     */
    public static String post(String url) throws Exception{
        LogUtils.i("发送的请求===" + url);
        return httpRequest(new URL(url));
    }

    /**
     * @param USERCENTER
     * @param params
     * @return
     * @throws Exception
     */
    public static String post(String USERCENTER, Map<String, Object> params)
            throws Exception {
        // Same form handling as postActivity, including empty strings for null values and clearing
        // the map, but against the fixed USERCENTERURL base and without logging each pair.
        String URLNew = USERCENTERURL + USERCENTER;
        HttpPost httpost = new HttpPost(URLNew);
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        if (params != null) {
            for (String key : params.keySet()) {
                nvps.add(new BasicNameValuePair(key, params.get(key) == null ? ""
                        : params.get(key).toString()));
            }
            params.clear();
        }
        httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
        return execute(httpost);
    }

    /**
     * Post 通过json工具传数据
     *
     * @param url
     * @return
     */
    private static String httpRequest(URL url) {
        // Nothing is written to the body: getResponseCode sends the POST and waits within the
        // 30-second connect and read timeouts, and the second call returns the same cached code.
        try {
            HttpURLConnection huc = (HttpURLConnection) url
                    .openConnection();
            huc.setRequestProperty("Accept", "application/json");
            huc.setRequestProperty("Content-Type", "application/json");
            huc.setConnectTimeout(30000);
            huc.setReadTimeout(30000);
            huc.setDoInput(true);
            huc.setDoOutput(true);
            huc.setRequestMethod("POST");
            LogUtils.d("返回的响应码：" + huc.getResponseCode());
            String result = "";
            if (huc.getResponseCode() == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        huc.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    // Lines are joined with no separator, so line breaks in the reply are lost.
                    result += line;
                }
                in.close();
                // Undoes the '###' substitution made by the JSON-style post methods.
                return result.replace("###", "/");
            } else {
                huc.getOutputStream().flush();
                huc.getOutputStream().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on a non-200 code or on any IOException, which is printed and not rethrown.
        return null;
    }

    /**
     * Runs req through executeLoad and reads the body as UTF-8 only for status 200; any other
     * status or a null response leaves result null. Exceptions propagate to the caller, so the
     * elapsed time and URI are logged only when the request completes.
     */
    private static String execute(HttpUriRequest req) throws Exception {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            HttpResponse response = executeLoad(req);
            if (response != null) {
                int statusCode = response.getStatusLine().getStatusCode();
                LogUtils.d(RESPONSE_STATUS + statusCode);
                switch (statusCode) {
                    case 200:
                        result = EntityUtils.toString(response.getEntity(), UTF8);
                        LogUtils.e(result);
                        break;
                }
            }
        } catch (Throwable e) {
            throw e;
        }
        long endTime = System.currentTimeMillis();
        String info = "请求：" + "Time:" + (endTime - startTime) + "-->:" + req.getURI();
        LogUtils.d(info);

        if (!TextUtil.stringIsNull(
                result)) {
        }
        LogUtils.d(RESPONSE_PARAMS + result);
        return result;
    }

    public static HttpResponse executeLoad(HttpUriRequest req) throws Exception {
        // Builds a new DefaultHttpClient for every call, with no timeouts set here, and adds the
        // Accept-Charset header to req before executing it.
        HttpClient httpclient = new DefaultHttpClient();
        req.addHeader(ACCEPT, UTF8_ES);
        HttpResponse response = httpclient.execute(req);// 执行请求
        return response;
    }

    /**
     * 使用POST方式请求数据
     */
    public static String httpPost(ArrayList<NameValuePair> pairList, String URL)
            throws Exception {
        // Prefixes URL with LOGIN_URL and applies 30-second connect and socket timeouts to this
        // client.
        String url1 = LOGIN_URL + URL;
        HttpPost httpPost = new HttpPost(url1);
        LogUtils.e("url：" + LOGIN_URL + URL);
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
        httpPost.setEntity(new UrlEncodedFormEntity(pairList, UTF8));
        HttpResponse response = httpClient.execute(httpPost);
        LogUtils.e("返回的响应码：" + response.getStatusLine().getStatusCode());
        // Only a 200 reply returns a body, read with EntityUtils' default charset handling; any
        // other status returns null.
        if (response.getStatusLine().getStatusCode() == 200) {
            HttpEntity responseEntity = response.getEntity();
            String res = EntityUtils.toString(responseEntity);
            LogUtils.i(res);
            return res;
        }
        return null;
    }

    /**
     * post
     *
     * @param params
     * @return
     * @throws Exception
     */
    public static String post(Map<String, Object> params, String URLTAG) throws Exception {
        // Unlike the other form posts, the whole map goes as one field named json that holds its
        // fastjson serialization, sent to the fixed URL base; the map is still emptied afterwards.
        String URLNew = URL + URLTAG;
        HttpPost httpost = new HttpPost(URLNew);
        String str = JSON.toJSONString(params);
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        String json = str == null ? null : str;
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
     * @param path
     * @param params
     * @return
     * @throws Exception
     */
    public static String titlePost(String path, Map<String, String> params) throws Exception {
        // Posts params as a UTF-8 form to path, which is used as the full address; params must not
        // be null, since keySet is called on it directly.
        DefaultHttpClient client = new DefaultHttpClient();
        String result = null;
        HttpPost httpost = new HttpPost(path);
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            nvps.add(new BasicNameValuePair(key, params.get(key)));
            Log.d("key:" + key, ", value:" + params.get(key));
        }

        // Any failure while sending or reading is printed and leaves result null; the body is read
        // whatever the status code.
        try {
            httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
            HttpResponse response = client.execute(httpost);
            result = EntityUtils.toString(response.getEntity(), UTF8);
            Log.d("result==", result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result != null && !"".equals(result)) {
        }
        return result;
    }

}
