/*
 * Declares the remote calls of the activity module: feedback, password changes, coupons,
 * collections, orders, comments, points for shares, and event listing, sign-up and cancellation.
 * Most methods return a BaseVo; getHotAd and updatePayType return a raw String, and the list
 * queries return their own beans (Events, ApplyEvents, MyEvent, CollectEvents). Every method
 * declares throws Exception, so callers must handle any failure themselves. Ids are strings in
 * most methods, while sendShareToServer and the paged list calls take ints, and deleteCollectList
 * takes a list of ids.
 */
package com.dradatro.activitymodule.AsyncTask;

import com.dradatro.activitymodule.beans.ApplyEvents;
import com.dradatro.activitymodule.beans.BaseVo;
import com.dradatro.activitymodule.beans.CollectEvents;
import com.dradatro.activitymodule.beans.Events;
import com.dradatro.activitymodule.beans.MyEvent;

import java.util.List;

/**
 * The abstract and public modifiers here add nothing, since Java makes an interface and its
 * methods implicitly abstract and public. getEventList, getApplyList and getCollectList take a
 * pageNumber and return typed beans rather than BaseVo, so an implementation must build those
 * beans itself. cancleOrder is overloaded: one form takes only orderId, the other orderPayId and
 * customerId, and a call resolves by argument count.
 */
public abstract interface IRemote{

	/** 保存反馈 */
	public abstract BaseVo saveFeedbackUser(String userId,
			String feedbackType, String feedbackContent,String contact)
			throws Exception;

	/** 保存视频评论 */
	public abstract BaseVo saveVideoComment(String id,
			String videoId,String status)
			throws Exception;

	/** 更新用户密码 */
	public abstract BaseVo updatePwd(String auth, String customerId)
			throws Exception;

	/** 修改用户密码 */
	public abstract BaseVo updateCustomerPwdApp(String customerId,String oldPassword,String newPassword,String confirmPassword)
			throws Exception;

	/** 获取优惠券 */
	public abstract BaseVo getBaseVo(String customerId,String couponId,String actualCityId,String sign)
			throws Exception;
	/** 根据城市获取热点广告 */
	public abstract String getHotAd(String actualCityId) 
			throws Exception;

	/** 获取该用户的优惠券列表 */
	public abstract BaseVo getCouponList(String customerId,String isComplete)
			throws Exception;
	/** 获取优惠券信息 */
	public abstract BaseVo getCoupon(String couponCodeId,String customerId)
			throws Exception;

	/** 关注（取消） */
	public abstract BaseVo saveOrUpdateCollection(String customerId,String modelId,String modelType)
			throws Exception;
	/** 更新收藏 */
	public abstract BaseVo updateCollectoinById(String collectionId)
			throws Exception;
	/** 创建订单 */
	public abstract BaseVo saveCustomerApp(String customerId,String merchantsInfoId,String orderNumber)
			throws Exception;
	/** 删除订单 */
	public abstract BaseVo deleteCustomerOrder(String orderId)
			throws Exception;
	/** 删除订单 */
	public abstract BaseVo deleteOrder(String orderId,String customerId)
			throws Exception;

	/** 支付方式 */
	public abstract String updatePayType(String customerId,String orderId)
			throws Exception;
	/** 评论 */
	public abstract BaseVo savePraiseById(String orderId,String customerId,String eventId,String starLevel,String content)
			throws Exception;
	/** 订单完成 */
	public abstract BaseVo updateOrderFinishState(String orderId)
			throws Exception;

	/** 订座订单更新 */
	public abstract BaseVo seatOrder_updateSeatOrderByCustomer(String customerId,String orderId)
			throws Exception;
	/** 分享后上报积分 */
	public abstract BaseVo sendShareToServer(int scoreType,int customerId)
			throws Exception;
	/** 座位删除 */
	public abstract BaseVo deleteOrderSeat(String orderId,String customerId)
			throws Exception;


	/** --------------------------------------------创建活动专用 */
	/** 获取活动列表 */
	public abstract Events getEventList(int pageNumber)
			throws Exception;

	/** 获取报名列表 */
	public abstract ApplyEvents getApplyList(int pageNumber,int customerId)
			throws Exception;
	/** 查询报名情况 */
	public abstract MyEvent getMyEvent(String customerId)
			throws Exception;
	/** 删除评论 */
	public abstract BaseVo deleteComment(String commentId,String orderId,String customerId)
			throws Exception;
	/** 收藏商家 */
	public abstract BaseVo collectMerchant(String oldCustomerId,String newCustomerId,String merchantId)
			throws Exception;
	/** 取消订单 */
	public abstract BaseVo cancleOrder(String orderId)
			throws Exception;

	/** 订单取消 */
	public abstract BaseVo cancleOrder(String orderPayId,String customerId)
			throws Exception;

	/** 删除过期优惠券 */
	public abstract BaseVo deletePassedCouponList(String customerId)
			throws Exception;

	/** 分享获得积分 */
	public abstract BaseVo shareIntegral(String customerId)
			throws Exception;

	/** 修改用户中心密码 */
	public abstract BaseVo updateUcenterPwd(String customerId,String userPassword)
			throws Exception;

	/** 验证码 */
	public abstract BaseVo confirmCode(String eventId,String code)
			throws Exception;

	/** 参与活动 */
	public abstract BaseVo joinActivity(String eventId,String openId,String customerId)
			throws Exception;

	/** 收藏列表 */
	public abstract CollectEvents getCollectList(int pageNumber)
			throws Exception;

	/** 获取关注状态 */
	public abstract BaseVo getCollectState(String merchantId,String customerId)
			throws Exception;

	/** 取消报名 */
	public abstract BaseVo cancleJoin(String eventId,String customerId)
			throws Exception;

	/** 个人信息修改 */
	public abstract BaseVo getPersonSettingModify(String name,String nickName,String tel,
			String idNumber,String isSex)
			throws Exception;
	/** 清除过期活动 */
	public abstract BaseVo clearOutOfDateActivity(String time)
			throws Exception;
	/** 删除收藏列表 */
	public abstract BaseVo deleteCollectList(List<String> activityIds)
			throws Exception;
	/** 更新商家留言 */
	public abstract BaseVo updateOwnerCommentByCustomerId(String customerId,String commentId)
			throws Exception;
	/** 删除商家留言信息 */
	public abstract BaseVo deleteOwnerMessage(String commentId,String content)
			throws Exception;
	/** 商家留言消息状态 */
	public abstract BaseVo updateOwnerMessageReadStatus(String commentIdsString)
			throws Exception;
}
