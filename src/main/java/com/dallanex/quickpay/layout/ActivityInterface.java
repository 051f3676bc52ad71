/*
 * Called by ContentViewManager.goBack when back is pressed on the only remaining page and
 * setCurrentView supplied an instance.
 */
package com.dallanex.quickpay.layout;

/**
 * 结果页返回时结束SDK
 */
public interface ActivityInterface {
	void destoryActivity();
}
