/*
 * Wraps one coupon's details in a nested Pd object on top of W_SinoBaseEntity. Pd holds the claim
 * id as an int, and the code, phone, third-party address, usage text and share link as strings.
 */
package com.pridenix.wallet.entity;

public class W_CouponDetail extends W_SinoBaseEntity {
	
	private Pd pd;

	public Pd getPd() {
		return pd;
	}

	public void setPd(Pd pd) {
		this.pd = pd;
	}

	public class Pd{
		
		/**
		 * COUPON_CLAIM_ID is an int, so an unset value reads as 0. The setters assign the fields
		 * directly because their parameters differ from the field names only in case.
		 */
		private int COUPON_CLAIM_ID;//优惠券ID，领取用的
		private String COUPON_CODE;
		private String SERVICE_TELEPHONE;//服务电话
		private String THIRD_URL;//三方的地址
		private String USED_DERECTION;//使用说明
		/**
		 * 分享的地址
		 */
		private String SHARE_LINK;
		
		public String getSHARE_LINK() {
			return SHARE_LINK;
		}
		public void setSHARE_LINK(String sHARE_LINK) {
			SHARE_LINK = sHARE_LINK;
		}
		public int getCOUPON_CLAIM_ID() {
			return COUPON_CLAIM_ID;
		}
		public void setCOUPON_CLAIM_ID(int cOUPON_CLAIM_ID) {
			COUPON_CLAIM_ID = cOUPON_CLAIM_ID;
		}
		public String getCOUPON_CODE() {
			return COUPON_CODE;
		}
		public void setCOUPON_CODE(String cOUPON_CODE) {
			COUPON_CODE = cOUPON_CODE;
		}
		public String getSERVICE_TELEPHONE() {
			return SERVICE_TELEPHONE;
		}
		public void setSERVICE_TELEPHONE(String sERVICE_TELEPHONE) {
			SERVICE_TELEPHONE = sERVICE_TELEPHONE;
		}
		public String getTHIRD_URL() {
			return THIRD_URL;
		}
		public void setTHIRD_URL(String tHIRD_URL) {
			THIRD_URL = tHIRD_URL;
		}
		public String getUSED_DERECTION() {
			return USED_DERECTION;
		}
		public void setUSED_DERECTION(String uSED_DERECTION) {
			USED_DERECTION = uSED_DERECTION;
		}
	}

}
