/*
 * Serializable share template holding a link, body text, title and picture address as strings, the
 * same four values that Dumpling_ShareAbstractActivity.setShare takes as url, content, title and
 * picUrl.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;

/**
 * 分享模板内容
 */
public class Dumpling_ShareInfoResultList implements Serializable {

	private String url;
	private String content;
	private String title;
	private String picurl;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
