/*
 * Carries a list of coupon rows together with a totalPage count, on top of W_SinoBaseEntity. Each
 * row is a CouponList inner object with a getter and setter for every field. The numeric fields
 * are ints and read as 0 when never set; the rest are strings and read as null.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 优惠券list实体bean
 *
 */
public class W_CouponListEntity extends W_SinoBaseEntity implements Serializable {

	private List<CouponList> couponList;

	/**
	 * totalPage defaults to 0 when never set, which cannot be told apart from a set value of zero.
	 */
	private int totalPage;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public void setCouponList(List<CouponList> couponList) {
		this.couponList = couponList;
	}

	public List<CouponList> getCouponList() {
		return couponList;
	}

	/**
	 * Despite its name, CouponList is a non-static inner class describing one coupon, while the
	 * outer field couponList holds the list of them.
	 */
	public class CouponList {

		private int COUPON_CLAIM_ID;

		private String COUPON_CODE;

		private String COUPON_CODE_RULE;

		private int COUPON_ID;

		private String COUPON_NAME;

		/**
		 * COUPON_PRICE and LIMIT_PRICE are ints, so a fractional amount cannot be stored here.
		 */
		private int COUPON_PRICE;

		/**
		 * START_DATE and END_DATE are kept as strings with no parsing here, so their format is
		 * whatever the setter receives.
		 */
		private String END_DATE;

		private int LIMIT_PRICE;

		private String START_DATE;

		/**
		 * USER_ID is an int here, while SinoValueManager handles the user id as a String, so
		 * comparing the two needs a conversion.
		 */
		private int USER_ID;

		private String USER_PHONE;

		/**
		 * USE_STATE is an int code with no range check; any value passed to setUSE_STATE is stored
		 * as is.
		 */
		private int USE_STATE;
		/*
		 * 优惠券logo
		 */
		private String LOGO_IMAGE;
		
		/**
		 * 应用范围
		 */
		private String APPLY_SCOPE;
		//分享
		private String SHARE_LINK;
		
		public String getSHARE_LINK() {
			return SHARE_LINK;
		}

		/**
		 * Setters with upper-case parameters assign through this, because the parameter hides the
		 * field. Those with lower-first parameters, such as sHARE_LINK, assign the field directly.
		 */
		public void setSHARE_LINK(String sHARE_LINK) {
			SHARE_LINK = sHARE_LINK;
		}

		public String getCOUPON_TYPE() {
			return COUPON_TYPE;
		}

		public void setCOUPON_TYPE(String cOUPON_TYPE) {
			COUPON_TYPE = cOUPON_TYPE;
		}

		public String getTHIRD_PARTY_NAME() {
			return THIRD_PARTY_NAME;
		}

		public void setTHIRD_PARTY_NAME(String tHIRD_PARTY_NAME) {
			THIRD_PARTY_NAME = tHIRD_PARTY_NAME;
		}

		/**
		 * COUPON_TYPE and THIRD_PARTY_NAME are declared after their accessors. The placement has
		 * no effect, since Java fields are visible across the whole class body.
		 */
		private String COUPON_TYPE;//优惠券类型
		private String THIRD_PARTY_NAME;//第三方的名称

		/**
		 * @param APPLY_SCOPE = APPLY_SCOPE;
		 */
		public void setAPPLY_SCOPE(String APPLY_SCOPE) {
			this.APPLY_SCOPE = APPLY_SCOPE;
		}

		/**
		 * @return APPLY_SCOPE
		 */
		public String getAPPLY_SCOPE() {
			return APPLY_SCOPE;
		}
		
		/**
		 * @param COUPON_CLAIM_ID = COUPON_CLAIM_ID;
		 */
		public void setCOUPON_CLAIM_ID(int COUPON_CLAIM_ID) {
			this.COUPON_CLAIM_ID = COUPON_CLAIM_ID;
		}

		/**
		 * @return COUPON_CLAIM_ID
		 */
		public int getCOUPON_CLAIM_ID() {
			return COUPON_CLAIM_ID;
		}

