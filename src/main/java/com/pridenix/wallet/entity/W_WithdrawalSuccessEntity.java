/*
 * Models a withdrawal result: the base entity fields plus one record holding a result, a balance
 * and fees, all as unconverted strings.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**  
 * @Title: W_WithdrawalSuccessEntity.java
 * @Package com.pridenix.wallet.entity
 * @Description: 提现结果实体类
 */
public class W_WithdrawalSuccessEntity extends W_SinoBaseEntity implements Serializable{
	
	private RsEntity rs;
	
	public void setRs(RsEntity rs) {
		this.rs = rs;
	}

	public RsEntity getRs() {
		return rs;
	}

	/**
	 * Non-static inner class, so it is created through an outer instance and holds a reference to
	 * it.
	 */
	public class RsEntity{
		private String result;
		private String balance;
		private String fees;
		public String getFees() {
			return fees;
		}

		public void setFees(String fees) {
			this.fees = fees;
		}

		public void setResult(String result) {
			this.result = result;
		}
		
		public void setBalance(String balance) {
			this.balance = balance;
		}
		
		public String getResult() {
			return result;
		}
		
		public String getBalance() {
			return balance;
		}
	}
	

}
