/*
 * Provides a dialog with a title, a message and two button arrangements: a cancel/sure pair inside
 * one layout, or a single confirm button. setShowBtn picks which arrangement is visible. The
 * button TextViews are public, so callers set their labels and listeners themselves.
 */
package com.pridenix.wallet.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pridenix.wallet.R;

/**
 * 提示框：标题、内容，取消 + 确定两个按钮或一个确认按钮
 */
public class DialogOfSetting extends Dialog {

	private TextView mTitle;
	private TextView mMessage;
	/**
	 * The container that holds mCancle and mSure, and which setShowBtn hides or shows as a unit.
	 */
	private View mBtnLayout;
	public TextView mCancle;
	public TextView mSure;
	public TextView mConfirm;

	public DialogOfSetting(Context context) {
		super(context, R.style.MyDialog);
		// The layout must be set before the findViewById lookups below, otherwise every field
		// would be null.
		setContentView(R.layout.wallet_dialog_setting);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mMessage = (TextView) findViewById(R.id.tv_message);
		mBtnLayout = findViewById(R.id.contentBtnLayout);
		mCancle = (TextView) findViewById(R.id.cancle_btn);
		mSure = (TextView) findViewById(R.id.sure_btn);
		mConfirm = (TextView) findViewById(R.id.confirm_btn);
	}

	public void setmTitle(String title) {
		mTitle.setText(title);
	}

	public void setmMessage(String message) {
		mMessage.setText(message);
	}

	/** true：取消 + 确定；false：只有确认按钮 */
	public void setShowBtn(boolean showBtn) {
		// The two arrangements are always set opposite to each other, so exactly one is visible.
		// Until this is called, visibility is whatever the layout declares.
		mBtnLayout.setVisibility(showBtn ? View.VISIBLE : View.GONE);
		mConfirm.setVisibility(showBtn ? View.GONE : View.VISIBLE);
	}
}
