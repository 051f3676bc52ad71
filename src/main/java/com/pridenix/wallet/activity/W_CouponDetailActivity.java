/*
 * Shows one claimed coupon's details. onCreate reads the coupon id, name, partner name, use state
 * and type letter from the launching intent, shapes the layout by type and prepares a scaled-down
 * default share image; getData then fetches the detail in the background. A successful result
 * fills the code and usage text and stores the share link, service phone and third-party url in
 * fields that onClick reads later. onClick chooses by view id and, for the action button, by its
 * current label, so the labels set in onCreate decide whether it opens W_ActionActivity or dials.
 * The no-data view retries the fetch when a network is present.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoValueManager;
import com.pridenix.wallet.dialog.LoadingDialog1;
import com.pridenix.wallet.entity.W_CouponDetail;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.util.NetWorkUtil;
import com.pridenix.wallet.util.ScreenUtils;
import com.pridenix.wallet.util.TextUtil;

import java.io.ByteArrayOutputStream;

/**
 * 优惠券详情
 * 
 */
public class W_CouponDetailActivity extends W_ShareAbstractActivity {
	private TextView tvCouponCode, tvCouponInfo;
	private LoadingDialog1 mDialog;
	private boolean isShowProgressDialog = true;

	/**
	 * Copied from the intent, or -1 when absent; onClick allows sharing only when it is 0.
	 */
	private int USE_STATE;
	private String COUPON_NAME;
	private String THIRD_PARTY_NAME;
	private Button btnCall;
	private String url;
	private String type;
	private int height;
	private int screenHeight2;
	// 分享链接地址
	private String SHARE_LINK = "";
	/**
	 * Both phone fields start as "0" and are replaced after a successful load; showCallPhone
	 * returns early while merchantTelphone still holds "0".
	 */
	private String merchantTelphone = "0";
	private String customerTelphone = "0";
	protected Bitmap shareBitmap;
	private LinearLayout wallet_coupon_height_layout;
	private View wallet_coupon_info_bottom_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_coupon_detail);
		mTemplateRightImg.setImageResource(R.drawable.share);
		mTemplateRightImg.setContentDescription("分享");
		initView();
		screenHeight2 = ScreenUtils.getScreenHeight(W_CouponDetailActivity.this);
		int COUPON_CLAIM_ID = getIntent().getIntExtra("COUPON_CLAIM_ID", -1);
		COUPON_NAME = getIntent().getStringExtra("COUPON_NAME");
		THIRD_PARTY_NAME = getIntent().getStringExtra("THIRD_PARTY_NAME");
		USE_STATE = getIntent().getIntExtra("USE_STATE", -1);
		if (COUPON_NAME != null) {
			mTemplateTitleText.setText(COUPON_NAME);
		}
		type = getIntent().getStringExtra("COUPON_TYPE");
		LogUtils.v("type======" + type);
		// Type letters shape the layout: A hides the coupon area, code and button; B hides the
		// button but keeps its space; C and D hide the code and relabel the button, which onClick
		// matches by text. Any other value, null included, keeps the layout as inflated.
		if (type != null && type.equals("A")) {
			findViewById(R.id.wallet_coupon).setVisibility(View.GONE);
			tvCouponCode.setVisibility(View.GONE);
			btnCall.setVisibility(View.GONE);
		} else if (type != null && type.equals("B")) {
			btnCall.setVisibility(View.INVISIBLE);
		} else if (type != null && type.equals("C")) {
			findViewById(R.id.wallet_coupon).setVisibility(View.GONE);
			tvCouponCode.setVisibility(View.GONE);
			btnCall.setText("去使用");
		} else if (type != null && type.equals("D")) {
			findViewById(R.id.wallet_coupon).setVisibility(View.GONE);
			tvCouponCode.setVisibility(View.GONE);
			btnCall.setText("拨打客服电话");
		}
		// The default share image is re-encoded as JPEG at quality 80 and decoded again through
		// compressImageFromByte, so the shared thumbnail is reduced by a whole-number factor
		// toward 95 pixels on its longer side.
		Bitmap shareDefaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wallet_coupon_share_default_img);
		ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
		shareDefaultBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos2);
		shareBitmap = compressImageFromByte(baos2.toByteArray());
		// The fetch runs only for a positive id; without one the screen keeps its defaults.
		if (COUPON_CLAIM_ID > 0)
			getData(COUPON_CLAIM_ID);
	}

	private void initView() {
		tvCouponCode = (TextView) findViewById(R.id.wallet_coupon_code);
		tvCouponInfo = (TextView) findViewById(R.id.wallet_coupon_info);
		wallet_coupon_info_bottom_layout = findViewById(R.id.wallet_coupon_info_bottom_layout);
		wallet_coupon_height_layout = (LinearLayout) findViewById(R.id.wallet_coupon_height_layout);
		btnCall = (Button) findViewById(R.id.wallet_call);
		btnCall.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.wallet_right_layout) {
			if (USE_STATE == 0) {
				// Before the detail loads SHARE_LINK is empty, so the shared link then begins with
				// "/?productCode=".
				if (shareBitmap != null)
					setWalletShare("我在" + getResources().getString(R.string.w_main_app_name) + "的活动中抢了张"
							+ COUPON_NAME + "，你也快来抢吧!", null, SHARE_LINK + "/?productCode=" + SinoValueManager.getProductID(this), shareBitmap);
				else
					showToast("分享数据加载中...");
			}
		} else if (id == R.id.wallet_call) {
			// These branches compare the button's label, so the text must stay identical to what
			// onCreate set for types C and D.
			if (btnCall.getText().equals("去使用")) {
				Bundle b = new Bundle();
				b.putString("THIRD_PARTY_NAME", THIRD_PARTY_NAME);
				b.putString("url", url);
				goIntent(W_ActionActivity.class, b);
			} else if (btnCall.getText().equals("拨打商户电话")) {
				// merchant calls are not offered
			} else if (btnCall.getText().equals("拨打客服电话")) {
				showCallPhone(customerTelphone);
			}
		} else if (id == R.id.wallet_noData) {
			// Network type 0 counts as offline: the error view stays and no request is sent.
			// Otherwise the id is read again from the intent and the fetch is retried.
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				loadError(false);
				getData(getIntent().getIntExtra("COUPON_CLAIM_ID", -1));
			}
		}
	}

	private void getData(final int COUPON_CLAIM_ID) {

		MyAsyncTask<W_CouponDetail> task = new MyAsyncTask<W_CouponDetail>(isShowProgressDialog, W_CouponDetailActivity.this, true) {
			@Override
			public W_CouponDetail before(Void... params) throws Exception {
				// Runs in the background step of MyAsyncTask; its return value is handed to after.
				return RemoteImpl.getInstance().getCouponDetail(COUPON_CLAIM_ID);
			}

			@Override
			public void after(W_CouponDetail t) {

				if (t != null) {
					// "0000" marks success; a null result or any other code falls through to the
					// failure toast.
					if (t.getCode().equals("0000")) {
						wallet_coupon_height_layout.setVisibility(View.VISIBLE);
						tvCouponCode.setText(t.getPd().getCOUPON_CODE());
						tvCouponInfo.setText(t.getPd().getUSED_DERECTION());
						SHARE_LINK = t.getPd().getSHARE_LINK();
						merchantTelphone = t.getPd().getSERVICE_TELEPHONE();
						// Both phone fields take the same service number.
						customerTelphone = t.getPd().getSERVICE_TELEPHONE();
						url = t.getPd().getTHIRD_URL();
						// onCreate hid the code area for type C; it is shown again only if a
						// non-empty code arrived.
						if (type != null && type.equals("C")) {
							if (!TextUtil.stringIsNull(tvCouponCode.getText().toString())) {
								findViewById(R.id.wallet_coupon).setVisibility(View.VISIBLE);
								tvCouponCode.setVisibility(View.VISIBLE);
							}
						}
						return;
					}
				}
				showToast("加载数据失败，请重试");
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}

	/*
	 * 电话
	 */
	private void showCallPhone(final String telphone) {
		// The guard checks merchantTelphone rather than the argument, so no dialog appears before
		// a successful load. Confirming opens the dialer with the number filled in; it does not
		// place the call itself.
		if (merchantTelphone.equals("0"))
			return;
		showDialog(W_CouponDetailActivity.this, "提示", "确定要拨打电话吗？", "确定", R.color.w_c14, "取消", R.color.w_c14, true, new DialogOnClickListener() {

			@Override
			public void onSure(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telphone));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}

			@Override
			public void onCancle(View v) {

			}

		});
	}
/**
 * Decodes the bytes twice, first for size only, then with inSampleSize set to the longer side
 * divided by 95. Example: 400x300 gives 400/95 = 4 after truncation, so about 100x75. A square
 * image matches neither branch and keeps factor 1, as does any image no more than 95 on its longer
 * side.
 */
private Bitmap compressImageFromByte(byte[] bytes) {
		 
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;

		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, newOpts);

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 95f;// 目标高度
		float ww = 95f;// 目标宽度
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// inSampleSize表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出的缩略图的宽和高都是原始图片的1/3，图片大小就为原始大小的1/9
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		newOpts.inPurgeable = true;// 同时设置才会有效
		newOpts.inInputShareable = true;// 当系统内存不够时候图片自动被回收
		bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, newOpts);

		return bitmap;
	}
}
