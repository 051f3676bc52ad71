/*
 * Holds one page of applied-for activities: a link and an image address for the page, the page
 * count, and the ApplyEventItem list. Each has a plain getter and setter, and toString prints all
 * four fields.
 */
package com.dradatro.activitymodule.beans;

import java.util.List;

/*
 * 申请活动列表
 * 
 */
public class ApplyEvents extends BaseVo {
	private static final long serialVersionUID = 1L;
	// 线上活动列表
	private String active_url;
	/**
	 * Image address paired with active_url; neither value is checked or parsed here.
	 */
	private String img_url;
	// 分页总数
	private String pageCount;
	// 活动列表
	private List<ApplyEventItem> list;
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
	/**
	 * Returns the held list itself, which is null until setList is called, so callers must check
	 * it before iterating.
	 */
	public List<ApplyEventItem> getList() {
		return list;
	}
	public void setList(List<ApplyEventItem> list) {
		this.list = list;
	}
	
	@Override
	public String toString() {
		return "ApplyEvents [active_url=" + active_url + ", img_url="
				+ img_url + ", pageCount=" + pageCount + ", list=" + list + "]";
	}
	
	
}
