/*
 * Dialog using the http_dialog style whose view_loading layout shows the caller's message, set
 * once when the dialog is constructed.
 */
package com.pridenix.sinologin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pridenix.sinologin.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, String msg) {
		super(context, R.style.http_dialog);
		setContentView(R.layout.view_loading);
		((TextView) findViewById(R.id.tips_loading_msg)).setText(msg);
	}
}
