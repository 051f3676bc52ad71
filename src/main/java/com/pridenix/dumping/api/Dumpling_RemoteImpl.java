/*
 * Wraps each server call of the dumpling feature as a blocking method that builds a parameter map,
 * posts it through Dumpling_ConnectionUtil and parses the reply into a result bean. Most methods
 * start from commonParams, which adds the product code, system type and device value, and then add
 * their own keys, often the user id held in Dumpling_SinoConstans. getShareInfo instead posts to a
 * separate share service without the common parameters. getBlessing and newCard parse the reply
 * with fastjson directly rather than through parseJson. The methods throw when a request fails or
 * returns nothing, and the shown activities call them from Dumpling_SinoAsyncTask.before.
 */
package com.pridenix.dumping.api;

import android.content.Context;
import android.text.TextUtils;

import com.pridenix.dumping.base.Dumpling_ConnectionUtil;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_AdvertisingBean;
import com.pridenix.dumping.bean.Dumpling_BaseVo;
import com.pridenix.dumping.bean.Dumpling_DumpingMakeOrderVo;
import com.pridenix.dumping.bean.Dumpling_DumplingNumberBean;
import com.pridenix.dumping.bean.Dumpling_DumplingPaySuccessVo;
import com.pridenix.dumping.bean.Dumpling_DumplingPayVo;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumplingBean;
import com.pridenix.dumping.bean.Dumpling_LogOutGetMoneyBean;
import com.pridenix.dumping.bean.Dumpling_LogOutMaxDumplingCountBean;
import com.pridenix.dumping.bean.Dumpling_NewCardVo;
import com.pridenix.dumping.bean.Dumpling_ShareInfo;
import com.pridenix.dumping.bean.Dumpling_TimeAction;
import com.pridenix.dumping.bean.myDumpling.Dumpling_CashDumplingDetailBean;
import com.pridenix.dumping.bean.myDumpling.Dumpling_MyCashDumplingBean;
import com.pridenix.dumping.bean.myDumpling.Dumpling_MyDumplingBean;
import com.pridenix.sinologin.util.SPUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Dumpling_RemoteImpl {

	/**
	 * Created once when the class loads; the class holds no per-call state, so this one instance
	 * serves all callers.
	 */
	private static Dumpling_RemoteImpl instance = new Dumpling_RemoteImpl();

	public static Dumpling_RemoteImpl getInstance() {
		return instance;
	}

	/** 公共参数 */
	private Map<String, Object> commonParams() {
		// A new map on each call, so a caller can add keys without touching other requests.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", Dumpling_SinoConstans.PRODUCT_CODE);
		params.put("sysType", Dumpling_SinoConstans.SYSTYPE);
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		return params;
	}

	/**
	 * 奖池数量
	 * */
	public Dumpling_DumplingNumberBean queryDumplingNum() throws Exception {
		// Sends only the common parameters; post appends the endpoint name to the base URL.
		String json = Dumpling_ConnectionUtil.post(commonParams(), "nowDumplingNumber");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_DumplingNumberBean.class);
	}

	/***
	 * 未登陆条件下查询抽选卡最大数
	 */
	public Dumpling_LogOutMaxDumplingCountBean queryLogoutCount() throws Exception {
		String json = Dumpling_ConnectionUtil.post(commonParams(), "loggedOutUserDumplingToplimit");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_LogOutMaxDumplingCountBean.class);
	}

	/**
	 *  未登陆条件下用户捞饺子
	 * */
	public Dumpling_LogOutAcquireDumplingBean logoutStart() throws Exception {
		String json = Dumpling_ConnectionUtil.post(commonParams(), "loggedOutUserAcquireDumpling");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_LogOutAcquireDumplingBean.class);
	}

	/**
	 * 	登陆条件下捞饺子
	 */
	public Dumpling_LogOutAcquireDumplingBean loginUserDumpling() throws Exception {
		Map<String, Object> params = commonParams();
		// Logged-in calls add the user id and phone from the login state in Dumpling_SinoConstans.
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("phone", Dumpling_SinoConstans.USER_NAME);
		String json = Dumpling_ConnectionUtil.post(params, "loginUserAcquireDumpling");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_LogOutAcquireDumplingBean.class);
	}

	/**
	 * 免费获取选择卡（分享）
	 * */
	public Dumpling_BaseVo makeShareNum(String userId) throws Exception {
		Map<String, Object> params = commonParams();
		params.put("userId", userId);
		String json = Dumpling_ConnectionUtil.post(params, "markShare");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_BaseVo.class);
	}

	/**
	 * 登录之后增加捞饺子的机会
	 * */
	public Dumpling_BaseVo addAcquireDumplingNum(String userId, Context context, int num) throws Exception {
		Map<String, Object> params = commonParams();
		params.put("userId", userId);
		// The count is sent as a JSON number, not a string.
		params.put("number", num);
		String json = Dumpling_ConnectionUtil.post(params, "addAcquireDumplingChance");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_BaseVo.class);
	}

	/**
	 *  领取未登陆时捞到的饺子
	 * */
	public Dumpling_LogOutGetMoneyBean logoutGetMoney(Context context, String list) throws Exception {
		Map<String, Object> params = commonParams();
		// An empty global user id is filled from the saved login preference, and the assignment
		// changes the value that later calls read too.
		if (Dumpling_SinoConstans.USER_ID == null || Dumpling_SinoConstans.USER_ID.equals("")) {
			Dumpling_SinoConstans.USER_ID = (String) SPUtils.get(context, "KEY_USER_ID", "");
		}
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("prizeidList", list);
		params.put("phone", Dumpling_SinoConstans.USER_NAME);
		String json = Dumpling_ConnectionUtil.post(params, "loggedOutUserGoAndGet");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_LogOutGetMoneyBean.class);
	}

	/**
	 * 分享内容
	 */
	public Dumpling_ShareInfo getShareInfo(String temp_id, String picurl, String starName, String prizeMoney,
			String allMoney) throws Exception {
		// Starts from an empty map rather than commonParams, since this request goes to the share
		// service.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("temp_id", temp_id);
		params.put("productid", "");
		params.put("share_plat", "all");
		params.put("picurl", picurl);
		if (!TextUtils.isEmpty(starName) && !TextUtils.isEmpty(prizeMoney)) {
			// The values are placed into single-quoted JSON-like text and sent as one parameter
			// string.
			String requestJson = "{'@starName':'" + starName + "','@prizeMoney':'" + prizeMoney + "'}";
			params.put("parameter_des", requestJson);
		}
		// Uses the same key as above, so when allMoney is given it replaces the starName and
		// prizeMoney text; with all three set, only the allMoney text is sent.
		if (!TextUtils.isEmpty(allMoney)) {
			String requestJson = "{'@allMoney':'" + allMoney + "'}";
			params.put("parameter_des", requestJson);
		}
		String json = Dumpling_ConnectionUtil.postAllUrl(params, "http://share.example/shareTemplate/", "getShareInfo");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_ShareInfo.class);
	}

	/**
	 * 修改饺子状态
	 */
	public Dumpling_BaseVo changeStatus(String pannikinId, String userId) throws Exception {
		Map<String, Object> params = commonParams();
		params.put("pannikinId", pannikinId);
		params.put("userId", userId);
		String json = Dumpling_ConnectionUtil.post(params, "changeStatus");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_BaseVo.class);
	}

	/**
	 * 时间轴
	 */
	public Dumpling_TimeAction getTimeAxis() throws Exception {
		String json = Dumpling_ConnectionUtil.post(commonParams(), "getTimeAxis");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_TimeAction.class);
	}

	/**
	 * 赞助商广告
	 */
	public Dumpling_AdvertisingBean getAdverty() throws Exception {
		String json = Dumpling_ConnectionUtil.post(commonParams(), "getAdverty");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_AdvertisingBean.class);
	}

	/**
	 * 包饺子：生成订单
	 */
	public Dumpling_DumpingMakeOrderVo redPackets(String dumplingMoney, String dumplingNum, String content) throws Exception {
		Map<String, Object> params = commonParams();
		// The order is tied to the current global user id and phone, not to arguments.
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("dumplingMoney", dumplingMoney);
		params.put("dumplingNum", dumplingNum);
		params.put("content", content);
		params.put("phone", Dumpling_SinoConstans.USER_NAME);
		String json = Dumpling_ConnectionUtil.post(params, "redPackets");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_DumpingMakeOrderVo.class);
	}

	/**
	 * 包饺子：支付（余额支付需支付密码）
	 */
	public Dumpling_DumplingPayVo payment(String pannikinId, String payChannel, String password) throws Exception {
		Map<String, Object> params = commonParams();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("pannikinId", pannikinId);
		params.put("payChannel", payChannel);
		// Null for WeChat, so the key is absent; the balance path passes the password from the
		// password page.
		if (password != null) {
			params.put("password", password);
		}
		// The same fixed goods name and description go with every payment.
		params.put("goodName", "包饺子");
		params.put("goodDepice", "包饺子");
		String json = Dumpling_ConnectionUtil.post(params, "payment");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_DumplingPayVo.class);
	}

	/**
	 * 微信支付结果查询
	 */
	public Dumpling_DumplingPaySuccessVo DumplingPaySuccess(String orderId) throws Exception {
		Map<String, Object> params = commonParams();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		// The server calls the order id pannikinId, the same id that payment sent.
		params.put("pannikinId", orderId);
		String json = Dumpling_ConnectionUtil.post(params, "getPaymentStatus");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_DumplingPaySuccessVo.class);
	}

	/**
	 * 我的饺子
	 */
	public Dumpling_MyDumplingBean queryMydumpling(String userId) throws Exception {
		Map<String, Object> params = commonParams();
		params.put("userId", userId);
		String json = Dumpling_ConnectionUtil.post(params, "myDumpling");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_MyDumplingBean.class);
	}

	/**
	 * 我包的现金饺子（分页）
	 */
	public Dumpling_MyCashDumplingBean queryMyCashdumpling(String userId, int page, int pagesize) throws Exception {
		Map<String, Object> params = commonParams();
		params.put("userId", userId);
		// Page and size pass through unchanged; this call and queryMyCarddumpling differ only in
		// endpoint and both parse into Dumpling_MyCashDumplingBean.
		params.put("page", page);
		params.put("size", pagesize);
		String json = Dumpling_ConnectionUtil.post(params, "putDumpPage");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_MyCashDumplingBean.class);
	}

	/**
	 * 我包的贺卡饺子（分页）
	 */
	public Dumpling_MyCashDumplingBean queryMyCarddumpling(String userId, int page, int pagesize) throws Exception {
		Map<String, Object> params = commonParams();
		params.put("userId", userId);
		params.put("page", page);
		params.put("size", pagesize);
		String json = Dumpling_ConnectionUtil.post(params, "putCardPage");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_MyCashDumplingBean.class);
	}

	/**
	 * 现金饺子详情
	 */
	public Dumpling_CashDumplingDetailBean getPutDetail(String dumplingUserPutmoneytid) throws Exception {
		Map<String, Object> params = commonParams();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("dumplingUserPutmoneytid", dumplingUserPutmoneytid);
		String json = Dumpling_ConnectionUtil.post(params, "getPutDetail");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_CashDumplingDetailBean.class);
	}

	/**
	 * 祝福语
	 */
	public ArrayList<String> getBlessing() throws Exception {
		String json = Dumpling_ConnectionUtil.post(commonParams(), "getBlessing");
		// The reply is read as a bare JSON array of strings, with no code-and-message fallback.
		return new ArrayList<String>(JSON.parseArray(json, String.class));
	}

	/**
	 * 保存贺卡
	 */
	public Dumpling_BaseVo saveCard(String cardPic, String cardWish, String sendType) throws Exception {
		// saveCard and newCard send the same four fields and differ only in endpoint and result
		// type.
		Map<String, Object> params = commonParams();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("card_pic", cardPic);
		params.put("card_wish", cardWish);
		params.put("send_type", sendType);
		String json = Dumpling_ConnectionUtil.post(params, "saveCard");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_BaseVo.class);
	}

	/**
	 * 发送贺卡饺子
	 */
	public Dumpling_NewCardVo newCard(String cardPic, String cardWish, String sendType) throws Exception {
		Map<String, Object> params = commonParams();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("card_pic", cardPic);
		params.put("card_wish", cardWish);
		params.put("send_type", sendType);
		String json = Dumpling_ConnectionUtil.post(params, "newCardDumpling");
		// Parsed with fastjson directly, so a reply that does not map onto Dumpling_NewCardVo
		// raises an exception instead of producing a code-and-message bean.
		return JSON.parseObject(json, Dumpling_NewCardVo.class);
	}
}
