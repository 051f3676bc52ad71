/*
 * Base background task that shows a loading dialog, runs the subclass's before off the UI thread
 * and routes the outcome. A non-null result goes to after. A thrown exception or a null result
 * shows a toast, calls exception on the main thread and dismisses the dialog. The constructors
 * only choose the context, message, cancelable flag, whether to show the dialog, or a ready-made
 * dialog.
 */
package com.dradatro.frame.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dradatro.frame.R;
import com.dradatro.frame.dialog.LoadingDialog1;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

abstract public class MyAsyncTask<Result> extends AsyncTask<Void, Void, Result> implements ITask<Void, Void, Result> {
	public static int RESULT_DATA = 1;
	/**
	 * Codes passed to showUiThreadInfo to pick which toast text to show.
	 */
	private final int ERROR = 4;
	private final int NODATA = 5;
	private final int TIME_OUT = 6;

	private LoadingDialog1 progressDialog;
	private Context context;
	/**
	 * Defaults are cancelable true, the dialog shown and the message below, unless a constructor
	 * overrides them.
	 */
	private boolean cancelable = true;
	private String message = "加载中...";
	private boolean isShowProgressDialog = true;


	public MyAsyncTask(Context context) {
		super();
		this.context = context;
	}

	public MyAsyncTask(Context context, boolean cancelable) {
		super();
		this.context = context;
		this.cancelable = cancelable;
	}

	public MyAsyncTask(boolean isShowProgressDialog, Context context) {
		super();
		this.context = context;
		this.isShowProgressDialog = isShowProgressDialog;
	}

	public MyAsyncTask(Context context, boolean cancelable, boolean isShowProgressDialog) {
		super();
		this.context = context;
		this.cancelable = cancelable;
		this.isShowProgressDialog = isShowProgressDialog;
	}

	public MyAsyncTask(boolean isShowProgressDialog, Context context,
					   boolean cancelable) {
		super();
		this.context = context;
		this.isShowProgressDialog = isShowProgressDialog;
		this.cancelable = cancelable;
	}

	public MyAsyncTask(Context context, String message) {
		super();
		this.context = context;
		this.message = message;
	}

	public MyAsyncTask(Context context, boolean cancelable, String message) {
		super();
		this.context = context;
		this.cancelable = cancelable;
		this.message = message;
	}

	/**
	 * A dialog passed here is used as given; showDialog applies cancelable and message only to
	 * dialogs it creates itself.
	 */
	public MyAsyncTask(Context context, LoadingDialog1 progressDialog) {
		super();
		this.context = context;
		this.progressDialog = progressDialog;
	}

	public MyAsyncTask(Context context, String message, boolean isShowProgressDialog) {
		super();
		this.context = context;
		this.isShowProgressDialog = isShowProgressDialog;
		this.message = message;
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgressDialog) {
			showDialog();
		}
		super.onPreExecute();
	}

	/**
	 * Creates the dialog on first use and reuses it after that. The cancel listener does nothing,
	 * and a failure to show is printed and ignored.
	 */
	private void showDialog() {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog1(context, message);
			progressDialog.setCancelable(cancelable);
		}
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {


			@Override
			public void onCancel(DialogInterface dialog) {
			}

		});
		try {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Result doInBackground(Void... params) {
		// Network failures (unknown host, socket errors and timeouts) get the TIME_OUT message and
		// anything else gets the ERROR message. Each then calls cancel(false), so AsyncTask skips
		// onPostExecute and after is not called; null is returned.
		try {
			return before(params);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			showUiThreadInfo(TIME_OUT, this);
			cancel(false);
		} catch (SocketException e) {
			e.printStackTrace();
			showUiThreadInfo(TIME_OUT, this);
			cancel(false);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			showUiThreadInfo(TIME_OUT, this);
			cancel(false);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			showUiThreadInfo(TIME_OUT, this);
			cancel(false);
		} catch (Exception e) {
			e.printStackTrace();
			showUiThreadInfo(ERROR, this);
			cancel(false);
		}

		return null;
	}

	private void showUiThreadInfo(final int index,final ITask task) {
		// Posting to the main looper lets the toast and task.exception run on the UI thread even
		// when called from doInBackground; dismissDialog below runs at once on the calling thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				switch (index) {
					case ERROR:
						showShortToastMessage(context.getString(R.string.error));
						break;
					case NODATA:
						showShortToastMessage(context.getString(R.string.no_netdata));
						break;
					// Shows the same text as NODATA.
					case TIME_OUT:
						showShortToastMessage(context.getString(R.string.no_netdata));
						break;
				}
				task.exception();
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
		// A null returned by before counts as no data: a toast appears and exception runs instead
		// of after.
		if (result == null) {
			showUiThreadInfo(NODATA,this);
			cancel(false);
		} else {
			after(result);
		}
	}

	/**
	 * 取消加载窗
	 */
	public void dismissDialog() {
		// Exceptions from dismissing are silently ignored.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {

		}
	}

}
