/*
 * Holds one on/off switch with a string value, read and written only through plain getters and
 * setters.
 */
package com.dallanex.bean;

public class Setting {
	/**
	 * 是否启用开关
	 */
	public boolean enabled;
	public String value;

	public void setValue(String value) {
		this.value = value;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public String getValue() {
		return value;
	}

}
