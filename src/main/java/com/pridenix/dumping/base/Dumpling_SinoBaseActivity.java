/*
 * Base activity that inflates a template holding a title bar, then routes every setContentView
 * call into the template's body container rather than replacing the window. onCreate must finish
 * before setContentView, since it installs the template and finds mainBody. It also debounces
 * clicks into onAntiViolence, reuses one Toast, keeps keyed login listeners and reads login state
 * from static fields, loading them from preferences when empty.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.dumping.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 饺子模块的Activity基类：模板标题栏 + 内容区
 */
public abstract class Dumpling_SinoBaseActivity extends FragmentActivity implements View.OnClickListener {

	/** 防止重复点击的间隔 */
	private static final long CLICK_SPACE = 500;

	public TextView mTemplateTitleText;
	public View mTemplateRightImg;
	public TextView mTemplateRightText;
	public View mTemplateLeftImg;
	/**
	 * Read once in onCreate; a subclass sets it false in its constructor or before calling
	 * super.onCreate to hide the title bar.
	 */
	protected boolean isTemplate = true;

	private ViewGroup mainBody;
	private Toast toast;
	private long lastClickTime;
	private int lastClickId;
	/**
	 * Insertion-ordered, so listeners are notified in registration order; reusing a key replaces
	 * the earlier listener.
	 */
	private Map<String, OnLogInListener> mLogInListeners = new LinkedHashMap<String, OnLogInListener>();

	/**
	 * 登录成功的监听
	 */
	public interface OnLogInListener {
		void onLogInListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any content is set, which happens just
		// below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Calls super directly because this class's own setContentView targets mainBody, which is
		// not found yet.
		super.setContentView(R.layout.dumpling_pridenix_template);
		mainBody = (ViewGroup) findViewById(R.id.view_mainBody);
		mTemplateLeftImg = findViewById(R.id.dumpling_title_left_btn_img);
		mTemplateTitleText = (TextView) findViewById(R.id.dumpling_title_middle_tv);
		mTemplateRightImg = findViewById(R.id.dumpling_title_right_btn_treaty);
		mTemplateRightText = (TextView) findViewById(R.id.dumpling_title_right_tv);
		mTemplateLeftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (!isTemplate) {
			findViewById(R.id.dumpling_title_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * Each override drops whatever the body held and puts the new layout inside it, leaving the
	 * title bar in place.
	 */
	@Override
	public void setContentView(int layoutResID) {
		mainBody.removeAllViews();
		getLayoutInflater().inflate(layoutResID, mainBody, true);
	}

	@Override
	public void setContentView(View view) {
		mainBody.removeAllViews();
		mainBody.addView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		mainBody.removeAllViews();
		mainBody.addView(view, params);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int resId) {
		return (T) findViewById(resId);
	}

	/**
	 * 防抖动的点击
	 */
	@Override
	public void onClick(View v) {
		long now = SystemClock.uptimeMillis();
		// Only a repeat click on the same view id within 500 ms is dropped; taps on one view at 0
		// and 300 ms give one call, while a tap on another view always goes through.
		if (v.getId() == lastClickId && now - lastClickTime < CLICK_SPACE) {
			return;
		}
		lastClickId = v.getId();
		lastClickTime = now;
		onAntiViolence(v);
	}

	public abstract void onAntiViolence(View view);

	public void showToast(String message) {
		if (message != null) {
			// One Toast is reused with new text, so quick messages replace each other rather than
			// queueing.
			if (toast == null) {
				toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			} else {
				toast.setText(message);
			}
			toast.show();
		}
	}

	public void hideView(View... views) {
		for (View view : views) {
			if (view != null) {
				view.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void hideViewForGone(View... views) {
		for (View view : views) {
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}
	}

	public void showView(View... views) {
		for (View view : views) {
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	public void goIntent(Class<?> cls) {
		goIntent(cls, null);
	}

	public void goIntent(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public Fragment getFragmentByTag(String tag) {
		return getSupportFragmentManager().findFragmentByTag(tag);
	}

	public void registerLogInListener(String key, OnLogInListener listener) {
		mLogInListeners.put(key, listener);
	}

	public void unregisterLogInListener(String key) {
		mLogInListeners.remove(key);
	}

	/**
	 * 通知登录成功
	 */
	public void notifyLogInSuccess() {
		// Iterates a copy so a listener may register or unregister during its callback without a
		// ConcurrentModificationException.
		for (OnLogInListener listener : new ArrayList<OnLogInListener>(mLogInListeners.values())) {
			listener.onLogInListener();
		}
	}

	/**
	 * @return true: 未登录
	 */
	public static boolean isNoLogIn(Context context) {
		// USER_ID works as a cache: it is reloaded from preferences only when empty and a Context
		// is given; a null context just reports the cached state.
		if (TextUtils.isEmpty(Dumpling_SinoConstans.USER_ID) && context != null) {
			Dumpling_SinoConstans.USER_ID = (String) Dumpling_SharedPreferenceUtil.get(context,
					Dumpling_SharedPreferenceUtil.USERID, "");
			Dumpling_SinoConstans.USER_NAME = (String) Dumpling_SharedPreferenceUtil.get(context,
					Dumpling_SharedPreferenceUtil.USERNAME, "");
		}
		return TextUtils.isEmpty(Dumpling_SinoConstans.USER_ID);
	}
}
