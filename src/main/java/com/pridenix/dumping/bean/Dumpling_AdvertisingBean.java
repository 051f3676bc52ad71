/*
 * Adds a resultList of Dumpling_AdvertisingResultList entries to Dumpling_BaseVo; the setter keeps
 * the caller's list reference, not a copy.
 */
package com.pridenix.dumping.bean;

import java.util.List;

public class Dumpling_AdvertisingBean extends Dumpling_BaseVo{

	private List<Dumpling_AdvertisingResultList> resultList;

	public List<Dumpling_AdvertisingResultList> getResultList() {
		return resultList;
	}

	public void setResultList(
			List<Dumpling_AdvertisingResultList> resultList) {
		this.resultList = resultList;
	}
	

}
