/*
 * Base response with a status code and message, plus static paging state shared by every subclass
 * and caller. initPageData resets to page 1 with loading allowed; nextPage pre-increments, so from
 * page 1 it returns 2.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;

/**
 * 接口返回的基础数据
 */
public class Dumpling_BaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 分页：当前页 */
	public static int page = 1;
	/** 分页：每页条数 */
	public static int pagesize = 10;
	private static boolean loadMoreData = true;

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public static void initPageData() {
		page = 1;
		loadMoreData = true;
	}

	public static int nextPage() {
		return ++page;
	}

	public static boolean isLoadMoreData() {
		return loadMoreData;
	}

	public static void setLoadMoreData(boolean loadMore) {
		loadMoreData = loadMore;
	}
}
