/*
 * Hosts the payment SDK session: onCreate reads the caller's extras, shows the loading dialog and
 * posts one init request, whose reply comes back on the main thread through ResultCallback to
 * onRequestSuccess or onRequestFailure. A "0000" reply fills orderInfo, payInfo and the bank
 * groups, then installs UmpMainLayout; any other reply, or a network error, shows a dialog whose
 * button returns that code to the caller. Results reach the caller through returnToApp, which sets
 * the result extras and finishes. finish and onBackPressed are overridden so that closing without
 * a result still reports success or cancel.
 */
package com.dallanex.quickpay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dallanex.core.CrashHandler2;
import com.dallanex.quickpay.layout.UmpMainLayout;
import com.dallanex.quickpay.layout.values.StringValues;
import com.dallanex.quickpay.model.BankBean;
import com.dallanex.quickpay.model.ElementGroup;
import com.dallanex.quickpay.model.OrderInfo;
import com.dallanex.quickpay.model.QuickPayRequest;
import com.dallanex.quickpay.net.HttpClient2;
import com.dallanex.quickpay.net.HttpRequest;
import com.dallanex.quickpay.net.LoadingDialog;
import com.dallanex.quickpay.net.RequestListener;
import com.dallanex.quickpay.net.ResultCallback;
import com.dallanex.quickpay.util.AmountFormatter;
import com.dallanex.quickpay.util.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * U付快捷支付SDK的宿主页面。调用方 startActivityForResult 启动，extras：
 * tradeNo（网关交易号）、merId（商户号）、merCustId（商户的用户号）、cardType（"0"借记卡/"1"信用卡，可不传）、
 * bankId/bankName（指定银行时直接进入填卡页，可不传）、requestType（AdditionParams.PAY/SIGN，默认PAY）、
 * payInfo（UmpPayInfoBean 预置信息，可不传）。
 * 结果：extras umpResultCode（"0000"成功，"1001"取消，其它为失败的应答码）、umpResultMessage、orderId。
 */
public class DallanexActivity extends Activity implements RequestListener {
	private static final String GATEWAY_URL = "http://m.pay.example:8080/wirelessbusi/commenurl";
	/** 查询订单与银行列表 */
	private static final String INIT_FUN_CODE = "100001";
	private static final int REQUESTID_INIT = 1;

