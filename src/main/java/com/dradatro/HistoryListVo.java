/*
 * Wraps the history entries under a property named json, the shape the stored preference string is
 * parsed into; the list starts empty.
 */
package com.dradatro;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录的VO
 */
public class HistoryListVo {
	private List<HistoryMessageVo> json = new ArrayList<HistoryMessageVo>();

	public List<HistoryMessageVo> getJson() {
		return json;
	}

	public void setJson(List<HistoryMessageVo> json) {
		this.json = json;
	}

	@Override
	public String toString() {
		return "MessageVo [list=" + json + "]";
	}
	
}
