/*
 * Keeps a stack of pages for the SDK's main layout and shows only the top one in the body
 * container. showView, openView and setCurrentView push pages or replace the stack, goBack pops,
 * and each goes through display, which swaps the body's child and picks the header style. When
 * back is pressed on the last page, control passes to the ActivityInterface from setCurrentView if
 * one was given, otherwise to DallanexActivity.exit.
 */
package com.dallanex.quickpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dallanex.quickpay.cardlist.CardTypeView;
import com.dallanex.quickpay.layout.ActivityInterface;
import com.dallanex.quickpay.layout.UmpMainLayout;

import java.util.ArrayList;

/**
 * SDK内的页面栈：在主布局的 body 中切换页面，返回时回到上一页
 */
public class ContentViewManager {
	private final DallanexActivity activity;
	private final LinearLayout body;
	private final UmpMainLayout mainLayout;
	/**
	 * Raw list of View: the last element is the page on screen and index 0 is the bottom.
	 */
	private final ArrayList views = new ArrayList();
	/** 结果页返回时的处理（setCurrentView 设置） */
	private ActivityInterface activityInterface;

	public ContentViewManager(DallanexActivity activity, LinearLayout body, UmpMainLayout mainLayout) {
		this.activity = activity;
		this.body = body;
		this.mainLayout = mainLayout;
	}

	/** 显示页面；keepPrevious 为 false 时清空页面栈 */
	public void showView(View view, boolean keepPrevious) throws Exception {
		if (!keepPrevious) {
			views.clear();
		}
		views.add(view);
		display(view);
	}

	/** 在当前页之上打开页面 */
	public void openView(View view, ViewCallback callback) throws Exception {
		views.add(view);
		display(view);
		if (callback != null) {
			callback.doSomething(view);
		}
	}

	public void pushView(View view, ViewCallback callback) throws Exception {
		openView(view, callback);
	}

	/** 以新页面替换整个页面栈（结果页） */
	public void setCurrentView(View view, ActivityInterface activityInterface) throws Exception {
		views.clear();
		// Once set it is kept for later stacks too, since no other method changes it; passing null
		// restores the exit path.
		this.activityInterface = activityInterface;
		views.add(view);
		display(view);
	}

	public View getCurrentView() {
		return views.isEmpty() ? null : (View) views.get(views.size() - 1);
	}

	public View getTopView() {
		return getCurrentView();
	}

	public View getPreviousView() {
		return views.size() < 2 ? null : (View) views.get(views.size() - 2);
	}

	/** 返回上一页；没有上一页时结束SDK */
	public void goBack() {
		// Example: with stack [A, B, C], back shows B; with only [A], the SDK ends instead of
		// leaving an empty body.
		if (views.size() > 1) {
			views.remove(views.size() - 1);
			display(getCurrentView());
		} else if (activityInterface != null) {
			activityInterface.destoryActivity();
		} else {
			activity.exit();
		}
	}

	private void display(View view) {
		body.removeAllViews();
		// A view still attached elsewhere must be detached first, because addView rejects a child
		// that already has a parent.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		body.addView(view);
		// CardTypeView pages get the text header; every other page resets it to normal.
		if (view instanceof CardTypeView) {
			mainLayout.changeHearderToText();
		} else {
			mainLayout.changeHeaderToNormal();
		}
	}
}
