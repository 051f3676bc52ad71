/*
 * Holds a withdrawal result: one RsEntity with a balance string and a result string, both stored
 * and returned as given.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

public class WithdrawalSuccessEntity extends SinoBaseEntity implements Serializable{
	
	private RsEntity rs;
	public void setRs(RsEntity rs) {
		this.rs = rs;
	}
	public RsEntity getRs() {
		return rs;
	}
	
	/**
	 * Non-static inner class, so it needs an enclosing WithdrawalSuccessEntity instance.
	 */
	public class RsEntity{
		
		private String balance;
		private String result;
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
