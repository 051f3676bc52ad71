/*
 * Base activity that wraps every screen in one template layout: a title bar, a content area and a
 * no-data page. onCreate inflates the template and looks up its views. The setContentView
 * overrides then place a subclass's layout inside the content area instead of replacing the whole
 * window. Helpers cover toasts, visibility, starting activities, status bar colour, toggling the
 * error page and a two-button dialog.
 */
package com.dradatro.frame.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.frame.R;
import com.lidroid.xutils.BitmapUtils;

/**
 * 模板基类：标题栏 + 内容区 + 无数据/网络错误页
 */
public class SinoBaseActivity extends FragmentActivity implements View.OnClickListener {

	protected TextView mTemplateTitleText;
	protected ImageView mTemplateLeftImg;
	protected ImageView mTemplateRightImg;
	protected TextView mTemplateRightText;
	protected RelativeLayout mRightLayout;
	protected View index_layout;
	/**
	 * Read only once, in onCreate. To hide the title bar, a subclass must set it to false before
	 * super.onCreate runs, for example in a field initializer; later changes have no effect.
	 */
	protected boolean isTemplate = true;
	public BitmapUtils bitmapUtils;

	private ViewGroup mainBody;
	private View noData;

	public interface DialogOnClickListener {
		void onSure(View v);

		void onCancle(View v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before any content is set, so this precedes the
		// template inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// super.setContentView is used because this class's own overrides put views into mainBody.
		// mainBody is null until the template is inflated and looked up here, so those overrides
		// must not be called before this onCreate finishes.
		super.setContentView(R.layout.pridenix_template_layout);
		bitmapUtils = new BitmapUtils(this);
		mainBody = (ViewGroup) findViewById(R.id.view_mainBody);
		noData = findViewById(R.id.noData);
		index_layout = findViewById(R.id.index_layout);
		mTemplateLeftImg = (ImageView) findViewById(R.id.title_left_btn_img);
		mTemplateTitleText = (TextView) findViewById(R.id.title_middle_tv);
		mTemplateRightImg = (ImageView) findViewById(R.id.title_right_btn_img);
		mTemplateRightText = (TextView) findViewById(R.id.title_right_tv);
		mRightLayout = (RelativeLayout) findViewById(R.id.right_layout);
		mTemplateLeftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Taps on the no-data page go to onClick, which is empty here, so nothing happens unless a
		// subclass overrides onClick.
		noData.setOnClickListener(this);
		if (!isTemplate) {
			index_layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each overload clears mainBody first, so a second call swaps the content rather than
		// stacking it.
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

	@Override
	public void onClick(View v) {
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void hideViewForGone(View... views) {
		for (View view : views) {
			view.setVisibility(View.GONE);
		}
	}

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

	public void goIntent(String action) {
		startActivity(new Intent(action));
	}

	/** 状态栏颜色（颜色资源） */
	public void setStatusBarColor(int colorRes) {
		// Window.setStatusBarColor exists only from API 21, so on older devices this method does
		// nothing. colorRes is a colour resource id and is resolved here.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(getResources().getColor(colorRes));
		}
	}

	/** true：显示错误页，隐藏内容；false：反之 */
	public void loadError(boolean isError) {
		// The two views are always set opposite to each other, so exactly one of the error page
		// and the content is visible.
		noData.setVisibility(isError ? View.VISIBLE : View.GONE);
		mainBody.setVisibility(isError ? View.GONE : View.VISIBLE);
	}

	public void showDialog(Context context, String title, String msg, String sureText, int sureColorRes,
			String cancelText, int cancelColorRes, boolean showCancel, final DialogOnClickListener listener) {
		// sureColorRes and cancelColorRes are colour resource ids, not colour values. With
		// showCancel false, the cancel button is hidden but still has its listener.
		final Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_setting);
		((TextView) dialog.findViewById(R.id.title)).setText(title);
		((TextView) dialog.findViewById(R.id.message_info)).setText(msg);
		TextView sure = (TextView) dialog.findViewById(R.id.sure_btn);
		TextView cancel = (TextView) dialog.findViewById(R.id.cancle_btn);
		sure.setText(sureText);
		sure.setTextColor(getResources().getColor(sureColorRes));
		cancel.setText(cancelText);
		cancel.setTextColor(getResources().getColor(cancelColorRes));
		cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons dismiss the dialog before calling back. The callback is skipped
				// when listener is null, so the dialog then simply closes on either button.
				dialog.dismiss();
				if (listener != null) {
					listener.onSure(v);
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onCancle(v);
				}
			}
		});
		dialog.show();
	}
}
