/*
 * Shows a modal, non-cancelable progress dialog with a looping frame animation and a message. The
 * dialog is built on the first show and reused, so later calls only change the text and show it
 * again.
 */
package com.dallanex.quickpay.net;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallanex.quickpay.util.ResourceUtil;

/**
 * 请求中的加载框（ump_sdk_loading1..11 帧动画）
 */
public class LoadingDialog {
	private final Activity activity;
	private Dialog dialog;
	private TextView text;

	public LoadingDialog(Activity activity) {
		this.activity = activity;
	}

	public void show(String msg) {
		// Showing a dialog for a finishing activity can fail, so the call does nothing then.
		if (activity.isFinishing()) {
			return;
		}
		if (dialog == null) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			layout.setBackgroundResource(ResourceUtil.getDrawableId(activity, "ump_sdk_loading_bg"));
			ImageView image = new ImageView(activity);
			AnimationDrawable frames = new AnimationDrawable();
			// Frames 1 to 11 at 100 ms each; an id of 0 is skipped, so a full set loops every 1.1
			// s.
			for (int i = 1; i <= 11; i++) {
				int id = ResourceUtil.getDrawableId(activity, "ump_sdk_loading" + i);
				if (id != 0) {
					frames.addFrame(activity.getResources().getDrawable(id), 100);
				}
			}
			image.setImageDrawable(frames);
			image.setBackgroundResource(ResourceUtil.getDrawableId(activity, "ump_logo_loading_center"));
			layout.addView(image);
			text = new TextView(activity);
			text.setTextColor(Color.WHITE);
			layout.addView(text);
			dialog.setContentView(layout);
			if (dialog.getWindow() != null) {
				// A transparent window background leaves only the layout's own background visible.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			frames.start();
		}
		text.setText(msg);
		dialog.show();
	}

	public void dismiss() {
		// Does nothing when the dialog was never built or is already hidden.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
