/*
 * Adds a single Dumpling_DumpingMakeOrderListVo result to the code and message inherited from
 * Dumpling_BaseVo.
 */
package com.pridenix.dumping.bean;

/**
 * 包饺子订单
 */
public class Dumpling_DumpingMakeOrderVo extends Dumpling_BaseVo {
	private Dumpling_DumpingMakeOrderListVo resultList;

	public void setResultList(Dumpling_DumpingMakeOrderListVo resultList) {
		this.resultList = resultList;
	}

	public Dumpling_DumpingMakeOrderListVo getResultList() {
		return resultList;
	}
}
