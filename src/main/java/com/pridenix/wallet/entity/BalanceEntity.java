/*
 * Holds a list-style balance response: a count, a content string, an info URL and a list of
 * RsEntity records. Each record is a flat set of fields for one entry: amount, amount type,
 * business key and name, creation time, product code, trade number, user detail id and wallet
 * identifiers. Every member is a plain getter or setter with no validation or conversion, so
 * amount stays a String exactly as set and createDate a long.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;
import java.util.List;

public class BalanceEntity extends SinoBaseEntity implements Serializable {

	private int num;
	private String content;
	private String infoUrl;
	/**
	 * Null until setRs is called, so readers must handle a missing list; num is a separate field
	 * and is not derived from the list size.
	 */
	private List<RsEntity> rs;

	public void setRs(List<RsEntity> rs) {
		this.rs = rs;
	}

	public void setInfoUrl(String infoUrl) {
		this.infoUrl = infoUrl;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<RsEntity> getRs() {
		return rs;
	}

	public String getInfoUrl() {
		return infoUrl;
	}

	public int getNum() {
		return num;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Non-static inner class, so creating an RsEntity requires an enclosing BalanceEntity
	 * instance.
	 */
	public class RsEntity implements Serializable {

		private String amount;
		private int amountType;
		private String businessTypekey;
		private String bussinessName;
		/**
		 * Kept as a raw long with no unit conversion; getCreateDate returns whatever value was
		 * set.
		 */
		private long createDate;
		private String productCode;
		private String tradeSn;
		private String userDetailId;
		private String walletSn;
		private String walletid;

		public void setAmountType(int amountType) {
			this.amountType = amountType;
		}

		public void setWalletSn(String walletSn) {
			this.walletSn = walletSn;
		}

		public void setWalletid(String walletid) {
			this.walletid = walletid;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setBusinessTypekey(String businessTypekey) {
			this.businessTypekey = businessTypekey;
		}

		public void setProductCode(String productCode) {
			this.productCode = productCode;
		}

		public void setUserDetailId(String userDetailId) {
			this.userDetailId = userDetailId;
		}

		public void setTradeSn(String tradeSn) {
			this.tradeSn = tradeSn;
		}

		public void setCreateDate(long createDate) {
			this.createDate = createDate;
		}

		public int getAmountType() {
			return amountType;
		}

		public String getWalletSn() {
			return walletSn;
		}

		public String getWalletid() {
			return walletid;
		}

		public String getAmount() {
			return amount;
		}

		public String getBusinessTypekey() {
			return businessTypekey;
		}

		public String getProductCode() {
			return productCode;
		}

		public String getUserDetailId() {
			return userDetailId;
		}

		public String getBussinessName() {
			return bussinessName;
		}

		public void setBussinessName(String bussinessName) {
			this.bussinessName = bussinessName;
		}

		public String getTradeSn() {
			return tradeSn;
		}

		public long getCreateDate() {
			return createDate;
		}


	}
}
