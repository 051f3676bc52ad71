/*
 * Base activity that fills UMeng share content for WeChat, WeChat Moments and QQ, then either
 * opens the platform picker or posts straight to one platform. onCreate must run before setShare,
 * because it creates the three content objects and the post listener that setShare fills in and
 * hands to the controller. The listener toasts the outcome and calls the shareSuccess hook on
 * success, and onDestroy unregisters it.
 */
package com.pridenix.dumping.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.pridenix.dumping.R;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享 抽象类，设置分享内容（友盟）
 */
public abstract class Dumpling_ShareAbstractActivity extends Dumpling_SinoBaseActivity {

	/**
	 * UMENG配置
	 */
	protected final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",
			RequestType.SOCIAL);

	/** qq当前分享的内容设置 */
	private QQShareContent qqShareContent;
	/** 微信当前分享的内容设置 */
	private WeiXinShareContent weixinContent;
	/** 微信圈当前分享内容设置 */
	private CircleShareContent circleMedia;
	/**
	 * One listener serves both picker and direct posts, so onDestroy unregisters the same object
	 * that was registered.
	 */
	private SocializeListeners.SnsPostListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fixes the picker order: WeChat, then Moments, then QQ.
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
		weixinContent = new WeiXinShareContent();
		circleMedia = new CircleShareContent();
		qqShareContent = new QQShareContent();
		listener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				// Only code 200 counts as success and triggers shareSuccess; 40000 gets no toast,
				// and every other code shows the failure toast.
				if (eCode == 200) {
					showToast("分享成功");
					shareSuccess();
				} else if (eCode != 40000) {
					showToast("分享失败");
				}
			}
		};
	}

	/**
	 * 分享
	 * @param content 分享的内容
	 * @param title 分享标题
	 * @param platform 平台 可为空 为空直接调起选择分享平台
	 * @param url 分享的连接
	 * @param iconType 图片类型（0: 网络图片）
	 * @param picUrl 分享图片地址
	 */
	public void setShare(String content, String title, SHARE_MEDIA platform, String url, int iconType, String picUrl) {
		// Null or empty text becomes an empty string, so the concatenation below never produces
		// the text null.
		String shareContent = TextUtils.isEmpty(content) ? "" : content;
		String shareTitle = TextUtils.isEmpty(title) ? "" : title;
		String sharePath = TextUtils.isEmpty(url) ? "" : url;
		UMImage umImage;
		// A remote image is used only for iconType 0 with a non-empty picUrl; every other case
		// shares the launcher icon resource.
		if (iconType == 0 && !TextUtils.isEmpty(picUrl)) {
			umImage = new UMImage(this, picUrl);
		} else {
			umImage = new UMImage(this, R.drawable.ic_launcher);
		}
		// Generic text is the body, then the link with no separator, then a space; content "Play"
		// and url "x" give "Playx ".
		mController.setShareContent(shareContent + sharePath + " ");
		mController.setShareImage(umImage);
		qqShareContent.setTitle(shareTitle);
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setShareImage(umImage);
		qqShareContent.setTargetUrl(sharePath);
		mController.setShareMedia(qqShareContent);
		weixinContent.setTitle(shareTitle);
		weixinContent.setShareContent(shareContent);
		weixinContent.setShareImage(umImage);
		weixinContent.setTargetUrl(sharePath);
		mController.setShareMedia(weixinContent);
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareContent(shareContent);
		circleMedia.setShareImage(umImage);
		circleMedia.setTargetUrl(sharePath);
		mController.setShareMedia(circleMedia);
		// A null platform opens the picker, which needs the listener registered on the controller;
		// a given platform posts at once with the listener passed directly.
		if (platform == null) {
			mController.registerListener(listener);
			mController.openShare(this, false);
		} else {
			mController.postShare(this, platform, listener);
		}
	}

	/**
	 * 分享成功
	 */
	protected void shareSuccess() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mController.unregisterListener(listener);
	}
}
