/*
 * Displays a fixed offline-event notice under the title passed in the intent. The back button and
 * the notice's button both just close the page.
 */
package com.dradatro.activitymodule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.eatsaysolidsay.R;

/**
 * 线下活动页面
 */
public class EventOffLineActivity extends Activity {
	
	/**
	 * 传递常量,标题
	 */
	public final static String TITLE = "Title";

	/**
	 * 标题
	 */
	private TextView tv_title;
	
	private ImageButton imgbtn_back;
	
	private RelativeLayout rlayout_no_data;

	private TextView tv_no_data;

	private Button btn_no_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eventoffline_page);
		initView();
		initData();
	}

	/**
	 * Must follow initView, which fills in the views used here.
	 */
	private void initData() {
		imgbtn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		String title = getIntent().getStringExtra(TITLE);
		tv_title.setText(title);

		// The no-data panel is reused to carry the offline message, so it is made visible here.
		rlayout_no_data.setVisibility(View.VISIBLE);
		tv_no_data.setText(getResources().getString(R.string.offline_event));
		btn_no_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		imgbtn_back = (ImageButton) findViewById(R.id.imgbtn_back);
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		rlayout_no_data = (RelativeLayout) findViewById(R.id.rlayout_no_data);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		btn_no_data = (Button) findViewById(R.id.btn_no_data);
	}
}
