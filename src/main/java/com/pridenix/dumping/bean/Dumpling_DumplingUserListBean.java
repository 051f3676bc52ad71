/*
 * Adds a resultList of Dumpling_DumplingUserList to Dumpling_BaseVo; the setter stores the given
 * list reference unchanged, including null.
 */
package com.pridenix.dumping.bean;

import java.util.List;

public class Dumpling_DumplingUserListBean extends Dumpling_BaseVo{

	private List<Dumpling_DumplingUserList> resultList;

	public List<Dumpling_DumplingUserList> getResultList() {
		return resultList;
	}

	public void setResultList(List<Dumpling_DumplingUserList> resultList) {
		this.resultList = resultList;
	}

	
}
