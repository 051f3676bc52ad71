/*
 * Implements the remote calls by building a parameter map, posting it through ConnectionUtil to a
 * named endpoint, and parsing the JSON reply into the bean type each method returns. Every method
 * except getShareInfo sends the same three base fields: a fixed product code, sysType "2", and the
 * device identifier from SinoConstans.IMEI as sessionValue. User identity comes either from
 * arguments or from the static SinoConstans.USER_ID and USER_NAME, which are shared with other
 * code; logoutGetMoney may fill USER_ID through SPUtils.
 */
package com.pridenix.dumping.api;

import android.content.Context;
import android.text.TextUtils;

import com.pridenix.dumping.base.ConnectionUtil;
import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.bean.BaseVo;
import com.pridenix.dumping.bean.DumplingNumberBean;
import com.pridenix.dumping.bean.DumplingUserListBean;
import com.pridenix.dumping.bean.LogOutAcquireDumplingBean;
import com.pridenix.dumping.bean.LogOutGetMoneyBean;
import com.pridenix.dumping.bean.LogOutMaxDumplingCountBean;
import com.pridenix.dumping.bean.ShareInfo;
import com.pridenix.sinologin.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class RemoteImpl implements IRemote {

	/**
	 * This is created eagerly at class load, and getInstance always returns this one object.
	 */
	private static RemoteImpl instance = new RemoteImpl();

	public static RemoteImpl getInstance() {
		return instance;
	}

	/**
	 * 我的抽奖次数
	 * */
	@Override
	public String queryMydumpling(String userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("productCode", "XN01_HBTV_XBS");
		params.put("sysType", "2");
		params.put("sessionValue", SinoConstans.IMEI);
		String json = null;
		// A failed post is only printed here, not thrown, which leaves json null before it is
		// handed to parseJson. This is the only method that catches the post error.
		try {
			json = ConnectionUtil.post(params, "myDumpling");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ConnectionUtil.parseJson(json, String.class);
	}

	/**
	 * 奖池数量
	 * */
	@Override
	public DumplingNumberBean queryDumplingNum() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_HBTV_XBS");
		params.put("sysType", "2");
		params.put("sessionValue", SinoConstans.IMEI);
		
		String json = ConnectionUtil.post(params, "nowDumplingNumber");
		return ConnectionUtil.parseJson(json, DumplingNumberBean.class);
	}

	/**
	 * 滚动条中的用户列表
	 * */
	@Override
	public DumplingUserListBean queryDumplingUserList() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_HBTV_XBS");
		params.put("sysType", "2");
		params.put("sessionValue", SinoConstans.IMEI);
		
		String json = ConnectionUtil.post(params, "acquireDumplingUserList");
		return ConnectionUtil.parseJson(json, DumplingUserListBean.class);
	}

	/***
	 * 未登陆条件下查询抽选卡最大数
	 */
	@Override
	public LogOutMaxDumplingCountBean queryLogoutCount() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_HBTV_XBS");
		params.put("sysType", "2");
		params.put("sessionValue", SinoConstans.IMEI);
		String json = ConnectionUtil.post(params, "loggedOutUserDumplingToplimit");
		return ConnectionUtil.parseJson(json, LogOutMaxDumplingCountBean.class);
	}

	/**
	 *  未登陆条件下用户选择卡Json启动
	 * */
	@Override
	public LogOutAcquireDumplingBean logoutStart() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_HBTV_XBS");
		params.put("sysType", "2");
		params.put("sessionValue", SinoConstans.IMEI);
		String json = ConnectionUtil.post(params, "loggedOutUserAcquireDumpling");
		return ConnectionUtil.parseJson(json, LogOutAcquireDumplingBean.class);
	}

	/**
	 * 免费获取选择卡（分享）
	 * */
	@Override
	public BaseVo makeShareNum(String userId) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_HBTV_XBS");
		params.put("sysType", "2");
		params.put("sessionValue", SinoConstans.IMEI);
		params.put("userId", userId);
		String json = ConnectionUtil.post(params, "markShare");
		return ConnectionUtil.parseJson(json, BaseVo.class);
	}

	/** 
	 * 注册成功之后获取选择卡数量
	 * */
	@Override
	public BaseVo addAcquireDumplingNum(String userId, Context context, int num)
	        throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_HBTV_XBS");
		params.put("sysType", "2");
		params.put("sessionValue", SinoConstans.IMEI);
		params.put("userId", userId);
		// The count goes into the map as an Integer, while sysType is the string "2"; how each is
		// encoded is left to ConnectionUtil.post.
		params.put("number", num);
		String json = ConnectionUtil.post(params,"addAcquireDumplingChance");
		return ConnectionUtil.parseJson(json, BaseVo.class);
	}

	/**
	 *  未登陆条件下用户赚取金币
	 * */
	@Override
	public LogOutGetMoneyBean logoutGetMoney(Context context,String  list) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_HBTV_XBS");
		params.put("sysType", "2");
		params.put("sessionValue", SinoConstans.IMEI);
		// When the shared user id is null or empty, it is read through SPUtils under KEY_USER_ID
		// with an empty-string default. The value is written back to SinoConstans.USER_ID, so
		// later callers such as loginUserDumpling see it too.
		if (SinoConstans.USER_ID == null || SinoConstans.USER_ID.equals("")) {
			SinoConstans.USER_ID = (String) SPUtils.get(context, "KEY_USER_ID", "");
		}
		params.put("userId", SinoConstans.USER_ID);
		// The prize ids arrive already joined into one string and are sent unchanged as
		// prizeidList.
		params.put("prizeidList", list);
		params.put("phone",  SinoConstans.USER_NAME);
		String json = ConnectionUtil.post(params, "loggedOutUserGoAndGet");
		return ConnectionUtil.parseJson(json, LogOutGetMoneyBean.class);
	}

	/**
	 * 	登陆条件下获赠选择卡
	 */
	@Override
	public LogOutAcquireDumplingBean loginUserDumpling() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_HBTV_XBS");
		params.put("sysType", "2");
		params.put("sessionValue", SinoConstans.IMEI);
		// This reads SinoConstans.USER_ID as it stands, with no SPUtils fallback like
		// logoutGetMoney has, so a null id goes into the map as null.
		params.put("userId", SinoConstans.USER_ID);
		params.put("phone", SinoConstans.USER_NAME);
		String json = ConnectionUtil.post(params, "loginUserAcquireDumpling");
		return ConnectionUtil.parseJson(json, LogOutAcquireDumplingBean.class);
	}

	/**
	 * Requests share settings for a template from a separate share service via postAllUrl, which
	 * takes a full base URL as well as the endpoint name. productid is sent empty and share_plat
	 * as "all".
	 */
	@Override
	public ShareInfo getShareInfo(String temp_id,String picurl,String starName,String prizeMoney,String allMoney)
	        throws Exception {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("temp_id",temp_id);
		params.put("productid","");
		params.put("share_plat", "all");
		params.put("picurl", picurl);
		// parameter_des is built by string concatenation in single-quoted JSON style; for starName
		// "A" and prizeMoney "5" it becomes {'@starName':'A','@prizeMoney':'5'}. It is added only
		// when both values are non-empty.
		if (!TextUtils.isEmpty(starName)&&!TextUtils.isEmpty(prizeMoney)) {
			String requestJson="{'@starName':'"+starName+"','@prizeMoney':'"+prizeMoney+"'}";
			params.put("parameter_des", requestJson);
		}
		// This is checked after the star/prize pair, so when allMoney is also non-empty,
		// HashMap.put replaces the earlier value and only the allMoney form is sent. When all
		// three are empty, parameter_des is left out.
		if (!TextUtils.isEmpty(allMoney)) {
			String requestJson="{'@allMoney':'"+allMoney+"'}";
			params.put("parameter_des", requestJson);
		}
		String json=ConnectionUtil.postAllUrl(params,"http://share.example/shareTemplate/","getShareInfo");
		return ConnectionUtil.parseJson(json, ShareInfo.class);   
	}
	
	
	
}
