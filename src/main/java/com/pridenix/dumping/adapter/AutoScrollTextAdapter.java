/*
 * Abstract source of an item count and a view per index for an auto-scrolling text display.
 */
package com.pridenix.dumping.adapter;

import android.view.View;

public abstract class AutoScrollTextAdapter {
	public abstract int getCount();

	public abstract View getView(int index);

}
