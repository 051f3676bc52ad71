/*
 * A GridView that measures itself at full content height, so every row shows when it sits inside a
 * scrolling parent.
 */
package com.pridenix.dumping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度自适应的GridView
 */
public class Dumpling_GridView extends GridView {

	public Dumpling_GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec. With AT_MOST the
		// grid grows as tall as its rows need instead of scrolling itself.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
