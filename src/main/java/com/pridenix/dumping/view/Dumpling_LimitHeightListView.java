/*
 * A ListView that swallows every move event so it never scrolls by touch, and that measures its
 * height with a huge AT_MOST limit so all rows are laid out at full height. The flag that turns on
 * this measuring starts true, and nothing in the class changes it.
 */
package com.pridenix.dumping.view;

import android.widget.ListView;

/**
 * 高度自适应的ListView
 * 
 */
public class Dumpling_LimitHeightListView extends ListView {
	private boolean haveScrollbar = true;

	public Dumpling_LimitHeightListView(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置不滚动：ACTION_MOVE事件直接返回true，不再由ListView处理，
	 * 其他事件默认调用dispatchTouchEvent，还是由ListView自己处理。
	 */
	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
		if (ev.getAction() == android.view.MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 设置不显示滚动条 重写onMeasure方法,通过MeasureSpec的参数来构造自己的MeasureSpec来达到效果
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (haveScrollbar) {
			// The value is shifted right by two because MeasureSpec keeps the mode in the top two
			// bits, so the size must fit in the low 30 bits.
			int expandSpec = android.view.View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					android.view.View.MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
