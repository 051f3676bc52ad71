/*
 * Wraps a full-width popup that holds a QQ button and a WeChat button. The constructor inflates
 * the layout once and sets the popup to take focus and close on outside touches. onShare shows the
 * popup at the bottom of the parent's window and binds both buttons to the given listener. Button
 * clicks do not close the popup, so callers close it with sharePopDismiss.
 */
package com.pridenix.dumping.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pridenix.dumping.R;

/**
 * 微信、qq分享
 * 
 */
public class Dumpling_QQWXShare {
	private final PopupWindow popupWindow;
	private final Button qq;

	private final Button wx;

	public Dumpling_QQWXShare(Context context) {
		View view = View.inflate(context, R.layout.dumpling_qq_wx_share, null);
		qq = (Button) view.findViewById(R.id.dumpling_share_qq);
		wx = (Button) view.findViewById(R.id.dumpling_share_wx);
		// 设置弹出窗体可点击，点击外部可关闭
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// -0x000001 is -1, which is 0xFFFFFFFF as an ARGB colour: opaque white.
		popupWindow.setBackgroundDrawable(new ColorDrawable(-0x000001));
	}

	public void onShare(View parent, final Dumpling_ShareListener shareListener) {

		// Each call rebinds both buttons to the new listener, replacing the previous one; a null
		// listener throws only when a button is clicked.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareListener.qqShare();
			}
		});
		wx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareListener.wxShare();
			}
		});
	}

	public void sharePopDismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 分享监听
	 */
	public interface Dumpling_ShareListener {
		public void qqShare();

		public void wxShare();
	}

}
