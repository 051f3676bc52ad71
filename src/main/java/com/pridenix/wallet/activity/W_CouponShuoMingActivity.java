/*
 * Shows coupon usage instructions. onCreate sets the title, binds two text views and at once
 * starts a background fetch through MyAsyncTask. When the result returns, its description and info
 * strings fill the two views; a null result leaves them unchanged and shows a retry toast. The
 * exception callback is empty, so nothing extra happens there.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_CouponInstrutionEntity;
import com.pridenix.wallet.task.MyAsyncTask;

/**
 * 优惠卷说明
 * 
 */
public class W_CouponShuoMingActivity extends W_ShareAbstractActivity {

	private TextView wallet_coupon_shuoming;
	private boolean isShowProgressDialog = true;
	private TextView wallet_coupon_shuoming_txt2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_coupon_shuoming);
		mTemplateTitleText.setText("优惠券说明");
		wallet_coupon_shuoming = (TextView) findViewById(R.id.wallet_coupon_shuoming);
		wallet_coupon_shuoming_txt2 = (TextView) findViewById(R.id.wallet_coupon_shuoming_txt2);
		getData();
	}

	private void getData() {
		MyAsyncTask<W_CouponInstrutionEntity> task = new MyAsyncTask<W_CouponInstrutionEntity>(isShowProgressDialog, W_CouponShuoMingActivity.this, true) {

			@Override
			public W_CouponInstrutionEntity before(Void... params) throws Exception {
				// Runs in the task's background step with no parameters; the result goes to after.
				return RemoteImpl.getInstance().getCouponInstrution();
			}

			@Override
			public void exception() {
			}

			@Override
			public void after(W_CouponInstrutionEntity t) {
				if (t != null) {
					wallet_coupon_shuoming.setText(t.getCouponDesc());
					wallet_coupon_shuoming_txt2.setText(t.getCouponInfo());
				} else {
					showToast("获取数据失败，请重试！");
					return;
				}
			}

		};
		task.execute();

	}
}
