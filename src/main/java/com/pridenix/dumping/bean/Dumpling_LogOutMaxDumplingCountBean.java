/*
 * Carries one Dumpling_LogOutMaxDumplingCount as resultList on Dumpling_BaseVo; the field holds a
 * single object, not a list.
 */
package com.pridenix.dumping.bean;

public class Dumpling_LogOutMaxDumplingCountBean extends Dumpling_BaseVo {
	private Dumpling_LogOutMaxDumplingCount resultList;

	public Dumpling_LogOutMaxDumplingCount getResultList() {
		return resultList;
	}

	public void setResultList(Dumpling_LogOutMaxDumplingCount resultList) {
		this.resultList = resultList;
	}
}
