/*
 * Shows the page after money is received and offers three actions: share for another chance,
 * close, or open the wallet. The remaining-chance value comes from the share_spare_number extra,
 * and initData uses it to decide whether the share button and hint appear. Sharing and the wallet
 * both need a login; without one the user is sent to the quick login page.
 */
package com.pridenix.dumping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.dradatro.frame.util.TextUtil;
import com.pridenix.dumping.base.Dumpling_ShareAbstractActivity;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.base.Dumpling_SinoValueManager;
import com.pridenix.dumping.bean.Dumpling_ShareInfoResultList;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;

/**
 * 领钱不花
 */
public class Dumpling_ReceiveMoneyActivity extends Dumpling_ShareAbstractActivity {

	private ImageView imgIcon;
	private TextView tvPromptTitle, tvLeft, tvRight,
			tvWallet, tvNumber;
	private Context mContext;
	private String shareNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dumpling_activity_receive);
		// The value may be null; initData then hides the hint and the share button.
		shareNum = getIntent().getExtras().getString("share_spare_number");
		mContext = this;
		initView();
		initClick();
		initData();
	}

	private void initView() {
		imgIcon = getView(R.id.activity_receive_icon);
		tvPromptTitle = getView(R.id.activity_receive_prompt_title);
		tvLeft = getView(R.id.activity_receive_left);
		tvRight = getView(R.id.activity_receive_right);
		tvWallet = getView(R.id.activity_receive_wallet);
		tvNumber = getView(R.id.activity_receive_number);

	}

	private void initClick() {
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		tvWallet.setOnClickListener(this);
	}

	private void initData() {
		// The hint is filled only when a count is present and not "0", but the view is shown
		// whenever a count is present, so "0" shows an empty hint.
		tvNumber.setText(TextUtil.stringIsNotNull(shareNum)
				&& !"0".equals(shareNum) ? numberManager(shareNum) : "");
		tvNumber.setVisibility(TextUtil.stringIsNotNull(shareNum) ? View.VISIBLE
				: View.GONE);
		// The share button appears only when chances remain.
		tvLeft.setVisibility(TextUtil.stringIsNotNull(shareNum)
				&& !"0".equals(shareNum) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onAntiViolence(View v) {
		int id = v.getId();
		if (id == R.id.activity_receive_left) {
			if (isNoLogIn(mContext)) {
				showToast("正在跳转登录页面");
				goLogin();
			} else {
				// If the share content has not been loaded, the tap does nothing.
				if (Dumpling_SinoConfig.sMoneyShare != null) {
					Dumpling_ShareInfoResultList bean = Dumpling_SinoConfig.sMoneyShare.getResultList();
					// The share link gets a productCode query appended before it is shared.
					setShare(bean.getContent(), bean.getTitle(), null, bean.getUrl()+ "?productCode=XN01_HBTV_XBS", 0, bean.getPicurl());
					// 分享标示
					Dumpling_HttpMethodSet.markShare(mContext, Dumpling_SinoConstans.USER_ID);
					// 标示，保存分享次数
					int mark_share_num = (Integer) Dumpling_SinoValueManager.getValue(this, "mark_share_count", 0);
					Dumpling_SinoValueManager.putValue(this, "mark_share_count", ++mark_share_num, true);
				}
			}
		} else if (id == R.id.activity_receive_right) {
			finish();
		} else if (id == R.id.activity_receive_wallet) {
			if (isNoLogIn(mContext)) {
				goLogin();
			} else {
                goWallet();
			}
		}

	}

	/**
	 * 去钱包
	 */
	private void goWallet() {
		Intent mIntent = new Intent();
		// Opens the wallet through an implicit action, so whichever component declares this action
		// handles it.
		mIntent.setAction("com.pridenix.wallet.home.helper");
		startActivity(mIntent);
	}

	private void goLogin() {
		goIntent(NoPasswordQuicklyLoginActivity.class);
	}

	/**
	 * 剩余次数提示
	 */
	private String numberManager(String number) {
		if ("1".equals(number) || "2".equals(number) || "3".equals(number)
				|| "4".equals(number) || "5".equals(number)
				|| "6".equals(number) || "7".equals(number)
				|| "8".equals(number) || "9".equals(number)
				|| "10".equals(number) || "11".equals(number)
				|| "12".equals(number)) {
		}
		return "马上分享，再得一次机会~";

	}

}
