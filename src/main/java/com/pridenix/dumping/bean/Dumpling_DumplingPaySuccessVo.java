/*
 * Wraps a nested Serializable DumplingPaySuccessVo, holding only pannikinId, as the resultList of
 * a Dumpling_BaseVo.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;

public class Dumpling_DumplingPaySuccessVo extends Dumpling_BaseVo{
	private DumplingPaySuccessVo resultList;

	public void setResultList(DumplingPaySuccessVo resultList) {
		this.resultList = resultList;
	}

	public DumplingPaySuccessVo getResultList() {
		return resultList;
	}

	/**
	 * Static nested, so it can be created without an outer instance; its only state is pannikinId.
	 */
	public static class DumplingPaySuccessVo implements Serializable{
		private String pannikinId;

		public void setPannikinId(String pannikinId) {
			this.pannikinId = pannikinId;
		}

		public String getPannikinId() {
			return pannikinId;
		}
		
		
	}
}
