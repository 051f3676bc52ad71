/*
 * Shows the discovery tab as a fragment that only inflates fragment_discovery, without attaching
 * it to the container, and adds no logic of its own.
 */
package com.pridenix.helper.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridenix.helper.R;

/**
 * “发现”页：代码中没有它的内容，只是一个空页面
 */
public class DiscoveryFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_discovery, container, false);
	}
}
