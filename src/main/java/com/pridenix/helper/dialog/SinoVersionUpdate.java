/*
 * Builds and shows a two-button dialog with a fixed title. One showDialog makes a general prompt
 * whose confirm button can dial the feedback number (flag 1) and always notifies the listener. The
 * other builds an update prompt from VersionVo and opens the download URL. Both share show(),
 * which creates a new Dialog on each call, closes it before running the confirm action, and closes
 * it on cancel.
 */
package com.pridenix.helper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradatro.frame.entity.VersionVo;
import com.pridenix.helper.R;

/**
 * 提示框：版本更新（下载新版本）、拨打客服电话（flag 1）、确认操作（flag 2，回调 DialogListener）
 */
public class SinoVersionUpdate {

	public interface DialogListener {
		void dialogClick(int actFlag);
	}

	private Context context;
	private String title;
	private DialogListener dialogListener;
	/**
	 * Replaced on every show call, so the buttons always dismiss the most recently shown dialog.
	 */
	private Dialog dialog;

	public SinoVersionUpdate(Context context, String title) {
		this.context = context;
		this.title = title;
	}

	public void setDialogListener(DialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	/**
	 * @param msg 提示内容
	 * @param sureText 确定按钮文字，null 为“确定”
	 * @param flag 1 拨打客服电话，2 确认后回调监听
	 */
	public void showDialog(String msg, String sureText, final int flag) {
		show(msg, sureText == null ? "确定" : sureText, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flag 1 opens the dialer with the feedback number; the listener below is then
				// called for every flag, 1 included.
				if (flag == 1) {
					context.startActivity(new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + context.getString(R.string.feedback_phone))));
				}
				if (dialogListener != null) {
					dialogListener.dialogClick(flag);
				}
			}
		});
	}

	/** 有新版本：显示版本名称与更新内容，确定后下载安装包 */
	public void showDialog(final VersionVo versionVo) {
		// Example: name "2.0" and content "fixes" give "2.0\nfixes". Name null and content "fixes"
		// give "\nfixes", and trim turns that into "fixes".
		String msg = versionVo.getAndroidName() == null ? "" : versionVo.getAndroidName();
		if (!TextUtils.isEmpty(versionVo.getAndroidContent())) {
			msg = msg + "\n" + versionVo.getAndroidContent();
		}
		show(msg.trim(), "立即更新", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionVo.getAndroidUrl())));
			}
		});
	}

	private void show(String msg, String sureText, final View.OnClickListener sure) {
		// A new Dialog is built on every call, with the MyDialog style and the dialog_setting
		// layout.
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_setting);
		((TextView) dialog.findViewById(R.id.title)).setText(title);
		((TextView) dialog.findViewById(R.id.message_info)).setText(msg);
		TextView sureBtn = (TextView) dialog.findViewById(R.id.sure_btn);
		TextView cancelBtn = (TextView) dialog.findViewById(R.id.cancle_btn);
		sureBtn.setText(sureText);
		cancelBtn.setText("取消");
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the confirm action runs, so it is gone once the dialer
				// or browser opens.
				dialog.dismiss();
				sure.onClick(v);
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
