/*
 * Base for the app's fragments: onCreateView calls createView, then stores the activity and
 * fragment manager, then passes the created view to findView. The goIntent overloads start an
 * activity either by class, with optional extras, or by action string.
 */
package com.pridenix.wallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridenix.wallet.app.SinoApplication;

public abstract class SinoBaseFragment extends Fragment {

	protected FragmentActivity mActivity;

	protected FragmentManager mFragmentManager;

	/**
	 * 初始化界面布局
	 **/
	public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * 布局创建后查找控件
	 **/
	public abstract void findView(View contentView);


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SinoApplication.getInstance().getDefaultPic(this.getActivity());
		// mActivity and mFragmentManager are assigned only after createView returns, so subclasses
		// must call getActivity() inside createView.
		View contentView = createView(inflater, container, savedInstanceState);
		mActivity = getActivity();
		mFragmentManager = getFragmentManager();
		findView(contentView);
		return contentView;

	}
 
	/**
	 * Returns the simple class name, for example "HomeFragment", so two instances of one class get
	 * the same tag.
	 */
	public String getFragmentTag(Fragment fragment) {
		String tag = fragment.getClass().getSimpleName();
		return tag;
	}

	/**
	 * 进入指定Class
	 * 
	 * @param toClsActivity
	 */
	public void goIntent(Class<?> toClsActivity) {
		goIntent(toClsActivity, null);
	}

	/**
	 * 进入指定Class带Bundle
	 * 
	 * @param toClsActivity
	 * @param bundle
	 */
	public void goIntent(Class<?> toClsActivity, Bundle bundle) {
		Intent intent = new Intent(getActivity(), toClsActivity);
		// A null bundle starts the activity with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 进入指定AppAction
	 * 
	 * @param actionStr
	 */
	public void goIntent(String actionStr) {
		// Builds an implicit intent, so the system picks whichever activity handles actionStr.
		Intent intent = new Intent(actionStr);
		startActivity(intent);
	}


}
