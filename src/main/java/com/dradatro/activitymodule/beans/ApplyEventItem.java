/*
 * Serializable bean for one activity the user has applied to: its name, list image URL, apply
 * status and activity status, all kept as strings.
 */
package com.dradatro.activitymodule.beans;

import java.io.Serializable;

/*
 * 报名的活动
 * 
 */
public class ApplyEventItem implements Serializable {
	/**
	 * Changing it makes instances serialized with the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String list_url;
	// 报名状态 "1"审核中 "2"审核通过 "3"不匹配
	private String apply_status;
	// 活动状态 "3"为已结束
	private String active_status;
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
	public String getApply_status() {
		return apply_status;
	}
	public void setApply_status(String apply_status) {
		this.apply_status = apply_status;
	}
	public String getActive_status() {
		return active_status;
	}
	public void setActive_status(String active_status) {
		this.active_status = active_status;
	}
	/**
	 * list_url is left out of the output.
	 */
	@Override
	public String toString() {
		return "ApplyEventItem [name=" + name + ", apply_status=" + apply_status
				+ ", active_status=" + active_status + "]";
	}
}
