/*
 * Holds one red-packet log record as flat fields: identifiers for the user, the dumpling log and
 * the prize, status and type codes, amount and description text, and device and request details.
 * Every field is a String, including amounts, dates and codes, so numeric or date handling must
 * parse them first. Each field has a matching getter and setter, and none of them validate or
 * convert what they store.
 */
package com.pridenix.dumping.bean;

/**
 * 获取红包日志
 */
public class LogOutGetMoney extends BaseVo {
	/**用户ID	*/
	private String userId;
	/**饺子ID*/
	private String dumplingLogId;
	/**红包额度*/
	private String prizeId;
	/**红包状态1.已领取未发放 2.红包发放中3.红包已发放*/
	private String status;
	/**再领取一个内容*/
	private String content;
	/**饺子类型*/
	private String dumplingType;
	/**红包金额	*/
	private String prizeAmount;
	/**红包说明	*/
	private String prizeInfo;
	/**添加时间	*/
	private String createDate;
	/**手机号*/
	private String phone;
	/**产品代码	*/
	private String productcode;
	/**系统类型：1android 2IOS	*/
	private String sysType;
	/**用户IP	*/
	private String userIp;
	/**流水号	*/
	private String sessionValue;
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Kept separate from prizeAmount; the two are set independently and nothing here keeps them
	 * consistent.
	 */
	public String getPrizeId() {
		return prizeId;
	}
	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}
	public String getDumplingType() {
		return dumplingType;
	}
	public void setDumplingType(String dumplingType) {
		this.dumplingType = dumplingType;
	}
	/**
	 * Returns the amount exactly as set, with no parsing or rounding; "0.50" comes back as "0.50".
	 */
	public String getPrizeAmount() {
		return prizeAmount;
	}
	public void setPrizeAmount(String prizeAmount) {
		this.prizeAmount = prizeAmount;
	}
	public String getPrizeInfo() {
		return prizeInfo;
	}
	public void setPrizeInfo(String prizeInfo) {
		this.prizeInfo = prizeInfo;
	}
	/**
	 * The date comes back as the stored string; its format depends on whoever set it.
	 */
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getProductcode() {
		return productcode;
	}
	public void setProductcode(String productcode) {
		this.productcode = productcode;
	}
	/**
	 * Nothing limits this to the two documented codes, so any other string passes through.
	 */
	public String getSysType() {
		return sysType;
	}
	public void setSysType(String sysType) {
		this.sysType = sysType;
	}
	public String getUserIp() {
		return userIp;
	}
	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}
	public String getSessionValue() {
		return sessionValue;
	}
	public void setSessionValue(String sessionValue) {
		this.sessionValue = sessionValue;
	}
	/**
	 * setStatus accepts any string, including null; no check ties it to the three documented
	 * values.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getDumplingLogId() {
		return dumplingLogId;
	}
	public void setDumplingLogId(String dumplingLogId) {
		this.dumplingLogId = dumplingLogId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
