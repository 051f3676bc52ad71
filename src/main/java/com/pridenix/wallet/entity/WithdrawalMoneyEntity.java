/*
 * Holds a withdrawal list response: a count, a card number string, a bank name and a list of
 * RsEntity records. Each record has its own cardSn and bankName fields, independent of the outer
 * ones. It adds amount, amount type, bank and trade numbers, status, pay type, creation time and
 * several identifiers. All members are plain getters and setters with no checks, so values come
 * back exactly as set.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;
import java.util.List;

public class WithdrawalMoneyEntity extends SinoBaseEntity implements Serializable{
	
	private int num;
	private String cardSn;
	private String bankName;
	/**
	 * Null until setRs is called; the outer num is stored separately and is not computed from this
	 * list.
	 */
	private List<RsEntity> rs;

	public void setRs(List<RsEntity> rs) {
		this.rs = rs;
	}

	public void setCardSn(String cardSn) {
		this.cardSn = cardSn;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public List<RsEntity> getRs() {
		return rs;
	}

	public String getCardSn() {
		return cardSn;
	}

	public int getNum() {
		return num;
	}

	public String getBankName() {
		return bankName;
	}

	/**
	 * Non-static inner class, so creating an RsEntity requires an enclosing WithdrawalMoneyEntity
	 * instance.
	 */
	public class RsEntity {

		private String amount;
		/**
		 * A String here, while BalanceEntity.RsEntity stores amountType as an int, so code reading
		 * this field cannot be shared between the two record types.
		 */
		private String amountType;
		private String bankName;
		private String bankTradeSn;
		private String businessTypeKey;
		private String cardSn;
		private String companyDetailid;
		private long createDate;
		private String modelid;
		/**
		 * payType is an int and status a String; neither is checked against any fixed set of
		 * values.
		 */
		private int payType;
		private String productCode;
		private String status;
		private String tradeSn;
		private String userid;
		private String walletSn;
		
		/**
		 * An int here but a String in MyBankVo, so matching a record to a card requires a
		 * conversion.
		 */
		private int userbcid;

		public void setAmountType(String amountType) {
			this.amountType = amountType;
		}

		public void setWalletSn(String walletSn) {
			this.walletSn = walletSn;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setUserbcid(int userbcid) {
			this.userbcid = userbcid;
		}

		public void setModelid(String modelid) {
			this.modelid = modelid;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public void setBusinessTypeKey(String businessTypeKey) {
			this.businessTypeKey = businessTypeKey;
		}

		public void setProductCode(String productCode) {
			this.productCode = productCode;
		}

		public void setPayType(int payType) {
			this.payType = payType;
		}

		public void setCardSn(String cardSn) {
			this.cardSn = cardSn;
		}

		public void setCompanyDetailid(String companyDetailid) {
			this.companyDetailid = companyDetailid;
		}

		public void setBankTradeSn(String bankTradeSn) {
			this.bankTradeSn = bankTradeSn;
		}

		public void setTradeSn(String tradeSn) {
			this.tradeSn = tradeSn;
		}

		public void setCreateDate(long createDate) {
			this.createDate = createDate;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getAmountType() {
			return amountType;
		}

		public String getWalletSn() {
			return walletSn;
		}

		public String getAmount() {
			return amount;
		}

		public int getUserbcid() {
			return userbcid;
		}

		public String getModelid() {
			return modelid;
		}

		public String getBankName() {
			return bankName;
		}

		public String getUserid() {
			return userid;
		}

		public String getBusinessTypeKey() {
			return businessTypeKey;
		}

		public String getProductCode() {
			return productCode;
		}

		public int getPayType() {
			return payType;
		}

		public String getCardSn() {
			return cardSn;
		}

		public String getCompanyDetailid() {
			return companyDetailid;
		}

		public String getBankTradeSn() {
			return bankTradeSn;
		}

		public String getTradeSn() {
			return tradeSn;
		}

		public long getCreateDate() {
			return createDate;
		}

		public String getStatus() {
			return status;
		}

	}
}
