/*
 * Carries one page of activities as EventItem objects, along with a link, an image address and the
 * page count. It has the same shape as ApplyEvents and CollectEvents but a different item type.
 */
package com.dradatro.activitymodule.beans;

import java.util.List;

/*
 * 活动列表
 * 
 */
public class Events extends BaseVo {
	private static final long serialVersionUID = 1L;
	private String active_url;
	private String img_url;
	/**
	 * Total number of pages, stored as a string; no parsing or range check happens here.
	 */
	private String pageCount;
	private List<EventItem> list;
	public String getActive_url() {
		return active_url;
	}
	public void setActive_url(String active_url) {
		this.active_url = active_url;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getPageCount() {
		return pageCount;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public List<EventItem> getList() {
		return list;
	}
	public void setList(List<EventItem> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "Events [active_url=" + active_url + ", img_url=" + img_url
				+ ", pageCount=" + pageCount + ", list=" + list + "]";
	}
	
}
