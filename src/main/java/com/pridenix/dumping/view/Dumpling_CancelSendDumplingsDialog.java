/*
 * A dialog with two buttons: the cancel button opens the main activity with a custom enter and
 * exit animation, and either button then closes the dialog.
 */
package com.pridenix.dumping.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_MainActivity;

public class Dumpling_CancelSendDumplingsDialog extends Dialog implements View.OnClickListener{
	private Activity mActivity;

	public Dumpling_CancelSendDumplingsDialog(Activity context) {
		super(context, R.style.dumpling_dialog);
		mActivity = context;
		View view = View.inflate(mActivity,R.layout.dumpling_dialog_cancel_send, null);
		Button cancle = (Button) view.findViewById(R.id.diaolog_cancel_dumplings);
		Button send = (Button) view.findViewById(R.id.diaolog_send_dumplings);
		cancle.setOnClickListener(this);
		send.setOnClickListener(this);
		setContentView(view);
	}

	@Override
	public void onClick(View v) {
		// Only the cancel id starts anything. The send button, or any other clicked view, falls
		// through to dismiss alone, so it needs a caller that reacts to the dialog closing.
		if (R.id.diaolog_cancel_dumplings==v.getId()) {
			mActivity.startActivity(new Intent(mActivity, Dumpling_MainActivity.class));
			mActivity.overridePendingTransition(R.anim.dumpling_activity_on, R.anim.dumpling_activity_off);
		}
		dismiss();
	}
	
	
}
