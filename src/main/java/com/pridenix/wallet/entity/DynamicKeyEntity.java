/*
 * Carries two strings, an encryptKey and an id, on top of SinoBaseEntity, with plain getters and
 * setters and a fixed serialVersionUID of 1.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

public class DynamicKeyEntity extends SinoBaseEntity implements Serializable {

	
	private static final long serialVersionUID = 1L;
	private String encryptKey;
	private String id;
	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}
	public String getEncryptKey() {
		return encryptKey;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	
}
