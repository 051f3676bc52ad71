/*
 * Hosts an event web page in a WebView and adapts the header to where the user has navigated.
 * initData reads the intent extras and keeps the query part of the starting URL. The WebViewClient
 * compares each new link's query with it to set flagFist, which decides the title, the share
 * button and what back does. Web file inputs open an audio or image picker, and onActivityResult
 * hands the chosen file, with images compressed first, back through the single pending
 * mUploadMessage callback. Page JavaScript can also start a share through JSInterface.
 */
package com.dradatro.activitymodule.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.beans.BaseVo;
import com.dradatro.frame.activity.ShareAbstractActivity;
import com.dradatro.frame.http.MyAsyncTask;
import com.dradatro.frame.util.FileUtils;
import com.pridenix.eatsaysolidsay.R;

import java.io.File;

/**
 * 本次活动页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class EventDetailActivity extends ShareAbstractActivity {

	/**
	 * Request codes for startActivityForResult. The image picker uses REQ_CHOOSE and the audio
	 * picker uses AUTHORCHOOSER_RESULTCODE, but onActivityResult tests only the audio code and
	 * treats every other result as an image.
	 */
	public static final int FILECHOOSER_RESULTCODE = 1;
	private static final int REQ_CAMERA = 2;
	private static final int REQ_CHOOSE = 3;
	/**
	 * 传递活动ID参数key值
	 */
	public final static String ACTIVITYID = "Activity_Id";

	/**
	 * 传递常量（请从bundle中获取）
	 * 类型key值
	 */
	public final static String TYPE ="Type";
	
	/**
	 * 传递常量（请从bundle中获取）
	 * 标题key值
	 */
	public final static String TITLE = "Title";
	
	/**
	 * 传递常量（请从bundle中获取）
	 * 活动内容Key值
	 */
	public final static String CONTENT = "Content";
	
	/**
	 * 传递常量（请从bundle中获取）
	 * Key值
	 */
	public final static String URL = "Url";
	
	/**
	 * 传递常量（请从bundle中获取）
	 * 分享图片Key值
	 */
	public final static String PIC_URL = "PicUrl";
	
	/**
	 * 传递常量（请从bundle中获取）
	 * 分享地址Key值
	 */
	public final static String SHARE_URL = "share_url";
	
	private static final String TAG = EventDetailActivity.class.getSimpleName();

	/**
	 * 活动ID
	 */
	private int activityId;

	private ImageButton imgbtn_back;
	
	private ImageButton imgbtn_share;
	
	private TextView tv_title;
	
	private WebView wv_evvent_detail;
	
	private ProgressBar loadingProgress;
	
	/**
	 * Query part of the starting URL from the '?' on, e.g. "?id=5" for "page?id=5". It stays null
	 * when the URL has no '?', so no later link can match it.
	 */
	private String subUrl;//原始地址

	private MyAsyncTask<BaseVo> shareAsyncTask;
	
	/**
	 * 照片上传路径
	 */
	String compressPath = "" ;

	/**
	 * Pending web file-input callback. While it is non-null, new chooser requests are not stored;
	 * onActivityResult delivers one value to it and then clears it.
	 */
	ValueCallback<Uri> mUploadMessage;

	/**
	 * True when the last intercepted link has the same query as the starting URL. It decides
	 * whether back closes the page and whether the intent title and share button are shown.
	 */
	protected boolean flagFist = false;

	private String accept = "";
	private static final int AUTHORCHOOSER_RESULTCODE = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place when the base class's onCreate
		// runs.
		super.isTemplate = true;
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		setContentView(R.layout.event_webview);
		// initView must run first, because initData uses the views it looks up.
		initView();
		initData();
	}
	
	private void initData() {
		activityId = getIntent().getIntExtra(ACTIVITYID, -1);
		final String title = getIntent().getStringExtra(TITLE);
		final String content = getIntent().getStringExtra(CONTENT);
		final String url = getIntent().getStringExtra(URL);
		final String picUrl = getIntent().getStringExtra(PIC_URL);
		final String type = getIntent().getStringExtra(TYPE);
		final String shareUrl = getIntent().getStringExtra(SHARE_URL);

		Log.d(TAG, "title:"+title+",type:"+type);
		
		// The URL extra must be present, since indexOf is called on it directly.
		int index = url.indexOf('?');
		if(index!=-1){
			subUrl = url.substring(index);
		}
		tv_title.setText(title);

		imgbtn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only on the starting page does back close the activity; on any other page it
				// reloads the starting URL instead of going back through history.
				if (flagFist) {
					finish();
				}else{
					wv_evvent_detail.loadUrl(url);//开启的为标准地址
				}
			}
		});
		imgbtn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "btn_share onClick activityId:"+activityId);
				setShare(content, title, null,shareUrl, 0,picUrl);
			}
		});
		WebSettings webSettings = wv_evvent_detail.getSettings();
		// JavaScript is needed both by the page and by the bridge object added below.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		wv_evvent_detail.loadUrl(url);
		wv_evvent_detail.clearCache(true);
		// Page scripts call goShare through this name to share with their own title, text, link
		// and picture.
		wv_evvent_detail.addJavascriptInterface(new JSInterface(), "_share_android_interface");
		wv_evvent_detail.setWebChromeClient(new WebChromeClient(){
			
			@Override
			public void onReceivedTitle(WebView view, String titleFromWeb) {
				Log.d(TAG, "onReceivedTitle:"+titleFromWeb+",flagFist:"+flagFist);
				// On the starting page the intent title is kept and sharing is shown. Elsewhere
				// the page's own title is shown, and sharing is hidden. The sign-up page title is
				// the exception: it is replaced by a label chosen from TYPE ("2" or "3"), and any
				// other type leaves the old text. TYPE must be non-null when that page title
				// arrives.
				if(flagFist){
					tv_title.setText(title);
					imgbtn_share.setVisibility(View.VISIBLE);
				}else{
					if(titleFromWeb.equals("活动报名")){
						if(type.equals("2")){
							tv_title.setText("报名");
						}else if(type.equals("3")){
							tv_title.setText("问卷");
						}
					}else{
						tv_title.setText(titleFromWeb);
					}
					imgbtn_share.setVisibility(View.GONE);
				}
				
				super.onReceivedTitle(view, titleFromWeb);
			}
			
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) {
				// Only one request is served at a time. Audio goes to a generic openable-content
				// picker, and every other type, including an empty one, goes to the image picker.
				if (mUploadMessage == null) {
					mUploadMessage = uploadMsg;// uploadMsg来自js代码input type=file控件
					if("audio/*".equals(acceptType)){
						Intent i = new Intent(Intent.ACTION_GET_CONTENT); 
						i.addCategory(Intent.CATEGORY_OPENABLE); 
						accept = acceptType;
					    i.setType(acceptType);
					    startActivityForResult(Intent.createChooser(i,"File Chooser"),AUTHORCHOOSER_RESULTCODE);
					}else{
						accept = "image/*";
						selectImage();
					}
				}

			}

			// Both this overload and the three-argument one forward to the two-argument form; the
			// capture hint is dropped.
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {

				openFileChooser(uploadMsg, "");

			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {

				openFileChooser(uploadMsg, acceptType);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// Android 5.0起网页的文件选择走此回调，转给上面的openFileChooser
				openFileChooser(new ValueCallback<Uri>() {
					@Override
					public void onReceiveValue(Uri value) {
						// Adapts the single-Uri result to the array form. A null value, from a
						// cancelled pick or a rejected image, is passed on as null.
						filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
					}
				}, fileChooserParams.getAcceptTypes().length > 0 ? fileChooserParams.getAcceptTypes()[0] : "");
				// Returning true tells the WebView the callback will be answered later, from
				// onActivityResult.
				return true;
			}
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				Log.d(TAG, "onProgressChanged:" + newProgress);
				loadingProgress.setVisibility(View.VISIBLE);
				loadingProgress.setProgress(newProgress*100);
				if(newProgress==100){ //当进度达到100时 只存在一瞬间所以效果不大
					// 网页加载完毕隐藏进度条
					loadingProgress.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
			
		});

		wv_evvent_detail.setWebViewClient(new WebViewClient(){
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Example: a starting URL of "page?id=5" gives subUrl "?id=5". A link to
				// "detail?id=5" sets flagFist true, while "detail?id=6" or "detail" sets it false.
				int index = url.indexOf('?');
				Log.d(TAG, "index:"+index);
				if(index!=-1){
					String subUrlWeb = url.substring(index);
					Log.d(TAG, "orisubUrl:"+subUrl);
					Log.d(TAG, "subUrlWeb:"+subUrlWeb);
					if(subUrlWeb.equals(subUrl)){
						flagFist = true;
					}else{
						flagFist = false;
					}
				}else{
					flagFist = false;
				}
				Log.d(TAG, "shouldOverrideUrlLoading:"+url);
				// Every link is loaded in this same WebView rather than handed to another app.
				view.loadUrl(url);  
				return true;
			}
		});
	}
	/**
	 * Launches the image picker, then prepares the compressed-output path. The result only arrives
	 * later in onActivityResult, so compressPath is set before afterChosePic reads it. Nothing is
	 * launched when storage is not mounted.
	 */
	protected final void selectImage() {
		if (!checkSDcard()) {
			return;
		}
		chosePic();
		
		compressPath = Environment.getExternalStorageDirectory().getPath()
				+ "/fuiou_wmp/temp";
		new File(compressPath).mkdirs();
		compressPath = compressPath + File.separator + "compress.jpg";
	}

    /**
     * Returns false and shows a toast when external storage is not mounted.
     */
    public final boolean checkSDcard() {
        boolean flag = true;
        if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能",Toast.LENGTH_SHORT).show();
            flag = false;
        }
        return flag;
    }
    
    private void chosePic() {
    	
    	Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
    	String IMAGE_UNSPECIFIED = "image/*";
    	innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
    	Intent wrapperIntent = Intent.createChooser(innerIntent, null);
    	startActivityForResult(wrapperIntent, REQ_CHOOSE);
    	
	}


	private void initView() {
		findViewById(R.id.index_layout).setVisibility(View.GONE);
		imgbtn_back = (ImageButton) findViewById(R.id.imgbtn_back);
		loadingProgress = (ProgressBar) findViewById(R.id.loadingProgress);
		loadingProgress.setVisibility(View.VISIBLE);
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		imgbtn_share = (ImageButton) findViewById(R.id.imgbtn_share);
		imgbtn_share.setVisibility(View.VISIBLE);
		wv_evvent_detail = (WebView) findViewById(R.id.wv_event_detail);

	}
	
	/**
	 * Bridge object exposed to page JavaScript. Its fields hold the last normalized share
	 * arguments.
	 */
	class JSInterface{
		
		private String shareTitle;
        private String shareContent;
        private String shareUrl;
        private String sharePictureUrl;
        
		/**
		 * Called from page JavaScript. checkShare first turns null or empty arguments into empty
		 * strings, and the share then uses those stored values.
		 */
		@JavascriptInterface
		public void goShare(String title, String content, String url,String pictureUrl){
			checkShare(title, content, url, pictureUrl);
			setWebShare(null, shareTitle, shareContent, 2, sharePictureUrl, shareUrl);
		}
		
		private void checkShare(String title, String content, String url,String pictureUrl) {
			if(!TextUtils.isEmpty(title)){
				this.shareTitle = title;
			}else{
				this.shareTitle = "";
			}
			if(!TextUtils.isEmpty(content)){
				this.shareContent = content;
			}else{
				this.shareContent = "";
			}
			if(!TextUtils.isEmpty(url)){
				this.shareUrl = url;
			}else{
				this.shareUrl = "";
			}
			if(!TextUtils.isEmpty(pictureUrl)){
				this.sharePictureUrl = pictureUrl;
			}else{
				this.sharePictureUrl = "";
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		
		if(shareAsyncTask != null && shareAsyncTask.getStatus() == AsyncTask.Status.RUNNING){
			shareAsyncTask.cancel(true);
			shareAsyncTask = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results are ignored unless a web file request is pending. The callback is cleared after
		// one value so the next file input can open a chooser again.
		if(mUploadMessage != null){
			// Audio results come straight from the returned data, or null if cancelled or empty.
			// Every other request code goes through image handling.
			if (requestCode == AUTHORCHOOSER_RESULTCODE && (accept.equals("audio/*"))) {  
				Uri result = intent == null || resultCode != RESULT_OK ? null  
						: intent.getData();
				mUploadMessage.onReceiveValue(result);  
				mUploadMessage = null;  
			}else{
				Uri result = afterChosePic(intent);
				mUploadMessage.onReceiveValue(result);  
				mUploadMessage = null;
			}
		}
	}
	
	/**
	 * Resolves the picked content URI to a file path through the MediaStore DATA column. It
	 * accepts the file only by a .png or .jpg suffix in all-lower or all-upper case, compresses it
	 * into compressPath and returns that file's Uri. Any other outcome shows a toast and returns
	 * null; e.g. "a.jpeg" or "a.Jpg" is rejected.
	 */
	private Uri afterChosePic(Intent data) {

		Uri result = null;
		if (data == null) {
			Toast.makeText(this, "未选择任何文件...", Toast.LENGTH_SHORT).show();
			return result;
		}
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(data.getData(), proj, null,
				null, null);
		if (cursor == null) {
			Toast.makeText(this, "上传的图片仅支持png或jpg格式，请直接在相册里面选...",
					Toast.LENGTH_SHORT).show();
			return result;
		}
		int column_index = cursor
				.getColumnIndex(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		if (path == null) {
			Toast.makeText(this, "上传的图片仅支持png或jpg格式，请直接在相册里面选...",
					Toast.LENGTH_SHORT).show();
			return result;
		}
		if (path.endsWith(".png") || path.endsWith(".PNG")
				|| path.endsWith(".jpg") || path.endsWith(".JPG")) {
			File newFile = FileUtils.compressFile(path, compressPath);
			result = Uri.fromFile(newFile);
		} else {
			Toast.makeText(this, "上传的图片仅支持png或jpg格式，请直接在相册里面选...",
					Toast.LENGTH_SHORT).show();
		}
		return result;
	
	}
}
