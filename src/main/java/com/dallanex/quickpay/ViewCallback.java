/*
 * Hook that ContentViewManager.openView calls with the page right after placing it in the body.
 */
package com.dallanex.quickpay;

import android.view.View;

/**
 * 页面显示后的回调（页面统计）
 */
public interface ViewCallback {
	void doSomething(View view);
}
