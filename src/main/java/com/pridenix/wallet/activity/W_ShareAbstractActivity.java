/*
 * Base activity that sets up the social share SDK in onCreate and gives subclasses methods that
 * fill in a share and send it. shareInfo, called from onCreate, orders and trims the platform
 * list, registers the QQ, QZone and WeChat SSO handlers, and builds one content object per
 * platform plus a shared result listener. The set*Share methods overwrite those objects' title,
 * text, image and target URL and pass each one to mController, so they must not be called before
 * onCreate. If no platform is given, the SDK's chooser panel opens with the stored listener
 * registered; otherwise postShare sends straight to that platform with its own listener.
 * onActivityResult hands SSO logins to the matching handler, and onDestroy unregisters the
 * listener.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.pridenix.wallet.R;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 
 * 分享 抽象类，设置分享内容（友盟）
 * 
 */
public abstract class W_ShareAbstractActivity extends
		W_SinoBaseActivity {

	private static final String TAG = W_ShareAbstractActivity.class.getSimpleName();
	// 首先在您的Activity中添加如下成员变量
	/**
	 * UMENG配置
	 */
	protected final UMSocialService mController = UMServiceFactory
			.getUMSocialService(
					"com.umeng.share", RequestType.SOCIAL);

	/** qq当前分享的内容设置 */
	private QQShareContent qqShareContent;
	/** 新浪当前分享的内容设置 */
	private SinaShareContent sinaShareContent;
	/** 微信当前分享的内容设置 */
	private WeiXinShareContent weixinContent;
	/** 微信圈当前分享内容设置 */
	private CircleShareContent circleMedia;
	/** QQ空间当前分享的内容设置 */
	private QZoneShareContent qZoneShareContent;
	/** 图片数据设置 */
	private UMImage umImage;
	/**
	 * Created in shareInfo as a post listener, registered before the chooser panel opens, and
	 * unregistered in onDestroy.
	 */
	private CallbackConfig.ICallbackListener listener;

	/**分享资源文件的时候调用
	 * @param title 分享标题
	 * @param content 分享的内容
	 * @param url 分享的连接
	 * @param pic 分享图片地址
	 */
	public void setQRShare(String title, String content, String url,
			String pic) {
		// dialog
		mController.registerListener(listener);
		// The panel opens before the fields below are filled, using the listener registered just
		// above.
		mController.openShare(this, false);
		if (TextUtils.isEmpty(content)) {
			content = getResources().getString(R.string.share);
		} else {
			// Long text is cut for the panels: a 60-character content keeps its first 50
			// characters plus "...", which gives 53.
			if (content.length() > 50) {
				content = content.substring(0, 50) + "...";
			}
		}
		// Empty url, title or pic fall back to app resources, so every media object below gets a
		// non-empty value.
		if (TextUtils.isEmpty(url)) {
			url = getResources().getString(R.string.sharePath);
		}
		if (TextUtils.isEmpty(title)) {
			title = getResources().getString(R.string.w_shareTitle);
		}
		if (TextUtils.isEmpty(pic)) {
			umImage = new UMImage(this, R.drawable.ic_launcher);
		} else {
			// The literal marker "isTwoCode" picks a bundled drawable; any other non-empty pic is
			// passed to UMImage as an image address.
			if ("isTwoCode".equals(pic)) {
				umImage = new UMImage(this, R.drawable.me_set_yard);
			} else {
				umImage = new UMImage(this, pic);
			}
		}
		// The generic text joins content and url directly and adds a trailing space.
		// sinaShareContent is not changed by this method, so it keeps whatever an earlier call
		// stored in it.
		mController.setShareContent(content + url + " ");
		mController.setShareImage(umImage);

		qZoneShareContent.setTitle(title);
		qZoneShareContent.setTargetUrl(url);
		qZoneShareContent.setShareContent(content);
		qZoneShareContent.setShareImage(umImage);
		mController.setShareMedia(qZoneShareContent);
		qqShareContent.setTitle(title);
		qqShareContent.setTargetUrl(url);
		qqShareContent.setShareContent(content);
		qqShareContent.setShareImage(umImage);
		mController.setShareMedia(qqShareContent);
		circleMedia.setTitle(title);
		circleMedia.setTargetUrl(url);
		circleMedia.setShareContent(content);
		circleMedia.setShareImage(umImage);
		mController.setShareMedia(circleMedia);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(url);
		weixinContent.setShareContent(content);
		weixinContent.setShareImage(umImage);
		mController.setShareMedia(weixinContent);
	}

	/**分享资源文件的时候调用
	 * @param content 分享的内容
	 * @param platform 平台 可为空 为空直接调起选择分享平台
	 * @param shareUrl 分享的连接
	 * @param isIcon 分享图片地址
	 */
	public void setShare(String content, SHARE_MEDIA platform,
			String shareUrl, String isIcon) {
		// These default to empty rather than null, so the media setters below never receive null
		// text or URL.
		String shareContent = "";
		String sharePath = "";
		if (!TextUtils.isEmpty(content)) {
			shareContent = content;
		}
		if (!TextUtils.isEmpty(shareUrl)) {
			sharePath = shareUrl;
		}

		// 传入的是资源文件
		if ("1".equals(isIcon) || TextUtils.isEmpty(isIcon)) {
			umImage = new UMImage(this, R.drawable.ic_launcher);
		} else {
			if ("2".equals(isIcon)) {
				umImage = new UMImage(this, R.drawable.me_set_yead1);
			} else {
				// 传入的是图片地址
				umImage = new UMImage(this, isIcon);
			}
		}
		mController.setShareContent(content + shareUrl + " ");
		mController.setShareImage(umImage);
		qZoneShareContent.setTitle(getResources().getString(
				R.string.w_shareTitle));
		qZoneShareContent.setShareContent(shareContent);
		qZoneShareContent.setShareImage(umImage);
		qZoneShareContent.setTargetUrl(sharePath);
		mController.setShareMedia(qZoneShareContent);
		qqShareContent.setTitle(getResources().getString(
				R.string.w_shareTitle));
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setShareImage(umImage);
		qqShareContent.setTargetUrl(sharePath);
		mController.setShareMedia(qqShareContent);
		weixinContent.setTitle(getResources().getString(
				R.string.w_shareTitle));
		weixinContent.setShareContent(shareContent);
		weixinContent.setShareImage(umImage);
		weixinContent.setTargetUrl(sharePath);
		mController.setShareMedia(weixinContent);
		// For the circle content, the fixed title string goes in as the share content and the
		// caller's text goes in as the title, the reverse of the other platforms.
		circleMedia.setShareContent(getResources().getString(
				R.string.w_shareTitle));
		circleMedia.setTitle(shareContent);
		circleMedia.setShareImage(umImage);
		circleMedia.setTargetUrl(sharePath);
		mController.setShareMedia(circleMedia);
		// Sina gets text and link joined into one string, with no separate title or target URL in
		// this method.
		sinaShareContent.setShareContent(shareContent + sharePath);
		sinaShareContent.setShareImage(umImage);
		mController.setShareMedia(sinaShareContent);

		// A null platform opens the chooser panel; exceptions from opening it are only printed.
		if (platform == null) {
			mController.registerListener(listener);
			try {
				mController.openShare(this, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A given platform is posted to directly with a local listener, so the stored listener
			// is not registered on this path.
			mController.postShare(this, platform,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
							showToast(getResources().getString(
									R.string.shareing));
						}

						@Override
						public void onComplete(SHARE_MEDIA arg0, int arg1,
								SocializeEntity arg2) {
							String showText = "setShare postShare:shareMedia="
									+ arg0 + ",arg1=" + arg1 + ",entity="
									+ arg2.getNickName() + ",extra="
									+ arg2.getExtra("access_token") + "," + arg2;
							// 200 shows the success toast, 40000 shows no toast, and any other
							// code shows the failure toast.
							if (arg1 == 200) {
								showToast(getResources().getString(
										R.string.share_ok));
							} else if (arg1 != 40000) {
								showToast(getResources().getString(
										R.string.share_fail));
							}
						}
					});
		}
	}

	/**
	 * Receives the bitmap produced by getBitmapFromNet, from either the download or the fallback
	 * drawable.
	 */
	public interface BitmapListener
	{
		public  void onResult(Bitmap bt);
	}
	
	void getBitmapFromUrl(String url) {
		try {
			URL picUrl = new URL(url);
			// 获得连接
			InputStream is = picUrl.openStream();
			// 设置要解析的位图的相关参数
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享 卡品code
	 * @param content 分享的内容
	 * @param platform 平台类型 传入null弹出窗口
	 * @param shareUrl 分享内容地址
	 * @param isIcon 需传入 Bitmap图片 如 BitmapFactory.decodeResource(context.getResources(), R.drawable.qrdcode_back);
	 */
	public void setWalletShare(String content, SHARE_MEDIA platform,
			String shareUrl, Bitmap isIcon) {

		String shareContent = "";
		String sharePath = "";
		if (!TextUtils.isEmpty(content)) {
			shareContent = content;
		}
		if (!TextUtils.isEmpty(shareUrl)) {
			sharePath = shareUrl;
		}
		// The image comes straight from the caller's Bitmap, with none of the resource fallbacks
		// that setShare has.
		umImage = new UMImage(this, isIcon);
		mController.setShareContent(shareContent);
		mController.setShareImage(umImage);
		qZoneShareContent.setTitle(getResources().getString(
				R.string.w_shareTitle));
		qZoneShareContent.setShareContent(shareContent);
		qZoneShareContent.setShareImage(umImage);
		qZoneShareContent.setTargetUrl(sharePath);
		mController.setShareMedia(qZoneShareContent);
		qqShareContent.setTitle(getResources().getString(
				R.string.w_shareTitle));
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setShareImage(umImage);
		qqShareContent.setTargetUrl(sharePath);
		mController.setShareMedia(qqShareContent);
		weixinContent.setTitle(getResources().getString(
				R.string.w_shareTitle));
		weixinContent.setShareContent(shareContent);
		weixinContent.setShareImage(umImage);
		weixinContent.setTargetUrl(sharePath);
		mController.setShareMedia(weixinContent);
		circleMedia.setShareContent(getResources().getString(
				R.string.w_shareTitle));
		circleMedia.setTitle(shareContent);
		circleMedia.setShareImage(umImage);
		circleMedia.setTargetUrl(sharePath);
		mController.setShareMedia(circleMedia);
		// Unlike setShare, Sina here also gets the title and a separate target URL.
		sinaShareContent.setShareContent(shareContent + sharePath);
		sinaShareContent.setTitle(getResources().getString(
				R.string.w_shareTitle));
		sinaShareContent.setShareImage(umImage);
		sinaShareContent.setTargetUrl(sharePath);
		mController.setShareMedia(sinaShareContent);

		if (platform == null) {
			mController.registerListener(listener);
			try {
				mController.openShare(this, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			mController.postShare(this, platform,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
							showToast(getResources().getString(
									R.string.shareing));
						}

						@Override
						public void onComplete(SHARE_MEDIA arg0, int arg1,
								SocializeEntity arg2) {
							String showText = "postShare:shareMedia=" + arg0
									+ ",arg1=" + arg1 + ",entity="
									+ arg2.getNickName() + ",extra="
									+ arg2.getExtra("access_token") + "," + arg2;
							if (arg1 == 200) {
								showToast(getResources().getString(
										R.string.share_ok));
							} else if (arg1 != 40000) {
								showToast(getResources().getString(
										R.string.share_fail));
							}
						}
					});
		}

	}

	/**
	 * Runs once from onCreate and creates the state that every share method reads: the content
	 * objects, the SSO handlers and the listener.
	 */
	private void shareInfo() {
		mController.getConfig().closeToast();
		// Sina uses an SSO handler set on the config, while QQ, QZone and WeChat register
		// themselves through addToSocialSDK below.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SMS,SHARE_MEDIA.TENCENT);
		
		// Sets the panel order; RENREN, DOUBAN, SMS and TENCENT were removed just above and are
		// not listed.
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
				SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
		// These objects are created once per activity and reused; each share call overwrites their
		// fields instead of making new ones.
		weixinContent = new WeiXinShareContent();
		circleMedia = new CircleShareContent();
		qZoneShareContent = new QZoneShareContent();
		qqShareContent = new QQShareContent();
		sinaShareContent = new SinaShareContent();

		String qqAppID = getResources().getString(R.string.w_qqAppID);
		String qqAppSecret = getResources().getString(
				R.string.w_qqAppSecret);
		// QQ and QZone are registered with the same app id and secret read from resources.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqAppID,
				qqAppSecret);
		qqSsoHandler.addToSocialSDK();
		// 添加QQ空间的SSO授权支持
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
				qqAppID, qqAppSecret);
		qZoneSsoHandler.addToSocialSDK();

		String wxAppID = getResources().getString(R.string.w_wxAppID);
		String wxAppSecret = getResources().getString(
				R.string.w_wxAppSecret);
		UMWXHandler wxHandler = new UMWXHandler(this, wxAppID, wxAppSecret);
		wxHandler.showCompressToast(false);
		wxHandler.addToSocialSDK();

		// A second WeChat handler with setToCircle(true) covers the circle target, separate from
		// the chat handler above.
		UMWXHandler wxCircleHandler = new UMWXHandler(this, wxAppID,
				wxAppSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.showCompressToast(false);
		wxCircleHandler.addToSocialSDK();

		// Uses the same status mapping as the postShare listeners: 200 succeeds, 40000 is silent,
		// and anything else fails.
		listener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
				showToast(getResources().getString(R.string.shareing));
			}

			@Override
			public void onComplete(SHARE_MEDIA arg0, int arg1,
					SocializeEntity arg2) {
				if (arg1 == 200) {
					showToast(getResources().getString(R.string.share_ok));
				} else if (arg1 != 40000) {
					showToast(getResources()
							.getString(R.string.share_fail));
				}
			}
		};
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against unregistering when shareInfo never assigned the listener.
		if (listener != null) {
			mController.unregisterListener(listener);
		}
	}

	/**
	 * 第三方授权
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler is looked up by requestCode, so results that are not SSO logins return null
		// and are ignored here.
		UMSsoHandler ssoHandler = mController.getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			// data can be null, for example on a cancelled result, so extras are read only when it
			// is present.
			Bundle b = data != null ? data.getExtras() : null;
			if (b != null) {
				String uid = b.getString("uid");
				if (!TextUtils.isEmpty(uid)) {

				}
			}
			// Passes the result to the SDK so that the pending authorization can finish.
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any share method, because those dereference the content objects built
		// here.
		shareInfo();
	}

	/**
	 * 通过url以文件的形式压缩返回
	 * 
	 * @param url
	 * @param listener
	 */
	public void getBitmapFromNet(String url, final BitmapListener listener) {

		// A throwaway ImageView serves only as the display target; the bitmap is delivered through
		// the callback.
		bitmapUtils.display(new ImageView(this), url, new BitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadCompleted(ImageView container, String uri,
					Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The loaded bitmap is re-encoded as JPEG at quality 80 and then downsampled
				// before it reaches the listener.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
				listener.onResult(compressImageFromByte(baos.toByteArray()));
			}

			@Override
			public void onLoadFailed(ImageView container, String uri,
					Drawable drawable) {
				// On a failed load, a bundled default image goes through the same JPEG and
				// downsampling path, so the listener still gets a bitmap.
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.wallet_coupon_share_default_img);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
				listener.onResult(compressImageFromByte(baos.toByteArray()));
			}
		});
	}

	/**
	 * Decodes in two passes: the first reads only the dimensions, and the second decodes with a
	 * whole-number sample size that brings the longer side near 95 pixels.
	 */
	private Bitmap compressImageFromByte(byte[] data) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		//开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, newOpts); 
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		//设置缩放比例
		float hh = 95f;//这里设置高度为95f
		float ww = 95f;//这里设置宽度为95f
		int be = 1;
		// Example: 400x300 gives be = (int)(400/95) = 4, so the decode is about 100x75. Square
		// images match neither branch and keep be = 1.
		if (w > h && w > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {
			be = (int) (newOpts.outHeight / hh);
		}
		// Keeps inSampleSize at least 1.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;//设置采样率

		newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;//该模式是默认的,可不设
		newOpts.inPurgeable = true;// 同时设置才会有效
		newOpts.inInputShareable = true;//当系统内存不够时候图片自动被回收

		// The second pass uses the same byte array with the computed sample size and returns a
		// smaller bitmap.
		return BitmapFactory.decodeByteArray(data, 0, data.length, newOpts); 
	}

}
