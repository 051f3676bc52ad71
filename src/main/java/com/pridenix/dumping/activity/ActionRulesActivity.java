/*
 * Shows an activity-rules web page in a WebView, with a progress bar that tracks page loading and
 * the title-bar share and right image hidden. A log-in listener is registered under the class name
 * in onCreate and removed under the same key in onDestroy. Its callback does nothing here.
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.SinoBaseActivity;

/**
 * 活动规则界面
 */
public class ActionRulesActivity extends SinoBaseActivity implements OnLogInListener {

    private WebView mWeb;
    private ProgressBar progressBar;
    private ImageView share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actionrules);
        share = getView(R.id.title_right_btn_share);
        // Both the share button and the template's right image are set to gone, so this page shows
        // no share action.
        hideViewForGone(share, mTemplateRightImg);
        // The class name is the key, and onDestroy passes the same key to unregister this
        // listener.
        registerLogInListener(ActionRulesActivity.class.getName(), this);
        // This must run before the WebView settings below, because it assigns mWeb, which they
        // read.
        initView();
        
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);// 可用JS
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);// 设置支持缩放

        mWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWeb.loadUrl("http://activity.example/#/activeRule_APP");
        // Here WebChromeClient is the inner class below, not the framework class, because the
        // inner class shadows the simple name inside this activity.
        mWeb.setWebChromeClient(new WebChromeClient());
    }

    private void initView() {
        mWeb = getView(R.id.action_rules_web);
        progressBar = getView(R.id.action_rules_pro);
    }

    @Override
    public void onLogInListener() {

    }

    /**
     * At 100 it hides the bar. Any lower value makes the bar visible again if it was gone, then
     * sets the value. For example, 40 shows the bar at 40 and a later 100 hides it.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLogInListener(ActionRulesActivity.class.getName());
    }
}
