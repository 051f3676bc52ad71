/*
 * Fills each row of the coupon list from a W_CouponListEntity.CouponList. Each row shows the name,
 * scope, validity dates, source and a logo loaded through BitmapUtils. The row's look depends on
 * the hosting context: inside W_OutDateCouponActivity the texts are greyed, the logo is tinted
 * grey and the expired-coupon link is hidden. In any other host, the last row shows that link. A
 * share button reflects USE_STATE and, only for unused coupons, hands a text, link and downsampled
 * default image to the host W_ShareAbstractActivity. The context must therefore be a
 * W_SinoBaseActivity for the link and a W_ShareAbstractActivity for sharing, or the casts fail.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.W_OutDateCouponActivity;
import com.pridenix.wallet.activity.W_ShareAbstractActivity;
import com.pridenix.wallet.activity.W_SinoBaseActivity;
import com.pridenix.wallet.app.SinoValueManager;
import com.pridenix.wallet.entity.W_CouponListEntity;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * 优惠卷Adapter
 *
 */
public class W_CouponAdapter extends
		W_SinoBaseSimpleAdapter<W_CouponListEntity.CouponList> {
	/**
	 * Kept so setValues and BitmapCallBack can test the host activity type and cast to it.
	 */
	private Context context;
	private BitmapUtils bitmapUtils;
	
	public W_CouponAdapter(Context mContext) {
		super(mContext);
		context = mContext;
		// One loader per adapter. Both the loading placeholder and the failure image are the
		// default coupon drawable.
		bitmapUtils = new BitmapUtils(mContext);
		bitmapUtils.configDefaultLoadingImage(R.drawable.wallet_coupon_default_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.wallet_coupon_default_img);
	}

	@Override
	public void findViews(Map<String, View> widgets, int position,
			View convertView) {

		TextView wallet_coupon_name = (TextView) convertView
				.findViewById(R.id.wallet_coupon_name);
		TextView wallet_coupon_share_txt = (TextView) convertView
				.findViewById(R.id.wallet_coupon_share_txt);
		TextView wallet_coupon_name_source = (TextView) convertView
				.findViewById(R.id.wallet_coupon_name_source);
		TextView wallet_coupon_apply_scope = (TextView) convertView
				.findViewById(R.id.wallet_coupon_apply_scope);
		TextView wallet_coupon_time = (TextView) convertView
				.findViewById(R.id.wallet_coupon_time);
		
		TextView wallet_coupon_outdate_staytime = (TextView) convertView
				.findViewById(R.id.wallet_coupon_outdate_staytime);
		
		TextView wallet_coupon_outdate = (TextView) convertView
				.findViewById(R.id.wallet_coupon_outdate);
		
		ImageView wallet_coupon_img = (ImageView)convertView
				.findViewById(R.id.wallet_coupon_img);
		
		LinearLayout wallet_coupon_share_background_layout = (LinearLayout)convertView
				.findViewById(R.id.wallet_coupon_share_background_layout);
		// Nine views are stored under keys equal to their ids; setValues must read them with the
		// same keys.
		widgets.put("wallet_coupon_img", wallet_coupon_img);
		widgets.put("wallet_coupon_name", wallet_coupon_name);
		widgets.put("wallet_coupon_share_txt", wallet_coupon_share_txt);
		widgets.put("wallet_coupon_name_source", wallet_coupon_name_source);
		widgets.put("wallet_coupon_apply_scope", wallet_coupon_apply_scope);
		widgets.put("wallet_coupon_time", wallet_coupon_time);
		widgets.put("wallet_coupon_outdate_staytime", wallet_coupon_outdate_staytime);
		widgets.put("wallet_coupon_share_background_layout", wallet_coupon_share_background_layout);
		widgets.put("wallet_coupon_outdate", wallet_coupon_outdate);
	}

	@Override
	public void setValues(View convertView,
			W_SinoBaseSimpleAdapter<W_CouponListEntity.CouponList>.ViewHolder holder,
			Map<String, View> widgets, int position) {

		TextView wallet_coupon_name = (TextView) widgets.get("wallet_coupon_name");
		TextView wallet_coupon_name_source = (TextView) widgets
				.get("wallet_coupon_name_source");
		
		TextView wallet_coupon_outdate = (TextView) widgets
				.get("wallet_coupon_outdate");
		
		TextView wallet_coupon_apply_scope = (TextView) widgets.get("wallet_coupon_apply_scope");
		TextView wallet_coupon_share_txt = (TextView) widgets.get("wallet_coupon_share_txt");
		TextView wallet_coupon_time = (TextView) widgets.get("wallet_coupon_time");
		ImageView wallet_coupon_img = (ImageView)widgets.get("wallet_coupon_img");
		TextView wallet_coupon_outdate_staytime = (TextView) widgets.get("wallet_coupon_outdate_staytime");
		LinearLayout wallet_coupon_share_background_layout = (LinearLayout)widgets.get("wallet_coupon_share_background_layout");
		// The expired-coupon link appears only under the last item (position equals size minus
		// one), and never inside W_OutDateCouponActivity itself.
		if(mDatas.size() == position+1){
			wallet_coupon_outdate.setVisibility(View.VISIBLE);
			if(context instanceof W_OutDateCouponActivity){
				wallet_coupon_outdate.setVisibility(View.GONE);
			}
		}else{
			wallet_coupon_outdate.setVisibility(View.GONE);
		}
		
		// The remaining-time label is shown only on the first row, and only inside
		// W_OutDateCouponActivity.
		if(position == 0){
			if(context instanceof W_OutDateCouponActivity){
				wallet_coupon_outdate_staytime.setVisibility(View.VISIBLE);
			}
			
		}else{
			wallet_coupon_outdate_staytime.setVisibility(View.GONE);
		}
		
		// Final so the click listeners below can read the item after setValues returns.
		final W_CouponListEntity.CouponList couponItem= (W_CouponListEntity.CouponList) getItem(position);

		wallet_coupon_name.setText(couponItem.getCOUPON_NAME());
		
		
		wallet_coupon_apply_scope.setText(couponItem.getAPPLY_SCOPE());

		// Shows the start and end dates joined by a double dash.
		wallet_coupon_time.setText(couponItem.getSTART_DATE()+"——"+couponItem.getEND_DATE());
		wallet_coupon_name_source.setText(couponItem.getTHIRD_PARTY_NAME());
		
		// Loads the logo asynchronously. BitmapCallBack may replace the result with a grey-tinted
		// copy.
		bitmapUtils.display(wallet_coupon_img, couponItem.getLOGO_IMAGE(),new BitmapCallBack());
		
		// 已过期优惠卷底标
		wallet_coupon_outdate.setText(Html.fromHtml("<u>已过期优惠券</u>")); 
		
		// 优惠卷过期的状态labe颜色更换
		if(context instanceof W_OutDateCouponActivity){
			// Greys the texts only inside W_OutDateCouponActivity; other hosts keep the layout's
			// colours.
			wallet_coupon_name.setTextColor(context.getResources().getColor(R.color.w_payPass_graytwo));
			wallet_coupon_apply_scope.setTextColor(context.getResources().getColor(R.color.w_payPass_gray));
			wallet_coupon_time.setTextColor(context.getResources().getColor(R.color.w_gray_three));
			wallet_coupon_name_source.setTextColor(context.getResources().getColor(R.color.w_payPass_gray));
		}
				
		// 获取优惠卷状态
		final int state=couponItem.getUSE_STATE(); // 0 未使用，1 已使用，2 已过期
		// State 0 shows the share label on the share background, state 1 shows the used label on
		// the blue background, and state 2 shows the expired label on the grey background. Any
		// other value changes neither the text nor the background.
		if(state==0){      // 可使用
			wallet_coupon_share_txt.setText("立即分享"); 
			wallet_coupon_share_background_layout.setBackgroundResource(R.drawable.wallet_coupon_share);
		}else if(state==1){  // 已使用
			wallet_coupon_share_txt.setText("已使用"); 
			wallet_coupon_share_background_layout.setBackgroundResource(R.drawable.wallet_coupon_share_blue_img);
		}else if(state==2){  // 过期
			wallet_coupon_share_txt.setText("已过期"); 
			wallet_coupon_share_background_layout.setBackgroundResource(R.drawable.wallet_coupon_share_gray);
		}
		
		// 过期优惠卷
		wallet_coupon_outdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				((W_SinoBaseActivity) context).goIntent(W_OutDateCouponActivity.class);
				
			}
		});
		
		// 分享方法调用
		wallet_coupon_share_background_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 分享的url
				final String shareStr = couponItem.getSHARE_LINK()
						+ "/?productCode=" + SinoValueManager.getProductID(context);
				
				// 优惠卷可使用状态才分享，已使用、已过期状态不分享
				if(state==0){
					// 获取默认图片
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallet_coupon_share_default_img);
					// The default share drawable is encoded as JPEG at quality 60. It is then
					// decoded again at a reduced size, so the shared image never comes from the
					// loaded logo.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
					
					// 图片压缩
					Bitmap bw = compressImageFromByte(baos.toByteArray());
					// A null decode shows a loading toast instead of sharing.
					if(bw!=null){
						// The share text embeds the app name and the coupon name. The link is
						// SHARE_LINK plus "/?productCode=" and the product id.
						String cotent="我在"+context.getResources().getString(R.string.w_main_app_name)+"的活动中抢了张"+couponItem.getCOUPON_NAME()+"，你也快来抢吧!";
						((W_ShareAbstractActivity)context).setWalletShare(cotent, null, shareStr, bw);
					}else{
						((W_ShareAbstractActivity)context).showToast("分享数据加载中...");
					}
				}
			}
		});
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {

		return inflater.inflate(R.layout.wallet_coupon_listitem_layout, null);
	}

	/**
	 * 压缩分享图标
	 */
	private Bitmap compressImageFromByte(byte[] img) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// The first decode reads only the image bounds, so outWidth and outHeight are known before
		// any pixels are allocated.
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(img, 0, img.length, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 95f;
		float ww = 95f;
		int be = 1;
		// The sample size is the longer side divided by 95, truncated. For example, 300x200 gives
		// 300/95 = 3.15, so 3. A square image matches neither branch and keeps 1, as does any
		// image whose longer side is 95 or less.
		if (w > h && w > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0) {
			be = 1;
		}
		// The second decode, with inJustDecodeBounds reset to false, returns the subsampled
		// bitmap, or null if the bytes cannot be decoded.
		newOpts.inSampleSize = be;
		newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		newOpts.inPurgeable = true;
		newOpts.inInputShareable = true;
		return BitmapFactory.decodeByteArray(img, 0, img.length,
				newOpts);
	}
	
	@SuppressWarnings("deprecation")
	class BitmapCallBack extends DefaultBitmapLoadCallBack<ImageView>{
		
		@Override
		public void onLoadFailed(ImageView container, String uri,
				Drawable drawable) {
			super.onLoadFailed(container, uri, drawable);
			
			// 获取默认图片
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallet_coupon_share_default_img);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		}
		
		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
			// The superclass sets the image first. Inside W_OutDateCouponActivity it is then
			// replaced by a copy multiplied with grey, which darkens and desaturates the logo.
			super.onLoadCompleted(container, uri, bitmap, config, from);
			
			if(context instanceof W_OutDateCouponActivity){
				Drawable  gg=new BitmapDrawable(bitmap);
				gg.setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
				container.setImageDrawable(gg);
			}
		}
		
	}
	
}
