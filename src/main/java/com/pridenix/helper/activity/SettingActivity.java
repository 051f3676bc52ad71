/*
 * Settings screen that links to password change, version check, user agreement, feedback and cache
 * clearing, and toggles push and logout. onCreate creates a static Handler, binds the views,
 * routes their clicks to onClick, shows the cache size, then brings JPush in line with the stored
 * push preference. Login state is read from the stored KEY_USER_ID. Logging out, or a password
 * change that returns RESULT_OK, calls loginInfoChanged on every registered observer and then
 * closes the screen.
 */
package com.pridenix.helper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.api.RemoteImpl;
import com.dradatro.frame.entity.VersionVo;
import com.dradatro.frame.http.MyAsyncTask;
import com.dradatro.frame.util.ChangeUtil;
import com.pridenix.dumping.DumplingInterface;
import com.pridenix.helper.R;
import com.pridenix.helper.app.SinoAppaction;
import com.pridenix.helper.app.SinoValueManager;
import com.pridenix.helper.dialog.SinoVersionUpdate;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.util.SPUtils;

import java.io.File;

/**
 * 设置界面
 */
public class SettingActivity extends SinoBaseActivity {
	
	@SuppressWarnings("unused")
	private static final String TAG = SettingActivity.class.getSimpleName();
	private RelativeLayout person_setting_changePassWord;// 修改密码
	private RelativeLayout person_setting_version;// 版本
	private RelativeLayout person_userAgreement;// 用户协议
	private RelativeLayout person_clear_layout;// 清除缓存
	private TextView edit_login;// 退出登录
	private ImageView person_setting_versionImage, setting_push_img;// 新版本标志
	private TextView person_setting_versionTV, tvRam;
	private File cacheDir;
	/**
	 * Inverted flag: false means push is currently on, so the next tap turns it off; true means
	 * push is off.
	 */
	private boolean flag_push;
	private RelativeLayout person_setting_question;

	private String size;
	/**
	 * Static so it can be reached without this instance; a message with what 10 hides the logout
	 * button. onCreate replaces it each time it runs.
	 */
	public static Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 10:
					edit_login.setVisibility(View.GONE);
					break;

