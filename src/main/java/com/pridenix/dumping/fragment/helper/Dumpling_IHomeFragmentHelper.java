/*
 * Lists the steps the home fragment hands to a helper: binding views, handling clicks, network and
 * count queries, the tip, the countdown alarm and animations.
 */
package com.pridenix.dumping.fragment.helper;

import android.view.View;

public interface Dumpling_IHomeFragmentHelper {

	void onViewCreate(View view);

	void onActivityCreate();

	void onButtonClick(View v);

	boolean checkNetWork();

	void formatNumber(String count);

	void equalsDumplingType();

	void createDumplingAnim();

	void setUpTip();

	void managerRandom();

	void updateMaxCount(int count);

	void cancelRandom();

	void queryDumplingMaxCount();

	void cancelAnimation();

	void managerTip(int visibility);

}
