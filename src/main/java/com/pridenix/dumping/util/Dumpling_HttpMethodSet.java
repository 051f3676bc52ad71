package com.pridenix.dumping.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridenix.dumping.activity.Dumpling_ReceiveMoneyActivity;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.base.Dumpling_SinoValueManager;
import com.pridenix.dumping.bean.Dumpling_BaseVo;
import com.pridenix.dumping.bean.Dumpling_LogOutGetMoneyBean;
import com.pridenix.dumping.bean.Dumpling_ShareInfo;

/**
 * Groups fire-and-forget server calls for the dumpling feature, each built on
 * Dumpling_SinoAsyncTask. Most of them start themselves and ignore the response. getShareContent
 * stores successful share templates in Dumpling_SinoConfig fields chosen by template id.
 * logoutUserGetMoney claims dumplings caught while logged out, using ids kept in
 * Dumpling_SinoValueManager. It reports through the static isGetSucceed and isGetMoney flags and
 * the single registered listener. Because all of this state is static, it is shared by every
 * screen in the process.
 */
public class Dumpling_HttpMethodSet {

	/**
	 * 辅助抢饺子Threed是否抢到了饺子
	 */
	public static boolean isGetSucceed = true;

	/**
	 * Set by callers before logoutUserGetMoney. It decides whether a successful claim opens the
	 * receive page and whether a failed claim shows its message.
	 */
	public static boolean isGetMoney = false;

	/**
	 * 领取结果监听
	 */
	public interface OnGetMoneyListener {
		void onGetMoney(int code);
	}

	/**
	 * Only one listener is held. Each set replaces the previous one, and null turns notifications
	 * off.
	 */
	private static OnGetMoneyListener sGetMoneyListener;

	public static void setOnGetMoneyListener(OnGetMoneyListener listener) {
		sGetMoneyListener = listener;
	}

	/**
	 * 辅助抢饺子增加个数
	 */
	public final static Dumpling_SinoAsyncTask addAcquireDunmplingNum(final Context context, final String userId) {
		// Unlike the other methods, this returns the task without starting it, so the caller must
		// execute it.
		return new Dumpling_SinoAsyncTask<Object, Void, Dumpling_BaseVo>(context, false) {
			@Override
			public Dumpling_BaseVo before(Object... params) throws Exception {
				// The stored count is sent as is while it is at most 3; above 3 it is sent as 0,
				// e.g. 3 sends 3 and 5 sends 0. The stored value itself is not changed.
				int markLoginNum = (Integer) Dumpling_SinoValueManager.getValue(context, "dumpling_nologinnum", 0);
				if (markLoginNum > 3) {
					markLoginNum = 0;
				}
				return Dumpling_RemoteImpl.getInstance().addAcquireDumplingNum(userId, context, markLoginNum);
			}

			@Override
			public void after(Dumpling_BaseVo sinoBaseBean) {
				if (sinoBaseBean != null && 100 == sinoBaseBean.getCode()) {
				}
			}

			@Override
			public void exception() {
			}
		};
	}

