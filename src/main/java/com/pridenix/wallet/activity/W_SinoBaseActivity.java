/*
 * Hosts each wallet screen in one shared template: a title bar with left, middle and right
 * controls, a body container, and a no-data/error view that swaps with the body. onCreate inflates
 * the template and looks up every view, so the content overrides, loadError and the click wiring
 * all depend on it having run first. Subclasses supply their own layout through the overridden
 * setContentView methods, and react to title-bar and error-view taps by overriding onClick.
 * Helpers for navigation, toasts, fragments and a confirm dialog round out the base so subclasses
 * share one behaviour.
 */
package com.pridenix.wallet.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.pridenix.wallet.R;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.view.DialogOfSetting;

/**
 * 钱包模板基类：标题栏 + 内容区 + 无数据/网络错误页
 */
public class W_SinoBaseActivity extends FragmentActivity implements View.OnClickListener {

	/** 标题栏 */
	protected View mTemplateLayout;
	/** 状态栏占位 */
	protected View tv_statusbar_room;
	protected TextView mTemplateLeftText;
	protected TextView mTemplateTitleText;
	/** 标题右侧的下拉箭头 */
	protected ImageView wallet_title_middle_right_img;
	protected RelativeLayout mRightLayout;
	protected ImageView mTemplateRightImg;
	protected TextView mTemplateRightText;
	public BitmapUtils bitmapUtils;

	private ViewGroup mainBody;
	private View noData;

	/**
	 * 提示框按钮回调
	 */
	public static interface DialogOnClickListener {
		void onSure(View v);

		void onCancle(View v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is attached to the window,
		// which is why it comes ahead of both super.onCreate and the template inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// This goes through super because the overridden setContentView writes into mainBody,
		// which is still null at this point and would throw.
		super.setContentView(R.layout.wallet_pridenix_wallet_template);
		// Each activity gets its own BitmapUtils instance, created before subclass code runs so
		// subclasses can use it in their onCreate.
		bitmapUtils = new BitmapUtils(this);
		mTemplateLayout = findViewById(R.id.wallet_titleview);
		tv_statusbar_room = findViewById(R.id.wallet_tv_statusbar_room);
		mTemplateLeftText = (TextView) findViewById(R.id.wallet_title_left_tv);
		mTemplateTitleText = (TextView) findViewById(R.id.wallet_title_middle_tv);
		wallet_title_middle_right_img = (ImageView) findViewById(R.id.wallet_title_middle_right_img);
		mRightLayout = (RelativeLayout) findViewById(R.id.wallet_right_layout);
		mTemplateRightImg = (ImageView) findViewById(R.id.wallet_title_right_btn_img);
		mTemplateRightText = (TextView) findViewById(R.id.wallet_title_right_tv);
		mainBody = (ViewGroup) findViewById(R.id.wallet_view_mainBody);
		noData = findViewById(R.id.wallet_noData);
		// The left title text always works as a back button by finishing the activity, and this
		// listener is not routed through onClick.
		mTemplateLeftText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The title, right layout, right text and no-data view all call this class's onClick,
		// which does nothing here. A subclass overrides it and tells the views apart by id, for
		// example to retry a load when the error page is tapped.
		mTemplateTitleText.setOnClickListener(this);
		mRightLayout.setOnClickListener(this);
		mTemplateRightText.setOnClickListener(this);
		noData.setOnClickListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Every content overload clears the body before adding, so a second call replaces the
		// screen instead of stacking onto it. A subclass must call these only after
		// super.onCreate, because mainBody is assigned there.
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

	/**
	 * Intentionally empty so subclasses only override it when they wire behaviour to the shared
	 * views.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Each argument is made visible in turn, so a null entry in the array throws a
	 * NullPointerException.
	 */
	public void showView(View... views) {
		for (View view : views) {
			view.setVisibility(View.VISIBLE);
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

	/**
	 * Starts an implicit intent. When no activity can handle the action, the error is logged
	 * through LogUtils and the call returns quietly instead of crashing.
	 */
	public void goIntent(String action) {
		try {
			startActivity(new Intent(action));
		} catch (ActivityNotFoundException e) {
			LogUtils.e("no activity for " + action);
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** 屏幕中间显示的提示 */
	public void showMidToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/** true：显示错误页，隐藏内容；false：反之 */
	public void loadError(boolean isError) {
		// The error view and the body are always set opposite to each other, so exactly one of the
		// two is visible after the call.
		noData.setVisibility(isError ? View.VISIBLE : View.GONE);
		mainBody.setVisibility(isError ? View.GONE : View.VISIBLE);
	}

	/**
	 * The tag names both the fragment and its back-stack entry. commitAllowingStateLoss lets the
	 * call succeed even after state has been saved, at the cost of the change being lost if the
	 * activity is restored. executePendingTransactions then applies the add at once, so
	 * getFragmentByTag finds the fragment right after this returns.
	 */
	public void addFragment(Fragment fragment, int containerId, String tag, boolean addToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(containerId, fragment, tag);
		if (addToBackStack) {
			transaction.addToBackStack(tag);
		}
		transaction.commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();
	}

	public Fragment getFragmentByTag(String tag) {
		return getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * 提示框
	 * 
	 * @param showDalogBtn
	 *            true：取消 + 确定两个按钮；false：一个确定按钮
	 */
	public void showDialog(Context context, String title, String message, String positiveButton, int positiveTextColor, String negativeButton, int negativeTextColor,
			boolean showDalogBtn, final DialogOnClickListener listener) {
		// Blank or null button labels fall back to fixed default texts, so callers may pass null
		// for either label.
		if (TextUtils.isEmpty(positiveButton)) {
			positiveButton = "确定";
		}
		if (TextUtils.isEmpty(negativeButton)) {
			negativeButton = "取消";
		}
		// The dialog is built on the context that is passed in, but the colours are looked up in
		// this activity's resources. Both colour arguments must therefore be colour resource ids,
		// not colour values.
		final DialogOfSetting mDialog = new DialogOfSetting(context);
		mDialog.setmMessage(message);
		mDialog.setmTitle(title);
		mDialog.setShowBtn(showDalogBtn);
		// Labels and listeners are set for all three buttons so that either layout chosen by
		// setShowBtn works. The single confirm button and the two-button sure button both report
		// onSure.
		mDialog.mConfirm.setText(positiveButton);
		mDialog.mConfirm.setTextColor(getResources().getColor(positiveTextColor));
		mDialog.mConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onSure(view);
				}
				// The callback runs before dismiss, so the dialog is still showing while the
				// listener executes. With a null listener the dialog simply closes.
				mDialog.dismiss();
			}
		});
		mDialog.mCancle.setText(negativeButton);
		mDialog.mCancle.setTextColor(getResources().getColor(negativeTextColor));
		mDialog.mSure.setText(positiveButton);
		mDialog.mSure.setTextColor(getResources().getColor(positiveTextColor));
		mDialog.mCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCancle(v);
				}
				mDialog.dismiss();
			}
		});
		mDialog.mSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSure(v);
				}
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}
}
