/*
 * Carries a list of DumplingUserList entries in resultList; the field stays null until
 * setResultList is called.
 */
package com.pridenix.dumping.bean;

import java.util.List;

/**
 * 用户饺子列表
 */
public class DumplingUserListBean extends BaseVo{
	private List<DumplingUserList> resultList;

	public List<DumplingUserList> getResultList() {
		return resultList;
	}

	public void setResultList(List<DumplingUserList> resultList) {
		this.resultList = resultList;
	}

	
	
}
