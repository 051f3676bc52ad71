/*
 * An ImageView whose animatable drawable starts when the view becomes VISIBLE and stops otherwise.
 */
package com.pridenix.dumping.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 列表底部加载更多的转圈图片：可见时播放图片动画
 */
public class Dumpling_ImageProgressBar extends ImageView {

	public Dumpling_ImageProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Drawables that cannot animate are simply shown or hidden, with no start or stop call.
		if (getDrawable() instanceof Animatable) {
			if (visibility == VISIBLE) {
				((Animatable) getDrawable()).start();
			} else {
				((Animatable) getDrawable()).stop();
			}
		}
	}
}
