/*
 * Serializable holder for a pair of strings, rescode and resdesc, each read and written through
 * plain getters and setters.
 */
package com.dradatro.frame.entity;

import java.io.Serializable;

public class PersonQuestionVo implements Serializable {
	private String rescode;
	private String resdesc;

	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	public String getResdesc() {
		return resdesc;
	}

	public String getRescode() {
		return rescode;
	}

	public void setResdesc(String resdesc) {
		this.resdesc = resdesc;
	}
	
}
