/*
 * Wraps a list of Dumpling_LogOutGetMoney records as resultList on Dumpling_BaseVo; the setter
 * keeps the caller's list reference as is.
 */
package com.pridenix.dumping.bean;

import java.util.List;

public class Dumpling_LogOutGetMoneyBean extends Dumpling_BaseVo {

	private List<Dumpling_LogOutGetMoney> resultList;

	public List<Dumpling_LogOutGetMoney> getResultList() {
		return resultList;
	}

	public void setResultList(List<Dumpling_LogOutGetMoney> resultList) {
		this.resultList = resultList;
	}

}
