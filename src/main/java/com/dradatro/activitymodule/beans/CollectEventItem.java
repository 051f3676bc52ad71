/*
 * An EventItem plus praise_id; its toString puts praise_id in front of EventItem's output.
 */
package com.dradatro.activitymodule.beans;

/*
 * 收藏的活动
 * 
 */
public class CollectEventItem extends EventItem {
	private static final long serialVersionUID = 1L;
	// 收藏记录id（删除收藏用）
	private String praise_id;
	public String getPraise_id() {
		return praise_id;
	}
	public void setPraise_id(String praise_id) {
		this.praise_id = praise_id;
	}
	@Override
	public String toString() {
		return "CollectEventItem [praise_id=" + praise_id + ", " + super.toString() + "]";
	}
}
