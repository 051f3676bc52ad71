/*
 * Shows and edits the user's profile. onResume first draws the values cached through SPUtils, then
 * fetches fresh data from the user center; the result is written back to SPUtils and redrawn.
 * Nickname and sex changes are sent through editInformation, which always resends the stored
 * address. The avatar is picked from the gallery, compressed, sent as base64, and the profile is
 * then fetched again. Observers registered in ObServerManager hear of each successful nickname or
 * sex change, and of any fetch that brings a changed avatar URL.
 */
package com.pridenix.helper.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.api.RemoteImpl;
import com.dradatro.frame.app.SinoApplication;
import com.dradatro.frame.app.SinoConstans;
import com.dradatro.frame.entity.ResponseEntity;
import com.dradatro.frame.entity.SinoBaseEntity;
import com.dradatro.frame.entity.Z_PersonalInformationVo;
import com.dradatro.frame.http.MyAsyncTask;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.pridenix.helper.R;
import com.pridenix.helper.adapter.Z_EditAddressAdapter;
import com.pridenix.helper.view.CircleImageView;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.util.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 个人信息：头像（相册选图上传）、昵称、性别、手机号、地区（省份 -> CityListActivity 选城市）
 */
public class PersionInfoActivity extends SinoBaseActivity {

	private CircleImageView persion_info_avatar;
	private TextView persion_info_nick, persion_info_sex, persion_info_phone, persion_info_area;
	private String userId;
	/**
	 * Request code that lets onActivityResult recognise the result of the avatar picker.
	 */
	private static final int REQUEST_PORTRAIT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		setContentView(R.layout.activity_persion_info);
		mTemplateTitleText.setText("个人信息");
		persion_info_avatar = (CircleImageView) findViewById(R.id.persion_info_avatar);
		persion_info_nick = (TextView) findViewById(R.id.persion_info_nick);
		persion_info_sex = (TextView) findViewById(R.id.persion_info_sex);
		persion_info_phone = (TextView) findViewById(R.id.persion_info_phone);
		persion_info_area = (TextView) findViewById(R.id.persion_info_area);
		findViewById(R.id.persion_info_avatar_layout).setOnClickListener(this);
		findViewById(R.id.persion_info_nick_layout).setOnClickListener(this);
		findViewById(R.id.persion_info_sex_layout).setOnClickListener(this);
		// The phone row gets no click listener, so it is display-only.
		findViewById(R.id.persion_info_area_layout).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// userId is reread on every resume. Returning from the picker, a dialog or
		// CityListActivity draws the cached values again and refetches.
		userId = (String) SPUtils.get(this, "KEY_USER_ID", "");
		showInfo();
		getInformation();
	}

	/**
	 * Turns a null preference into "", so callers can call equals and setText without null checks.
	 */
	private String sp(String key) {
		String value = (String) SPUtils.get(this, key, "");
		return value == null ? "" : value;
	}

	private void showInfo() {
		persion_info_nick.setText(sp("KEY_NICK_NAME"));
		persion_info_sex.setText(sp("KEY_USER_SEX"));
		// Shows the phone, or the user name when no phone is stored; e.g. phone "" and name "abc"
		// shows "abc".
		persion_info_phone.setText(TextUtils.isEmpty(sp("KEY_USER_PHONE")) ? sp("KEY_USER_NAME") : sp("KEY_USER_PHONE"));
		persion_info_area.setText(sp("KEY_USER_ADDRESS"));
		String avaterUrl = sp("KEY_USER_ICON");
		// With no stored icon URL, the avatar view is left as it is.
		if (!TextUtils.isEmpty(avaterUrl)) {
			bitmapUtils.display(persion_info_avatar, avaterUrl, new BitmapLoadCallBack<CircleImageView>() {
				@Override
				public void onLoadCompleted(CircleImageView container, String uri, Bitmap bitmap,
						BitmapDisplayConfig config, BitmapLoadFrom from) {
					container.setImageBitmap(bitmap);
				}

				@Override
				public void onLoadFailed(CircleImageView container, String uri, Drawable drawable) {
					container.setImageResource(R.mipmap.personal_ico_default);
				}
			});
		}
	}

	/** 从用户中心读取最新资料 */
	private void getInformation() {
		new MyAsyncTask<ResponseEntity>(this, true, false) {
			@Override
			public ResponseEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getInformation(userId);
			}

			@Override
			public void after(ResponseEntity result) {
				// On code "1" with a non-null result, every cached field is overwritten, even with
				// null values.
				Z_PersonalInformationVo info = result.result;
				if ("1".equals(result.getCode()) && info != null) {
					// Compared before KEY_USER_ICON is overwritten, with a null src treated as "".
					// For example, stored "" and src null count as unchanged.
					boolean iconChanged = !sp("KEY_USER_ICON").equals(info.getSrc() == null ? "" : info.getSrc());
					SPUtils.put(PersionInfoActivity.this, "KEY_NICK_NAME", info.getNickname());
					SPUtils.put(PersionInfoActivity.this, "KEY_USER_SEX", info.getSex());
					SPUtils.put(PersionInfoActivity.this, "KEY_USER_PHONE", info.getPhone());
					SPUtils.put(PersionInfoActivity.this, "KEY_USER_ADDRESS", info.getPresentAddress());
					SPUtils.put(PersionInfoActivity.this, "KEY_USER_ICON", info.getSrc());
					showInfo();
					if (iconChanged) {
						// Observers hear of this fetch only when the avatar URL changed.
						for (ObServer obServer : ObServerManager.getInstance().observerList) {
							obServer.loginInfoChanged();
						}
					}
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.persion_info_avatar_layout:
			// The chosen image comes back in onActivityResult under REQUEST_PORTRAIT.
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			startActivityForResult(pick, REQUEST_PORTRAIT);
			break;
		case R.id.persion_info_nick_layout:
			final EditText editText = new EditText(this);
			editText.setText(sp("KEY_NICK_NAME"));
			new AlertDialog.Builder(this).setTitle("修改昵称").setView(editText)
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The input is trimmed, so a nickname of only spaces is rejected.
							String nick = editText.getText().toString().trim();
							if (TextUtils.isEmpty(nick)) {
								showToast("昵称不能为空！");
							} else {
								// The current sex is resent, so only the nickname changes.
								editInformation(nick, sp("KEY_USER_SEX"));
							}
						}
					}).show();
			break;
		case R.id.persion_info_sex_layout:
			final String[] sexs = { "男", "女" };
			new AlertDialog.Builder(this).setTitle("性别").setItems(sexs, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the tapped index into sexs: 0 sends "男", 1 sends "女". The current
					// nickname is resent unchanged.
					editInformation(sp("KEY_NICK_NAME"), sexs[which]);
				}
			}).show();
			break;
		case R.id.persion_info_area_layout:
			// The two arrays are parallel: cities[i] holds the comma-separated cities of
			// provinces[i].
			final String[] provinces = getResources().getStringArray(R.array.area_province);
			final String[] cities = getResources().getStringArray(R.array.area_city);
			Z_EditAddressAdapter adapter = new Z_EditAddressAdapter(this, "province");
			adapter.setList(Arrays.asList(provinces));
			new AlertDialog.Builder(this).setTitle("选择省份").setAdapter(adapter, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(PersionInfoActivity.this, CityListActivity.class);
					// Example: a cities entry "A,B" becomes the list [A, B] that CityListActivity
					// receives.
					intent.putExtra("list", new ArrayList<String>(Arrays.asList(cities[which].split(","))));
					intent.putExtra("province", provinces[which]);
					// Started without a request code. When this screen resumes, onResume refreshes
					// the shown data.
					startActivity(intent);
				}
			}).show();
			break;
		default:
			break;
		}
	}

	/** 提交昵称、性别（地区不变） */
	private void editInformation(final String nick, final String sex) {
		new MyAsyncTask<SinoBaseEntity>(this, true) {
			@Override
			public SinoBaseEntity before(Void... params) throws Exception {
				// The stored address is always sent, so this call never changes the area.
				return RemoteImpl.getInstance().editPersonalInformation(SinoApplication.sUniquelyCode, userId, nick,
						sex, sp("KEY_USER_ADDRESS"));
			}

			@Override
			public void after(SinoBaseEntity result) {
				if ("1".equals(result.getCode())) {
					showToast("修改成功！");
					// On success the new values go straight into preferences instead of being
					// fetched again, and observers are always notified.
					SPUtils.put(PersionInfoActivity.this, "KEY_NICK_NAME", nick);
					SPUtils.put(PersionInfoActivity.this, "KEY_USER_SEX", sex);
					showInfo();
					for (ObServer obServer : ObServerManager.getInstance().observerList) {
						obServer.loginInfoChanged();
					}
				} else {
					showToast(result.getMessage());
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	/** 选好的图片压缩后以 base64 上传，成功后重新读取资料（新头像地址） */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request, or a missing URI ends here without any message.
		if (requestCode != REQUEST_PORTRAIT || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		final String base64;
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			// decodeStream returns null for unreadable data. compress then throws inside this try
			// block, which leads to the failure toast.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JPEG at quality 80. NO_WRAP keeps the base64 on a single line with no line breaks.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			showToast("图片读取失败！");
			return;
		}
		new MyAsyncTask<SinoBaseEntity>(this, true) {
			@Override
			public SinoBaseEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().updatePortrait(SinoConstans.USER_CENTER + "/updatePortrait", userId, base64);
			}

			@Override
			public void after(SinoBaseEntity result) {
				if ("1".equals(result.getCode())) {
					showToast("头像上传成功！");
					// Fetching again brings the new avatar URL, so getInformation finds the icon
					// changed and notifies observers.
					getInformation();
				} else {
					showToast(result.getMessage());
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