		/**
		 * @param COUPON_CODE = COUPON_CODE;
		 */
		public void setCOUPON_CODE(String COUPON_CODE) {
			this.COUPON_CODE = COUPON_CODE;
		}

		/**
		 * @return COUPON_CODE
		 */
		public String getCOUPON_CODE() {
			return COUPON_CODE;
		}

		/**
		 * @param COUPON_CODE_RULE = COUPON_CODE_RULE;
		 */
		public void setCOUPON_CODE_RULE(String COUPON_CODE_RULE) {
			this.COUPON_CODE_RULE = COUPON_CODE_RULE;
		}

		/**
		 * @return COUPON_CODE_RULE
		 */
		public String getCOUPON_CODE_RULE() {
			return COUPON_CODE_RULE;
		}

		/**
		 * @param COUPON_ID = COUPON_ID;
		 */
		public void setCOUPON_ID(int COUPON_ID) {
			this.COUPON_ID = COUPON_ID;
		}

		/**
		 * @return COUPON_ID
		 */
		public int getCOUPON_ID() {
			return COUPON_ID;
		}

		/**
		 * @param COUPON_NAME = COUPON_NAME;
		 */
		public void setCOUPON_NAME(String COUPON_NAME) {
			this.COUPON_NAME = COUPON_NAME;
		}

		/**
		 * @return COUPON_NAME
		 */
		public String getCOUPON_NAME() {
			return COUPON_NAME;
		}

		/**
		 * @param COUPON_PRICE = COUPON_PRICE;
		 */
		public void setCOUPON_PRICE(int COUPON_PRICE) {
			this.COUPON_PRICE = COUPON_PRICE;
		}

		/**
		 * @return COUPON_PRICE
		 */
		public int getCOUPON_PRICE() {
			return COUPON_PRICE;
		}

		/**
		 * @param END_DATE = END_DATE;
		 */
		public void setEND_DATE(String END_DATE) {
			this.END_DATE = END_DATE;
		}

		/**
		 * @return END_DATE
		 */
		public String getEND_DATE() {
			return END_DATE;
		}

		/**
		 * @return the lOGO_IMAGE
		 */
		public String getLOGO_IMAGE() {
			return LOGO_IMAGE;
		}

		/**
		 * @param lOGO_IMAGE the lOGO_IMAGE to set
		 */
		public void setLOGO_IMAGE(String lOGO_IMAGE) {
			LOGO_IMAGE = lOGO_IMAGE;
		}

		/**
		 * @param LIMIT_PRICE = LIMIT_PRICE;
		 */
		public void setLIMIT_PRICE(int LIMIT_PRICE) {
			this.LIMIT_PRICE = LIMIT_PRICE;
		}

		/**
		 * @return LIMIT_PRICE
		 */
		public int getLIMIT_PRICE() {
			return LIMIT_PRICE;
		}

		/**
		 * @param START_DATE = START_DATE;
		 */
		public void setSTART_DATE(String START_DATE) {
			this.START_DATE = START_DATE;
		}

		/**
		 * @return START_DATE
		 */
		public String getSTART_DATE() {
			return START_DATE;
		}

		/**
		 * @param USER_ID = USER_ID;
		 */
		public void setUSER_ID(int USER_ID) {
			this.USER_ID = USER_ID;
		}

		/**
		 * @return USER_ID
		 */
		public int getUSER_ID() {
			return USER_ID;
		}

		/**
		 * @param USER_PHONE = USER_PHONE;
		 */
		public void setUSER_PHONE(String USER_PHONE) {
			this.USER_PHONE = USER_PHONE;
		}

		/**
		 * @return USER_PHONE
		 */
		public String getUSER_PHONE() {
			return USER_PHONE;
		}

		/**
		 * @param USE_STATE = USE_STATE;
		 */
		public void setUSE_STATE(int USE_STATE) {
			this.USE_STATE = USE_STATE;
		}

		/**
		 * @return USE_STATE
		 */
		public int getUSE_STATE() {
			return USE_STATE;
		}
	}
}
