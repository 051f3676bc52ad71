/*
 * Holds one shared, copy-on-write list of observers, with at most one entry per id.
 */
package com.pridenix.sinologin.observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 观察者管理层
 *
 */
public class ObServerManager {

	private static ObServerManager manager;
	
	public static ObServerManager getInstance(){
		if(manager==null)
			manager = new ObServerManager();
		return manager;
	}
	
	public CopyOnWriteArrayList<ObServer> observerList = new CopyOnWriteArrayList<ObServer>();
	
	public void addObserver(ObServer observer){
		// Removing first replaces any observer with an equal id, so re-adding moves the new
		// instance to the end instead of duplicating it.
		removeObserver(observer);
		observerList.add(observer);
	}
	
	public void removeObserver(ObServer observer){
		observerList.remove(observer);
	}
}
