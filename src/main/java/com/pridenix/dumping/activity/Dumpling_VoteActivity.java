/*
 * Shows the web page named by the "url" intent extra inside an embedded WebView, under the base
 * activity's title bar with its right-side controls hidden. onCreate sets the layout, looks up the
 * WebView and progress bar, configures the WebView and loads the URL. It then attaches a client
 * that keeps followed links in the same view and a chrome client that drives the progress bar from
 * load progress. The back key walks the WebView history before closing the screen, and onDestroy
 * releases the WebView.
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;

public class Dumpling_VoteActivity extends Dumpling_SinoBaseActivity {
    private WebView mWebView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share button is hidden together with the template's right-hand text and image.
        View title_right_btn_share = getView(R.id.title_right_btn_share);
        hideView(mTemplateRightText, mTemplateRightImg, title_right_btn_share);
        mTemplateTitleText.setText("明星投票");
        setContentView(R.layout.dumpling_activity_actionweb);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry a String under "url"; getExtras() returns null when the
        // intent has no extras at all.
        String url = (String) extras.get("url");
        // 初始化布局
        initView();
        initView();
        // 获取浏览器配置对象
        WebSettings setting = mWebView.getSettings();
        // 支持JavaScript
        setting.setJavaScriptEnabled(true);
        // 允许访问文件
        setting.setAllowFileAccess(true);
        setting.setBuiltInZoomControls(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        mWebView.loadUrl(url);
        // Links followed inside the page go through webViewClient, which loads them here instead
        // of handing them to another app.
        mWebView.setWebViewClient(new webViewClient());
        // This resolves to the inner WebChromeClient below, whose name shadows the framework
        // class, so progress updates reach progressBar.
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Must run after setContentView, since both views come from that layout; onCreate, the chrome
     * client and onKeyDown all use the fields it sets.
     */
    private void initView() {
        mWebView = (WebView) getView(R.id.actionweb_web);
        progressBar = (ProgressBar) getView(R.id.actionweb_pro);
    }

    /**
     * 防止跳到别的浏览器
     */
    private class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this view and returning true marks the navigation as handled
            // here.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * 进度条的设置 WebChromeClient主要辅助WebView处理Javascript的对话框，网站图标，网站标题等。
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value, for example 40 on a later navigation,
            // makes a hidden bar visible again and sets it to 40.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 返回上一个网页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history steps one page back and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // Back with no history left finishes the activity, and the event is reported as not
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 当Activity被销毁的时候,销毁网页
     */
    @Override
    protected void onDestroy() {
        // Releases the WebView before the base class tears the activity down.
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Left empty, so this screen does nothing for this base-class callback.
     */
    @Override
    public void onAntiViolence(View v) {
    }
}
