/*
 * Wraps a nested DumplingPayListVo in the resultList field of a Dumpling_BaseVo. The nested class
 * holds ten string fields, among them prepayid, noncestr, timestamp and sign, reached only through
 * plain setters and getters; it builds, signs or checks nothing itself.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;

public class Dumpling_DumplingPayVo extends Dumpling_BaseVo{
	private DumplingPayListVo resultList;

	public void setResultList(DumplingPayListVo resultList) {
		this.resultList = resultList;
	}

	public DumplingPayListVo getResultList() {
		return resultList;
	}

	/**
	 * Static nested and Serializable, so instances can be made and serialized without an outer
	 * Dumpling_DumplingPayVo.
	 */
	public static class DumplingPayListVo implements Serializable{	
		private String appid;
		private String appsecret;
		/**
		 * mer_id and trade_no keep their underscores, and their accessors follow suit as
		 * setMer_id/getMer_id and setTrade_no/getTrade_no.
		 */
		private String mer_id;
		private String noncestr;
		private String partnerid;
		private String prepayid;
		private String seller;
		private String sign;
		private String timestamp;
		private String trade_no;
		/**
		 * Setters come first and getters after, in an order unlike the field list; each just
		 * assigns or returns its field.
		 */
		public void setSeller(String seller) {
			this.seller = seller;
		}
	    
		public void setAppid(String appid) {
			this.appid = appid;
		}
		public void setAppsecret(String appsecret) {
			this.appsecret = appsecret;
		}
		public void setMer_id(String mer_id) {
			this.mer_id = mer_id;
		}
		public void setTrade_no(String trade_no) {
			this.trade_no = trade_no;
		}
		public void setPrepayid(String prepayid) {
			this.prepayid = prepayid;
		}
		public void setSign(String sign) {
			this.sign = sign;
		}
		public void setNoncestr(String noncestr) {
			this.noncestr = noncestr;
		}
		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}
		public void setPartnerid(String partnerid) {
			this.partnerid = partnerid;
		}
		public String getSeller() {
			return seller;
		}
		public String getAppid() {
			return appid;
		}
		public String getAppsecret() {
			return appsecret;
		}
		public String getMer_id() {
			return mer_id;
		}
		public String getTrade_no() {
			return trade_no;
		}
		public String getPrepayid() {
			return prepayid;
		}
		public String getSign() {
			return sign;
		}
		public String getNoncestr() {
			return noncestr;
		}
		public String getTimestamp() {
			return timestamp;
		}
		public String getPartnerid() {
			return partnerid;
		}
	
	}
}
