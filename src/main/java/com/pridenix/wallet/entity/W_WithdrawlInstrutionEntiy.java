/*
 * Models the withdrawal instructions response: one inner record of limits, counts and three text
 * templates. All values are strings passed through unchanged, so any numeric use needs parsing
 * first.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 提现说明接口的实体类
 */
public class W_WithdrawlInstrutionEntiy extends W_SinoBaseEntity implements Serializable{
	
	private withInstrutionEntity rs;
	
	public withInstrutionEntity getRs() {
		return rs;
	}


	public void setRs(withInstrutionEntity rs) {
		this.rs = rs;
	}


	/**
	 * Non-static inner class with a lowercase name; it must be created as outer.new
	 * withInstrutionEntity().
	 */
	public class withInstrutionEntity{
		private String accountDate;
		private String chargeAmount;
		private String dayCount;
		private String highestAmount;
		private String txTemplate1;
		private String txTemplate2;
		private String txTemplate3;
		/**
		 * Amount and count fields are text, so a count such as "3" must be parsed before it can be
		 * compared.
		 */
		private String underAmount;
		
		public void setUnderAmount(String underAmount) {
			this.underAmount = underAmount;
		}
		public String getUnderAmount() {
			return underAmount;
		}
		public void setChargeAmount(String chargeAmount) {
			this.chargeAmount = chargeAmount;
		}
		public String getChargeAmount() {
			return chargeAmount;
		}
		public void setDayCount(String dayCount) {
			this.dayCount = dayCount;
		}
		public String getDayCount() {
			return dayCount;
		}
		public void setHighestAmount(String highestAmount) {
			this.highestAmount = highestAmount;
		}
		public String getHighestAmount() {
			return highestAmount;
		}
		public void setAccountDate(String accountDate) {
			this.accountDate = accountDate;
		}
		public String getAccountDate() {
			return accountDate;
		}
		/**
		 * The parameter is named testTemplate3, but the value is stored in txTemplate3 and read
		 * back by getTxTemplate3.
		 */
		public void setTxTemplate3(String testTemplate3) {
			this.txTemplate3 = testTemplate3;
		}
		public String getTxTemplate3() {
			return txTemplate3;
		}
		public void setTxTemplate2(String testTemplate2) {
			this.txTemplate2 = testTemplate2;
		}
		public String getTxTemplate2() {
			return txTemplate2;
		}
		public void setTxTemplate1(String testTemplate1) {
			this.txTemplate1 = testTemplate1;
		}
		public String getTxTemplate1() {
			return txTemplate1;
		}
	}

}
