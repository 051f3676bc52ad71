/*
 * Wraps server calls from RemoteImpl in SinoAsyncTask instances. Each task runs its request in
 * before() and handles the reply in after(). Two static flags, isGetSucceed and isGetMoney, are
 * state shared with callers: logoutUserGetMoney writes isGetSucceed and reads isGetMoney, so
 * setting isGetMoney before the claim makes a successful claim open ReceiveMoneyActivity. Values
 * stored through SinoValueManager supply the inputs for the logged-out claim and the count sent
 * with each acquire.
 */
package com.pridenix.dumping.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridenix.dumping.activity.ReceiveMoneyActivity;
import com.pridenix.dumping.api.RemoteImpl;
import com.pridenix.dumping.base.SinoAsyncTask;
import com.pridenix.dumping.base.SinoConfig;
import com.pridenix.dumping.base.SinoValueManager;
import com.pridenix.dumping.bean.BaseVo;
import com.pridenix.dumping.bean.LogOutGetMoneyBean;
import com.pridenix.dumping.bean.ShareInfo;

public class HttpMethodSet {
	
	/**
	 * 辅助抢饺子Threed是否抢到了饺子
	 */
	public static boolean isGetSucceed = true;
	
	/**
	 * When true, a successful logout claim clears the stored id list and opens
	 * ReceiveMoneyActivity, and a failed claim shows a long toast; the success path resets it to
	 * false.
	 */
	public static boolean isGetMoney = false;
	
	/**
	 * 辅助抢饺子增加个数
	 */
	public final static SinoAsyncTask addAcquireDunmplingNum(
			final Context context, final String userId) {
		// The task is returned without execute(), so the caller must start it.
		return new SinoAsyncTask<Object, Void, BaseVo>(context,
				false) {
			@Override
			public BaseVo before(Object... params) throws Exception {
				int markLoginNum = (Integer) SinoValueManager.getValue(context, "dumpling_nologinnum", 0);
				// Stored counts above 3 are sent as 0, so the server only receives 0 to 3; for
				// example, a stored 5 is sent as 0 while a stored 3 is sent unchanged.
				if(markLoginNum > 3)
				{
					markLoginNum = 0;
				}
				return RemoteImpl.getInstance().addAcquireDumplingNum(userId, context, markLoginNum);
			}

			@Override
			public void after(BaseVo sinoBaseBean) {
				if (100 == sinoBaseBean.getCode()) {
				}
			}

			@Override
			public void exception() {}
		};
	}
	
	
	/**
	 * 记录被分享次数
	 */
	public final static void makeShare(final Context context, final String userId)
	{
		new SinoAsyncTask<Void, Void, BaseVo>(context,
				false) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().makeShareNum(userId);
			}

			@Override
			public void after(BaseVo sinoBaseBean) {
				
			}

			@Override
			public void exception() {}
		}.execute();
	}
	
	/**
	 * 获取分享内容
	 */
	public final static void getShareContent(final Context context, final String temp_id, final String picurl,final String starName,final String prizeMoney,final String allMoney) {
		new SinoAsyncTask<Void, Void, ShareInfo>(context,
				false,false) {
			@Override
			public ShareInfo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getShareInfo(temp_id, picurl,starName,prizeMoney,allMoney);
			}

			@Override
			public void after(ShareInfo sinoBaseBean) {
				// A reply with code 100 is cached by template id in one of three SinoConfig
				// fields; any other id or any other code leaves those fields unchanged.
				if (sinoBaseBean.getCode() == 100) {
					if(temp_id.equals("10001"))
					{
						SinoConfig.sEventShare = sinoBaseBean;
					}
					else if(temp_id.equals("10002"))
					{
						SinoConfig.sMoneyShare = sinoBaseBean;
					}
					else if(temp_id.equals("10003"))
					{
						SinoConfig.sStrutShare = sinoBaseBean;
					}
				}
			}

			@Override
			public void exception() {}
		}.execute();
	}
	
	 public static void logoutUserGetMoney(final Context context)
	 {
		 // The id list and the count are both read before the task starts, so the count passed to
		 // ReceiveMoneyActivity is the one stored at call time.
		 String ids = (String) SinoValueManager.getValue(context, "dumpling_id_list", "");
		 final int num = (Integer) SinoValueManager.getValue(context, "dumpling_count", 0);
		 // With no stored ids nothing is sent and neither flag changes.
		 if(!TextUtils.isEmpty(ids))
		 {
			    final String id = ids;
				new SinoAsyncTask<Void, Void, LogOutGetMoneyBean>(context,
						false,false) {
					@Override
					public LogOutGetMoneyBean before(Void... params) throws Exception {
						return RemoteImpl.getInstance().logoutGetMoney(context, id);
					}

					@Override
					public void after(LogOutGetMoneyBean sinoBaseBean) {
						if (sinoBaseBean.getCode() == 100) {
							isGetSucceed = true;
							Toast.makeText(context, sinoBaseBean.getMessage(), Toast.LENGTH_SHORT).show();
							//如果点击了领取按钮跳转到领取页面
							if(isGetMoney)
							{
								SinoValueManager.removeValue(context, "dumpling_id_list", true);
								Intent intent = new Intent();
								intent.setClass(context, ReceiveMoneyActivity.class);
								intent.putExtra("share_spare_number", String.valueOf(num));
								// The new-task flag is needed because the context may come from a
								// broadcast receiver, as GetMoneyReciver passes, rather than from
								// an Activity.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
								// Inside this branch isGetMoney is true, so this line always sets
								// it back to false, and the jump happens once per request.
								isGetMoney = isGetMoney ? false : true;
							}
							
						} else {
							isGetSucceed = false;
							if(isGetMoney)
							Toast.makeText(context, sinoBaseBean.getMessage(), Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void exception() {}
				}.execute();
		 }
	}

}
