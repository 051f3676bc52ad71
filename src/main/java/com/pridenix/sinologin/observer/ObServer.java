/*
 * Base class for login observers, identified by a string id that both equality and hashing use.
 */
package com.pridenix.sinologin.observer;

/**
 * 观察者
 * 
 */
public abstract class ObServer {

	private final String id;
	
	public String getId(){
		return id;
	}
	
	public ObServer(String id){
		this.id = id;
	}
	
	public void loginInfoChanged(){
		
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		// Two observers are equal when they share an id, so a list removal matches any instance
		// with that id; id must be non-null.
		if(this==o || (o instanceof ObServer && id.equals(((ObServer)o).getId())))
			return true;
		return false;
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
