/*
 * Holds one Dumpling_LogOutAcquireDumplingResultList as resultList on top of Dumpling_BaseVo; the
 * field is a single object, not a list.
 */
package com.pridenix.dumping.bean;

public class Dumpling_LogOutAcquireDumplingBean extends Dumpling_BaseVo {
	private Dumpling_LogOutAcquireDumplingResultList resultList;

	public Dumpling_LogOutAcquireDumplingResultList getResultList() {
		return resultList;
	}

	public void setResultList(
			Dumpling_LogOutAcquireDumplingResultList resultList) {
		this.resultList = resultList;
	}

}
