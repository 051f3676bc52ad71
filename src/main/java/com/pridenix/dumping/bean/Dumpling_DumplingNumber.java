/*
 * Extends Dumpling_BaseVo with four text fields, each behind a plain getter and setter.
 */
package com.pridenix.dumping.bean;

public class Dumpling_DumplingNumber extends Dumpling_BaseVo{
	
	/**
	 * All four are Strings, so any number or time value arrives as text and is parsed, if at all,
	 * by the caller.
	 */
	private String num ;
	private String timeup;
	private String vote;
	private String voteUrl;
	
	public String getTimeup() {
		return timeup;
	}

	public void setTimeup(String timeup) {
		this.timeup = timeup;
	}

	public String getVote() {
		return vote;
	}

	public void setVote(String vote) {
		this.vote = vote;
	}

	public String getVoteUrl() {
		return voteUrl;
	}

	public void setVoteUrl(String voteUrl) {
		this.voteUrl = voteUrl;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
	
}
