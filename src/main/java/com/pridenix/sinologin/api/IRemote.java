/*
 * Declares the account operations the login module calls on its backend: password login,
 * code-verified registration, password change, code-based login, a three-step forgotten-password
 * flow, a separate submission of login details that yields a LoginVo, and a document request that
 * yields a PassportVo. The remaining calls return a BaseVo describing the server's answer. Every
 * method declares throws Exception, so callers must handle failures themselves. RemoteImpl
 * supplies one shared implementation through getInstance().
 */
package com.pridenix.sinologin.api;

import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.PassportVo;

public interface IRemote {
	/**
	 * 登录     原生提交登录信息
	 */
	public BaseVo login(String phone, String password) throws Exception;
	/**
	 * 注册		获取验证码
	 */
	public BaseVo getIdentifyinCode(final String phone) throws Exception ;
	/**
	 * 注册		完成注册
	 */
	public BaseVo completeReight(final String phone, final String password, String inviteCode) throws Exception ;
	/**
	 * 注册		校验验证码
	 */
	public BaseVo verifyIdentifyinCode(final String phone, final String identifyingCode) throws Exception ;
	/**
	 * 修改密码
	 */
	public BaseVo alterPassword(final String phone, final String oldPwd, final String newPwd) throws Exception ;
	/**
	 * 免码登录		获取验证码
	 */
	public BaseVo NoPasswordLoginCode(final String username) throws Exception;
	/**
	 * 免码登录		免密登录
	 */
	public BaseVo NoPasswordLogin(final String username, final String vcode) throws Exception;
	/**
	 * 忘记密码	。第一步获取验证码
	 */
	public BaseVo sendForgetIdentifyinCode(final String phone) throws Exception;
	/**
	 * 忘记密码	。第二步校验验证码
	 */
	public BaseVo verifyForgetIdentifyinCode(final String username, final String vcode) throws Exception;
	/**
	 * 忘记密码	。第三步设置新密码
	 */
	public BaseVo alterForgetPasswordCode(final String username, final String pwd) throws Exception;
	/**
	 * 登录      提交php后台登录信息
	 */
	public LoginVo phpLoginSubmitData(final String phone, final String pwd, final String invite) throws Exception;
	/**
	 * 通行证		请求接口
	 */
	public PassportVo sinoPassportData(final String title) throws Exception;
}
