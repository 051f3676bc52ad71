/*
 * Shows a star-voting page in a WebView under a fixed title, with the title bar's right text,
 * right image and share button hidden. Links open inside the same WebView. The Back key steps back
 * through the WebView's history before it leaves the activity. A progress bar tracks page loading
 * the same way as on the rules page.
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
import com.pridenix.dumping.base.SinoBaseActivity;

public class WebActionActivity extends SinoBaseActivity {

    private WebView mWebView;
    private ProgressBar progressBar;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View share = getView(R.id.title_right_btn_share);
        // These template views come from the base class and are changed before setContentView
        // loads this page's layout.
        this.hideView(mTemplateRightText, mTemplateRightImg, share);
        mTemplateTitleText.setText("明星投票");
        setContentView(R.layout.activity_actionweb);
        // This must run before the settings below, because it assigns mWebView.
        initView();

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 可用JS
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);// 设置支持缩放
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.loadUrl("http://vote.example/app/index");
        mWebView.setWebViewClient(new webViewClient());
        // As in the rules page, WebChromeClient here means the inner class below.
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    private void initView() {
        mWebView = (WebView) getView(R.id.actionweb_web);
        progressBar = (ProgressBar) getView(R.id.actionweb_pro);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back with history goes one page back and returns true to consume the key. Without
        // history, or for any other key, the default handling runs, which for Back closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load each clicked URL itself, instead of handing it
            // to another app.
            return false;
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value makes it visible again if it was gone and
            // sets the value, for example 70 shows the bar at 70.
            if (newProgress == 100) {
                // 网页加载完成
                progressBar.setVisibility(View.GONE);
            } else {
                // 加载中
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
