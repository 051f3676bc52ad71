/*
 * Implements the wallet's Remote calls as one shared instance. Each method builds a HashMap of
 * request fields and sends it with a static helper, then turns the JSON reply into the matching
 * entity with fastjson's JSON.parseObject. Most methods read userId and productCode from
 * SinoValueManager through the given Context, while the rest use only their own arguments. Wallet,
 * payment and password calls go through W_ConnectionUtil (post, postEncrption or postGetKey) with
 * slash-led paths ending in ?json=, and coupon calls use ConnectionUtil.postNew with .do paths. No
 * state is kept between calls, and nothing here catches exceptions, so any failure in sending or
 * parsing reaches the caller.
 */
package com.pridenix.wallet.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.pridenix.wallet.app.SinoValueManager;
import com.pridenix.wallet.entity.W_AlipayEntiy;
import com.pridenix.wallet.entity.W_BalanceEntity;
import com.pridenix.wallet.entity.W_CouponDetail;
import com.pridenix.wallet.entity.W_CouponInstrutionEntity;
import com.pridenix.wallet.entity.W_CouponListEntity;
import com.pridenix.wallet.entity.W_DynamicKeyEntity;
import com.pridenix.wallet.entity.W_HomeBalanceEntity;
import com.pridenix.wallet.entity.W_OrderStateEntiy;
import com.pridenix.wallet.entity.W_RechargeRecordItemEntity;
import com.pridenix.wallet.entity.W_RsListVo;
import com.pridenix.wallet.entity.W_RsVo;
import com.pridenix.wallet.entity.W_SinoBaseEntity;
import com.pridenix.wallet.entity.W_UpayEntiy;
import com.pridenix.wallet.entity.W_VerifyPassNumVo;
import com.pridenix.wallet.entity.W_VerifyPassVo;
import com.pridenix.wallet.entity.W_WechatEntiy;
import com.pridenix.wallet.entity.W_WithdrawalMoneyEntity;
import com.pridenix.wallet.entity.W_WithdrawalSuccessEntity;
import com.pridenix.wallet.entity.W_WithdrawlInstrutionEntiy;
import com.pridenix.wallet.http.ConnectionUtil;
import com.pridenix.wallet.http.W_ConnectionUtil;
import com.pridenix.wallet.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class RemoteImpl implements Remote {
	
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking; the private constructor keeps this the only instance.
	 */
	private static RemoteImpl remoteImpl = new RemoteImpl();

	private RemoteImpl() {
	}

	/**
	 * Hands back the same object on every call; since the class holds no per-request fields,
	 * sharing it across callers carries no state between requests.
	 */
	public static RemoteImpl getInstance() {
		return remoteImpl;
	}

	/**
	 * 获取钱包余额接口
	 */
	@Override
	public W_HomeBalanceEntity getBalance(Context context) throws Exception {
		Map<String, Object> map = new HashMap<String,  Object>();
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("productCode", SinoValueManager.getProductID(context));
		// The raw reply is passed to LogUtils.v before parsing, so that call happens even if
		// parseObject then throws on a malformed body.
		String json = W_ConnectionUtil.post(map, "/wallet/getBalance?json=", 0);
		LogUtils.v("getBalance"+json);
		return JSON.parseObject(json, W_HomeBalanceEntity.class);
	}
	/**
	 * 提现
	 */
	@Override
	public W_WithdrawalSuccessEntity getTiXian(Context context, String payPassword, 
			String amount, String tradeSn, String modelid, String payType,
			String userbcid,String businessTypeKey,String id,String keys) throws Exception {
		// The password goes out under the key payPassWord with a capital W, not payPassword as in
		// the password methods below; the server-side spelling has to match exactly.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("payPassWord", payPassword);
		map.put("amount",amount);
		map.put("tradeSn", tradeSn);
		map.put("modelid", modelid);
		map.put("payType", payType);
		map.put("userbcid", userbcid);
		// num is always sent as the string "0"; no argument controls it.
		map.put("num", "0");
		// The map key is businessTypekey with a lowercase k, although the parameter is
		// businessTypeKey.
		map.put("businessTypekey", businessTypeKey);
		// Unlike the plain post calls, this passes the caller's id and keys unchanged to
		// postEncrption; nothing in this method checks or derives them.
		String json=W_ConnectionUtil.postEncrption(map, "/tixian/getMoney?json=", 0,id,keys);
		LogUtils.v("getTiXian"+json);
		return JSON.parseObject(json, W_WithdrawalSuccessEntity.class);
	}
	
	/**
	 *提现记录接口
	 */
	@Override
	public W_WithdrawalMoneyEntity getDrawMoneyLog(Context context, String pageNumber, String pageSize)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("productCode", SinoValueManager.getProductID(context));
		// The caller's page number and page size go out as the strings given, under the keys page
		// and count.
		map.put("page", pageNumber);
		map.put("count", pageSize);
		String json = W_ConnectionUtil.post(map, "/money/getDrawMoneyLog?json=", 0);
		LogUtils.v("getDrawMoneyLog"+json);
		return JSON.parseObject(json, W_WithdrawalMoneyEntity.class);
	}

	/**
	 * 提现说明
	 */
	@Override
	public W_WithdrawlInstrutionEntiy getWithDrawlInstrution()
			throws Exception {
		// postGetKey takes only a path and a number, so no map is built and no user or product
		// fields are sent.
		String json = W_ConnectionUtil.postGetKey("/tixian/getconf", 0);
		return JSON.parseObject(json, W_WithdrawlInstrutionEntiy.class);
	}
	/**
	 * 动态密钥
	 */
	@Override
	public W_DynamicKeyEntity getDynamicKey() throws Exception {
		// Same call shape as getWithDrawlInstrution, differing only in the path and in passing 1
		// rather than 0 as the last argument.
		String json = W_ConnectionUtil.postGetKey("/encrypt/getkey", 1);
		return JSON.parseObject(json, W_DynamicKeyEntity.class);
	}
	
	/**
	 * 我的钱包明细
	 */
	@Override
	public W_BalanceEntity getDetail(Context context, String page,String accountType,
			String pageSize) throws Exception {
		// Sends no productCode, unlike the other paged logs. The accountType argument goes out
		// under the key amountType.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("page", page);
		map.put("count", pageSize);
		map.put("amountType", accountType);
		String json = W_ConnectionUtil.post(map, "/balance/getDetail?json=", 0);
		LogUtils.v("getDrawMoneyLog"+json);
		return JSON.parseObject(json, W_BalanceEntity.class);
	}
	/**
	 * 发送验证码
	 */
	@Override
	public W_RsVo getCode(Context context) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		// Only productCode and userId are sent; which number or address receives the code is left
		// to the server.
		String json = W_ConnectionUtil.post(map, "/pay/getCode?json=", 0);
		return JSON.parseObject(json, W_RsVo.class);
	}
	/**
	 * 验证验证码
	 */
	@Override
	public W_RsVo verifyCode(Context context, String captcha)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		// The captcha string is forwarded as typed, with no trimming or length check here.
		map.put("captcha", captcha);
		String json = W_ConnectionUtil.post(map, "/pay/checkCode?json=", 0);
		return JSON.parseObject(json, W_RsVo.class);
	}
	/**
	 * 设置支付密码
	 */
	@Override
	public W_SinoBaseEntity settingPassWord(Context context, String payPassword,String id,String keys) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("payPassword", payPassword);
		// Goes through postEncrption with the caller's id and keys, like getTiXian.
		String json = W_ConnectionUtil.postEncrption(map, "/pay/setPassword?json=", 0,id,keys);
		return JSON.parseObject(json, W_SinoBaseEntity.class);
	}
	/**
	 * 验证支付密码
	 */
	@Override
	public W_VerifyPassVo verifyPassWord(Context context,
			String payPassword,String id,String keys) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("payPassword", payPassword);
		// Same fields and encrypted path as settingPassWord; only the endpoint and result type
		// differ.
		String json = W_ConnectionUtil.postEncrption(map, "/pay/checkPassword?json=", 0,id,keys);
		return JSON.parseObject(json, W_VerifyPassVo.class);
	}
	/**
	 * 获取支付密码验证次数
	 */
	@Override
	public W_VerifyPassNumVo getUnPassWordNum(Context context)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		// Asks the server for the failed-password count from the user and product fields alone.
		String json = W_ConnectionUtil.post(map, "/wallet/getErrNum?json=", 0);
		return JSON.parseObject(json, W_VerifyPassNumVo.class);
	}
	/**
	 * 修改支付密码
	 */
	@Override
	public W_SinoBaseEntity updatePassWord(Context context, String payPassword)
			throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("payPassword", payPassword);
		// Posts to the same /pay/setPassword path as settingPassWord, but with the plain post and
		// no id or keys.
		String json = W_ConnectionUtil.post(map, "/pay/setPassword?json=", 0);
		return JSON.parseObject(json, W_SinoBaseEntity.class);
	}
	/**
	 * 查询是否设置支付密码
	 */
	@Override
	public W_RsVo getSelectPassWord(Context context) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		// The answer comes back as a W_RsVo, the same result type used by the captcha calls.
		String json = W_ConnectionUtil.post(map, "/pay/passwordIsOK?json=", 0);
		return JSON.parseObject(json, W_RsVo.class);
	}
	/**
	 * 银行卡列表
	 */
	@Override
	public W_RsListVo getBankList(Context context) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		// The list is parsed into W_RsListVo; card items are not mapped to a typed list here.
		String json = W_ConnectionUtil.post(map, "/bankcardlist/getBankCardList?json=", 0);
		return JSON.parseObject(json, W_RsListVo.class);
	}
	/**
	 * 添加银行卡
	 */
	@Override
	public W_SinoBaseEntity getAddBank(Context context, String bankId,
			String bankCardSN, String bankCardUser) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("bankId", bankId);
		map.put("bankCardSN", bankCardSN);
		map.put("bankCardUser", bankCardUser);
		// All three card fields are forwarded unchanged next to the user and product codes.
		String json = W_ConnectionUtil.post(map, "/wallet/addBankCard?json=", 0);
		return JSON.parseObject(json, W_SinoBaseEntity.class);
	}
	/**
	 * 删除银行卡
	 */
	@Override
	public W_SinoBaseEntity getDeleteBank(Context context, String bankcardsn,String status)
			throws Exception {
		// No userId is sent. The card is identified only by bankcardsn, placed under the key
		// userbcid, together with status, and the context supplies just productCode.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userbcid", bankcardsn);
		map.put("status", status);
		String json = W_ConnectionUtil.post(map, "/bank/CancelBound?json=", 0);
		return JSON.parseObject(json, W_SinoBaseEntity.class);
	}
	
	/**
	 * 支付宝钱包充值
	 */
	@Override
	public W_AlipayEntiy getAlipay(Context context,
			 String orderSn, String amount, String goodDepice,
			String goodName, String modelId, String paySource) throws Exception {
		// The Alipay, WeChat and ufpay recharge methods send the same eight fields and differ only
		// in path and result type.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		
		map.put("amount", amount);
		map.put("orderSn", orderSn);
		map.put("goodDepice", goodDepice);
		map.put("goodName", goodName);
		map.put("modelId", modelId);
		map.put("paySource", paySource);
		String json = W_ConnectionUtil.post(map, "/payment/alipay?json=", 0);
		return JSON.parseObject(json, W_AlipayEntiy.class);
	}
	/**
	 * 微信钱包充值
	 */
	@Override
	public W_WechatEntiy getWeChat(Context context,String orderSn,
		String amount, String goodDepice,
			 String goodName, String modelId, String paySource) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("orderSn", orderSn);
		map.put("amount", amount);
		map.put("goodDepice", goodDepice);
		map.put("goodName", goodName);
		map.put("modelId", modelId);
		map.put("paySource", paySource);
		// Same field set as getAlipay, posted to the wechatpay path.
		String json = W_ConnectionUtil.post(map, "/payment/wechatpay?json=", 0);
		return JSON.parseObject(json, W_WechatEntiy.class);
	}
	/**
	 * 联动钱包充值
	 */
	@Override
	public W_UpayEntiy getUpay(Context context,String orderSn,
		String amount, String goodDepice,
			 String goodName, String modelId, String paySource) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("orderSn", orderSn);
		map.put("amount", amount);
		map.put("goodDepice", goodDepice);
		map.put("goodName", goodName);
		map.put("modelId", modelId);
		map.put("paySource", paySource);
		// Same field set again, posted to the ufpay path.
		String json = W_ConnectionUtil.post(map, "/payment/ufpay?json=", 0);
		return JSON.parseObject(json, W_UpayEntiy.class);
	}
	/**
	 *充值的订单状态轮询接口
	 */
	@Override
	public W_OrderStateEntiy getOrderState(Context context, String orderSn)
			throws Exception {
		// Only orderSn is sent and the context is not read, so the order can be polled knowing
		// just its number.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("orderSn", orderSn);
		String json = W_ConnectionUtil.post(map, "/recharge/getOrderStatus?json=", 0);
		return JSON.parseObject(json, W_OrderStateEntiy.class);
	}
	/**
	 * 充值记录接口
	 */
	@Override
	public W_RechargeRecordItemEntity getChargeLog(Context context,
		String pageNumber, String pageSize) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("productCode", SinoValueManager.getProductID(context));
		map.put("page", pageNumber);
		map.put("count", pageSize);
		// Same paging keys as getDrawMoneyLog (page and count), with the reply logged before
		// parsing.
		String json = W_ConnectionUtil.post(map, "/money/getChargeLog?json=", 0);
		LogUtils.v("getChargeLog"+json);
		return JSON.parseObject(json, W_RechargeRecordItemEntity.class);
	}

	@Override
	public W_CouponListEntity getCouponList(Context context, int currentPage,
			int useState, int count,String couponType) throws Exception {
		// The int arguments are autoboxed to Integer, so this map holds numbers rather than
		// strings. No productCode is sent, and count goes out under the key pageSize.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", SinoValueManager.getUserId(context));
		map.put("useState", useState);
		map.put("currentPage", currentPage);
		map.put("couponType", couponType);
		map.put("pageSize", count);
		// Uses ConnectionUtil.postNew with a relative .do path and 2 as the last argument, not the
		// W_ConnectionUtil helpers.
		String json = ConnectionUtil.postNew(map, "couponClaim/queryCouponByUser.do", 2);
		return JSON.parseObject(json, W_CouponListEntity.class);
	}

	@Override
	public W_CouponDetail getCouponDetail(int claimId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// Only the claim id is sent, with no user or product fields, so any claim id the caller
		// has can be looked up.
		map.put("claimId", claimId);
		String json = ConnectionUtil.postNew(map, "couponClaim/queryCouponUseByClaimId.do", 2);
		return JSON.parseObject(json, W_CouponDetail.class);
	}

	@Override
	public W_CouponInstrutionEntity getCouponInstrution() throws Exception {
		// An empty map is posted, so the request carries no fields at all.
		String json = ConnectionUtil.postNew(new HashMap<String, Object>(), "coupon/queryCouponDesc.do", 2);
		return JSON.parseObject(json, W_CouponInstrutionEntity.class);
	}

}
