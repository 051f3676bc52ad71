/*
 * Builds the personal tab: login state, nickname, avatar, balance and counts of applied and
 * collected events, and it sends row taps to either the login screen or the feature screens. User
 * data is read from SPUtils keys. setUserInfo fills the views from those keys and copies the id
 * and name into Dumpling_SinoConstans. An observer registered in onCreate and removed in onDestroy
 * reacts to login changes: it copies the stored id into the wallet preferences and FlyApplication,
 * then refreshes the views. When a user id is stored, onResume starts two background tasks, one
 * for the balance and one for the counts, and onDestroy cancels both.
 */
package com.pridenix.helper.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.activity.MyApplyActivity;
import com.dradatro.activitymodule.activity.MyCollectActivity;
import com.dradatro.activitymodule.beans.MyEvent;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.http.MyAsyncTask;
import com.pridenix.wallet.util.SharedPreferenceUtil;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.helper.R;
import com.pridenix.helper.activity.PersionInfoActivity;
import com.pridenix.helper.activity.SettingActivity;
import com.pridenix.helper.view.CircleImageView;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.util.LogUtil;
import com.pridenix.sinologin.util.SPUtils;
import com.pridenix.wallet.entity.W_HomeBalanceEntity;

public class MineFragment extends Fragment implements View.OnClickListener {

