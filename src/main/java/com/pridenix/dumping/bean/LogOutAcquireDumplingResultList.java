/*
 * Groups the values that come with an acquired dumpling: star icon and name strings, the user's
 * held count as text, and a nested LogOutAcquireDumpling. Each value has its own getter and
 * setter.
 */
package com.pridenix.dumping.bean;

/**
 * 未登录用户领取饺子返回resultList
 */
public class LogOutAcquireDumplingResultList extends BaseVo {

	private String starIcon;
	/**
	 * A count kept as a String, so it must be parsed before any arithmetic.
	 */
	private String userHasNum;
	private LogOutAcquireDumpling dumpling;
	private String starName;

	public LogOutAcquireDumpling getDumpling() {
		return dumpling;
	}

	
	public String getStarIcon() {
		return starIcon;
	}

	public void setStarIcon(String starIcon) {
		this.starIcon = starIcon;
	}

	public String getStarName() {
		return starName;
	}

	public void setStarName(String starName) {
		this.starName = starName;
	}

	public String getUserHasNum() {
		return userHasNum;
	}

	public void setUserHasNum(String userHasNum) {
		this.userHasNum = userHasNum;
	}

	public void setDumpling(LogOutAcquireDumpling dumpling) {
		this.dumpling = dumpling;
	}

}
