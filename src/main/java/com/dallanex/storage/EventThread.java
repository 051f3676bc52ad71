/*
 * A HandlerThread that logs its own thread id once its message loop returns from run.
 */
package com.dallanex.storage;

import android.os.HandlerThread;

import com.dallanex.core.Logger;

public class EventThread extends HandlerThread {

	public EventThread(String name) {
		super(name);
	}

	@Override
	public void run() {
		super.run();
		Logger.log("",  Thread.currentThread().getId() + "子线程运行完毕");
	}
	

}
