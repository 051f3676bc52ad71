/*
 * Runs a subclass's before() on a background thread and hands its result to after() on the main
 * thread, with a LoadingDialog1 shown while it works. onPreExecute shows the dialog when enabled.
 * doInBackground calls before(); a thrown exception becomes a toast plus a call to exception(),
 * and the task is cancelled. onPostExecute closes the dialog and then either treats a null result
 * as no data or passes the result to after(). The context must be an Activity, because error
 * reports are posted through its UI thread.
 */
package com.pridenix.wallet.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.dialog.LoadingDialog1;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class MyAsyncTask<Result> extends AsyncTask<Void, Void, Result>
		implements ITask<Void, Void, Result> {
	
	private Context context;
	private String message = "加载中...";
	private boolean cancelable = true;
	private boolean isShowProgressDialog=true;
	/**
	 * Codes that showUiThreadInfo maps to toast texts.
	 */
	private final int ERROR = 4;
	private final int NODATA = 5;
	private final int TIME_OUT = 6;
	private LoadingDialog1 progressDialog;

	/**在加载的时候是否弹出对话框--默认true
	 * @param context
	 */
	public MyAsyncTask(boolean isShowProgressDialog,Context context) {
		this.context = context;
		this.isShowProgressDialog=isShowProgressDialog;
	}

	public MyAsyncTask(Context context) {
		this.context = context;
	}

	public MyAsyncTask(Context context, boolean cancelable) {
		this.context = context;
		this.cancelable = cancelable;
	}
	/**
	 * @param context
	 * @param cancelable是否在加载的时候点击返回关闭--默认true
	 * @param isShowProgressDialog在加载的时候是否弹出对话框--默认true
	 */
	public MyAsyncTask(Context context, boolean cancelable,boolean isShowProgressDialog) {
		this.context = context;
		this.cancelable = cancelable;
		this.isShowProgressDialog=isShowProgressDialog;
	}
	public MyAsyncTask(boolean isShowProgressDialog,Context context,boolean cancelable) {
		this.context = context;
		this.isShowProgressDialog=isShowProgressDialog;
		this.cancelable = cancelable;
	}
	/**
	 * A dialog passed in here is used as it is, so the message and cancelable settings never reach
	 * it.
	 */
	public MyAsyncTask(Context context, LoadingDialog1 progressDialog) {
		this.context = context;
		this.progressDialog = progressDialog;
	}

	public MyAsyncTask(Context context, String msg) {
		this.context = context;
		this.message = msg;
	}
	public MyAsyncTask(Context context, String msg,boolean isShowProgressDialog) {
		this.context = context;
		this.isShowProgressDialog=isShowProgressDialog;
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
			showDialog();
		}
		super.onPreExecute();
	}

	private void showDialog() {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog1(context, message);
			progressDialog.setCancelable(cancelable);
		}
		// Replaces any cancel listener with one that does nothing, so closing the dialog with back
		// does not stop before().
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		// Show is skipped when the dialog is already showing or has no window, and any exception
		// it throws is only printed, so the task still runs.
		try {
			if (progressDialog != null && !progressDialog.isShowing()
					&& progressDialog.getWindow() != null)
				progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Result doInBackground(Void... params) {
		Result result = null;
		try {
			result = before(params);
		} catch (UnknownHostException e) {
			// Unknown host, socket and timeout failures are all reported as TIME_OUT.
			e.printStackTrace();
			showUiThreadInfo(TIME_OUT, this);
			// cancel(false) marks the task cancelled, so AsyncTask calls onCancelled instead of
			// onPostExecute and neither after() nor the no-data toast follows.
			cancel(false);
		} catch (SocketException e) {
			e.printStackTrace();
			showUiThreadInfo(TIME_OUT, this);
			cancel(false);
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			showUiThreadInfo(TIME_OUT, this);
			cancel(false);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			showUiThreadInfo(TIME_OUT, this);
			cancel(false);
		}
		catch (Exception e) {
			// Any other exception is reported as ERROR and does not retry.
			e.printStackTrace();
				showUiThreadInfo(ERROR, this);
			cancel(false);
		}
		return result;
	}

	/**
	 * Posts the toast and task.exception() to the Activity's UI thread, but closes the dialog
	 * right away on the calling thread, which may be before the posted code runs.
	 */
	private void showUiThreadInfo(final int index, final ITask task) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (index) {
				case ERROR:
					showShortToastMessage(context
							.getString(R.string.error));
					break;
				case NODATA:
					showShortToastMessage(context
							.getString(R.string.no_netdata));
					break;
				// Shows the same no_netdata text as NODATA.
				case TIME_OUT:
					showShortToastMessage(context
							.getString(R.string.no_netdata));
					break;
				}
				task.exception(); // 操作异常
			}
		});
		dismissDialog();
	}
	
	public void showShortToastMessage(String tip) {
		Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		dismissDialog();
		// A null result from before() counts as no data: a no-data toast plus exception(), with
		// after() skipped.
		if (result == null) {
			showUiThreadInfo(NODATA, this);
			cancel(false);
		} else {
			after(result);
		}
	}

	/**
	 * Does nothing unless the dialog is showing, and swallows any exception from dismiss.
	 */
	public void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()
				&& progressDialog.getWindow() != null)
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
	}
}
