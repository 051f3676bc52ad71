/*
 * Static user agreement screen: hides the title bar's right-hand image and text, loads the
 * agreement layout and sets the title.
 */
package com.pridenix.helper.activity;

import android.os.Bundle;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.helper.R;

public class PersonUserAgreeActivity extends SinoBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		setContentView(R.layout.activity_person_user_agree);
		mTemplateTitleText.setText("用户协议");
	}

}