	public QuickPayRequest session;
	public QuickPayRequest payInfo;
	public QuickPayRequest initEntity;
	public UmpSdkParamBean payElements;
	public UmpSdkParamBean sdkParam;
	public OrderInfo orderInfo;
	public OrderInfo merchant;
	public String merCustId;
	public String tradeNo;
	public String merchantId;
	public String helpText;
	private ContentViewManager viewManager;
	private LoadingDialog loadingDialog;
	private String retCode;
	private boolean returned = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installed as the process-wide default handler, so uncaught exceptions on any thread
		// after this point go to CrashHandler2.
		CrashHandler2 crashHandler = CrashHandler2.getInstance();
		crashHandler.setContext(getApplicationContext());
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);

		Intent intent = getIntent();
		// Missing ids become empty strings; cardType, bankId and bankName are passed on as given,
		// possibly null.
		tradeNo = nullToEmpty(intent.getStringExtra("tradeNo"));
		merCustId = nullToEmpty(intent.getStringExtra("merCustId"));
		String merId = nullToEmpty(intent.getStringExtra("merId"));
		String cardType = intent.getStringExtra("cardType");
		// payElements and sdkParam name the same object, so a change made through either is seen
		// through both; cardType stays "0" unless the extra is non-empty.
		payElements = sdkParam = new UmpSdkParamBean();
		if (!TextUtils.isEmpty(cardType)) {
			payElements.setCardType(cardType);
		}
		payElements.setRequestType(intent.getIntExtra("requestType", AdditionParams.PAY));
		// Only a non-null preset replaces the bean's default UmpPayInfoBean; the cast requires the
		// extra to be an UmpPayInfoBean.
		UmpPayInfoBean preset = (UmpPayInfoBean) intent.getSerializableExtra("payInfo");
		if (preset != null) {
			payElements.setPayInfoBean(preset);
		}
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show("正在加载...");
		// The request type is read back after the int extra was applied, so a missing extra is
		// sent as "1", AdditionParams.PAY.
		HttpClient2.getInstance(this).post(this, GATEWAY_URL,
				new HttpRequest(INIT_FUN_CODE, REQUESTID_INIT, new String[][] { { "tradeNo", tradeNo }, { "merId", merId },
						{ "merCustId", merCustId }, { "cardType", cardType },
						{ "bankId", intent.getStringExtra("bankId") }, { "bankName", intent.getStringExtra("bankName") },
						{ "requestType", String.valueOf(payElements.getRequestType()) } }, this),
				new ResultCallback(this));
	}

	@Override
	public void onRequestSuccess(int requestId, Object data) {
		// The reply can arrive after the user has left, and returning early leaves a finishing
		// activity's dialog and content untouched; requestId is not checked because this class
		// sends only REQUESTID_INIT.
		if (isFinishing()) {
			return;
		}
		loadingDialog.dismiss();
		Map map = ResponseParser.parse((String) data);
		final String code = (String) map.get("retCode");
		final String msg = (String) map.get("retMsg");
		// A null retCode also takes this branch, so the caller then receives a null umpResultCode.
		if (!"0000".equals(code)) {
			AmountFormatter.showConfirmDialog(this, "提示", msg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					returnToApp(code, msg);
				}
			});
			return;
		}
		// orderInfo and merchant share one OrderInfo, whose orderId is what returnToApp later
		// reports.
		orderInfo = merchant = new OrderInfo((String) map.get("amount"), (String) map.get("orderId"),
				(String) map.get("goodsName"), (String) map.get("orderDesc"), (String) map.get("orderTime"),
				(String) map.get("merId"), (String) map.get("merName"));
		merchantId = (String) map.get("merchantId");
		QuickPayRequest request = new QuickPayRequest();
		request.setAmount((String) map.get("amount"));
		request.setOrderNo((String) map.get("orderId"));
		request.setMerchantName((String) map.get("merName"));
		request.setBankId((String) map.get("bankId"));
		request.setBankName((String) map.get("bankName"));
		ArrayList groups = new ArrayList();
		// Credit banks are added under key "1" before debit banks under "0"; an empty list string
		// adds no group, so the list holds zero, one or two groups.
		addBankGroup(groups, "1", (String) map.get("creditBanks"));
		addBankGroup(groups, "0", (String) map.get("debitBanks"));
		request.setBankList(groups);
		// session, payInfo and initEntity are one shared request object; UmpMoreView reads its
		// bank list through payInfo.
		session = payInfo = initEntity = request;
		setContentView(new UmpMainLayout(this));
	}

	@Override
	public void onRequestFailure(int requestId, Throwable error, Object data) {
		if (isFinishing()) {
			return;
		}
		loadingDialog.dismiss();
		// Any transport failure, including a non-200 status, reaches the caller as code "9999"
		// once the user taps the button.
		AmountFormatter.showConfirmDialog(this, "注意", "网络异常,请稍后重试！", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				returnToApp("9999", "网络异常");
			}
		});
	}

	/** 银行列表 "B001:中国工商银行:G,..."（银行号:名称:首字母）加为一组 */
	private void addBankGroup(ArrayList groups, String key, String banks) {
		if (TextUtils.isEmpty(banks)) {
			return;
		}
		ArrayList items = new ArrayList();
		// Example: "B001:甲:G,B002:乙" gives two beans with bank and bin ids B001 and B002,
		// payElements "G" for the first and "#" for the second, which has no third field. An item
		// without a colon throws ArrayIndexOutOfBoundsException at f[1].
		for (String item : banks.split(",")) {
			String[] f = item.split(":");
			BankBean bean = new BankBean();
			bean.setBankId(f[0]);
			bean.setBinBankId(f[0]);
			bean.setBankName(f[1]);
			bean.setPayElements(f.length > 2 ? f[2] : "#");
			bean.setBankType(key);
			items.add(bean);
		}
		ElementGroup group = new ElementGroup();
		group.setKey(key);
		group.setItems(items);
		groups.add(group);
	}

	public void setViewManager(ContentViewManager viewManager) {
		this.viewManager = viewManager;
	}

	/**
	 * All four getters return the same manager, which stays null until setViewManager is called.
	 */
	public ContentViewManager getViewManager() {
		return viewManager;
	}

	public ContentViewManager getViewController() {
		return viewManager;
	}

	public ContentViewManager getPageManager() {
		return viewManager;
	}

	public ContentViewManager getViewStack() {
		return viewManager;
	}

	/**
	 * Stores the gateway code of the last result; finish reads it to choose between success and
	 * cancel.
	 */
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	/** 把结果交回调用方并结束 */
	public void returnToApp(String code, String msg) {
		Intent data = new Intent();
		data.putExtra("umpResultCode", code);
		data.putExtra("umpResultMessage", msg);
		data.putExtra("orderId", orderInfo == null ? "" : orderInfo.getOrderId());
		// The result is always RESULT_OK, and success, cancel or failure is carried only in
		// umpResultCode; orderId is empty when the init request never succeeded.
		setResult(RESULT_OK, data);
		// Set before closing, so any later call to the overridden finish only closes and sends no
		// second result.
		returned = true;
		super.finish();
	}

	/** 用户取消 */
	public void exit() {
		returnToApp("1001", StringValues.RESULTCANCEL);
	}

	/** 未交回结果就结束时：结果页之后为成功，否则为取消 */
	@Override
	public void finish() {
		// Example: after setRetCode("0000"), a plain finish() returns "0000" with " 支付成功"; with
		// any other code, or none, it returns "1001" through exit.
		if (returned) {
			super.finish();
		} else if ("0000".equals(retCode)) {
			returnToApp(retCode, " 支付成功");
		} else {
			exit();
		}
	}

	@Override
	public void onBackPressed() {
		// Until the main layout has set a manager there is no page stack, so back cancels the SDK
		// directly.
		if (viewManager != null) {
			viewManager.goBack();
		} else {
			exit();
		}
	}

	private static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}
}
