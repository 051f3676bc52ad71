package com.pridenix.dumping.bean;

import java.io.Serializable;

/**
 * 登录用户信息（由登录模块的广播传入）
 */
public class Dumpling_UserInfoVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String userName;
	private String nickname;
	private String phone;
	private String sex;
	private String src;// 头像
	private String presentAddress;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getPresentAddress() {
		return presentAddress;
	}

	public void setPresentAddress(String presentAddress) {
		this.presentAddress = presentAddress;
	}
}
