/*
 * Implements IRemote for the activity screens: each working call packs its arguments into a new
 * map, posts it through ConnectionUtil.post with the remote method name, and parses the JSON reply
 * into the matching bean with fastjson. The paging calls add the fixed product id, and the
 * user-specific calls read the logged-in user from the static FlyApplication.user_id at the moment
 * of the call. Network and parsing exceptions are not caught here and reach the caller. The
 * remaining IRemote methods send nothing and throw UnsupportedOperationException carrying the
 * method name.
 */
package com.dradatro.activitymodule.AsyncTask;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.beans.ApplyEvents;
import com.dradatro.activitymodule.beans.BaseVo;
import com.dradatro.activitymodule.beans.CollectEvents;
import com.dradatro.activitymodule.beans.Events;
import com.dradatro.activitymodule.beans.MyEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动接口实现（创建活动专用地址 ConnectionUtil.ACTIVITY_URL）
 */
public class RemoteImpl implements IRemote {

	/** 产品ID */
	private static final String PRODUCT_ID = "XN01_HBTV_XBS";

	/**
	 * Created on the first getInstance call; the synchronized getter keeps concurrent first calls
	 * from building two.
	 */
	private static RemoteImpl instance;

	/**
	 * Private, so all use goes through getInstance.
	 */
	private RemoteImpl() {
	}

	public static synchronized RemoteImpl getInstance() {
		if (instance == null) {
			instance = new RemoteImpl();
		}
		return instance;
	}

	/** 获取活动列表 */
	@Override
	public Events getEventList(int pageNumber) throws Exception {
		// A fresh map per call keeps concurrent requests on this shared singleton from touching
		// each other's parameters.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", pageNumber);
		params.put("product_id", PRODUCT_ID);
		String result = ConnectionUtil.post(params, "getEventList", 1);
		// fastjson maps the reply's JSON fields onto Events by name.
		return JSON.parseObject(result, Events.class);
	}

