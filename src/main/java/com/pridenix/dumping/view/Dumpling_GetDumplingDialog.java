/*
 * A result dialog that changeState switches between a success panel, with a share tip and close
 * button, and a failure panel with one confirm button, showing an amount when one is given. The
 * constructor installs the click handlers with no callback, so initClick must be called again with
 * a GetDumplingOnSureClick before the success buttons respond. show widens the window and casts
 * the context to Activity. showGetDumplingFailure additionally casts it to FragmentActivity.
 */
package com.pridenix.dumping.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.dumping.R;

public class Dumpling_GetDumplingDialog extends Dialog {

	public static final int DUMPLING_FAILURE = 1;
	public static final int DUMPLING_ERRO = 2;

	private GetDumplingOnSureClick mClick;
	private LinearLayout llSuccess;
	private LinearLayout llFailure;
	private ImageView imgIcon;
	private TextView tvMonery;
	private TextView tvLeft;
	private TextView tvRight;
	private TextView tvClose;
	private TextView tvFailureSure;

	private Context mContext;
	private LayoutInflater mInflater;
	private TextView tvtitle;
	private TextView tvToast;

	public Dumpling_GetDumplingDialog(Context context) {
		super(context, R.style.dumpling_dialog);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// Touching outside does not close the dialog; it closes only through its buttons.
		setCanceledOnTouchOutside(false);
		View view = mInflater.inflate(R.layout.dumpling_dialog_getdumpling, null);
		setContentView(view);

		llSuccess = (LinearLayout) view.findViewById(R.id.dialog_getdumpling_ll_success);
		llFailure = (LinearLayout) view.findViewById(R.id.dialog_getdumpling_ll_failure);
		imgIcon = (ImageView) view.findViewById(R.id.dialog_getdumpling_img_icon);
		tvtitle = (TextView) view.findViewById(R.id.dialog_getdumpling_tv_title);
		tvMonery = (TextView) view.findViewById(R.id.dialog_getdumpling_tv_monery);
		tvLeft = (TextView) view.findViewById(R.id.dialog_getdumpling_tv_left);
		tvRight = (TextView) view.findViewById(R.id.dialog_getdumpling_tv_right);
		tvClose = (TextView) view.findViewById(R.id.dialog_getdumpling_tv_close);
		tvFailureSure = (TextView) view.findViewById(R.id.dialog_getdumpling_tv_failure_sure);
		tvToast= (TextView) view.findViewById(R.id.dialog_getdumpling_tv_toast_share);
		initClick(null);
	}

	/**
	 * Each call replaces the callback and reinstalls all four listeners, which read mClick when
	 * clicked.
	 */
	public void initClick(GetDumplingOnSureClick getDupmlingOnSureClick) {
		mClick = getDupmlingOnSureClick;
		tvLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// While no callback is set, the left and right buttons do nothing, not even
				// dismiss.
				if (mClick != null) {
					mClick.onSuccessLeftClick();
					dismiss();
				}
			}
		});
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mClick != null) {
					mClick.onSuccessRightClick();
					dismiss();
				}
			}
		});
		tvClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mClick != null) {
					mClick.onSuccessCloseClick();
				}
				// Close and failure-confirm dismiss even without a callback, and only if the
				// dialog is currently showing.
				if (isShowing()) {
					dismiss();
				}
			}
		});
		tvFailureSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mClick != null) {
					mClick.onFailureSureClick();
				}
				if (isShowing()) {
					dismiss();
				}
			}
		});
	}
	
	
	@Override
	public void show() {
		super.show();
		WindowManager wm = ((Activity) mContext).getWindowManager();
		Display d = wm.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// The width becomes the display width minus 110 px, for example 1080 px gives 970 px. The
		// height is left as the window already has it.
		p.width = d.getWidth();
		p.width = p.width - 110;

		getWindow().setAttributes(p);
	}

	public void showGetDumplingFailure() {
		changeState(DUMPLING_FAILURE, null);
		// The dialog is skipped if the hosting activity is finishing. The cast fails for any
		// context that is not a FragmentActivity.
		if (!((FragmentActivity)mContext).isFinishing()) {
			show();
		}
	}
	public TextView getTitle(){
		return tvtitle;
	}
	
	/**
	 * 改变当前dialog状态
	 */
	void changeState(int state, String monery) {
		// Both failure codes show the same unhappy icon and failure panel and differ only in
		// title. Any other value, such as 0, shows the success layout.
		if (state == DUMPLING_FAILURE) {
			imgIcon.setImageResource(R.drawable.dumpling_nothappy);
			tvtitle.setText(mContext.getResources().getString(R.string.dumpling_getdumpling_failure));
			tvToast.setVisibility(View.GONE);
			tvClose.setVisibility(View.GONE);
			llFailure.setVisibility(View.VISIBLE);
			llSuccess.setVisibility(View.GONE);
			
		} else if (state == DUMPLING_ERRO) {
			imgIcon.setImageResource(R.drawable.dumpling_nothappy);
			tvtitle.setText(mContext.getResources().getString(R.string.dumpling_getdumpling_erro));
			tvToast.setVisibility(View.GONE);
			tvClose.setVisibility(View.GONE);
			llFailure.setVisibility(View.VISIBLE);
			llSuccess.setVisibility(View.GONE);
			
		} else {
			imgIcon.setImageResource(R.drawable.dumpling_happly);
			tvtitle.setText(mContext.getResources().getString(R.string.dumpling_getdumpling_success));
			tvToast.setVisibility(View.VISIBLE);
			tvClose.setVisibility(View.VISIBLE);
			llFailure.setVisibility(View.GONE);
			llSuccess.setVisibility(View.VISIBLE);
		}
		// A null or empty amount clears and hides the amount view, so an earlier amount does not
		// linger.
		if (!TextUtils.isEmpty(monery)) {
			tvMonery.setText(monery);
			tvMonery.setVisibility(View.VISIBLE);
		} else {
			tvMonery.setText("");
			tvMonery.setVisibility(View.GONE);
		}
	}

	public interface GetDumplingOnSureClick {

		public void onSuccessLeftClick();
		
		
		public void onSuccessRightClick();
		
		public void onSuccessCloseClick();
		
		public void onFailureSureClick();
		
	}
	
	
}
