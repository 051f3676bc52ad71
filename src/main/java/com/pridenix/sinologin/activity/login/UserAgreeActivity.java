/*
 * Shows the service agreement text. On creation it asks RemoteImpl for passport content of type
 * "1". When the reply code is "1" it fills the title and message views; any other reply, or an
 * exception, leaves them as they are. The back button just finishes the screen.
 */
package com.pridenix.sinologin.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.PassportVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;

public class UserAgreeActivity extends BaseActivity implements IBase{
	/**
	 * Sent to sinoPassportData as the content type; it never changes from "1".
	 */
	private String type = "1";// 类型
	private TextView title,message;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowpassport);
		if(IntentUtil.ALL_ACTIVITY!=null){
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText("服务协议");
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		init();
		addListener();
	}
	@Override
	public void init() {
		title = (TextView) findViewById(R.id.tv_title);
		message = (TextView) findViewById(R.id.tv_message);
		// The request starts only after both views are found, because after() writes into them.
		getMessageData();
	}
	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserAgreeActivity.this.finish();
			}
		});
	}
	private void getMessageData() {
		new MyAsyncTask<PassportVo>(true,UserAgreeActivity.this) {
			@Override
			public PassportVo before(Void... params) throws Exception {
				return  RemoteImpl.getInstance().sinoPassportData(type);
			}
			@Override
			public void after(PassportVo result) {
				if (result.getCode().equals("1")) {
					title.setText(result.getTitle());
					message.setText(result.getContent());
				}
			}
			@Override
			public void exception() {}
		}.execute();		
	}
}
