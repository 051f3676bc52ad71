/*
 * Serializable bean for a login reply: a result code and message, followed by the user's profile
 * values. Every value is a String with a plain getter and setter. Nothing here parses, validates
 * or converts the values, so any field missing from the reply stays null and numeric values stay
 * text.
 */
package com.pridenix.sinologin.bean;

import java.io.Serializable;

/**
 * php后台登录返回的用户信息
 */
public class LoginVo implements Serializable {
	/**
	 * Fixed at 1, so Java serialization accepts stored copies as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The status is kept as a raw string; this bean gives no meaning to any particular value.
	 */
	private String code;
	private String message;
	private String user_name;
	private String nick_name;
	private String img;
	/**
	 * Kept as a String; a caller that needs a number must parse it and handle null itself.
	 */
	private String userid;
	private String sex;
	private String jifen;
	private String remark;
	private String tag;
	private String email;
	private String shengri;
	private String presentAddress;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getShengri() {
		return shengri;
	}

	public void setShengri(String shengri) {
		this.shengri = shengri;
	}

	public String getPresentAddress() {
		return presentAddress;
	}

	public void setPresentAddress(String presentAddress) {
		this.presentAddress = presentAddress;
	}
}
