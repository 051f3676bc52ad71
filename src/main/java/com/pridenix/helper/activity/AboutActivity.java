/*
 * Shows the about screen: it hides the template's right-hand image and text, sets the layout, then
 * wires two tappable rows and a version label. Tapping the share row opens MineShareActivity.
 * Tapping the phone row builds a SinoVersionUpdate dialog titled for a phone call and shows it
 * with a confirmation question.
 */
package com.pridenix.helper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.helper.R;
import com.pridenix.helper.app.SinoAppaction;
import com.pridenix.helper.dialog.SinoVersionUpdate;

/**
 * 关于
 * 
 */
public class AboutActivity extends SinoBaseActivity {

	private RelativeLayout person_about_share;
	private RelativeLayout person_about_phone;
	private TextView person_about_version;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The template views are fields inherited from SinoBaseActivity, and they are hidden
		// before this screen's own layout is set.
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		setContentView(R.layout.activity_about);
		init();
	}

	private void init() {
		mTemplateTitleText.setText("关于");
		person_about_share = (RelativeLayout)this.findViewById(R.id.person_about_share);
		person_about_share.setOnClickListener(this);
		person_about_phone = (RelativeLayout)this.findViewById(R.id.person_about_phone);
		person_about_phone.setOnClickListener(this);
		person_about_version = (TextView)this.findViewById(R.id.person_about_version);
		// The label is a fixed app-name prefix, then " v", then the string returned by
		// SinoAppaction.getCurrentVersion().
		person_about_version.setText("云旅伴 v"+SinoAppaction.getCurrentVersion());
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.person_about_share:
			Intent intent_share = new Intent(AboutActivity.this, MineShareActivity.class);
			startActivity(intent_share);
			break;

		case R.id.person_about_phone:
			String appName = "拨打电话";
			SinoVersionUpdate verDialog = new SinoVersionUpdate(
					AboutActivity.this, appName);//拨打电话
			// The question text, null and 1 are handed to showDialog; what happens on confirm is
			// decided inside SinoVersionUpdate.
			verDialog.showDialog("您确定拨打电话吗？", null, 1);

			break;

		default:
			break;
		}
	}

}
