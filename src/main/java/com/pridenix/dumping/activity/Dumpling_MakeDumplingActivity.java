/*
 * Lets a user set a total amount, a count and a message for cash dumplings, creates the order on
 * the server, then pays it from the balance or through WeChat. The pay button is checked in
 * onAntiViolence, and makeOrder stores the returned order id in pannikinId before choosePay offers
 * the two channels. The balance path opens the wallet's password page and waits for its
 * ACTION_PASSWORD broadcast, which PasswordReceiver turns into pay with PAY_BALANCE. The WeChat
 * path calls pay at once and hands the server's prepay data to weChatPay. pay depends on
 * pannikinId and choosePay on money, so the order step must set both first.
 */
package com.pridenix.dumping.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.bean.Dumpling_DumpingMakeOrderVo;
import com.pridenix.dumping.bean.Dumpling_DumplingPayVo;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.wallet.activity.W_OrderPayActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 包现金饺子：金额、个数、留言，下单后用余额（支付密码）或微信支付
 */
public class Dumpling_MakeDumplingActivity extends Dumpling_SinoBaseActivity {

	/** 支付密码页面的广播 */
	public static final String ACTION_PASSWORD = "com.pridenix.dumpling.receiver.passwordNum";
	/** 钱包的微信支付广播 */
	public static final String ACTION_WECHAT = "com.pridenix.wallet.receiver.WeChatReciver";
	/** 支付方式：余额 */
	public static final String PAY_BALANCE = "1";
	/** 支付方式：微信 */
	public static final String PAY_WECHAT = "4";
	/** 留言最多字数 */
	private static final int MESSAGE_MAX = 25;

