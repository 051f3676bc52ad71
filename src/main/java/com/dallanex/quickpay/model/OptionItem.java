/*
 * Holds a named choice: its current value, the array of options to pick from, and an index that
 * can be set but is never read within this class.
 */
package com.dallanex.quickpay.model;

public class OptionItem {
	private String name;
	private String value;
	private String[] options;
	private int index;

	public String getName() {
		return name;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOptions(String[] options) {
		this.options = options;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String[] getOptions() {
		return options;
	}
}
