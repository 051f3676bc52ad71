package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * 有时后台返回的rs不是json格式，而是"111111"字符串
 */
public class W_RsVo extends W_SinoBaseEntity implements Serializable{
	/**
	 * A plain string, for replies where rs is not an object.
	 */
	private String Rs;

	/**
	 * @return the rs
	 */
	public String getRs() {
		return Rs;
	}

	/**
	 * @param rs the rs to set
	 */
	public void setRs(String rs) {
		Rs = rs;
	}

}
