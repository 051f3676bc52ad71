/*
 * Shows an account explanation page. On creation it fetches passport text of type "2" in the
 * background. It fills the title and message views when the response code is "1"; other codes
 * leave them as laid out, and exceptions are ignored.
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.bean.Dumpling_PassportVo;

public class Dumpling_KnowPassportActivity extends Dumpling_SinoBaseActivity {

	private TextView title;
	private TextView message;
	private String type = "2";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = (View) getView(R.id.title_right_btn_share);
		hideView(mTemplateRightText, mTemplateRightImg,view);
		mTemplateTitleText.setText("账号说明");
		setContentView(R.layout.dumpling_activity_knowpassport);
		init();
	}
	
	public void init() {
		title = (TextView) findViewById(R.id.tv_title);
		message = (TextView) findViewById(R.id.tv_message);
		getMessageData();
	}
	
	private void getMessageData() {
		new Dumpling_SinoAsyncTask<Void,Void,Dumpling_PassportVo>(Dumpling_KnowPassportActivity.this , true) {
				
			@Override
			public Dumpling_PassportVo before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().sinoPassportData(type);
			}
			
			@Override
			public void after(Dumpling_PassportVo passportVo) {
				
				// Only code "1" fills the views; any other code leaves the layout's own text in
				// place.
				if (passportVo.getCode().equals("1")) {
					title.setText(passportVo.getTitle());
					message.setText(passportVo.getContent());
				}
				
			}
			
			@Override
			public void exception() {
		
			}
		}.execute();	
	}

	@Override
	public void onAntiViolence(View view) {
		
	}

	
}
