/*
 * Sends JSON requests over HTTP POST and turns replies into bean objects. connection serialises
 * the parameter map with fastjson and posts it as a json= body to the base host plus the interface
 * name. On HTTP 200 it reads the body with readResult and passes it to parseJson. parseJson tries
 * fastjson first; if that throws, it falls back to org.json, takes out code and message, and sets
 * them through invoke's reflective setCode and setMessage calls. One shared instance holds the
 * current connection and response code.
 */
package com.pridenix.dumping.net;

import com.alibaba.fastjson.JSON;
import com.pridenix.dumping.base.Dumpling_SinoLogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;

public class SinoHttpConnction {

    private static final String LOG_HOST = "主机地址-->";
    private static final String LOG_PARAMS = "请求参数-->";
    private static final String LOG_CODE = "请求响应码-->";
    private static final String LOG_RESULT = "请求结果-->";
    private static final String TAG = SinoHttpConnction.class.getSimpleName();
    private static final String BASEVO_MESSAGE_METHOD_NAME = "setMessage";
    private static final String BASEVO_CODE_METHOD_NAME = "setCode";
    private static final String JSON_RESULT_CODE_FIELD = "code";
    private static final String JSON_RESULT_MESSAGE_FIELD = "message";
    
    private static final String ARROW = "-->";
    private static final String REQUEST_PATTERN = "POST";
    private static final String REQUEST_ENCODING_UTF_8 = "UTF-8";
    private static final String REQUEST_PREFIX = "json=";
    private static final String REQUEST_HOST = "http://api.dumpling.example/dumpling/";
    private static final String[] REQUEST_PROPERTY_FIELD = { "Accept", "Content-Type", "Accept-Charset", "contentType" };
    private static final String[] REQUEST_PROPERTY_VALUE = { "application/json", "text/html" };
    private static final int TIME_OUT = 15000;
    private static final boolean TRUE = true;
    private static final Class BASEVO_CODE_TYPE = int.class;
    private static final Class BASEVO_MESSAGE_TYPE = String.class;

    /**
     * Eager singleton; the private constructor leaves getInstance as the only way to obtain it.
     */
    private static SinoHttpConnction sConnection = new SinoHttpConnction();
    /**
     * Per-call state on the shared instance; connection being synchronized keeps two calls from
     * overwriting each other's connection and response code.
     */
    private HttpURLConnection mConnection;
    private String interfaceName;
    private int mRequestCode;

    private SinoHttpConnction() {
    }

    public static SinoHttpConnction getInstance() {
        return sConnection;
    }

    /**
     * 接口请求，进行参数的拼接，代入不同的接口名和参数，直接返回对应实体类
     * @param interfaceName 接口对应的名称
     * @param params 接口的请求参数
     * @param bean 接口对应的实体类名称
     * @return 直接返回对应解析好的实体类名
     */
    public synchronized <T> T connection(String interfaceName, Map<String, Object> params, Class<T> bean) throws IOException {
        // Stays null unless the server answers 200, so callers get null for any other status as
        // well as for bodies that parseJson cannot turn into a bean.
        T obj = null;
        // Example: params {userId=7} give the body json={"userId":7}.
        String paramsJson = REQUEST_PREFIX + JSON.toJSONString(params);
        Dumpling_SinoLogUtil.ii(TAG, LOG_HOST + REQUEST_HOST + interfaceName);
        Dumpling_SinoLogUtil.ii(TAG, LOG_PARAMS + paramsJson);
        URL url = new URL(REQUEST_HOST + interfaceName);
        mConnection = (HttpURLConnection) url.openConnection();
        mConnection.setRequestProperty(REQUEST_PROPERTY_FIELD[0], REQUEST_PROPERTY_VALUE[0]);
        mConnection.setRequestProperty(REQUEST_PROPERTY_FIELD[1], REQUEST_PROPERTY_VALUE[0]);
        // setRequestProperty replaces an earlier value for the same key, so Content-Type is sent
        // as text/html, not application/json.
        mConnection.setRequestProperty(REQUEST_PROPERTY_FIELD[1], REQUEST_PROPERTY_VALUE[1]);
        mConnection.setRequestProperty(REQUEST_PROPERTY_FIELD[2], REQUEST_ENCODING_UTF_8);
        mConnection.setRequestProperty(REQUEST_PROPERTY_FIELD[3], REQUEST_ENCODING_UTF_8);
        mConnection.setConnectTimeout(TIME_OUT);
        mConnection.setReadTimeout(TIME_OUT);
        mConnection.setDoInput(TRUE);
        mConnection.setDoOutput(TRUE);
        mConnection.setRequestMethod(REQUEST_PATTERN);
        mConnection.connect();
        // The body has to be written before getResponseCode, which completes the request and
        // blocks for the reply within the 15-second read timeout.
        mConnection.getOutputStream().write(paramsJson.getBytes());
        mRequestCode = mConnection.getResponseCode();
        Dumpling_SinoLogUtil.ii(TAG, LOG_CODE + mRequestCode);
        if (mRequestCode == HttpURLConnection.HTTP_OK) {
            String result = readResult(mConnection.getInputStream());
            Dumpling_SinoLogUtil.ii(TAG, LOG_RESULT + interfaceName + ARROW + result);
            obj = parseJson(result, bean);
        }
        return obj;
    }