				default:
					break;
				}
			}
		};
		setContentView(R.layout.activity_setting);
		
		init();
		initClick();
		// Must run after init because it writes to tvRam, which init binds; it also sets cacheDir,
		// which the clear-cache dialog later uses.
		setCache();

		// The stored preference decides the state: true resumes push, shows the open icon and sets
		// flag_push to false; false does the reverse.
		if (SinoValueManager.getSharedPush(SettingActivity.this)) {
			JPushInterface.resumePush(SettingActivity.this);
			setting_push_img.setImageResource(R.mipmap.me_set_list_btn_open);
			flag_push = false;
		} else {
			JPushInterface.stopPush(SettingActivity.this);
			setting_push_img.setImageResource(R.mipmap.me_set_list_btn_off);
			flag_push = true;
		}
	}

	private void init() {
		mTemplateTitleText.setText("设置");
		person_setting_changePassWord = (RelativeLayout) findViewById(R.id.person_setting_changePassWord);
		person_setting_version = (RelativeLayout) findViewById(R.id.person_setting_version);
		person_userAgreement = (RelativeLayout) findViewById(R.id.person_userAgreement);
		person_clear_layout = (RelativeLayout) findViewById(R.id.person_clear_layout);
		person_setting_question = (RelativeLayout) findViewById(R.id.person_setting_question);
		tvRam = (TextView) findViewById(R.id.tvRam);
		edit_login = (TextView) findViewById(R.id.edit_login);
		edit_login.setOnClickListener(this);
		person_setting_versionImage = (ImageView) findViewById(R.id.person_setting_versionImage);
		person_setting_versionTV = (TextView) findViewById(R.id.person_setting_versionTV);
		person_setting_versionTV.setText(SinoAppaction.getCurrentVersion());
		setting_push_img = (ImageView) findViewById(R.id.setting_push_img);
		setting_push_img.setOnClickListener(this);

		// The logout button is shown only when a non-empty user ID is stored.
		if (!TextUtils.isEmpty((String) SPUtils.get(SettingActivity.this, "KEY_USER_ID", ""))) {
			edit_login.setVisibility(View.VISIBLE);
		} else {
			edit_login.setVisibility(View.GONE);
		}
	}

	private void initClick() {
		person_setting_changePassWord.setOnClickListener(this);
		person_setting_version.setOnClickListener(this);
		person_userAgreement.setOnClickListener(this);
		person_clear_layout.setOnClickListener(this);
		person_setting_question.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.person_setting_changePassWord:
			// 修改密码
			if (TextUtils.isEmpty((String) SPUtils.get(SettingActivity.this, "KEY_USER_ID", ""))) {
				goIntent(LoginActivity.class);
			} else {
				Intent intent = new Intent(SettingActivity.this, ChangePassWordActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.setting_push_img:
			// Each tap changes JPush, the icon, the stored preference and flag_push together so
			// they stay in step.
			if (!flag_push) {
				// 关闭推送
				JPushInterface.stopPush(SettingActivity.this);
				setting_push_img.setImageResource(R.mipmap.me_set_list_btn_off);
				SinoValueManager.putSharedPush(false, SettingActivity.this);
				flag_push = true;
				showToast("已关闭推送消息");
			} else {
				// 打开推送
				JPushInterface.resumePush(SettingActivity.this);
				setting_push_img.setImageResource(R.mipmap.me_set_list_btn_open);
				SinoValueManager.putSharedPush(true, SettingActivity.this);
				flag_push = false;
				showToast("已打开推送消息");
			}
			break;

		case R.id.person_setting_version:
			// 版本更新
			UpgradeVersion();
			break;
		case R.id.person_userAgreement:
			goIntent(PersonUserAgreeActivity.class);
			break;
		case R.id.person_setting_question:
			goIntent(PersonQuestionActivity.class);
			break;
		case R.id.person_clear_layout:
			// 清除缓存
			SinoVersionUpdate updateDialog = new SinoVersionUpdate(SettingActivity.this, "提示");
			updateDialog.showDialog("是否要清除缓存?", null, 2);
			// Runs when the dialog is clicked: clears cacheDir using the current time passed to
			// clearCacheFolder, then measures the folder again and shows the new size.
			updateDialog.setDialogListener(new SinoVersionUpdate.DialogListener() {

				@Override
				public void dialogClick(int actFlag) {

					long clearSize = 0;

					ChangeUtil.clearCacheFolder(cacheDir, System.currentTimeMillis());

					String size = ChangeUtil.formatFileSize(clearSize + ChangeUtil.getDirSize(cacheDir));

					// A formatted size of ".00B" is shown as "0KB", the same as in setCache.
					if (size.equals(".00B")) {
						tvRam.setText("0KB");
					} else {
						tvRam.setText(size);
					}

				}
			});

			break;
		case R.id.edit_login:
			// 退出登录
			SPUtils.clear(SettingActivity.this);
			DumplingInterface.logout(this);
			for (ObServer obServer : ObServerManager.getInstance().observerList) {
				obServer.loginInfoChanged();
			}
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 设置缓存容量
	 */
	private void setCache() {
		long fileSize = 0;
		String cacheSize = "0KB";

		cacheDir = getExternalCacheDir();
		size = ChangeUtil.formatFileSize(fileSize + ChangeUtil.getDirSize(cacheDir));
		if (size.equals(".00B")) {
			tvRam.setText(cacheSize);
		} else {
			tvRam.setText(size);
		}
	}
	
	/**
	 * 请求版本更新
	 */
	private void UpgradeVersion() {
		MyAsyncTask<VersionVo> versionTask = new MyAsyncTask<VersionVo>(SettingActivity.this, true) {

			private long upgradeDuration;
			private long upgradeTiemAfter;
			private long upgradeTimeBefore;

			@Override
			public VersionVo before(Void... params) throws Exception {
				upgradeTimeBefore = System.currentTimeMillis();
				// Fetches version info for the fixed app key off the UI thread.
				return RemoteImpl.getInstance().getVersionVo("XN01_HBTV_XBS");
			}

			@Override
			public void after(VersionVo result) {
				upgradeTiemAfter = System.currentTimeMillis();
				upgradeDuration = upgradeTiemAfter - upgradeTimeBefore;
				int versionCode = SinoAppaction.getCurrentVersionCode();
				try {
					// An update is offered only when the server's Android version code is strictly
					// greater than the installed one. For example, installed 5 and server 6 shows
					// the update dialog and stores the download URL in
					// SinoAppaction.versionCodeUrl, while equal codes show the latest-version
					// toast.
					if (versionCode < result.getAndroidVersion()) {
						person_setting_versionImage.setVisibility(View.VISIBLE);
						person_setting_versionTV.setVisibility(View.GONE);
						String appName = "云旅伴新版本";
						SinoVersionUpdate updateDialog = new SinoVersionUpdate(SettingActivity.this, appName);
						updateDialog.showDialog(result);
						SinoAppaction.versionCodeUrl = result.getAndroidUrl();
					} else {
						showToast("当前为最新版本");
						person_setting_versionImage.setVisibility(View.GONE);
						person_setting_versionTV.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void exception() {
			}
		};
		versionTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code with RESULT_OK is accepted; only the password change is started for a
		// result here, so a successful change notifies the observers and closes settings.
		if (resultCode == RESULT_OK) {
			for (ObServer obServer : ObServerManager.getInstance().observerList) {
				obServer.loginInfoChanged();
			}
			finish();
		}
	}
}
