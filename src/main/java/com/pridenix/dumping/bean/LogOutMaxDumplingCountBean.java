/*
 * Holds one LogOutMaxDumplingCount in resultList, a single object rather than a collection, with
 * plain accessors.
 */
package com.pridenix.dumping.bean;

/**
 * 用户获取饺子最大值对象
 */
public class LogOutMaxDumplingCountBean extends BaseVo {

	private LogOutMaxDumplingCount resultList;

	public LogOutMaxDumplingCount getResultList() {
		return resultList;
	}

	public void setResultList(LogOutMaxDumplingCount resultList) {
		this.resultList = resultList;
	}
	
	
}
