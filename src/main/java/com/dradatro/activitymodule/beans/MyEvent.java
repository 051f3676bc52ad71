/*
 * Response bean that adds the counts of the user's sign-ups and favourites to BaseVo. Both counts
 * are kept as strings exactly as received, and toString prints only these two fields.
 */
package com.dradatro.activitymodule.beans;

/*
 * 我的报名、收藏数量
 * 
 */
public class MyEvent extends BaseVo {
	private static final long serialVersionUID = 1L;
	private String apply_count;
	private String collect_count;
	public String getApply_count() {
		return apply_count;
	}
	public void setApply_count(String apply_count) {
		this.apply_count = apply_count;
	}
	public String getCollect_count() {
		return collect_count;
	}
	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}
	@Override
	public String toString() {
		return "MyEvent [apply_count=" + apply_count + ", collect_count="
				+ collect_count + "]";
	}
}