	/** 获取报名列表 */
	@Override
	public ApplyEvents getApplyList(int pageNumber, int customerId) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", pageNumber);
		// The user comes from the customerId argument here, unlike getMyEvent, getCollectList and
		// deleteCollectList, which use FlyApplication.user_id.
		params.put("user_id", customerId);
		params.put("product_id", PRODUCT_ID);
		String result = ConnectionUtil.post(params, "getApplyList", 1);
		return JSON.parseObject(result, ApplyEvents.class);
	}

	/** 查询报名、收藏数量（用户为当前登录用户 FlyApplication.user_id） */
	@Override
	public MyEvent getMyEvent(String productId) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		// Uses the caller's productId rather than PRODUCT_ID, so counts can be asked for any
		// product.
		params.put("product_id", productId);
		params.put("user_id", FlyApplication.user_id);
		String result = ConnectionUtil.post(params, "getMyEvent", 1);
		return JSON.parseObject(result, MyEvent.class);
	}

	/** 收藏列表（当前登录用户） */
	@Override
	public CollectEvents getCollectList(int pageNumber) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", pageNumber);
		// Read at call time, so after a user switch the next call fetches the new user's list.
		params.put("user_id", FlyApplication.user_id);
		params.put("product_id", PRODUCT_ID);
		String result = ConnectionUtil.post(params, "getCollectList", 1);
		return JSON.parseObject(result, CollectEvents.class);
	}

	/** 删除收藏（收藏记录id，逗号分隔） */
	@Override
	public BaseVo deleteCollectList(List<String> activityIds) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		// The ids are joined with commas, e.g. ["12", "15"] becomes "12,15"; no product id is sent
		// with a delete.
		params.put("ids", TextUtils.join(",", activityIds));
		params.put("user_id", FlyApplication.user_id);
		// Unlike the list calls, the reply is read only as BaseVo, that is its code and message.
		String result = ConnectionUtil.post(params, "deleteCollectList", 1);
		return JSON.parseObject(result, BaseVo.class);
	}

	/** ------------------------------------------ 以下接口本应用未调用 */

	@Override
	public BaseVo saveFeedbackUser(String userId, String feedbackType, String feedbackContent,String contact) throws Exception {
		// Throws at once; the message is the method name, so the exception shows which call was
		// made.
		throw new UnsupportedOperationException("saveFeedbackUser");
	}

	@Override
	public BaseVo saveVideoComment(String id, String videoId,String status) throws Exception {
		throw new UnsupportedOperationException("saveVideoComment");
	}

	@Override
	public BaseVo updatePwd(String auth, String customerId) throws Exception {
		throw new UnsupportedOperationException("updatePwd");
	}

	@Override
	public BaseVo updateCustomerPwdApp(String customerId,String oldPassword,String newPassword,String confirmPassword) throws Exception {
		throw new UnsupportedOperationException("updateCustomerPwdApp");
	}

	@Override
	public BaseVo getBaseVo(String customerId,String couponId,String actualCityId,String sign) throws Exception {
		throw new UnsupportedOperationException("getBaseVo");
	}

	@Override
	public String getHotAd(String actualCityId) throws Exception {
		throw new UnsupportedOperationException("getHotAd");
	}

	@Override
	public BaseVo getCouponList(String customerId,String isComplete) throws Exception {
		throw new UnsupportedOperationException("getCouponList");
	}

	@Override
	public BaseVo getCoupon(String couponCodeId,String customerId) throws Exception {
		throw new UnsupportedOperationException("getCoupon");
	}

	@Override
	public BaseVo saveOrUpdateCollection(String customerId,String modelId,String modelType) throws Exception {
		throw new UnsupportedOperationException("saveOrUpdateCollection");
	}

	@Override
	public BaseVo updateCollectoinById(String collectionId) throws Exception {
		throw new UnsupportedOperationException("updateCollectoinById");
	}

	@Override
	public BaseVo saveCustomerApp(String customerId,String merchantsInfoId,String orderNumber) throws Exception {
		throw new UnsupportedOperationException("saveCustomerApp");
	}

	@Override
	public BaseVo deleteCustomerOrder(String orderId) throws Exception {
		throw new UnsupportedOperationException("deleteCustomerOrder");
	}

	@Override
	public BaseVo deleteOrder(String orderId,String customerId) throws Exception {
		throw new UnsupportedOperationException("deleteOrder");
	}

	@Override
	public String updatePayType(String customerId,String orderId) throws Exception {
		throw new UnsupportedOperationException("updatePayType");
	}

	@Override
	public BaseVo savePraiseById(String orderId,String customerId,String eventId,String starLevel,String content) throws Exception {
		throw new UnsupportedOperationException("savePraiseById");
	}

	@Override
	public BaseVo updateOrderFinishState(String orderId) throws Exception {
		throw new UnsupportedOperationException("updateOrderFinishState");
	}

	@Override
	public BaseVo seatOrder_updateSeatOrderByCustomer(String customerId,String orderId) throws Exception {
		throw new UnsupportedOperationException("seatOrder_updateSeatOrderByCustomer");
	}

	@Override
	public BaseVo sendShareToServer(int scoreType,int customerId) throws Exception {
		throw new UnsupportedOperationException("sendShareToServer");
	}

	@Override
	public BaseVo deleteOrderSeat(String orderId,String customerId) throws Exception {
		throw new UnsupportedOperationException("deleteOrderSeat");
	}

	@Override
	public BaseVo deleteComment(String commentId,String orderId,String customerId) throws Exception {
		throw new UnsupportedOperationException("deleteComment");
	}

	@Override
	public BaseVo collectMerchant(String oldCustomerId,String newCustomerId,String merchantId) throws Exception {
		throw new UnsupportedOperationException("collectMerchant");
	}

	@Override
	public BaseVo cancleOrder(String orderId) throws Exception {
		throw new UnsupportedOperationException("cancleOrder");
	}

	@Override
	public BaseVo cancleOrder(String orderPayId,String customerId) throws Exception {
		// Both cancleOrder overloads use the same message, so only the stack trace tells them
		// apart.
		throw new UnsupportedOperationException("cancleOrder");
	}

	@Override
	public BaseVo deletePassedCouponList(String customerId) throws Exception {
		throw new UnsupportedOperationException("deletePassedCouponList");
	}

	@Override
	public BaseVo shareIntegral(String customerId) throws Exception {
		throw new UnsupportedOperationException("shareIntegral");
	}

	@Override
	public BaseVo updateUcenterPwd(String customerId,String userPassword) throws Exception {
		throw new UnsupportedOperationException("updateUcenterPwd");
	}

	@Override
	public BaseVo confirmCode(String eventId,String code) throws Exception {
		throw new UnsupportedOperationException("confirmCode");
	}

	@Override
	public BaseVo joinActivity(String eventId,String openId,String customerId) throws Exception {
		throw new UnsupportedOperationException("joinActivity");
	}

	@Override
	public BaseVo getCollectState(String merchantId,String customerId) throws Exception {
		throw new UnsupportedOperationException("getCollectState");
	}

	@Override
	public BaseVo cancleJoin(String eventId,String customerId) throws Exception {
		throw new UnsupportedOperationException("cancleJoin");
	}

	@Override
	public BaseVo getPersonSettingModify(String name,String nickName,String tel, String idNumber,String isSex) throws Exception {
		throw new UnsupportedOperationException("getPersonSettingModify");
	}

	@Override
	public BaseVo clearOutOfDateActivity(String time) throws Exception {
		throw new UnsupportedOperationException("clearOutOfDateActivity");
	}

	@Override
	public BaseVo updateOwnerCommentByCustomerId(String customerId,String commentId) throws Exception {
		throw new UnsupportedOperationException("updateOwnerCommentByCustomerId");
	}

	@Override
	public BaseVo deleteOwnerMessage(String commentId,String content) throws Exception {
		throw new UnsupportedOperationException("deleteOwnerMessage");
	}

	@Override
	public BaseVo updateOwnerMessageReadStatus(String commentIdsString) throws Exception {
		throw new UnsupportedOperationException("updateOwnerMessageReadStatus");
	}
}
