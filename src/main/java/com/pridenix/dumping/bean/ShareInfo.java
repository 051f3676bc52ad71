/*
 * Carries one ShareInfoResultList in resultList through a getter and setter; the field starts out
 * null.
 */
package com.pridenix.dumping.bean;

/**
 * 分享信息
 */
public class ShareInfo extends BaseVo {

	private ShareInfoResultList resultList;

	public ShareInfoResultList getResultList() {
		return resultList;
	}

	public void setResultList(ShareInfoResultList resultList) {
		this.resultList = resultList;
	}
}
