/*
 * Gives other activities a shared screen template with a title bar, a back button and a status-bar
 * spacer. onCreate inflates activity_template, and initView binds those views and makes the back
 * button finish the activity. The setContentView overloads are overridden so that a layout a
 * subclass sets after super.onCreate goes inside mainBody instead of replacing the template. On
 * API 19 and above, the spacer is sized to the status bar after layout, and a tint manager colours
 * the bar when isTemplate is set. It also has helpers for starting activities, showing toasts and
 * checking login.
 */
package com.pridenix.sinologin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.util.LogUtil;
import com.pridenix.sinologin.util.SystemBarTintManager;

/**
 * Subclasses must call super.onCreate before their own setContentView, because mainBody stays null
 * until initView has run.
 */
public class BaseActivity extends Activity {
	protected ViewGroup mainBody;

	private View reLoadView;
	protected ImageButton templateButtonLeft;
	protected TextView titleView;
	protected RelativeLayout baseButRight;
	protected TextView titleRightText;
	public View titleBar;
	protected ImageView titleLine;
	/**
	 * Read only once, inside initView during super.onCreate, so a later change neither hides nor
	 * shows the title bar.
	 */
	protected boolean isTemplate = true;
	public TextView tv_statusbar_room;
	private SystemBarTintManager tintManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Goes through the overridden setContentView below, which hands only this layout id to the
		// platform.
		setContentView(R.layout.activity_template);
		initView();
	}

	/**
	 * The cast is unchecked, so a wrong T fails with ClassCastException where the result is
	 * assigned, not here.
	 */
	protected <T extends View> T getViewById(View view, int id) {
		return (T) view.findViewById(id);
	}

	protected <T extends View> T getViewById(int id) {
		return (T) findViewById(id);
	}

	private void initView() {
		mainBody = (ViewGroup) findViewById(R.id.view_mainBody);
		reLoadView = findViewById(R.id.reLoadView);
		titleBar = findViewById(R.id.titleBar);
		titleLine = (ImageView) findViewById(R.id.title_line);
		templateButtonLeft = (ImageButton) findViewById(R.id.title_but_left);
		titleRightText = (TextView) findViewById(R.id.title_right_text);
		baseButRight = (RelativeLayout) findViewById(R.id.base_but_right);
		LogUtil.i("dfasfsd" + R.id.reLoadView);
		reLoadView.setVisibility(View.GONE);

		templateButtonLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		titleView = (TextView) findViewById(R.id.title_text);
		tv_statusbar_room = (TextView) findViewById(R.id.tv_statusbar_room);
		// With isTemplate false the title bar is hidden and the spacer keeps the visibility its
		// layout gives it.
		if (!isTemplate) {
			titleBar.setVisibility(View.GONE);
		} else {
			tv_statusbar_room.setVisibility(View.VISIBLE);
		}
		setSystemStatusBar();
	}

	/** 设置系统导航栏 */
	private void setSystemStatusBar() {
		// 版本大于等于4.4的才能进来 这个是设置系统的状态（显示时间的那块）
		tv_statusbar_room.post(new Runnable() {
			@Override
			public void run() {
				if (android.os.Build.VERSION.SDK_INT >= 19) {
					// 获取状态栏高度
					Rect rectangle = new Rect();
					titleBar.getWindowVisibleDisplayFrame(rectangle);
					// The top of the visible frame is the status bar height in pixels; with a
					// 72-pixel bar the spacer becomes 72 pixels high.
					int statusBarHeight = rectangle.top;
					// A zero top leaves the spacer at its layout height.
					if (statusBarHeight != 0) {
						// 获取自定义view的布局参数
						ViewGroup.LayoutParams params = tv_statusbar_room
								.getLayoutParams();
						// 重新设置布局的高度
						params.height = statusBarHeight;
						// 设置布局生效
						tv_statusbar_room.setLayoutParams(params);
					}
				} else {
					tv_statusbar_room.setVisibility(View.GONE);
				}
			}
		});
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
		}
		// 这个为了控制系统状态栏的颜色
		if (isTemplate) {
			tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			// 自定义View的相关颜色
			tintManager.setStatusBarTintResource(R.color.white);
		}
	}

	/**
	 * 设置透明状态栏
	 * 
	 * @param on
	 *            true为设置
	 */
	private void setTranslucentStatus(boolean on) {
		// 沉浸式状态栏  小于4.4的情况直接进不来
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}

	}

	@Override
	public void setContentView(int layoutResID) {
		// Only the template id reaches the platform; any other id is treated as page content.
		if (layoutResID == R.layout.activity_template) {
			super.setContentView(layoutResID);
		} else {
			// Clearing first makes a second call replace the earlier content instead of stacking
			// it. With a null parent, the inflated root's layout_ attributes are not applied.
			mainBody.removeAllViews();
			mainBody.addView(getLayoutInflater().inflate(layoutResID, null));

		}
	}

	@Override
	public void setContentView(View view) {
		// Like the other overloads, this needs initView to have run, or mainBody is null.
		mainBody.removeAllViews();
		mainBody.addView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		mainBody.removeAllViews();
		mainBody.addView(view, params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 任意Activity跳转
	 * 
	 * @param toClsActivity
	 *            要跳转的Activity
	 * @param bundle
	 */
	public void toActivity(Class<?> toClsActivity, Bundle bundle) {
		Intent intent = new Intent(this, toClsActivity);
		// With a null bundle the intent carries no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);

	}

	public void showShortToast(String info) {
		// Uses the application context, so the toast holds no reference to this activity.
		Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT)
				.show();
	}

	/** 是否已经登陆 */
	public boolean isLogin() {
		// Both a null and an empty Constants.userId count as not logged in.
		if (TextUtils.isEmpty(Constants.userId)) {
			return false;
		} else {
			return true;
		}
	}


}
