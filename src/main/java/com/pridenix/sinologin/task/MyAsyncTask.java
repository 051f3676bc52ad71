/*
 * Runs before() on AsyncTask's worker thread while an optional LoadingDialog is shown on the UI
 * thread. If before() throws, the task cancels itself and shows a toast when the context is an
 * Activity; AsyncTask then calls onCancelled instead of onPostExecute, which dismisses the dialog
 * and calls exception(). A successful non-null result goes to after(). A null result returned
 * without an exception dismisses the dialog and calls neither after() nor exception().
 */
package com.pridenix.sinologin.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridenix.sinologin.dialog.LoadingDialog;

public abstract class MyAsyncTask<Result> extends AsyncTask<Void, Void, Result>
		implements ITask<Void, Void, Result> {

	/**
	 * 是否可以被取消，默认是可以被取消的，如果不可取消则用户无法终止dialog;
	 */
	private boolean cancelable = true;
	/**
	 * dialog显示要显示的文字内容;
	 */
	private String message = "加载中...";
	/**
	 * 是否显示dialog；
	 */
	private boolean isShowProgressDialog = true;

	private Context context;

	private LoadingDialog progressDialog;

	public MyAsyncTask(Context context, LoadingDialog progressDialog) {
		this.context = context;
		this.progressDialog = progressDialog;
	}

	public MyAsyncTask(Context context, boolean cancelable) {
		this.context = context;
		this.cancelable = cancelable;
	}

	public MyAsyncTask(boolean isShowProgressDialog, Context context) {
		this.context = context;
		this.isShowProgressDialog = isShowProgressDialog;
	}

	public MyAsyncTask(boolean isShowProgressDialog, Context context, boolean cancelable) {
		this.cancelable = cancelable;
		this.context = context;
		this.isShowProgressDialog = isShowProgressDialog;
	}

	public MyAsyncTask(Context context) {
		this.context = context;
	}

	public MyAsyncTask(Context context, String msg) {
		this.context = context;
		this.message = msg;
	}

	public MyAsyncTask(Context context, String msg, boolean isShowProgressDialog) {
		this.context = context;
		this.isShowProgressDialog = isShowProgressDialog;
		this.message = msg;
	}

	public MyAsyncTask(Context context, boolean cancelable, String msg) {
		this.context = context;
		this.cancelable = cancelable;
		this.message = msg;
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgressDialog) {
			this.showDialog();
		}
		super.onPreExecute();
	}

	@Override
	protected Result doInBackground(Void... params) {
		Result value = null;
		try {
			value = before(params);
		} catch (final Exception e) {
			e.printStackTrace();
			// cancel(false) lets this method finish, but it makes AsyncTask route the returned
			// null to onCancelled rather than onPostExecute.
			this.cancel(false);
			if (context instanceof Activity) {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "连接失败，请检查网络连接", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
		return value;
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		this.dismissDialog();
		if(result != null){
			after(result);
		}
	}

	@Override
	protected void onCancelled(Result result) {
		this.dismissDialog();
		exception();
	}

	/**
	 * 显示dialog
	 */
	private void showDialog() {
		// A dialog passed into the constructor is reused as is, and cancelable is applied only to
		// a dialog built here.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context, message);
			progressDialog.setCancelable(cancelable);
		}
		// The listener does nothing, so cancelling the dialog closes it but leaves the task
		// running.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		// Any exception from show is swallowed, so the background work still runs without a
		// visible dialog.
		try {
			progressDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 取消dialog的显示
	 */
	private void dismissDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception ex) {
		}
	}
}
