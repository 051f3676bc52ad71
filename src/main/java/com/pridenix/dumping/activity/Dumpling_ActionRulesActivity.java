/*
 * Shows a rules web page under the shared title bar, with the share and right-hand images hidden
 * and a progress bar that follows page loading.
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;

public class Dumpling_ActionRulesActivity extends Dumpling_SinoBaseActivity {

	private WebView mWeb;
	private ProgressBar progressBar;
	private ImageView imgShare;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	@Override
	public void onAntiViolence(View view) {
		
	}

	private void initView() {
		setContentView(R.layout.dumpling_activity_actionrules);
		imgShare = (ImageView) getView(R.id.title_right_btn_share);
		hideViewForGone(imgShare, mTemplateRightImg);
		mTemplateTitleText.setText("活动规则");
		
		mWeb = (WebView) getView(R.id.action_rules_web);
		progressBar = (ProgressBar) getView(R.id.action_rules_pro);
		
		WebSettings webSettings = mWeb.getSettings();
		// JavaScript and file access are on for the loaded page, and built-in zoom lets the user
		// scale it.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		mWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		
		mWeb.loadUrl("http://dumpling.example/#/activeRule_APP");

		mWeb.setWebChromeClient(new Dumpling_ActionRulesActivity.WebChromeClient());
	}
	
	/**
	 * Drives progressBar from load progress. At 100 the bar is hidden. Any lower value makes it
	 * visible again and sets its level, so a bar hidden after one load reappears when the next
	 * load reports progress.
	 */
	public class WebChromeClient extends android.webkit.WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if(newProgress==100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if(progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