    /**
     * Joins the reply line by line with the line breaks dropped, decoding with the platform
     * default charset because no charset is given to InputStreamReader.
     */
    private String readResult(InputStream is) throws IOException {
        StringBuffer sb = new StringBuffer();
        String str = null;
        BufferedReader bufr = new BufferedReader(new InputStreamReader(is));
        while ((str = bufr.readLine()) != null) {
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * 将json转换成Java Bean
     * @param json json串
     * @param clz 对应Java Bean字节码
     * @return 返回对应解析好的Java Bean
     */
    public static <T> T parseJson(String json, Class<T> clz) {
        T t = null;
        org.json.JSONObject jsonObject = null;
        try {
            // fastjson handles the normal case; any exception it throws, for instance when a
            // field's type does not match clz, sends the body to the fallback below.
            t = JSON.parseObject(json, clz);
        } catch (Exception e) {
            try {
                // If org.json also rejects the text, jsonObject stays null and parseJson returns
                // null.
                jsonObject = new org.json.JSONObject(json);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (jsonObject != null) {
                // optInt and optString return 0 and an empty string when these fields are absent,
                // so the bean still gets built.
                int code = jsonObject.optInt(JSON_RESULT_CODE_FIELD);
                String message = jsonObject.optString(JSON_RESULT_MESSAGE_FIELD);
                t = invoke(code, message, clz);
            }
        }
        return t;
    }

    /**
     * json格式不对转换成Java Bean的方式
     * @param code 响应状态码
     * @param message 返回的状态码对应的消息
     * @param clz 对应的Java Bean的字节码
     * @return 返回对应解析好的Java Bean
     */
    private static <T> T invoke(int code, String message, Class<T> clz) {
        T t = null;
        Method m1 = null;
        Method m2 = null;
        try {
            // Needs an accessible no-argument constructor in clz; otherwise t stays null and
            // invoke returns null.
            t = clz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            // The bean must expose public setCode(int) and setMessage(String), inherited ones
            // included; if either is missing, the new bean is returned with neither field set.
            m1 = clz.getMethod(BASEVO_CODE_METHOD_NAME, BASEVO_CODE_TYPE);
            m2 = clz.getMethod(BASEVO_MESSAGE_METHOD_NAME, BASEVO_MESSAGE_TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (m1 != null && m2 != null && t != null) {
            m1.setAccessible(true);
            m2.setAccessible(true);
            try {
                // Example: a body {"code":101,"message":"fail"} that fastjson could not map to clz
                // yields a fresh bean with code 101 and message fail.
                m1.invoke(t, code);
                m2.invoke(t, message);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return t;
    }
}
