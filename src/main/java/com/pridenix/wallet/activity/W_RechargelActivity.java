/*
 * Tops up the wallet. The user types an amount and picks Alipay, WeChat or debit card from a
 * bottom popup. recharge() then asks the server to create an order for that method before
 * launching the payment. Each path stores the returned trade_sn in orderSn and ends in
 * getOrderState, which queries that order and broadcasts the new balance once it is paid. Results
 * come back differently per path: Alipay runs on a worker thread and posts to MyHandler, WeChat is
 * checked in onResume through the weChatPaying flag, and the card screen returns through
 * onActivityResult.
 */
package com.pridenix.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dallanex.quickpay.DallanexActivity;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoConstans;
import com.pridenix.wallet.app.SinoValueManager;
import com.pridenix.wallet.entity.RsAplipay;
import com.pridenix.wallet.entity.RsWechat;
import com.pridenix.wallet.entity.W_AlipayEntiy;
import com.pridenix.wallet.entity.W_OrderStateEntiy;
import com.pridenix.wallet.entity.W_UpayEntiy;
import com.pridenix.wallet.entity.W_WechatEntiy;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.util.PayResult;
import com.pridenix.wallet.util.ValidUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * DESC : 充值
 */
public class W_RechargelActivity extends W_SinoBaseActivity {

	private EditText recharge_num;
	private TextView recharge_commit;
	private TextView recharge_pay_style_text;
	public View view1;
	private PopupWindow mpopupWindow;
	private InputMethodManager imm;
	// 定义一个状态变量，0--支付宝，2--微信，1--借记卡
	private int payState = 0;
	
	/**
	 * 输入的充值金额
	 */
	private String amount;
	/**
	 * Result codes read from the "umpResultCode" extra that the card screen returns. Any other
	 * value counts as failure.
	 */
	private static final String DALLANEX_SUCCESS = "0000";
	private static final String DALLANEX_CANCEL = "1001";
	public static final int REQUESTCODE = 1;
	
	/**
	 * Set only when the card method is chosen and never reset. It is sent to the card screen as
	 * "0" when 1, otherwise "1".
	 */
	private int cardType;// 1：借记卡

