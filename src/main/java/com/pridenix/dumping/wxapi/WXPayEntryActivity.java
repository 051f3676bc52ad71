/*
 * Receives WeChat payment results for dumpling orders. A broadcast to WechatReciver first stores
 * the order id, pay details and source type in static fields. The SDK then passes the result
 * through handleIntent to onResp. On success the stored order id is confirmed with the server, and
 * server code 100 opens the share screen; cancel and failure just close this screen. The statics
 * are shared between the receiver and every instance, so the broadcast must arrive before the
 * result.
 */
package com.pridenix.dumping.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_DumplingsShareActivity;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.bean.Dumpling_DumplingPaySuccessVo;
import com.pridenix.dumping.bean.Dumpling_DumplingPayVo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 接收支付结果
 */
public class WXPayEntryActivity extends Dumpling_SinoBaseActivity implements IWXAPIEventHandler {
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private static Dumpling_DumplingPayVo.DumplingPayListVo weChat;
	private static String orderId;
	/**
	 * Stays empty until the receiver sets it; onResp acts only when it equals "Dumpling", so a
	 * missing Type extra (null) also means the result is ignored.
	 */
	private static String type="";//支付来源类型

	private IWXAPI api;
	private String isRecharge = "-1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dumpling_wechat_notice);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// The SDK dispatches the launching intent to onResp or onReq on this activity.
		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replaces the stored intent so later getIntent calls see this callback rather than the
		// one that started the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onAntiViolence(View v) {
		
	}
	
	

	@Override
	public void onReq(BaseReq rep) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// 5: 微信支付回调类型
		if (resp.getType() ==
				5 && "Dumpling".equals(type)) {
			// errCode is compared through its string form; codes other than 0, -2 and -1 get no
			// toast and no finish.
			if ("0".equals(String.valueOf(resp.errCode))){
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				isRecharge="1";
				dumpingPaySuccessNet();

			}else if("-2".equals(String.valueOf(resp.errCode))){
				Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
				isRecharge="2";
				finish();
			}else if("-1".equals(String.valueOf(resp.errCode))){
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
				finish();
			}


		}
	}
	private void dumpingPaySuccessNet() {
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_DumplingPaySuccessVo>(this, false,true) {

			@Override
			public Dumpling_DumplingPaySuccessVo before(Void... params)
					throws Exception {
				// Confirms the payment with the server using the order id that the broadcast
				// stored.
				return Dumpling_RemoteImpl.getInstance().DumplingPaySuccess(orderId);
			}

			@Override
			public void after(Dumpling_DumplingPaySuccessVo result) {
				if(null != result){
					// Code 100 means confirmed: the getPannikinId value goes to the share screen
					// as paySuccessId, and this screen closes. Any other code only shows the
					// server message and keeps the screen open.
					if(result.getCode() == 100){

						String paySuccessId = result.getResultList().getPannikinId().toString();
						Intent pay_intent = new Intent();
						pay_intent.setClass(WXPayEntryActivity.this,Dumpling_DumplingsShareActivity.class);
						pay_intent.putExtra("paySuccessId",paySuccessId);
						WXPayEntryActivity.this.startActivity(pay_intent);
						WXPayEntryActivity.this.finish();
					}else{
						Toast.makeText(WXPayEntryActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}
			@Override
			public void exception() {

			}
		}.execute();
	}

	public static class WechatReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Only this exact action updates the shared payment fields.
			if (intent.getAction().
					equals("com.pridenix.wallet.receiver.WeChatReciver")) {
				weChat=
						(Dumpling_DumplingPayVo.DumplingPayListVo) intent.getSerializableExtra("WeChat");
				orderId=intent.getStringExtra("Orderid");
				type=intent.getStringExtra("Type");

			}

		}
	}
}
