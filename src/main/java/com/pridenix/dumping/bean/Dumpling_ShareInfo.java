/*
 * Holds one Dumpling_ShareInfoResultList as resultList on Dumpling_BaseVo; despite the name, the
 * field is not a list.
 */
package com.pridenix.dumping.bean;

public class Dumpling_ShareInfo extends Dumpling_BaseVo {
	
	private Dumpling_ShareInfoResultList resultList;

	public Dumpling_ShareInfoResultList getResultList() {
		return resultList;
	}

	public void setResultList(Dumpling_ShareInfoResultList resultList) {
		this.resultList = resultList;
	}
	
	

}
