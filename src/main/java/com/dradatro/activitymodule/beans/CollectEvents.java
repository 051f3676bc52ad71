/*
 * Holds one page of collected activities: link, image and share addresses, a page count kept as
 * text, and the CollectEventItem list, with a getter and setter for each field.
 */
package com.dradatro.activitymodule.beans;

import java.util.List;

/*
 * 收藏的活动列表
 * 
 */
public class CollectEvents extends BaseVo {
	private static final long serialVersionUID = 1L;
	// 线上活动列表
	private String active_url;
	private String img_url;
	/**
	 * Share address, the one field this page type has beyond the fields of Events and ApplyEvents.
	 */
	private String share_url;
	// 分页总数
	private String pageCount;
	// 活动列表
	private List<CollectEventItem> list;
	public String getShare_url() {
		return share_url;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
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
	/**
	 * The page count is text, so any numeric use needs parsing by the caller.
	 */
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	/**
	 * Returns the stored list reference, which is null until setList runs.
	 */
	public List<CollectEventItem> getList() {
		return list;
	}
	public void setList(List<CollectEventItem> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "CollectEventItem [active_url=" + active_url + ", img_url="
				+ img_url + ", pageCount=" + pageCount + ", list=" + list + "]";
	}
	
	

}
