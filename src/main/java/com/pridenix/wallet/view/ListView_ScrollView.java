/*
 * Makes a ListView lay out every row at full height, so the enclosing ScrollView does the
 * scrolling.
 */
package com.pridenix.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 中的 ListView：按全部条目的高度显示
 */
public class ListView_ScrollView extends ListView {

	public ListView_ScrollView(Context context) {
		super(context);
	}

	public ListView_ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView_ScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two
		// bits hold the mode. With AT_MOST, the list measures to the total height of all its rows
		// instead of one screen.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
