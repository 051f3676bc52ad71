/*
 * Holds an id and an encryptKey string on top of W_SinoBaseEntity, with unchecked accessors. The
 * fixed serialVersionUID keeps serialized instances compatible while the fields stay the same.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 获得随机key
 *
 */
public class W_DynamicKeyEntity extends W_SinoBaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String encryptKey;

	/**
	 * @param encryptKey = encryptKey;
	 */
	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	/**
	 * @return encryptKey
	 */
	public String getEncryptKey() {
		return encryptKey;
	}

	/**
	 * @param id = id;
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return id
	 */
	public String getId() {
		return id;
	}
}
