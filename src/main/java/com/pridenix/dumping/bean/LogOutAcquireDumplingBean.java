/*
 * Holds one LogOutAcquireDumplingResultList in resultList, a single object rather than a
 * collection; getResultList returns null until the setter runs.
 */
package com.pridenix.dumping.bean;

/**
 * 未登录用户领取饺子返回数据对象
 */
public class LogOutAcquireDumplingBean extends BaseVo {

	private LogOutAcquireDumplingResultList resultList;

	public LogOutAcquireDumplingResultList getResultList() {
		return resultList;
	}

	public void setResultList(LogOutAcquireDumplingResultList resultList) {
		this.resultList = resultList;
	}

}