	/**
	 * 充值订单的商品信息
	 */
	private static final String GOOD_NAME = "钱包充值";
	/**
	 * MODEL_ID and PAY_SOURCE are sent unchanged with every order request, whichever method is
	 * chosen.
	 */
	private static final String MODEL_ID = "1";
	private static final String PAY_SOURCE = "1";
	/**
	 * 正在支付的充值订单号
	 */
	private String orderSn;
	/**
	 * 已调起微信支付，回到本页时查询订单状态
	 */
	private boolean weChatPaying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_recharge_layout);
		mTemplateTitleText.setText("充值");
		showView(mTemplateRightText);
		mTemplateRightText.setText("充值记录");
		mTemplateRightText.setOnClickListener(this);
		initView();
		initpopView();
	}

	private RelativeLayout recharge_pay_style;
	private RelativeLayout pay_fu_bao_layout;
	private RelativeLayout pay_weChat_layout;
	private RelativeLayout cash_card_layout;
	private ImageView pay_fu_bao_img;
	private ImageView pay_weChat_img;
	private ImageView cash_card_img;
	private LinearLayout ll_popup;

	private void initView() {
		// Created here on the main thread, so MyHandler runs its messages on the main thread,
		// where the toasts and views live.
		myHandler = new MyHandler();
		imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		recharge_pay_style_text = (TextView) findViewById(R.id.recharge_pay_style_text);
		recharge_num = (EditText) findViewById(R.id.recharge_num);
		// 充值按钮
		recharge_commit = (TextView) findViewById(R.id.recharge_commit);
		// 支付方式按钮
		recharge_pay_style = (RelativeLayout) findViewById(R.id.recharge_pay_style);
		// 按钮添加监听
		recharge_commit.setOnClickListener(this);
		recharge_pay_style.setOnClickListener(this);
		recharge_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// amount follows every edit, so recharge() sees the latest trimmed text. It stays
				// null until the first edit.
				amount=s.toString().trim();
			}
		});

	}

	public void initpopView() {
		// The popup content is inflated once and reused. A tap on the content view outside the
		// options dismisses the popup directly, without the slide-out animation.
		view1 = View.inflate(this, R.layout.wallet_pay_popu_list_layout, null);
		ll_popup = (LinearLayout) view1.findViewById(R.id.pay_popu_layout);
		pay_fu_bao_layout = (RelativeLayout) view1.findViewById(R.id.pay_fu_bao_layout);
		pay_weChat_layout = (RelativeLayout) view1.findViewById(R.id.pay_weChat_layout);
		cash_card_layout = (RelativeLayout) view1.findViewById(R.id.cash_card_layout);
		pay_fu_bao_img = (ImageView) view1.findViewById(R.id.pay_fu_bao_img);
		pay_weChat_img = (ImageView) view1.findViewById(R.id.pay_weChat_img);
		cash_card_img = (ImageView) view1.findViewById(R.id.cash_card_img);
		pay_fu_bao_layout.setOnClickListener(this);
		pay_weChat_layout.setOnClickListener(this);
		cash_card_layout.setOnClickListener(this);
		view1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.recharge_commit) {
			// When validNumber reports a message for the amount, that message is shown and no
			// order is requested.
			if (!ValidUtil.validNumber(amount).equals("")) {
				Toast.makeText(this, ValidUtil.validNumber(amount), Toast.LENGTH_SHORT).show();
			} else {
				recharge();
			}
		} else if (id == R.id.recharge_pay_style) {

			// The keyboard is hidden before the popup slides in from the bottom.
			imm.hideSoftInputFromWindow(recharge_commit.getWindowToken(), 0);

			ll_popup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.w_push_bottom_in));
			// The PopupWindow is built only once. Being focusable and outside-touchable with a
			// background drawable lets a touch outside dismiss it.
			if (mpopupWindow == null) {
				mpopupWindow = new PopupWindow(this);
				mpopupWindow.setWidth(LayoutParams.MATCH_PARENT);
				mpopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
				mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
				mpopupWindow.setFocusable(true);
				mpopupWindow.setOutsideTouchable(true);
			}
			mpopupWindow.setContentView(view1);
			mpopupWindow.showAtLocation(recharge_pay_style, Gravity.BOTTOM, 0, 0);
			mpopupWindow.update();
			
		} else if (id == R.id.pay_fu_bao_layout) {
			// Each choice shows only its own check mark, records payState and the label, then
			// slides the popup away.
			pay_fu_bao_img.setVisibility(View.VISIBLE);
			pay_weChat_img.setVisibility(View.GONE);
			cash_card_img.setVisibility(View.GONE);
			payState = 0;
			recharge_pay_style_text.setText("支付宝");
			popuDismiss();
		} else if (id == R.id.pay_weChat_layout) {
			pay_fu_bao_img.setVisibility(View.GONE);
			pay_weChat_img.setVisibility(View.VISIBLE);
			cash_card_img.setVisibility(View.GONE);
			payState = 2;
			recharge_pay_style_text.setText("微信支付");
			popuDismiss();
		} else if (id == R.id.cash_card_layout) {
			pay_fu_bao_img.setVisibility(View.GONE);
			pay_weChat_img.setVisibility(View.GONE);
			cash_card_img.setVisibility(View.VISIBLE);
			payState = 1;
			cardType = 1;
			recharge_pay_style_text.setText("借记卡（U付）");
			popuDismiss();
		} else if (id == R.id.wallet_title_right_tv) {
			goIntent(W_RechargeRecordActivity.class);
		} else if (id == R.id.wallet_noData) {
			loadError(false);
		}
	}

	private void popuDismiss() {

		// Dismissal waits for onAnimationEnd, so the slide-out animation plays before the window
		// closes.
		Animation outAnimation = AnimationUtils.loadAnimation(W_RechargelActivity.this, R.anim.w_push_bottom_out);
		ll_popup.startAnimation(outAnimation);

		outAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				LogUtils.v("mpopupWindow.dismiss();---------");
				mpopupWindow.dismiss();
			}
		});
	}

	/**
	 * 按所选支付方式下充值订单并调起支付
	 */
	private void recharge() {
		// The trade number is the current time to the second, in 14 digits of pattern
		// yyyyMMddHHmmss. Status queries later use the server's trade_sn instead.
		final String tradeSn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		// money is a snapshot, so edits made after tapping do not change the order being paid.
		final String money = amount;
		// payState 0 is Alipay and 2 is WeChat. Anything else, 1 included, takes the card path.
		if (payState == 0) {
			new MyAsyncTask<W_AlipayEntiy>(W_RechargelActivity.this) {
				@Override
				public W_AlipayEntiy before(Void... params) throws Exception {
					return RemoteImpl.getInstance().getAlipay(W_RechargelActivity.this, tradeSn, money, GOOD_NAME, GOOD_NAME, MODEL_ID, PAY_SOURCE);
				}

				@Override
				public void after(W_AlipayEntiy t) {
					// "100" means the order was created. Its trade_sn becomes orderSn before
					// payment starts, so getOrderState queries this order.
					if ("100".equals(t.getCode())) {
						orderSn = t.getRs().getTrade_sn();
						alipay(t.getRs(), money);
					} else {
						showToast(t.getMsg());
					}
				}

				@Override
				public void exception() {
				}
			}.execute();
		} else if (payState == 2) {
			new MyAsyncTask<W_WechatEntiy>(W_RechargelActivity.this) {
				@Override
				public W_WechatEntiy before(Void... params) throws Exception {
					return RemoteImpl.getInstance().getWeChat(W_RechargelActivity.this, tradeSn, money, GOOD_NAME, GOOD_NAME, MODEL_ID, PAY_SOURCE);
				}

				@Override
				public void after(W_WechatEntiy t) {
					if ("100".equals(t.getCode())) {
						orderSn = t.getRs().getTrade_sn();
						weChatPay(t.getRs());
					} else {
						showToast(t.getMsg());
					}
				}

				@Override
				public void exception() {
				}
			}.execute();
		} else {
			new MyAsyncTask<W_UpayEntiy>(W_RechargelActivity.this) {
				@Override
				public W_UpayEntiy before(Void... params) throws Exception {
					return RemoteImpl.getInstance().getUpay(W_RechargelActivity.this, tradeSn, money, GOOD_NAME, GOOD_NAME, MODEL_ID, PAY_SOURCE);
				}

				@Override
				public void after(W_UpayEntiy t) {
					if ("100".equals(t.getCode())) {
						orderSn = t.getRs().getTrade_sn();
						// The card payment screen gets the server's trade number and merchant id
						// plus the user id. Its result comes back in onActivityResult under
						// REQUESTCODE.
						Intent intent = new Intent(W_RechargelActivity.this, DallanexActivity.class);
						intent.putExtra("tradeNo", t.getRs().getTrade_no());
						intent.putExtra("merId", t.getRs().getMer_id());
						intent.putExtra("merCustId", SinoValueManager.getUserId(W_RechargelActivity.this));
						intent.putExtra("cardType", cardType == 1 ? "0" : "1");
						startActivityForResult(intent, REQUESTCODE);
					} else {
						showToast(t.getMsg());
					}
				}

				@Override
				public void exception() {
				}
			}.execute();
		}
	}

	/**
	 * 支付宝支付
	 */
	private void alipay(RsAplipay rs, String money) {
		// The order string is made of quoted key=value pairs joined by &, with the server's
		// signature. total_fee is the typed amount as it stands.
		final String payInfo = "partner=\"" + rs.getAppId() + "\"&seller_id=\"" + rs.getSeller() + "\"&out_trade_no=\""
				+ rs.getTrade_sn() + "\"&subject=\"" + GOOD_NAME + "\"&body=\"" + GOOD_NAME + "\"&total_fee=\"" + money
				+ "\"&sign=\"" + rs.getSign() + "\"&sign_type=\"RSA\"";
		// PayTask.pay does not return until the payment UI finishes, so it runs on a new thread
		// and hands the raw result to MyHandler as SDK_PAY_FLAG.
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(W_RechargelActivity.this);
				String result = alipay.pay(payInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				myHandler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 微信支付
	 */
	private void weChatPay(RsWechat rs) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, SinoConstans.APP_WeCHATID);
		api.registerApp(rs.getAppid());
		PayReq req = new PayReq();
		req.appId = rs.getAppid();
		req.partnerId = rs.getPartnerid();
		req.prepayId = rs.getPrepayid();
		req.packageValue = rs.getPackageValue();
		req.nonceStr = rs.getNoncestr();
		req.timeStamp = rs.getTimestamp();
		req.sign = rs.getSign();
		// extData carries the order number along with the WeChat request.
		req.extData = orderSn;
		// The flag takes sendReq's return value, so onResume queries the order only when the
		// request was actually handed to WeChat.
		weChatPaying = api.sendReq(req);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before querying, so later resumes do not repeat the check.
		if (weChatPaying) {
			weChatPaying = false;
			getOrderState();
		}
	}

	/**
	 * 查询充值订单状态（已支付的订单记入余额）
	 */
	private void getOrderState() {
		// orderSn is copied now, so a new order started in the meantime does not change which
		// order this task queries.
		final String sn = orderSn;
		new MyAsyncTask<W_OrderStateEntiy>(W_RechargelActivity.this) {
			@Override
			public W_OrderStateEntiy before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getOrderState(W_RechargelActivity.this, sn);
			}

			@Override
			public void after(W_OrderStateEntiy t) {
				if (!"100".equals(t.getCode())) {
					showToast(t.getMsg());
				} else if ("1".equals(t.getIsRecharge())) {
					Intent intent = new Intent(SinoConstans.KEY_BalanceReceiver);
					intent.putExtra("Balance", t.getBalance());
					sendBroadcast(intent);
					showToast("充值成功");
				} else if ("3".equals(t.getIsRecharge())) {
					showToast(getString(R.string.pay_confirming));
				} else {
					showToast("订单未支付");
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	private MyHandler myHandler;
	private static final int SDK_PAY_FLAG = 1;
	private AnimationSet outAnimationSet;

	/**
	 * Inner handler for Alipay results, which reads resultStatus from PayResult.
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// "9000" is treated as paid and is confirmed with the server through
				// getOrderState. "8000" means the payment is still being confirmed and sends no
				// query. Everything else counts as failed.
				if (TextUtils.equals(resultStatus, "9000")) {
					showToast(getString(R.string.pay_success));
					getOrderState();
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						showToast(getString(R.string.pay_confirming));
					} else {
						showToast(getString(R.string.pay_fail));
					}
				}
				break;
			}
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myHandler != null) {
			// Dropping queued messages keeps a late Alipay result from reaching this activity
			// after it is destroyed.
			myHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE) {
			// Only DALLANEX_SUCCESS triggers a status query. Cancel and other codes just show a
			// toast.
			String umpresultCode = data.getStringExtra("umpResultCode");
			if (DALLANEX_SUCCESS.equals(umpresultCode)) {
				showToast("支付成功");
				getOrderState();
			} else if (DALLANEX_CANCEL.equals(umpresultCode)) {
				showToast("取消支付");
			} else {
				showToast("支付失败");
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
