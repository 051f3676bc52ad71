/*
 * Plain data holder for one card record with eight String fields, each behind a direct getter and
 * setter. Unlike most classes here it neither extends Dumpling_BaseVo nor implements Serializable.
 */
package com.pridenix.dumping.bean;

public class Dumpling_NewCardVo {
	
	/**
	 * No constructor is declared, so a new instance starts with all eight fields null and is
	 * filled through the setters.
	 */
	private String cardPic ;   
	private String cardWish  ;
	private String createDate  ;
	private String dumplingUserPutcardId ; 
	/**
	 * reportNum is a String, so any count must be parsed by the reader; nothing here checks that
	 * it is numeric.
	 */
	private String reportNum   ;
	private String sendType  ;
	private String status    ;
	private String userId;
	public String getCardPic() {
		return cardPic;
	}
	public void setCardPic(String cardPic) {
		this.cardPic = cardPic;
	}
	public String getCardWish() {
		return cardWish;
	}
	public void setCardWish(String cardWish) {
		this.cardWish = cardWish;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getDumplingUserPutcardId() {
		return dumplingUserPutcardId;
	}
	public void setDumplingUserPutcardId(String dumplingUserPutcardId) {
		this.dumplingUserPutcardId = dumplingUserPutcardId;
	}
	public String getReportNum() {
		return reportNum;
	}
	public void setReportNum(String reportNum) {
		this.reportNum = reportNum;
	}
	public String getSendType() {
		return sendType;
	}
	public void setSendType(String sendType) {
		this.sendType = sendType;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
