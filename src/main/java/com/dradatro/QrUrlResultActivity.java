/*
 * Loads the scanned address from the "captureResult" extra in a WebView and replaces the screen
 * title with the page title once it arrives. Links containing ".html" or ".htm" load in the same
 * view; any other link goes to the system as a VIEW intent, and the activity finishes. The
 * title-bar icon opens a full-screen popup whose entries reload, copy, open in a browser or share
 * the original address, with the activity as their click listener. Back steps through WebView
 * history before closing.
 */
package com.dradatro;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.frame.activity.ShareAbstractActivity;
import com.dradatro.frame.util.NetWorkUtil;
import com.dradatro.frame.util.TextUtil;
import com.dradatro.qrlibrary.R;

/**
 * 扫码后url显示
 */
public class QrUrlResultActivity extends ShareAbstractActivity implements View.OnClickListener{
	private WebView webView;
	private PopupWindow popWindow;
	private View popView;
	private TextView copyUrl,openInBrowser,shareCode,refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            hideViewForGone(mTemplateRightText);
			showView(mRightLayout);
            mTemplateTitleText.setText(getResources().getString(R.string.to_sweep));
			mTemplateRightImg.setImageResource(R.drawable.icon_more);
			mTemplateRightImg.setContentDescription("更多");
            setContentView(R.layout.activity_qr_url_result);
    		// Must run before the settings block, because it binds webView.
    		init();
    		try {
    			WebSettings ws = webView.getSettings();
    			ws.setDefaultTextEncodingName("utf-8");
    			ws.setBlockNetworkImage(false);
    			ws.setBlockNetworkLoads(false);
    			ws.setPluginState(WebSettings.PluginState.ON);
    			ws.setAllowFileAccess(true);
    			ws.setJavaScriptEnabled(true);
    			webView.requestFocus();
    			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
				webView.getSettings().setBuiltInZoomControls(true);
				webView.getSettings().setSupportZoom(true);
				// The extra is loaded as given, and refresh, copy, open and share all reuse this
				// original address, not the page currently shown.
				webView.loadUrl(getIntent().getStringExtra("captureResult"));
				webView.setWebViewClient(new WebViewClient() {
	        		@Override
	        		public boolean shouldOverrideUrlLoading(WebView view, String url) {
        				try {
        					// Example: a link ending in "/page.html" loads here, while one with no
        					// such text in it goes to the system; a ".html" link also matches
        					// ".htm", so either test catches it.
        					if (url.contains(".html") || url.contains(".htm")) {
        						//此处也许会有问题
        						view.loadUrl(url);
        					} else {
        						// 非网页链接交给系统处理
        						System.out.println(url + "==========你应该进入了这里~~~~~~~~~~~~~~~~~");
        						// If no app handles the intent, startActivity throws, the error is
        						// logged by the catch below, and the activity stays open.
        						Uri content_uri = Uri.parse(url);
        						Intent intent = new Intent();
        						intent.setAction("android.intent.action.VIEW");
        						intent.setData(content_uri);
        						startActivity(intent);
        						QrUrlResultActivity.this.finish();
        					}
        				} catch (Exception e) {
        					e.printStackTrace();
        				}	        							
	        			// Returning true for every link means the WebView never loads a link by
	        			// itself; in-view loads happen only through the explicit loadUrl above.
	        			return true;
	        		}
				});			
		    	webView.setWebChromeClient(new WebChromeClient() {
		    		@Override
					public void onReceivedTitle(WebView view, String title) {
						super.onReceivedTitle(view, title);
						// The page title overwrites the to_sweep title set in onCreate.
						mTemplateTitleText.setText(title);
					}
				});			
    		} catch (Exception e) {
    			e.printStackTrace();
    		}	    		
    }

    /**
     * 初始化页面组件
     */
    private void init() {
    	showToast("正在加载页面，请稍后……");
    	webView = (WebView) findViewById(R.id.qr_result_web);
		// CookieSyncManager needs createInstance before getInstance; session cookies, cache and
		// history are cleared before the first load.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();	
		webView.clearCache(true);
		webView.clearHistory();
		popView = LayoutInflater.from(this).inflate(R.layout.qr_choose_dialog, null);
		refresh = (TextView) popView.findViewById(R.id.refresh);
		copyUrl = (TextView) popView.findViewById(R.id.copy_url);
		openInBrowser = (TextView) popView.findViewById(R.id.open_browser);
		shareCode = (TextView) popView.findViewById(R.id.share_url);
		// This listener uses popWindow, which is only created further down; that works because a
		// click can only come after init returns.
		mTemplateRightImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popWindow.showAsDropDown(mTemplateRightImg);
			}
		});
		// Full-screen size lets the popup's root view catch taps outside the menu entries.
		popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        //点击back键可以退出，此处设置为透明色
        ColorDrawable dw = new ColorDrawable(getResources().getColor(
                R.color.transparent));
        popWindow.setBackgroundDrawable(dw);
        popWindow.setOutsideTouchable(true);
        //设置触摸区域可以获得焦点，处理弹窗内部
        popWindow.setFocusable(true);
        refresh.setOnClickListener(this);
        copyUrl.setOnClickListener(this);
        openInBrowser.setOnClickListener(this);
        shareCode.setOnClickListener(this);
        // The root view is a click target too; the rl_popview branch in onClick dismisses the
        // popup when the area around the entries is tapped.
        popView.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
    	// Dispatches on the clicked view's id; each menu action dismisses the popup after it runs.
    	int id = v.getId();
		if (id == R.id.rl_popview) {
			popWindow.dismiss();
		} else if (id == R.id.refresh) {
			webView.loadUrl(getIntent().getStringExtra("captureResult"));
			popWindow.dismiss();
		} else if (id == R.id.copy_url) {
			try {
				// 复制到粘贴版
				TextUtil.copy(getIntent().getStringExtra("captureResult"), getApplicationContext());
				showToast("复制网址成功");
				popWindow.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (id == R.id.open_browser) {
			Uri uri = Uri.parse(getIntent().getStringExtra("captureResult"));    
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);    
            startActivity(intent);  
            popWindow.dismiss();
		} else if (id == R.id.share_url) {
			setQRShare("", getIntent().getStringExtra("captureResult")
					+ getResources().getString(R.string.shareResult),
					getResources().getString(R.string.sharePath), "");
			popWindow.dismiss();
		} else if (id == R.id.noData) {
			int code = NetWorkUtil.getNetWorkInfoType(getApplicationContext());
			// A network type code of 0 from NetWorkUtil passes true to loadError; any other code
			// passes false.
			if (code == 0) {
				loadError(true);
			} else {
				loadError(false);
			}
		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back first walks the WebView's history; only when there is none does it close the
    	// screen.
    	if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
    		webView.goBack();
    		return true;
    	} else if (keyCode == KeyEvent.KEYCODE_BACK) {
        	this.finish();
        	return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
}
