/*
 * Base fragment that splits view creation into createView and findView, which subclasses
 * implement, and offers navigation helpers that start activities. onCreateView calls createView,
 * then caches the activity and fragment manager, then calls findView, so both cached fields are
 * set only after createView returns.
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

/**  
 * @Title: W_SinoBaseFragment.java
 * @Package com.pridenix.wallet.fragment
 * @Description: 公共Fragment基类
 */
public abstract class W_SinoBaseFragment extends Fragment {

	protected FragmentActivity mActivity;
	protected FragmentManager mFragmentManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// createView runs before mActivity is assigned, so subclasses must use getActivity()
		// inside createView rather than mActivity.
		View contentView = createView(inflater, container, savedInstanceState);
		mActivity = getActivity();
		mFragmentManager = this.getFragmentManager();
		findView(contentView);
		return contentView;
	}

	/**
	 * 创建当前Fragment的视图
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	public abstract View createView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	/**
	 * 查找创建好的组件做一些初始化操作
	 * 
	 * @param contentView
	 */
	public abstract void findView(View contentView);

	/**
	 * 以Fragment的类名作为其标签
	 * 
	 * @param fragment
	 * @return
	 */
	public String getFragmentTag(Fragment fragment) {
		// Uses the simple class name, so two instances of the same fragment class get the same
		// tag.
		String tag = fragment.getClass().getSimpleName();
		return tag;
	}

	/**
	 * 跳转界面重写跳转
	 * 
	 * @param toClsActivity
	 */
	public void goIntent(Class<?> toClsActivity) {
		goIntent(toClsActivity, null);
	}

	/**
	 * 带传值参数的跳转
	 * 
	 * @param toClsActivity
	 * @param bundle
	 */
	public void goIntent(Class<?> toClsActivity, Bundle bundle) {
		Intent intent = new Intent(getActivity(), toClsActivity);
		// A null bundle skips the extras, which is how the one-argument overload starts an
		// activity with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 按指定的action跳转界面
	 * 
	 * @param action
	 */
	public void goIntent(String action) {
		// Implicit intent by action; if no activity handles the action, startActivity throws
		// ActivityNotFoundException.
		Intent intent = new Intent(action);
		startActivity(intent);

	}

}
