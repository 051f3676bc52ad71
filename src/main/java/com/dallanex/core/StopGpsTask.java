/*
 * Timeout runnable that removes its LocationFinder's GPS updates when run.
 */
package com.dallanex.core;

/**GPS超时终止器
 */
class StopGpsTask implements Runnable {
	final LocationFinder locator;

	StopGpsTask(LocationFinder locator) {
		this.locator = locator;
	}

	@Override
	public void run() {
		locator.stopGps();
	}
}
