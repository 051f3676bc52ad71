/*
 * Implements IRemote as one shared instance. Most methods turn their arguments into a parameter
 * map, post it to a named endpoint through ConnectionUtil.post, and parse the JSON reply with
 * fastjson into BaseVo or PassportVo. phpLoginSubmitData instead sends a hand-built query string
 * through ConnectionUtil.send and parses a LoginVo. The findCode and validateLoginCode endpoints
 * serve registration, forgotten password and code-based login, told apart by a type of 1, 2 or 3.
 * A reply fastjson cannot parse becomes a fixed error object with code 120, while a failure of the
 * network call itself reaches the caller as an exception.
 */
package com.pridenix.sinologin.api;

import com.alibaba.fastjson.JSON;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.PassportVo;
import com.pridenix.sinologin.http.ConnectionUtil;
import com.pridenix.sinologin.system.Constants;

import java.util.HashMap;
import java.util.Map;

public class RemoteImpl implements IRemote {

	/**
	 * Private, so the static instance below is the only one and callers go through getInstance().
	 */
	private RemoteImpl() {
	}

	/**
	 * Created eagerly when the class loads, so getInstance() needs no locking and returns the same
	 * object on every call.
	 */
	private static IRemote remote = new RemoteImpl();

	public static IRemote getInstance() {
		return remote;
	}

	/**
	 * Fallback reply used when the server's JSON cannot be parsed. It is written with unquoted
	 * keys and single quotes, which fastjson's lenient parser accepts, and yields an object whose
	 * code is 120.
	 */
	private String JsonException = "{code:120,message:'数据异常'}";

	/**
	 * 登录 登录
	 */
	@Override
	public BaseVo login(String phone, String password) throws Exception {
		// proIden carries the same fixed value here, in registration and in each validateLoginCode
		// call.
		String index = "login";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("pwd", password);
		params.put("proIden", "XN01_HBTV_XBS");
		// The post runs outside the try block, so a network failure propagates as an exception
		// instead of becoming the code 120 fallback.
		String json = ConnectionUtil.post(index, params);
		BaseVo vo = null;
		// Only parsing failures are caught here: the stack trace is printed and the JsonException
		// reply is returned in its place, so callers can recognise this case by code 120.
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 注册 获取验证码
	 */
	@Override
	public BaseVo getIdentifyinCode(final String phone) throws Exception {
		String index = "findCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		params.put("userName", phone);
		// Type 1 marks a registration code; sendForgetIdentifyinCode sends 2 and
		// NoPasswordLoginCode sends 3 to the same findCode endpoint. Both phone and userName carry
		// the same number.
		params.put("type", "1");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo = null;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 注册 完成注册
	 */
	@Override
	public BaseVo completeReight(final String phone, final String password,
			String inviteCode) throws Exception {
		String index = "registeredUser";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("pwd", password);
		params.put("proIden", "XN01_HBTV_XBS");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo = null;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 注册 --- 校验验证码
	 */
	@Override
	public BaseVo verifyIdentifyinCode(final String phone,
			final String identifyingCode) throws Exception {
		String index = "validateLoginCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("vcode", identifyingCode);
		// validateLoginCode checks codes for all three flows, and the type sent here, 1, matches
		// the one getIdentifyinCode used when requesting the code.
		params.put("type", "1");
		params.put("proIden", "XN01_HBTV_XBS");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo = null;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 修改密码 --- 修改密码
	 */
	@Override
	public BaseVo alterPassword(final String phone, final String oldPwd,
			final String newPwd) throws Exception {
		String index = "updatePwd";
		Map<String, Object> params = new HashMap<String, Object>();
		// The phone argument goes out under the key id, not userName as in the other calls.
		params.put("id", phone);
		params.put("oldPwd", oldPwd);
		params.put("newPwd", newPwd);
		String json = ConnectionUtil.post(index, params);
		BaseVo vo = null;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 免密登录 --- 获取验证码
	 */
	@Override
	public BaseVo NoPasswordLoginCode(final String username) throws Exception {
		String index = "findCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("type", "3");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo = null;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 免密登录 --- 校验验证码并登录
	 */
	@Override
	public BaseVo NoPasswordLogin(final String username, final String vcode)
			throws Exception {
		String index = "validateLoginCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("vcode", vcode);
		params.put("proIden", "XN01_HBTV_XBS");
		// Type 3 pairs this check with the code NoPasswordLoginCode requested.
		params.put("type", "3");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo = null;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 忘记密码 --- 第一步获取验证码
	 */
	@Override
	public BaseVo sendForgetIdentifyinCode(final String phone) throws Exception {
		String index = "findCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("phone", phone);
		params.put("type", "2");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo = null;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 忘记密码 --- 第二步校验验证码
	 */
	@Override
	public BaseVo verifyForgetIdentifyinCode(final String username,
			final String vcode) throws Exception {
		String index = "validateLoginCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("vcode", vcode);
		params.put("proIden", "XN01_HBTV_XBS");
		// Type 2 pairs this check with the code sendForgetIdentifyinCode requested;
		// alterForgetPasswordCode then sets the new password.
		params.put("type", "2");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo = null;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 忘记密码 --- 第三步设置新密码
	 */
	@Override
	public BaseVo alterForgetPasswordCode(final String phone, final String pwd)
			throws Exception {
		// updateAppPwd takes only userName and the new pwd, whereas updatePwd in alterPassword
		// also sends the old password.
		String index = "updateAppPwd";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("pwd", pwd);
		String json = ConnectionUtil.post(index, params);
		BaseVo vo = null;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 登录 提交php后台登录信息
	 */
	@Override
	public LoginVo phpLoginSubmitData(final String phone, final String pwd, final String invite)
			throws Exception {
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("por", "9000");
		params.put("userName", phone);
		params.put("userId", Constants.userId);
		params.put("sex", Constants.sex);
		params.put("nickName", Constants.nickname);
		params.put("src", Constants.userIcon);
		params.put("jifen", "");
		params.put("inviteCode", invite);
		// Sends por=9000&userName=…&inviteCode=… through send rather than post. userId, sex,
		// nickName and src are read from the static Constants fields at call time, so they must be
		// filled in before this call. jifen is always sent empty.
		String json = ConnectionUtil
				.send("por=9000&userName="+phone+"&userId="+Constants.userId+"&sex="+Constants.sex+"&nickName="+Constants.nickname+"&jifen="+"&src="+Constants.userIcon+"&inviteCode="+invite, "post",2);
		LoginVo vo = null;
		try {
			vo = JSON.parseObject(json, LoginVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, LoginVo.class);
		}
		return vo;
	}

	/**
	 * 通行证 请求接口
	 */
	@Override
	public PassportVo sinoPassportData(final String type) throws Exception {
		// The caller's type value is forwarded unchanged as the only parameter of getAgreement.
		String index = "getAgreement";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		String json = ConnectionUtil.post(index, params);
		PassportVo vo = null;
		try {
			vo = JSON.parseObject(json, PassportVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, PassportVo.class);
		}
		return vo;
	}

}
