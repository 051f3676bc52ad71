/*
 * Wraps the Umeng social SDK so subclasses can share a title, text, link and image. onCreate calls
 * shareInfo, which configures the share panel, creates the per-platform content objects and builds
 * the result listener. setQRShare and setShare fill those objects through setPlatformContent.
 * setQRShare always opens the platform picker, while setShare opens the picker or posts straight
 * to one platform. setWebShare hands web-page requests to setShare on the UI thread, SSO results
 * come back through onActivityResult, and the listener is unregistered in onDestroy.
 */
package com.dradatro.frame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.frame.R;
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
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 
 * 分享 抽象类，设置分享内容（友盟）
 * 
 */
public abstract class ShareAbstractActivity extends SinoBaseActivity {

	/**
	 * UMENG配置
	 */
	protected final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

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
	 * Created in shareInfo as a SnsPostListener and registered on the controller each time the
	 * picker is opened. Its onComplete shows the success toast for status 200, nothing for 40000
	 * and the failure toast for any other code.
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
		mController.openShare(this, false);
		if (TextUtils.isEmpty(content)) {
			content = getResources().getString(R.string.share);
		} else {
			// Content longer than 50 characters is cut to its first 50 plus "...", so 60
			// characters become 53. Empty content falls back to the share string resource instead.
			if (content.length() > 50) {
				content = content.substring(0, 50) + "...";
			}
		}
		if (TextUtils.isEmpty(url)) {
			url = getResources().getString(R.string.sharePath);
		}
		if (TextUtils.isEmpty(title)) {
			title = getResources().getString(R.string.shareTitle);
		}
		if (TextUtils.isEmpty(pic)) {
			umImage = new UMImage(this, R.drawable.ic_launcher);
		} else {
			// The literal "isTwoCode" picks the bundled me_set_yard drawable; any other non-empty
			// value is passed to UMImage as an image address.
			if ("isTwoCode".equals(pic)) {
				umImage = new UMImage(this, R.drawable.me_set_yard);
			} else {
				umImage = new UMImage(this, pic);
			}
		}
		// The generic share text is content, then URL, then a trailing space, with no separator:
		// content "Hi" and URL "U" give "HiU ". The per-platform objects get the parts separately
		// below.
		mController.setShareContent(content + url + " ");
		mController.setShareImage(umImage);
		// setPlatformContent dereferences the content objects created in shareInfo, so this method
		// must not run before onCreate.
		setPlatformContent(title, content, url);
	}

	/**分享的时候调用
	 * @param content 分享的内容
	 * @param title 分享标题
	 * @param platform 平台 可为空 为空直接调起选择分享平台
	 * @param shareUrl 分享的连接
	 * @param type 分享类型（0 页面按钮，2 网页调用）
	 * @param picUrl 分享图片地址，为空时用应用图标
	 */
	public void setShare(String content, String title, SHARE_MEDIA platform,
			String shareUrl, int type, String picUrl) {
		// Unlike setQRShare, empty content and URL become empty strings rather than resource
		// defaults, and content is not truncated. Only the title falls back to a resource.
		String shareContent = "";
		String sharePath = "";
		String shareTitle = getResources().getString(R.string.shareTitle);
		if (!TextUtils.isEmpty(content)) {
			shareContent = content;
		}
		if (!TextUtils.isEmpty(shareUrl)) {
			sharePath = shareUrl;
		}
		if (!TextUtils.isEmpty(title)) {
			shareTitle = title;
		}
		if (TextUtils.isEmpty(picUrl)) {
			umImage = new UMImage(this, R.drawable.ic_launcher);
		} else {
			umImage = new UMImage(this, picUrl);
		}
		mController.setShareContent(shareContent + sharePath + " ");
		mController.setShareImage(umImage);
		setPlatformContent(shareTitle, shareContent, sharePath);

		// A null platform opens the picker with the shared listener registered; any exception from
		// opening it is only printed.
		if (platform == null) {
			mController.registerListener(listener);
			try {
				mController.openShare(this, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// With a platform given, the post goes straight to it with a separate inline listener
			// whose toasts follow the same status rules as the shared one.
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
	 * 网页（JS）调起的分享，在非UI线程被调用，切回UI线程
	 */
	public void setWebShare(final SHARE_MEDIA platform, final String title,
			final String content, final int type, final String picUrl,
			final String url) {
		// The parameter order differs from setShare: title comes before content here and url is
		// last, so the call below reorders them.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setShare(content, title, platform, url, type, picUrl);
			}
		});
	}

	/**
	 * 各平台的分享内容
	 */
	private void setPlatformContent(String title, String content, String url) {
		// The QZONE, QQ, WEIXIN_CIRCLE and WEIXIN objects each get the same title, target URL,
		// text and image, and each is registered with setShareMedia after being filled.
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
		// The Sina object gets no title or target URL; the link is appended to its text instead,
		// so content "Hi" and URL "U" give "HiU", without the generic text's trailing space.
		sinaShareContent.setShareContent(content + url);
		sinaShareContent.setShareImage(umImage);
		mController.setShareMedia(sinaShareContent);
	}

	/**
	 * Must run before any share call, since the five content objects and the listener start as
	 * null. The SinaSsoHandler set here is what onActivityResult later finds by request code.
	 * RENREN, DOUBAN, SMS and TENCENT are removed from the picker, and the five listed platforms
	 * are put in this order.
	 */
	private void shareInfo() {
		mController.getConfig().closeToast();
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SMS, SHARE_MEDIA.TENCENT);
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
				SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
		weixinContent = new WeiXinShareContent();
		circleMedia = new CircleShareContent();
		qZoneShareContent = new QZoneShareContent();
		qqShareContent = new QQShareContent();
		sinaShareContent = new SinaShareContent();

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
					showToast(getResources().getString(R.string.share_fail));
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses that share from their own onCreate must do so after super.onCreate, because
		// shareInfo only runs here.
		shareInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		// Only request codes that belong to a configured SSO handler (here the SinaSsoHandler)
		// return a handler; for any other result the lookup is null and nothing more happens.
		UMSsoHandler ssoHandler = mController.getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
