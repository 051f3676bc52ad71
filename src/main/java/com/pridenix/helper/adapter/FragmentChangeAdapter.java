/*
 * Supplies the three home pages to a ViewPager: activity, discovery and mine.
 */
package com.pridenix.helper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pridenix.helper.fragment.ActivityFragment;
import com.pridenix.helper.fragment.DiscoveryFragment;
import com.pridenix.helper.fragment.MineFragment;

/**
 * 首页三个页面：活动、发现、我的
 */
public class FragmentChangeAdapter extends FragmentPagerAdapter {

	public FragmentChangeAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only for positions it has no fragment for yet, so each
		// page is created once per adapter.
		switch (position) {
		case 0:
			return new ActivityFragment();
		case 1:
			return new DiscoveryFragment();
		// Every position other than 0 and 1 gets the mine page; getCount keeps positions in 0 to
		// 2.
		default:
			return new MineFragment();
		}
	}

	@Override
	public int getCount() {
		return 3;
	}
}