	private EditText yuanSumEditText;
	/**
	 * Preview of the typed amount with two decimals, refreshed after every edit of
	 * yuanSumEditText.
	 */
	private TextView yuanSumTV;
	private EditText geNumEditText;
	private EditText messageEditText;
	/**
	 * Shows the message length against MESSAGE_MAX; in this class the limit is used only for this
	 * counter text.
	 */
	private TextView messageNumText;
	private Button payButton;
	/** 订单号 */
	private String pannikinId;
	/**
	 * Amount rounded to two decimals when the order is placed; choosePay sends this same string to
	 * the password page.
	 */
	private String money;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it receives password results only
	 * while this page exists.
	 */
	private PasswordReceiver passwordReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(getView(R.id.title_right_btn_share), mTemplateRightImg);
		mTemplateTitleText.setText("包饺子");
		setContentView(R.layout.dumpling_make_dumpling_activity);
		yuanSumEditText = (EditText) findViewById(R.id.dumpling_make_yuanSum_EditText);
		yuanSumTV = (TextView) findViewById(R.id.dumpling_make_yuanSum_TV);
		geNumEditText = (EditText) findViewById(R.id.dumpling_make_geNum_EditText);
		messageEditText = (EditText) findViewById(R.id.dumpling_make_messageEditText);
		messageNumText = (TextView) findViewById(R.id.dumpling_make_messageNum_EditText);
		payButton = (Button) findViewById(R.id.dumpling_make_payButton);
		payButton.setOnClickListener(this);
		yuanSumEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty or unparseable input shows as zero: "12.5" shows ￥12.50 and "abc" shows
				// ￥0.00.
				yuanSumTV.setText("￥" + String.format("%.2f", parseMoney(s.toString())));
			}
		});
		messageEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				messageNumText.setText(s.length() + "/" + MESSAGE_MAX);
			}
		});
		passwordReceiver = new PasswordReceiver();
		IntentFilter filter = new IntentFilter(ACTION_PASSWORD);
		// From API 33 the receiver is registered as not exported, so it does not receive
		// broadcasts from other apps.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(passwordReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(passwordReceiver, filter);
		}
		// 下一页（发给好友）的分享内容
		Dumpling_HttpMethodSet.getShareContent(this, "10004", "", "", "", "");
	}

	/**
	 * Returns 0 for empty or unparseable text, so callers treat bad input like no input and never
	 * catch an exception.
	 */
	private static double parseMoney(String s) {
		try {
			return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onAntiViolence(View view) {
		if (view.getId() == R.id.dumpling_make_payButton) {
			double sum = parseMoney(yuanSumEditText.getText().toString());
			// The count is parsed as a decimal and then truncated, so "2.7" becomes 2 and "0.5"
			// becomes 0, which fails the check below.
			int num = (int) parseMoney(geNumEditText.getText().toString());
			if (sum <= 0) {
				showToast("请输入金额");
			} else if (num <= 0) {
				showToast("请输入饺子个数");
			} else if (sum / num < 0.01) {
				showToast("每个饺子至少0.01元");
			} else {
				money = String.format("%.2f", sum);
				makeOrder(money, String.valueOf(num), messageEditText.getText().toString());
			}
		}
	}

	/**
	 * 生成订单，再选择支付方式
	 */
	private void makeOrder(final String dumplingMoney, final String dumplingNum, final String content) {
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_DumpingMakeOrderVo>(this, false, true) {
			@Override
			public Dumpling_DumpingMakeOrderVo before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().redPackets(dumplingMoney, dumplingNum, content);
			}

			@Override
			public void after(Dumpling_DumpingMakeOrderVo result) {
				// Success needs code 100 and a result body; the order id taken from it is needed
				// by every later pay call.
				if (result != null && result.getCode() == 100 && result.getResultList() != null) {
					pannikinId = result.getResultList().getDumplingUserPutmoneytid();
					choosePay();
				} else {
					// A null result and a server error both end here, showing either a network
					// message or the server's own message.
					showToast(result == null ? "访问网络失败" : result.getMessage());
				}
			}

			@Override
			public void exception() {
				showToast("访问网络失败");
			}
		}.execute();
	}

	private void choosePay() {
		new AlertDialog.Builder(this).setTitle("选择支付方式")
				.setItems(new String[] { "余额支付", "微信支付" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 is the balance. No request is sent yet: the password page opens,
						// and the payment continues once PasswordReceiver hears back.
						if (which == 0) {
							Intent intent = new Intent(Dumpling_MakeDumplingActivity.this, W_OrderPayActivity.class);
							intent.putExtra("Type", "GOOD");
							intent.putExtra("Money", money);
							startActivity(intent);
						} else {
							// WeChat needs no password, and null makes payment leave the password
							// key out.
							pay(PAY_WECHAT, null);
						}
					}
				}).show();
	}

	/**
	 * 支付
	 */
	private void pay(final String payChannel, final String password) {
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_DumplingPayVo>(this, false, true) {
			@Override
			public Dumpling_DumplingPayVo before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().payment(pannikinId, payChannel, password);
			}

			@Override
			public void after(Dumpling_DumplingPayVo result) {
				// Any code other than 100 stops here; only success goes on to the channel-specific
				// step.
				if (result == null || result.getCode() != 100) {
					showToast(result == null ? "访问网络失败" : result.getMessage());
				} else if (PAY_BALANCE.equals(payChannel)) {
					// A balance payment is complete at this point, so the page moves on to sharing
					// the order and closes itself.
					Intent intent = new Intent(Dumpling_MakeDumplingActivity.this, Dumpling_DumplingsShareActivity.class);
					intent.putExtra("paySuccessId", pannikinId);
					startActivity(intent);
					finish();
				} else {
					// For WeChat the server answer carries the prepay fields, and the payment
					// itself goes through the WeChat app.
					weChatPay(result.getResultList());
				}
			}

			@Override
			public void exception() {
				showToast("访问网络失败");
			}
		}.execute();
	}

	/**
	 * 微信支付：先告诉支付结果页订单信息，再调起微信
	 */
	private void weChatPay(Dumpling_DumplingPayVo.DumplingPayListVo vo) {
		Intent intent = new Intent(ACTION_WECHAT);
		// Setting the package limits delivery to receivers inside this app.
		intent.setPackage(getPackageName());
		intent.putExtra("WeChat", vo);
		intent.putExtra("Orderid", pannikinId);
		intent.putExtra("Type", "Dumpling");
		sendBroadcast(intent);
		IWXAPI api = WXAPIFactory.createWXAPI(this, vo.getAppid());
		api.registerApp(vo.getAppid());
		PayReq req = new PayReq();
		req.appId = vo.getAppid();
		req.partnerId = vo.getPartnerid();
		req.prepayId = vo.getPrepayid();
		// Fixed package value for WeChat app payments; every other field is copied from the
		// server's answer.
		req.packageValue = "Sign=WXPay";
		req.nonceStr = vo.getNoncestr();
		req.timeStamp = vo.getTimestamp();
		req.sign = vo.getSign();
		// The order id travels with the request as extra data.
		req.extData = pannikinId;
		api.sendReq(req);
	}

	/**
	 * 支付密码页面的结果：101 密码正确，103 密码已锁定
	 */
	private class PasswordReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Types other than 101 and 103 are ignored, including a missing extra, which reads as
			// 0.
			int type = intent.getIntExtra("type", 0);
			if (type == 101) {
				pay(PAY_BALANCE, intent.getStringExtra("passWord"));
			} else if (type == 103) {
				showToast("您今日密码输入次数超限，密码被锁定，请于2小时候后再尝试");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(passwordReceiver);
	}
}
