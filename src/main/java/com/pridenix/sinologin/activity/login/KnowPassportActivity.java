/*
 * Shows an account-state screen whose title and body text come from a single remote request made
 * as soon as the views are bound. init looks up the two text views and at once calls
 * getMessageData. That method asks RemoteImpl.sinoPassportData for content of type "2" and, when
 * the response code is "1", copies the returned title and content into the views.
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

public class KnowPassportActivity extends BaseActivity implements IBase {
	private TextView title;
	private TextView message;
	/**
	 * Fixed content type sent with the request; nothing in this class changes it.
	 */
	private String type = "2";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowpassport);
		if(null!=IntentUtil.ALL_ACTIVITY){
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.account_state);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		init();
		addListener();
	}
	
	
	@Override
	public void init() {
		title = (TextView) findViewById(R.id.tv_title);
		message = (TextView) findViewById(R.id.tv_message);
		// The request starts only after both text views are assigned, because its result handler
		// writes into them.
		getMessageData();
	}

	
	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}
	//请求数据
	private void getMessageData(){
		new MyAsyncTask<PassportVo>(true,this){
			@Override
			public PassportVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().sinoPassportData(type);
			}
			@Override
			public void after(PassportVo result) {
				// Any other code, or an exception, leaves both text views unchanged.
				if(result.getCode().equals("1")){
					title.setText(result.getTitle());
					message.setText(result.getContent());
				}
			}
			@Override
			public void exception() {
			}
		}.execute();
	}
}
