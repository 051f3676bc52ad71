package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 
 * 验证密码的失败次数实体bean
 *
 */
public class W_VerifyPassNumVo extends W_SinoBaseEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * rsNo is a string code, kept separate from the description text.
	 */
	private String rsNo;
	private String description;
	/**
	 * errCount defaults to 0 if never set, which reads the same as no failed attempts.
	 */
	private int errCount;
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the rsNo
	 */
	public String getRsNo() {
		return rsNo;
	}
	/**
	 * @param rsNo the rsNo to set
	 */
	public void setRsNo(String rsNo) {
		this.rsNo = rsNo;
	}
	/**
	 * @return the errCount
	 */
	public int getErrCount() {
		return errCount;
	}
	/**
	 * @param errCount the errCount to set
	 */
	public void setErrCount(int errCount) {
		this.errCount = errCount;
	}
	
}
