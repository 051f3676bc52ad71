/*
 * Carries one Dumpling_DumplingNumber in resultList; despite the field's name it holds a single
 * object, not a list.
 */
package com.pridenix.dumping.bean;

public class Dumpling_DumplingNumberBean extends Dumpling_BaseVo {
	private Dumpling_DumplingNumber resultList;

	public Dumpling_DumplingNumber getResultList() {
		return resultList;
	}

	public void setResultList(Dumpling_DumplingNumber resultList) {
		this.resultList = resultList;
	}

}
