/*
 * Carries a description, an rsNo string and an errCount integer with plain accessors. errCount
 * reads 0 until it is set.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

public class VerifyPassNumVo extends SinoBaseEntity implements Serializable{
	private String description;
	private String rsNo;
	private int errCount;
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getRsNo() {
		return rsNo;
	}
	public void setRsNo(String rsNo) {
		this.rsNo = rsNo;
	}
	public int getErrCount() {
		return errCount;
	}
	public void setErrCount(int errCount) {
		this.errCount = errCount;
	}
	
}
