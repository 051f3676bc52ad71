/*
 * Extends Dumpling_BaseVo with a nested Dumpling_LogOutAcquireDumpling plus four strings,
 * starIcon, starName, userHasNum and isMarkShare, each with a getter and setter.
 */
package com.pridenix.dumping.bean;

public class Dumpling_LogOutAcquireDumplingResultList extends Dumpling_BaseVo{
	private Dumpling_LogOutAcquireDumpling dumpling;

	private String starIcon;
	private String starName;

	/**
	 * isMarkShare is declared at the bottom of the class; Java fields are visible throughout the
	 * class body, so this accessor compiles whatever the declaration order.
	 */
	public String getIsMarkShare() {
		return isMarkShare;
	}

	public void setIsMarkShare(String isMarkShare) {
		this.isMarkShare = isMarkShare;
	}

	public Dumpling_LogOutAcquireDumpling getDumpling() {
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

	private String userHasNum;
	
	public void setDumpling(Dumpling_LogOutAcquireDumpling dumpling) {
		this.dumpling = dumpling;
	}

	private String  isMarkShare;

}
