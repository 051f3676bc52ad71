/*
 * Pairs a string key with an untyped list of items, and finds a group's items by key in a list of
 * groups.
 */
package com.dallanex.quickpay.model;

import java.util.ArrayList;
import java.util.Iterator;

public class ElementGroup {

	private String key;
	private ArrayList items;

	/**
	 * 在elementGroups中通过key查找
	 */
	public static ArrayList findItemsByKey(ArrayList elementGroups, String key) {
		Iterator elementIt = elementGroups.iterator();
		while (elementIt.hasNext()) {
			ElementGroup group = (ElementGroup) elementIt.next();
			// The first match wins, so a later group with the same key is never reached; a null
			// group key throws NullPointerException, and no match returns null.
			if (group.getKey().equals(key)) {
				return group.getItems();
			}
		}
		return null;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public ArrayList getItems() {
		return items;
	}
}
