/*
 * Shows the scanned string passed in the "captureResult" extra and titles it as a web address or
 * as text. It offers copying, sharing and, for web addresses, opening the string in
 * QrUrlResultActivity.
 */
package com.dradatro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradatro.frame.activity.ShareAbstractActivity;
import com.dradatro.frame.util.TextUtil;
import com.dradatro.frame.util.ValidUtil;
import com.dradatro.qrlibrary.R;

public class QrStrResultActivity extends ShareAbstractActivity {
	private TextView result, copy, share, visitUrl;
	private String resultStr;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightText);
		hideViewForGone(mTemplateRightImg);
		setContentView(R.layout.activity_qr_str_result);
		// Read before init, because init writes it into the result view.
		resultStr = getIntent().getStringExtra("captureResult");
		init();
		// The web-address layout is used when TextUtil.stringIsNull holds for what
		// ValidUtil.validUrl returns for the string; otherwise the visit button is hidden.
		if (TextUtil.stringIsNull(ValidUtil.validUrl(resultStr))) {
			mTemplateTitleText.setText("网址");
			visitUrl.setVisibility(View.VISIBLE);
		} else {
			mTemplateTitleText.setText("文本信息");
			visitUrl.setVisibility(View.GONE);
			copy.setTop(20);
		}
		setOnClick();
	}
	
	/**
	 * 设置点击事件
	 */
	private void setOnClick() {
		copy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 复制到粘贴版
				TextUtil.copy(resultStr, getApplicationContext());
				showToast("复制文本成功！");
			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 调用第三方分享
				setQRShare("", resultStr
						+ getResources()
								.getString(R.string.shareResult),
						getResources().getString(R.string.sharePath), "");
			}
		});
		visitUrl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), 
						QrUrlResultActivity.class);
				// Forwards the string under the same extra key the URL screen reads.
				intent.putExtra("captureResult", resultStr);	
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 初始化组件
	 */
	private void init() {
		result = (TextView) findViewById(R.id.result_content);
		copy = (TextView) findViewById(R.id.copy_text_btn);
		share = (TextView) findViewById(R.id.share_btn);
		visitUrl = (TextView) findViewById(R.id.visit_url_btn);
		// Depends on resultStr already being set from the intent.
		result.setText(resultStr);
	}
}
