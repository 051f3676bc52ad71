/*
 * A Dialog subclass that adds no behavior; each of its three constructors passes its arguments
 * straight to the matching Dialog constructor.
 */
package com.pridenix.dumping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class WindowDialog extends Dialog {

	public WindowDialog(Context context) {
		super(context);
	}

	public WindowDialog(Context context, int theme) {
		super(context,theme);
	}
	public WindowDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

}
