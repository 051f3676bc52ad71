/*
 * Pairs a starName with a prizeMoney string.
 */
package com.pridenix.dumping.bean;

public class Dumpling_ShareInfoDes {

	
	private String starName;
	private String prizeMoney;
	
	/**
	 * The only constructor takes both values, so Java provides no no-argument constructor; both
	 * parameters are Strings, so swapping them still compiles.
	 */
	public Dumpling_ShareInfoDes(String starName,String prizeMoney){
		this.starName = starName ;
		this.prizeMoney = prizeMoney ;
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
