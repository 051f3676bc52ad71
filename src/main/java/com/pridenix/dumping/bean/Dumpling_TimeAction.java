/*
 * Holds a timeline response: a Dumpling_BaseVo that carries a list of entries, and each entry
 * keeps three string fields (pot, time, info) behind plain getters and setters.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 时间轴
 */
public class Dumpling_TimeAction extends Dumpling_BaseVo {

	/**
	 * Stays null until setResultList is called, so callers must check for null before they iterate
	 * it.
	 */
	private ArrayList<Dumpling_TimeAction_Content> resultList;

	public ArrayList<Dumpling_TimeAction_Content> getResultList() {
		return resultList;
	}

	public void setResultList(ArrayList<Dumpling_TimeAction_Content> resultList) {
		this.resultList = resultList;
	}

	/**
	 * Entries are Serializable, so a list of them can be written through Java serialization.
	 */
	public static class Dumpling_TimeAction_Content implements Serializable {
		private String pot;
		/** unix时间（秒） */
		private String time;
		private String info;

		public String getPot() {
			return pot;
		}

		public void setPot(String pot) {
			this.pot = pot;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}
	}
}
