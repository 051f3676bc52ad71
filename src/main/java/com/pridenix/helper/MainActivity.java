/*
 * Hosts the three-tab home screen: a ViewPager of fragments whose selected page sets the checked
 * radio button, the status bar and title colours, the title text and the scan button's visibility.
 * On creation it does a one-time login into the dumpling module from stored credentials and loads
 * the stored user id and name into FlyApplication. It also registers with
 * Dumpling_GetMoneyReceiver. When that receiver reports a login, the profile is written to
 * preferences, copied into the static Constants fields and announced to every registered ObServer.
 */
package com.pridenix.helper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.dradatro.CaptureActivity;
import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.dumping.DumplingInterface;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.reciver.Dumpling_GetMoneyReceiver;
import com.pridenix.helper.adapter.FragmentChangeAdapter;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.util.SPUtils;

public class MainActivity extends SinoBaseActivity implements View.OnClickListener, Dumpling_GetMoneyReceiver.OnLogInReceiverObserver {
	
    private ViewPager changPager;

    private RadioButton activityRadio;
	private RadioButton discoveryRadio;
	private RadioButton mineRadio;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before the layout is built, so the first-launch login uses credentials already
		// saved in preferences.
		initLogInToDumpling();

		hideViewForGone(mTemplateLeftImg);
		mTemplateRightImg.setBackgroundResource(R.mipmap.scan);
		mTemplateRightImg.setContentDescription("扫码");
		setStatusBarColor(R.color.stateus_bar_color);
		index_layout.setBackgroundColor(getResources().getColor(R.color.stateus_bar_color));
		mTemplateRightImg.setOnClickListener(this);
		mTemplateTitleText.setText(getString(R.string.app_name));
		mTemplateTitleText.setTextColor(Color.WHITE);
		setContentView(R.layout.activity_main);
        activityRadio = (RadioButton) findViewById(R.id.radio_activity);
		discoveryRadio = (RadioButton) findViewById(R.id.radio_discovery);
		mineRadio = (RadioButton) findViewById(R.id.radio_mine);
        changPager = (ViewPager) findViewById(R.id.pager_change);
		// Both become empty strings when no user has been saved.
		FlyApplication.user_id = (String) SPUtils.get(this,"KEY_USER_ID","");
		FlyApplication.mPhone = (String) SPUtils.get(this,"KEY_USER_NAME","");
		FragmentChangeAdapter adapter = new FragmentChangeAdapter(getSupportFragmentManager());
		changPager.setAdapter(adapter);
		changPager.setCurrentItem(0);
		// The page listener is attached only after setCurrentItem(0), so page 0's header is set
		// here by hand to match onPageSelected case 0.
		mTemplateTitleText.setText(getString(R.string.app_name));
		mTemplateTitleText.setTextColor(Color.WHITE);
		mTemplateRightImg.setVisibility(View.VISIBLE);
		changPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Page 0 uses the status bar colour with white text, while pages 1 and 2 use white
				// with black text; the scan button is hidden only on page 1.
				switch(position){
					case 0:
						activityRadio.setChecked(true);
						setStatusBarColor(R.color.stateus_bar_color);
						index_layout.setBackgroundColor(getResources().getColor(R.color.stateus_bar_color));
						mTemplateTitleText.setText(getString(R.string.app_name));
						mTemplateTitleText.setTextColor(Color.WHITE);
						mTemplateRightImg.setVisibility(View.VISIBLE);
						break;
					case 1:
						discoveryRadio.setChecked(true);
						setStatusBarColor(android.R.color.white);
						index_layout.setBackgroundColor(getResources().getColor(R.color.white));
						mTemplateTitleText.setText(getString(R.string.discovery));
						mTemplateTitleText.setTextColor(Color.BLACK);
						mTemplateRightImg.setVisibility(View.INVISIBLE);
						break;
					case 2:
						mineRadio.setChecked(true);
						setStatusBarColor(android.R.color.white);
						index_layout.setBackgroundColor(getResources().getColor(R.color.white));
						mTemplateTitleText.setText("我的");
						mTemplateTitleText.setTextColor(Color.BLACK);
						mTemplateRightImg.setVisibility(View.VISIBLE);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		// Login results then arrive through onLoginObserver.
		Dumpling_GetMoneyReceiver.setOnLoginReceiverObserver(this);
	}

	
		@Override
 		public void onClick(View v) {
			// Radio ids move the pager, whose listener then updates the header; the title bar's
			// right image opens CaptureActivity.
			switch (v.getId()) {
			case R.id.radio_activity:
				changPager.setCurrentItem(0);
				break;
			case R.id.radio_discovery:
				changPager.setCurrentItem(1);
				break;
			case R.id.radio_mine:
				changPager.setCurrentItem(2);
				break;
			case R.id.title_right_btn_img:
				Intent intent = new Intent(this, CaptureActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}




	@Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 0x222 for request 0x111 returns to the first tab; all other results are
		// ignored.
		if(requestCode == 0x111){
			if(resultCode == 0x222){
				changPager.setCurrentItem(0);
			}
		}
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		SPUtils.put(this,"KEY_FLAG", true);
	}
	private void initLogInToDumpling(){
		String isFirst = (String)SPUtils.get(this, "SP_KEY_ISFIRST_YLB","");

		// Runs only while SP_KEY_ISFIRST_YLB is empty. The flag is set whether or not login was
		// attempted, so a first launch with no saved id or name never retries later.
		if (TextUtils.isEmpty(isFirst)) {
			String userId = (String) SPUtils.get(this, "KEY_USER_ID", "");
			String userName = (String) SPUtils.get(this, "KEY_USER_NAME", "");
			if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName)){
				DumplingInterface.login(MainActivity.this,userName,userId);
			}
			SPUtils.put(this, "SP_KEY_ISFIRST_YLB","no_first");
		}
	}

	@Override
	public void onLoginObserver(Dumpling_UserInfoVo vo) {
		String userId = vo.getId();
		String userName = vo.getUserName();
		Log.i("MainActivity","userId"+userId+"\nuserName"+userName);

		// Each profile field gets its own key so a later launch can read it back, as onCreate does
		// for KEY_USER_ID and KEY_USER_NAME.
		SPUtils.put(this,"KEY_USER_NAME",vo.getUserName());
		SPUtils.put(this,"KEY_NICK_NAME",vo.getNickname());
		SPUtils.put(this,"KEY_USER_ID",vo.getId());
		SPUtils.put(this,"KEY_USER_PHONE",vo.getPhone());
		SPUtils.put(this,"KEY_USER_SEX",vo.getSex());
		SPUtils.put(this,"KEY_USER_ICON",vo.getSrc());
		SPUtils.put(this,"KEY_USER_ADDRESS",vo.getPresentAddress());

		//共享数据
		Constants.nickname = vo.getNickname();
		Constants.username = vo.getUserName();
		Constants.userId = vo.getId();
		Constants.userIcon = vo.getSrc();
		Constants.sex = vo.getSex();
		Constants.presentAddress = vo.getPresentAddress();

		// Observers are notified only after preferences and Constants are both updated, so they
		// read the new values.
		for(ObServer observer : ObServerManager.getInstance().observerList){
			observer.loginInfoChanged();
		}
	}
}
