/*
 * Pairs a star name with a prize money string. Both values come in through the only constructor,
 * so there is no no-argument way to build it, and both can be changed later through setters.
 */
package com.pridenix.dumping.bean;

/**
 * 分享的信息描述对象
 */
public class ShareInfoDes {
	private String starName;
	private String prizeMoney;
	public ShareInfoDes(String starName, String prizeMoney) {
		super();
		this.starName = starName;
		this.prizeMoney = prizeMoney;
	}
	public String getPrizeMoney() {
		return prizeMoney;
	}
	public void setPrizeMoney(String prizeMoney) {
		this.prizeMoney = prizeMoney;
	}
	public String getStarName() {
		return starName;
	}
	public void setStarName(String starName) {
		this.starName = starName;
	}
	
}
