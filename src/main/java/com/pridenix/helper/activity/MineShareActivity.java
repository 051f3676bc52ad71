/*
 * Share screen that hides the template's right-hand header items, titles itself and starts a QR
 * share with a fixed invitation text when its button is tapped.
 */
package com.pridenix.helper.activity;

import android.os.Bundle;
import android.view.View;

import com.dradatro.frame.activity.ShareAbstractActivity;
import com.pridenix.helper.R;

/**
 * 分享应用给好友（分享面板）
 */
public class MineShareActivity extends ShareAbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		setContentView(R.layout.activity_mine_share);
		mTemplateTitleText.setText("分享");
		findViewById(R.id.mine_share_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, and then the share button is checked.
		super.onClick(v);
		if (v.getId() == R.id.mine_share_btn) {
			// 标题、链接为空时用默认的应用分享标题和地址
			setQRShare("", "我在用" + getString(R.string.app_name) + "，一起来参加活动吧！", "", "");
		}
	}
}
