/*
 * Declares a fixed serialVersionUID and adds nothing else to UserInfoVo.
 */
package com.pridenix.dumping.bean;

import com.pridenix.sinologin.bean.UserInfoVo;

/**
 * 登录用户信息（由登录模块的广播传入，字段同登录模块的 UserInfoVo）
 */
public class Dumpling_UserInfoVo extends UserInfoVo {

	private static final long serialVersionUID = 1L;
}
