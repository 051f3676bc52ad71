/*
 * Shows a two-button prompt built from view_tips_phonenum_dialog and forwards the two button taps
 * to an AllowCallBack. Views are looked up and listeners wired in onCreate, which runs on first
 * show. The listeners read callBack when tapped, so setCallBack must be called before the user can
 * tap, or the tap throws NullPointerException.
 */
package com.pridenix.sinologin.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridenix.sinologin.R;

public class AllowPhoneNumDialog extends AlertDialog {
	private AllowCallBack callBack;

	public AllowCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(AllowCallBack callBack) {
		this.callBack = callBack;
	}

	private TextView allow;
	private TextView cancle;
	private TextView textOne;

	public AllowPhoneNumDialog(Context context) {
		super(context);
	}

	/**
	 * This constructor and the three-argument one make the dialog non-cancelable; the one-argument
	 * form keeps the default.
	 */
	public AllowPhoneNumDialog(Context context, String message) {
		super(context);
		setCancelable(false);
	}

	public AllowPhoneNumDialog(Context context, int theme, String message) {
		super(context);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_tips_phonenum_dialog);
		allow = (TextView) findViewById(R.id.tips_loading_sure);
		cancle = (TextView) findViewById(R.id.tips_loading_cancle);
		textOne = (TextView) findViewById(R.id.tips_loading_textone);
		allow.setOnClickListener(new android.view.View.OnClickListener() {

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

	public interface AllowCallBack {
		public void sure();

		public void cancle();
	}
}