	private TextView tvBalance, tvNickName, tvLogin, tvApplyNumber,
			tvCollectNumber;
	private CircleImageView ivAvater;
	private com.pridenix.wallet.task.MyAsyncTask<W_HomeBalanceEntity> task;
	private MyAsyncTask<MyEvent> myAsyncTask;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The observer stays registered from onCreate until onDestroy, so it spans any number of
		// view recreations in between.
		ObServerManager.getInstance().addObserver(obServer);
	}
	/**
	 * This field initializer runs when the fragment is constructed, before onCreate, so obServer
	 * is already non-null when it is registered.
	 */
	private ObServer obServer = new ObServer(getClass().getSimpleName()) {
		@Override
		public void loginInfoChanged() {
			// The stored id, which is empty when logged out, is mirrored into the wallet
			// preference key "w_user_id" and the FlyApplication statics so that those readers see
			// the same login as SPUtils.
			String user_id = (String) SPUtils.get(getActivity(), "KEY_USER_ID",
					"");
			SharedPreferenceUtil.put(getActivity(), "w_user_id", user_id);
			FlyApplication.user_id = user_id;
			FlyApplication.mPhone = (String) SPUtils.get(getActivity(), "KEY_USER_NAME", "");
			setUserInfo();
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(R.layout.fragment_mine,
				container, false);
		
		// All five rows share this fragment's onClick, which tells them apart by view id.
		myFragmentView.findViewById(R.id.ll_info).setOnClickListener(this);//个人信息
		myFragmentView.findViewById(R.id.ll_apply).setOnClickListener(this);//我的报名
		myFragmentView.findViewById(R.id.ll_collect).setOnClickListener(this);//我的收藏
		myFragmentView.findViewById(R.id.ll_wallet).setOnClickListener(this);//我的钱包
		myFragmentView.findViewById(R.id.ll_setting).setOnClickListener(this);//系统设置
	
		return myFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvBalance = (TextView) view.findViewById(R.id.tv_balance);
		ivAvater = (CircleImageView) view.findViewById(R.id.iv_avater);
		tvNickName = (TextView) view.findViewById(R.id.tv_nickName);
		tvLogin = (TextView) view.findViewById(R.id.tv_login);
		tvApplyNumber = (TextView) view.findViewById(R.id.tv_apply_number);
		tvCollectNumber = (TextView) view.findViewById(R.id.tv_collect_number);
		setUserInfo();

	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		//首先判断是否登陆，如果没有登陆则进入登陆页面
		String userId = (String) SPUtils.get(getActivity(), "KEY_USER_ID", "");
		boolean isLogin = !TextUtils.isEmpty(userId);
		switch (v.getId()) {
		case R.id.ll_info://个人信息
			if (isLogin) {//已登陆
				it.setClass(getActivity(), PersionInfoActivity.class);
			} else {
				it.setClass(getActivity(), LoginActivity.class);
			}
			break;
		// The apply and collect screens are started through the host activity with
		// startActivityForResult and request code 273, so the host receives the result. They
		// return early to skip the generic startActivity at the end.
		case R.id.ll_apply://我的报名
			if (isLogin) {//已登陆
				it.setClass(getActivity(), MyApplyActivity.class);
				getActivity().startActivityForResult(it,273);
			} else {
				it.setClass(getActivity(), LoginActivity.class);
				getActivity().startActivity(it);
			}
			return;
		case R.id.ll_collect://我的收藏
			if (isLogin) {//已登陆
				it.setClass(getActivity(), MyCollectActivity.class);
				getActivity().startActivityForResult(it,273);
			} else {
				it.setClass(getActivity(), LoginActivity.class);
				getActivity().startActivity(it);
			}
			return;
		case R.id.ll_wallet://我的钱包
			if (isLogin) {//已登陆
				// The wallet is opened through an implicit action string instead of a class.
				it.setAction("com.pridenix.wallet.home.helper");
			} else {
				it.setClass(getActivity(), LoginActivity.class);
			}
			break;
		// Settings open whether or not a user is logged in.
		case R.id.ll_setting://系统设置
			it.setClass(getActivity(), SettingActivity.class);
			break;

		default:
			break;
		}
		
		getActivity().startActivity(it);
	}

	private void getBalance() {
		task = new com.pridenix.wallet.task.MyAsyncTask<W_HomeBalanceEntity>(true, getActivity(), true) {

			@Override
			public W_HomeBalanceEntity before(Void... params) throws Exception {
				return com.pridenix.wallet.api.RemoteImpl.getInstance()
						.getBalance(getActivity());
			}

			@Override
			public void after(W_HomeBalanceEntity result) {
				// A null result is ignored, so the balance text keeps whatever it showed before.
				if (result == null) {
					return;
				}
				// Only code "100" is handled as success. For example, a balance of "12.50" is
				// shown as the balance label followed by "￥12.50"; an empty balance leaves the
				// text unchanged.
				if (result.getCode().equals("100")) {
					W_HomeBalanceEntity.RsEntity rs = result.getRs();
					if (rs != null && !TextUtils.isEmpty(rs.getBalance())) {
						tvBalance
								.setText(getString(R.string.balance) + "￥"
										+ rs.getBalance());
					}
				} else {
					// Any other code shows a short toast, since 0 is Toast.LENGTH_SHORT.
					Toast.makeText(getActivity(), "数据加载失败", 0).show();
				}
			}

			@Override
			public void exception() {

			}
		};

		task.execute();

	}
	
	void queryCollectAndApplyNumber(){
		
		myAsyncTask = new MyAsyncTask<MyEvent>(true, getActivity(), true) {

			@Override
			public MyEvent before(Void... params) throws Exception {
				return com.dradatro.activitymodule.AsyncTask.RemoteImpl.getInstance().getMyEvent("XN01_HBTV_XBS");

			}

			@Override
			public void after(MyEvent result) {
				// A non-"0" code shows the server's message, and a null result changes nothing.
				if (result != null) {
					if (!"0".equals(result.getCode())) {

						Toast.makeText(getActivity(), result.getMessage(), 0)
								.show();
					} else {
						String applyNumber = result.getApply_count();
						String collectNumber = result.getCollect_count();
						// Empty counts fall back to "0", so the label shows a zero inside the
						// full-width parentheses instead of leaving them empty.
						if(TextUtils.isEmpty(applyNumber)){
							applyNumber = "0";
						}
						if(TextUtils.isEmpty(collectNumber)){
							collectNumber = "0";
						}
						
						tvApplyNumber.setText("我的报名（"+applyNumber+"）");
						tvCollectNumber.setText("我的收藏（"+collectNumber+"）");
			
					}
				}

			}

			@Override
			public void exception() {
				
			}

		};
		myAsyncTask.execute();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ObServerManager.getInstance().removeObserver(obServer);
		// Both tasks are cancelled with interruption allowed unless they are already cancelled;
		// the observer is removed first, so no login callback reaches this fragment after it is
		// destroyed.
		if (task != null && !task.isCancelled()) {
			task.cancel(true);
		}
		if (myAsyncTask != null && !myAsyncTask.isCancelled()) {
			myAsyncTask.cancel(true);
		}
	}

	/**
	 * 设置用户信息
	 */
	private void setUserInfo() {
		String userId = (String) SPUtils.get(getActivity(), "KEY_USER_ID", "");
		String nickName = (String) SPUtils.get(getActivity(), "KEY_NICK_NAME",
				"");
		String userName = (String) SPUtils.get(getActivity(), "KEY_USER_NAME",
				"");
		// The user id and name are written to static fields so that code reading
		// Dumpling_SinoConstans sees the same user as this screen.
		Dumpling_SinoConstans.USER_ID = userId;
		Dumpling_SinoConstans.USER_NAME = userName;
		// The nickname is set even when logged out; it is simply hidden in that case.
		tvNickName.setText(nickName == null ? "" : nickName);
		// When logged out, the login prompt is shown, the nickname is hidden, the avatar goes back
		// to the default icon and the balance text is cleared.
		if (TextUtils.isEmpty(userId)) {
			tvLogin.setVisibility(View.VISIBLE);
			tvNickName.setVisibility(View.GONE);
			ivAvater.setImageResource(R.mipmap.personal_ico_default);
			tvBalance.setText("");
		} else {
			tvLogin.setVisibility(View.GONE);
			tvNickName.setVisibility(View.VISIBLE);
			String avaterUrl = (String) SPUtils.get(getActivity(),
					"KEY_USER_ICON", "");
			LogUtil.d("avaterUrl " + avaterUrl);
			// The avatar is loaded through the host activity's bitmapUtils, so the host must be a
			// SinoBaseActivity or the cast throws ClassCastException. A failed load shows the
			// default icon, and an empty URL leaves the current image in place.
			if (!TextUtils.isEmpty(avaterUrl)) {
				((SinoBaseActivity) getActivity()).bitmapUtils.display(
						ivAvater, avaterUrl,
						new BitmapLoadCallBack<CircleImageView>() {

							@Override
							public void onLoadCompleted(
									CircleImageView container, String uri,
									Bitmap bitmap,
									BitmapDisplayConfig config,
									BitmapLoadFrom from) {
								ivAvater.setImageBitmap(bitmap);
							}

							@Override
							public void onLoadFailed(CircleImageView container,
									String uri, Drawable drawable) {
								ivAvater.setImageResource(R.mipmap.personal_ico_default);
							}
						});
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs each time the fragment comes back to the foreground, so the balance and
		// counts refresh after the user returns from another screen; nothing is requested while
		// logged out.
		String userId = (String) SPUtils.get(getActivity(), "KEY_USER_ID", "");
		if(!TextUtils.isEmpty(userId)){
			getBalance();
			queryCollectAndApplyNumber();
		}
	}
}
