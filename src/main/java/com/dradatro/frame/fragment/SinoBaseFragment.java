/*
 * Base fragment that splits view creation into two subclass steps and offers shortcuts for
 * starting activities. onCreateView asks createView for the root view, caches the host activity
 * and fragment manager, then passes the view to findView.
 */
package com.dradatro.frame.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SinoBaseFragment extends Fragment {

	protected FragmentActivity mActivity;
	protected FragmentManager mFragmentManager;
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) ;
    public abstract void findView(View v);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// createView runs before mActivity and mFragmentManager are set, so it must not read them;
		// findView runs after and can.
		View v = createView(inflater, container, savedInstanceState);
		mActivity = getActivity();
		mFragmentManager = getFragmentManager();
		findView(v);
		return v;
	}
	
	public String getFragmentTag(Fragment f) {
		// Uses the simple class name, so two instances of one fragment class get the same tag.
		String tag = f.getClass().getSimpleName();
		return tag;
	}
	
	public void goIntent(Class<?> toClsActivity) {
		goIntent(toClsActivity, null);
	}
	
	public void goIntent(Class<?> toClsActivity, Bundle bundle) {
		Intent intent = new Intent(getActivity(), toClsActivity);
		// A null bundle starts the activity with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	
	public void goIntent(String action) {
		Intent intent = new Intent(action);
		startActivity(intent);
	}
	
}
