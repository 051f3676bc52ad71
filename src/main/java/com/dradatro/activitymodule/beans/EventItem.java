/*
 * Serializable bean for one activity in a list, holding its numeric id, name, list image URL,
 * status and type codes, and the text and link used when sharing it; CollectEventItem extends it.
 */
package com.dradatro.activitymodule.beans;

import java.io.Serializable;

/*
 * 活动
 * 
 */
public class EventItem implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The only numeric field; the codes below are compared as strings, e.g. "3" rather than 3.
	 */
	private int id;
	private String name;
	// 列表图片
	private String list_url;
	// 活动状态 "3"为已结束
	private String status;
	// 活动类型 "2"报名 "3"问卷
	private String type;
	private String share_content;
	private String share_url;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getList_url() {
		return list_url;
	}
	public void setList_url(String list_url) {
		this.list_url = list_url;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getShare_content() {
		return share_content;
	}
	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}
	public String getShare_url() {
		return share_url;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	/**
	 * list_url and the share fields are left out of the output.
	 */
	@Override
	public String toString() {
		return "EventItem [id=" + id + ", name=" + name + ", status=" + status
				+ ", type=" + type + "]";
	}
}
