/*
 * Decides, for the Apache HTTP client, whether a request that failed with an IOException should be
 * tried again. retryRequest checks four rules in order: the attempt count against the configured
 * maximum, an exact-class match in the non-retryable set, an exact-class match in the retryable
 * set, and whether the request had been sent yet; the first rule that matches wins. Both exception
 * sets are static and filled once when the class loads, so every instance shares them. Before it
 * approves a retry, the method sleeps on the calling thread.
 */
package com.dallanex.quickpay.net;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * 网络请求重试策略
 */
class RetryHandler implements HttpRequestRetryHandler {
    /** 最大次数 */
    private final int maxRetries;
    /** 网络异常集合，属于此集合内异常将重试 */
    private static HashSet retryableExceptions = new HashSet();
    /** 网络异常集合，属于此集合内异常将不重试 */
    private static HashSet nonRetryableExceptions = new HashSet();

    static {
        retryableExceptions.add(NoHttpResponseException.class); //连接后服务器无返回
        retryableExceptions.add(UnknownHostException.class); //主机名无法解析
        retryableExceptions.add(SocketException.class); //网络连接失败
        //以终止请求方式中断的请求认为不可重试信息
        nonRetryableExceptions.add(InterruptedIOException.class);
        //SSL握手失败
        nonRetryableExceptions.add(SSLHandshakeException.class);

    }

    /**
     * 构造方法
     * @param pMaxRetries 重试最大次数
     */
    public RetryHandler(int pMaxRetries) {
        maxRetries = pMaxRetries;
    }

    /*
     * @see
     * org.apache.http.client.HttpRequestRetryHandler#retryRequest(java.io.IOException
     * , int, org.apache.http.protocol.HttpContext)
     */
    public boolean retryRequest(IOException pException, int pExecutionCount,
                                HttpContext pContext) {
        boolean retry = false;
        Boolean b = (Boolean) pContext
                .getAttribute(ExecutionContext.HTTP_REQ_SENT);
        // A missing HTTP_REQ_SENT attribute counts as not sent.
        boolean sent = (b != null && b.booleanValue());

        // With maxRetries of 3, execution counts 1 to 3 may retry and count 4 stops here. The set
        // lookups below compare exact classes, so a subclass such as SocketTimeoutException, which
        // extends InterruptedIOException, matches neither set and is retried only when the request
        // was not sent.
        if (pExecutionCount > maxRetries) {
            // 如果超过最大重试次数,那么就不要继续了
            retry = false;
        } else if (nonRetryableExceptions.contains(pException.getClass())) {
            // 不重试集合中的已知异常
            retry = false;
        } else if (retryableExceptions.contains(pException.getClass())) {
            // 已知应重试异常
            retry = true;
        } else if (!sent) {
            // 请求没发出去，重试
            retry = true;
        }
        // The 1.5 second pause blocks the thread running the request before the client tries
        // again.
        if (retry) {
            // 间隔1.5秒重试
            SystemClock.sleep(1500);
        } else {
            // 打印异常
        	pException.printStackTrace();
        }
        return retry;
    }

}
