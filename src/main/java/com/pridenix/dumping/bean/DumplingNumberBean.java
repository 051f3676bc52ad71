/*
 * Carries one DumplingNumber object in resultList, reached through a plain getter and setter pair.
 */
package com.pridenix.dumping.bean;

public class DumplingNumberBean extends BaseVo {
	
	private DumplingNumber resultList;

	public DumplingNumber getResultList() {
		return resultList;
	}

	public void setResultList(DumplingNumber resultList) {
		this.resultList = resultList;
	}

}
