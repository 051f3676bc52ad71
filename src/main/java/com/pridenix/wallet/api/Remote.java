/*
 * Declares the wallet's remote operations, one method per server call, each returning a parsed
 * entity and allowed to throw any Exception. They cover payment password setup and checks, SMS
 * codes, balance and detail queries, recharge through Alipay, WeChat and UnionPay, order status,
 * withdrawals, bank cards and coupons. Paged queries take page number and size as strings, except
 * getCouponList, which takes ints.
 */
package com.pridenix.wallet.api;

import android.content.Context;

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
import com.pridenix.wallet.entity.W_SinoBaseEntity;
import com.pridenix.wallet.entity.W_UpayEntiy;
import com.pridenix.wallet.entity.W_VerifyPassNumVo;
import com.pridenix.wallet.entity.W_VerifyPassVo;
import com.pridenix.wallet.entity.W_WechatEntiy;
import com.pridenix.wallet.entity.W_WithdrawalMoneyEntity;
import com.pridenix.wallet.entity.W_WithdrawalSuccessEntity;
import com.pridenix.wallet.entity.W_WithdrawlInstrutionEntiy;

public interface Remote {
    
    /**
     * Page size comes before page number here, the reverse of getChargeLog and getDrawMoneyLog,
     * which take the page first.
     */
    public abstract W_BalanceEntity getDetail(Context contex, String p_pageSize, String p_pageNo, String p_Kind) throws Exception; //钱包明细
	
	
    public abstract W_SinoBaseEntity getSelectPassWord(Context context)throws Exception;//验证是否已设置支付密码
		
	public abstract W_SinoBaseEntity verifyCode(Context context,String code)throws Exception;//校验短信验证码
	
	public abstract W_SinoBaseEntity getCode(Context context)throws Exception;//发送短信验证码
	
	/**
	 * Device name and platform travel with the password, as in verifyPassWord and the three
	 * recharge calls.
	 */
	public abstract W_SinoBaseEntity settingPassWord(Context contex, String deviceName, String devicePlatform, String passWord)throws Exception;//首次设置支付密码以及忘记支付密码的设置密码
	
	public abstract W_SinoBaseEntity updatePassWord(Context contex,String passWord)throws Exception;//修改密码
	
	/**
	 * Returns W_VerifyPassVo rather than the base entity the other password calls return.
	 */
	public abstract W_VerifyPassVo verifyPassWord(Context contex, String deviceName, String devicePlatform, String passWord)throws Exception;//校验支付密码

	public abstract W_RechargeRecordItemEntity getChargeLog(Context context,String page,String pageSize)throws Exception;//获取充值记录

	public abstract W_WithdrawalMoneyEntity getDrawMoneyLog(Context context , String page, String pageSize)throws Exception;//获取提现记录

	/**
	 * getAlipay, getWeChat and getUpay share one parameter list: amount as totalFee, product name,
	 * order number, source and the two device fields; getOrderState takes an orderSn of the same
	 * kind.
	 */
	public abstract W_AlipayEntiy getAlipay(Context context, String totalFee, String productName, String orderSn, String sourceFrom, String deviceName, String devicePlatform) throws Exception;//支付宝充值
	
	public abstract W_OrderStateEntiy getOrderState(Context context, String orderSn)throws Exception;//查询订单状态
	
	public abstract W_WechatEntiy getWeChat(Context context, String totalFee, String productName, String orderSn, String sourceFrom, String deviceName, String devicePlatform)throws Exception;//微信充值
	
	public abstract W_UpayEntiy getUpay(Context context , String totalFee,String productName,String orderSn,String sourceFrom,String deviceName,String devicePlatform)throws Exception;//银联充值
	
	/**
	 * Along with getCouponInstrution, getCouponDetail and getWithDrawlInstrution, this is one of
	 * four methods that take no Context.
	 */
	public abstract W_DynamicKeyEntity getDynamicKey () throws Exception;//动态key

	public abstract W_VerifyPassNumVo getUnPassWordNum (Context context)throws Exception;//验证密码输错的次数
	
	/**
	 * Every withdrawal field, the amount included, is passed as a String.
	 */
	public abstract W_WithdrawalSuccessEntity getTiXian(Context context , String id,String name,String realName,String bankSn,String bankName,String mobile,String bankProvince,String bankCity,String amount)throws Exception;//提现金额

	public abstract W_RsListVo getBankList(Context context)throws Exception;//银行卡列表

	public abstract W_SinoBaseEntity getAddBank(Context context , String accName,String bankSn,String bankName)throws Exception;//添加银行卡号
	
	/**
	 * Both the status and the card id are passed as strings.
	 */
	public abstract W_SinoBaseEntity getDeleteBank(Context context , String status,String id)throws Exception;//删除银行卡号

	public abstract W_CouponListEntity getCouponList(Context context, int state, int page, int pageSize, String userId) throws Exception;//获取优惠券列表
	
	public abstract W_CouponInstrutionEntity getCouponInstrution()throws Exception;//获取优惠券说明
	/**
	 * Unlike the string ids elsewhere, the coupon number is an int.
	 */
	public abstract W_CouponDetail getCouponDetail(int couponSn)throws Exception;

	public abstract W_HomeBalanceEntity getBalance(Context context)throws Exception;//获取余额

	public abstract W_WithdrawlInstrutionEntiy getWithDrawlInstrution()throws Exception;//获取提款说明

    
}
