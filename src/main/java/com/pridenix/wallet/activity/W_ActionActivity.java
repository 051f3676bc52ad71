/*
 * Shows a web page whose address comes from the launching intent's "url" extra, using the optional
 * "THIRD_PARTY_NAME" extra as the title. onCreate loads the page and installs MyWebViewClient,
 * which keeps link navigation inside the WebView and shows a loading dialog whenever a page
 * starts. The dialog closes on whichever comes first: page finish, a load error, the back key, or
 * a delayed message to Myhandler four seconds after the start. onDestroy drops any pending
 * message.
 */
package com.pridenix.wallet.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridenix.wallet.R;
import com.pridenix.wallet.dialog.LoadingDialog1;
import com.pridenix.wallet.util.LogUtils;

/**
 * <p>Title:W_ActionActivity </p>
 * <p>Description:加载传入url的web页</p>
 **/
public class W_ActionActivity extends W_SinoBaseActivity {
	private WebView webView;
	private Myhandler handler;
	private String message = "加载中...";
	private LoadingDialog1 progressDialog;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_activity_action);
		webView = (WebView) findViewById(R.id.webView);
		String url = getIntent().getStringExtra("url");

		String THIRD_PARTY_NAME = getIntent().getStringExtra(
				"THIRD_PARTY_NAME");
		if (THIRD_PARTY_NAME != null) {
			mTemplateTitleText.setText(THIRD_PARTY_NAME);
		}
		LogUtils.v("url=========" + url);
		progressDialog = new LoadingDialog1(this, message);
		handler = new Myhandler();
		webView.loadUrl(url);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setBuiltInZoomControls(true);

		webView.setWebViewClient(new WebViewClient() {
		});
		MyWebViewClient myWebView = new MyWebViewClient();
		webView.setWebViewClient(myWebView);
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in this same view and returning true keeps navigation inside this
			// activity instead of handing the URL to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressDialog.show();
			// 4秒后自动关闭加载框
			handler.sendEmptyMessageDelayed(1, 4000);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			if (progressDialog.isShowing()) {
			progressDialog.dismiss();
			}
			showToast("数据加载失败，请重试");
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		// 证书校验失败时取消加载
		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			handler.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history, closing any loading dialog. With no history it
		// only closes a showing dialog. Only when neither applies does it finish the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			webView.goBack();
			return true;
		}
		if ((keyCode == KeyEvent.KEYCODE_BACK) && progressDialog.isShowing()) {

			progressDialog.dismiss();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Message what 1 is the delayed close queued by onPageStarted, so the dialog is dismissed even
	 * if the page is still loading.
	 */
	public class Myhandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				progressDialog.dismiss();
				break;
			default:
				break;
			}

		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler!=null) {
			// Removing every queued message stops a pending four-second close from reaching the
			// dialog after the activity is gone.
			handler.removeCallbacksAndMessages(null);
		}
	}
}
