/*
 * Carries a list of LogOutGetMoney log records in resultList; the field is null until
 * setResultList assigns a list.
 */
package com.pridenix.dumping.bean;

import java.util.List;

/**
 * 用户领取红包日志列表对象
 */
public class LogOutGetMoneyBean extends BaseVo {
	
	private List<LogOutGetMoney> resultList;

	public List<LogOutGetMoney> getResultList() {
		return resultList;
	}

	public void setResultList(List<LogOutGetMoney> resultList) {
		this.resultList = resultList;
	}

}
