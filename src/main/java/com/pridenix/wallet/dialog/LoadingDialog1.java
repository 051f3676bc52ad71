/*
 * Builds a dialog in the dialog style whose layout shows a single loading message, set once at
 * construction.
 */
package com.pridenix.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pridenix.wallet.R;

/**
 * 加载中对话框
 */
public class LoadingDialog1 extends Dialog {

	public LoadingDialog1(Context context, String message) {
		super(context, R.style.http_dialog);
		// The layout must be attached before findViewById, otherwise the message TextView lookup
		// returns null.
		setContentView(R.layout.wallet_view_tips_loading);
		((TextView) findViewById(R.id.tips_loading_msg)).setText(message);
	}
}
