/*
 * Holds the home screen balance response: one RsEntity with a balance string, an isHasPass flag, a
 * bank card count and a balanceChange flag, plus a systime long. HomeFragment reads these after
 * its fetch to fill the balance text, card count, password notice and red dot.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

public class HomeBalanceEntity extends SinoBaseEntity implements Serializable{
	
	private RsEntity rs;
	private long systime;
	public void setRs(RsEntity rs) {
		this.rs = rs;
	}
	public void setSystime(long systime) {
		this.systime = systime;
	}
	public RsEntity getRs() {
		return rs;
	}
	public long getSystime() {
		return systime;
	}
	
	public class RsEntity{
		
		private String balance;
		/**
		 * Kept as a String; HomeFragment compares it against "Y" and "N".
		 */
		private String isHasPass;
		private int bankCardNum;
		private String balanceChange;
		public void setBalance(String balance) {
			this.balance = balance;
		}
		public void setIsHasPass(String isHasPass) {
			this.isHasPass = isHasPass;
		}
		public void setBankCardNum(int bankCardNum) {
			this.bankCardNum = bankCardNum;
		}
		public void setBalanceChange(String balanceChange) {
			this.balanceChange = balanceChange;
		}
		public String getBalance() {
			return balance;
		}
		public String getIsHasPass() {
			return isHasPass;
		}
		public int getBankCardNum() {
			return bankCardNum;
		}
		public String getBalanceChange() {
			return balanceChange;
		}
		
	}
}
