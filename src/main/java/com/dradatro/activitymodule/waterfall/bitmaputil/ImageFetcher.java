/*
 * Stands in for the ImageFetcher of Google's DisplayingBitmaps sample (served by no registry): a thin wrapper over
 * Picasso 2.5.2 with the same constructor, setLoadingImage and loadImage.
 */
package com.dradatro.activitymodule.waterfall.bitmaputil;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * 网络图片加载：按给定尺寸缩小后显示到ImageView，加载中显示默认图（由Picasso下载、缓存）
 */
public class ImageFetcher {

	private final Context mContext;
	private final int mImageSize;
	private int mLoadingImage;

	public ImageFetcher(Context context, int imageSize) {
		mContext = context.getApplicationContext();
		mImageSize = imageSize;
	}

	/** 加载中显示的图片 */
	public void setLoadingImage(int resId) {
		mLoadingImage = resId;
	}

	public void loadImage(String url, ImageView imageView) {
		if (TextUtils.isEmpty(url)) {
			if (mLoadingImage != 0) {
				imageView.setImageResource(mLoadingImage);
			}
			return;
		}
		RequestCreator request = Picasso.with(mContext).load(url)
				.resize(mImageSize, mImageSize).centerInside().onlyScaleDown();
		if (mLoadingImage != 0) {
			request.placeholder(mLoadingImage).error(mLoadingImage);
		}
		request.into(imageView);
	}
}