	/**
	 * 记录被分享次数
	 */
	public final static void markShare(final Context context, final String userId) {
		// Started immediately. The response is not used.
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_BaseVo>(context, false, false) {
			@Override
			public Dumpling_BaseVo before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().makeShareNum(userId);
			}

			@Override
			public void after(Dumpling_BaseVo sinoBaseBean) {
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	/**
	 * 修改饺子状态（已发送）
	 */
	public final static void changeStatus(final Context context, final String pannikinId) {
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_BaseVo>(context, false, false) {
			@Override
			public Dumpling_BaseVo before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().changeStatus(pannikinId, Dumpling_SinoConstans.USER_ID);
			}

			@Override
			public void after(Dumpling_BaseVo sinoBaseBean) {
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	/**
	 * 获取分享内容
	 */
	public final static void getShareContent(final Context context, final String temp_id, final String picurl,
			final String starName, final String prizeMoney, final String allMoney) {
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_ShareInfo>(context, false, false) {
			@Override
			public Dumpling_ShareInfo before(Void... params) throws Exception {
				// Only picurl, starName, prizeMoney and allMoney fill the template; callers pass
				// "" for the parts they don't use.
				return Dumpling_RemoteImpl.getInstance().getShareInfo(temp_id, picurl, starName, prizeMoney, allMoney);
			}

			@Override
			public void after(Dumpling_ShareInfo sinoBaseBean) {
				if (sinoBaseBean != null && sinoBaseBean.getCode() == 100) {
					// Template ids go to fixed slots: 10001 event, 10002 money, 10003 strut, 10004
					// make, 10006 coupon. Any other id, 10005 included, is fetched and then
					// dropped.
					if (temp_id.equals("10001")) {
						Dumpling_SinoConfig.sEventShare = sinoBaseBean;
					} else if (temp_id.equals("10002")) {
						Dumpling_SinoConfig.sMoneyShare = sinoBaseBean;
					} else if (temp_id.equals("10003")) {
						Dumpling_SinoConfig.sStrutShare = sinoBaseBean;
					} else if (temp_id.equals("10004")) {
						Dumpling_SinoConfig.sMakeShare = sinoBaseBean;
					} else if (temp_id.equals("10006")) {
						Dumpling_SinoConfig.sCouponShare = sinoBaseBean;
					}
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	/**
	 * 领取未登录时捞到的饺子
	 */
	public static void logoutUserGetMoney(final Context context) {
		// Both values are read once, before the request, so the count shown later is the one from
		// the moment of the call.
		String ids = (String) Dumpling_SinoValueManager.getValue(context, "dumpling_id_list", "");
		final int num = (Integer) Dumpling_SinoValueManager.getValue(context, "dumpling_count", 0);
		// With no stored ids, no request is made and the listener is not notified.
		if (!TextUtils.isEmpty(ids)) {
			final String id = ids;
			new Dumpling_SinoAsyncTask<Void, Void, Dumpling_LogOutGetMoneyBean>(context, false, false) {
				@Override
				public Dumpling_LogOutGetMoneyBean before(Void... params) throws Exception {
					return Dumpling_RemoteImpl.getInstance().logoutGetMoney(context, id);
				}

				@Override
				public void after(Dumpling_LogOutGetMoneyBean sinoBaseBean) {
					if (sinoBaseBean == null) {
						return;
					}
					if (sinoBaseBean.getCode() == 100) {
						isGetSucceed = true;
						Toast.makeText(context, sinoBaseBean.getMessage(), Toast.LENGTH_SHORT).show();
						//如果点击了领取按钮跳转到领取页面
						if (isGetMoney) {
							// The id list is removed only on this path, so a successful claim made
							// while isGetMoney is false keeps the ids stored.
							Dumpling_SinoValueManager.removeValue(context, "dumpling_id_list", true);
							Intent intent = new Intent();
							intent.setClass(context, Dumpling_ReceiveMoneyActivity.class);
							intent.putExtra("share_spare_number", String.valueOf(num));
							// NEW_TASK is needed because context may not be an Activity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
							// Inside this branch isGetMoney is always true, so this resets it to
							// false; the next success stays silent unless a caller sets the flag
							// again.
							isGetMoney = isGetMoney ? false : true;
						}
					} else {
						isGetSucceed = false;
						if (isGetMoney)
							Toast.makeText(context, sinoBaseBean.getMessage(), Toast.LENGTH_LONG).show();
					}
					// Runs for every non-null response, success or failure, and passes the server
					// code through.
					if (sGetMoneyListener != null) {
						sGetMoneyListener.onGetMoney(sinoBaseBean.getCode());
					}
				}

				@Override
				public void exception() {
				}
			}.execute();
		}
	}

}
