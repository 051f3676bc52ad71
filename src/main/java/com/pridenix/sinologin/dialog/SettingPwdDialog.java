/*
 * Uses the same two-button layout as LoginDialog, view_tips_logindialog, but sets the first line
 * to 注册成功 (registration succeeded), and forwards taps to a CallBack. Setup happens in onCreate on
 * first show. callBack is read when a button is tapped, so it must be set before then.
 */
package com.pridenix.sinologin.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridenix.sinologin.R;

public class SettingPwdDialog extends AlertDialog {
	private CallBack callBack;

	public CallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	private TextView sure;
	private TextView cancle;
	private TextView textOne;
	private TextView textTwo;

	public SettingPwdDialog(Context context) {
		super(context);
	}

	/**
	 * This constructor and the three-argument one make the dialog non-cancelable; the one-argument
	 * form keeps the default.
	 */
	public SettingPwdDialog(Context context, String message) {
		super(context);
		setCancelable(false);
	}

	public SettingPwdDialog(Context context, int theme, String message) {
		super(context);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_tips_logindialog);
		sure = (TextView) findViewById(R.id.tips_loading_sure);
		cancle = (TextView) findViewById(R.id.tips_loading_cancle);
		textOne = (TextView) findViewById(R.id.tips_loading_textone);
		textOne.setText("注册成功");
		textTwo = (TextView) findViewById(R.id.tips_loading_texttwo);
		sure.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				callBack.sure();
			}
		});

		cancle.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				callBack.cancle();
			}
		});
	}

	/**
	 * Any exception from super.show() is discarded, so a failed display gives the caller no error.
	 */
	@Override
	public void show() {
		try {
			super.show();
		} catch (Exception e) {
		}
	}

	public interface CallBack {
		public void sure();

		public void cancle();
	}
}
