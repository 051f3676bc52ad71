/*
 * Shows a two-button notice from view_tips_registerdialog whose second line names where the number
 * is already registered, and forwards taps to a CallBack. That line is built in onCreate from the
 * message stored by the constructor. callBack is read only when a button is tapped, so setCallBack
 * must be called before then.
 */
package com.pridenix.sinologin.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.util.LogUtil;

public class ReightDialog extends AlertDialog {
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
	private TextView textThree;
	private String message;

	public ReightDialog(Context context) {
		super(context);
	}

	/**
	 * Keeps the message for onCreate and logs it. Unlike the three-argument constructor, this one
	 * leaves the dialog cancelable.
	 */
	public ReightDialog(Context context, String message) {
		super(context);
		this.message = message;
		LogUtil.i("animee", "nishishenme---->" + message);
	}

	public ReightDialog(Context context, int theme, String message) {
		super(context);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_tips_registerdialog);
		sure = (TextView) findViewById(R.id.tips_loading_sure);
		cancle = (TextView) findViewById(R.id.tips_loading_cancle);
		textOne = (TextView) findViewById(R.id.tips_loading_textone);
		textTwo = (TextView) findViewById(R.id.tips_loading_texttwo);
		textThree = (TextView) findViewById(R.id.tips_loading_textthree);
		// With message "X" this reads 您已经在“X”注册. If a constructor that does not store message was
		// used, string concatenation inserts the text null.
		textTwo.setText("您已经在“" + message + "”注册");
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

	@Override
	public void show() {
		try {
			// Any exception from super.show() is discarded, so a failed display gives the caller
			// no error.
			super.show();
		} catch (Exception e) {
		}
	}

	public interface CallBack {
		public void sure();

		public void cancle();
	}
}
