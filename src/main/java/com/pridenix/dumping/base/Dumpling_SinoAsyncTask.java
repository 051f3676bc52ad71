/*
 * AsyncTask base that shows an optional loading dialog, runs before() on the worker thread, then
 * dismisses the dialog and calls after() with the result, or exception() if before() threw. The
 * exception is held in a field so that onPostExecute on the UI thread can pick the branch;
 * cancellation only dismisses the dialog.
 */
package com.pridenix.dumping.base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.frame.dialog.LoadingDialog1;

/**
 * 异步任务：before()在后台执行，成功后after()，出错时exception()
 */
public abstract class Dumpling_SinoAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
		implements SinoITask<Params, Progress, Result> {

	private Context context;
	private boolean cancelable = true;
	private boolean isShowDialog = true;
	private LoadingDialog1 waitingDialog;
	/**
	 * Written on the worker thread and read in onPostExecute; a non-null value suppresses after().
	 */
	private Exception error;

	public Dumpling_SinoAsyncTask(Context context) {
		super();
		this.context = context;
	}

	public Dumpling_SinoAsyncTask(Context context, boolean cancelable) {
		super();
		this.context = context;
		this.cancelable = cancelable;
	}

	public Dumpling_SinoAsyncTask(Context context, boolean cancelable, boolean isShowDialog) {
		super();
		this.context = context;
		this.cancelable = cancelable;
		this.isShowDialog = isShowDialog;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog needs an Activity that is not finishing; for any other Context it is skipped,
		// and a failure to show it is only printed.
		if (isShowDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
			try {
				waitingDialog = new LoadingDialog1(context, "加载中...");
				waitingDialog.setCancelable(cancelable);
				waitingDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected Result doInBackground(Params... params) {
		try {
			// A null result without an exception still reaches after(null).
			return before(params);
		} catch (Exception e) {
			e.printStackTrace();
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		dismissWaitingDialog();
		if (error != null) {
			exception();
		} else {
			after(result);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		dismissWaitingDialog();
	}

	/**
	 * 关闭等待框
	 */
	public void dismissWaitingDialog() {
		try {
			if (waitingDialog != null && waitingDialog.isShowing()) {
				waitingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
