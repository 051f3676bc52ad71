/*
 * Base fragment with the same helpers as the base activity: debounced clicks, one reused Toast,
 * visibility setters and view lookup through the host activity. It keeps a list of async tasks
 * that callers add and then start together with executeTask. clearTask cancels and forgets them,
 * and it runs in both onStop and onDestroy, so queued tasks do not outlive the visible fragment.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Dumpling_SinoBaseFragment extends Fragment implements View.OnClickListener {
	private Toast toast;
	public Dumpling_SinoBaseActivity parentActivity;
	private long lastClickTime;
	private int lastClickId;
	/**
	 * Filled by addTask and emptied only by clearTask.
	 */
	private List<Dumpling_SinoAsyncTask> sThreadList = new ArrayList<Dumpling_SinoAsyncTask>();

	@SuppressWarnings("unchecked")
	public <T> T getView(int resId) {
		// Searches the whole activity hierarchy, not only this fragment's views, so the fragment
		// must be attached.
		return (T) getActivity().findViewById(resId);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host to extend Dumpling_SinoBaseActivity; parentActivity stays
		// null until this callback runs.
		parentActivity = (Dumpling_SinoBaseActivity) getActivity();
	}

	public Context getContext() {
		return getActivity();
	}

	/**
	 * 防抖动的点击
	 */
	@Override
	public void onClick(View v) {
		long now = SystemClock.uptimeMillis();
		if (v.getId() == lastClickId && now - lastClickTime < 500) {
			return;
		}
		lastClickId = v.getId();
		lastClickTime = now;
		onAntiViolence(v);
	}

	public void onAntiViolence(View v) {
	}

	public Dumpling_SinoAsyncTask addTask(Dumpling_SinoAsyncTask task) {
		sThreadList.add(task);
		return task;
	}

	public void clearTask() {
		if (sThreadList.size() > 0) {
			for (Dumpling_SinoAsyncTask task : sThreadList) {
				// cancel(true) interrupts running work, and AsyncTask then calls onCancelled
				// instead of onPostExecute, which closes each task's dialog without calling
				// after().
				task.cancel(true);
			}
			sThreadList.clear();
		}
	}


	/**
	 * An AsyncTask runs only once, so a second call without clearTask in between throws
	 * IllegalStateException.
	 */
	public void executeTask() {
		for (Dumpling_SinoAsyncTask task : sThreadList) {
			task.execute();
		}
	}

	public void showToast(String message) {
		if (message != null) {
			if (toast == null) {
				toast = Toast.makeText(getActivity(), message,
						Toast.LENGTH_SHORT);
			} else {
				toast.setText(message);
			}
			toast.show();
		}
	}

	public void showToast(String message, int time) {
		if (message != null || time == -1) {
			if (toast == null) {
				toast = Toast.makeText(getActivity(), message,
						Toast.LENGTH_SHORT);
			} else {
				toast.setText(message);
			}
			toast.show();
		}
	}

	public void hideView(View... view) {
		if (view.length > 0) {
			for (View hide : view) {
				hide.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void hideViewForGone(View... view) {
		if (view.length > 0) {
			for (View hide : view) {
				hide.setVisibility(View.GONE);
			}
		}
	}

	public void showView(View... view) {
		if (view.length > 0) {
			for (View show : view) {
				show.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		clearTask();
		Log.i("devtag", "sss");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		clearTask();
	}
}
