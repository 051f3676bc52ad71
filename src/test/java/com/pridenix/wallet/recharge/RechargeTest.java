/*
 * Robolectric tests that recharge a seeded wallet user from the home screen by card, Alipay or
 * WeChat, then check the balance held in State and the figure the home screen shows. openRecharge
 * builds the home screen, follows its recharge click into W_RechargelActivity, types the amount
 * and can pick a pay row. From there, the card route goes through commitCard and the
 * DallanexActivity screens, and the result intent is fed back with receiveResult. The Alipay route
 * relies on PayTask's paid flag, and the WeChat route reads WXAPIFactory.sentRequests and
 * re-checks the order on pause and resume. openRecharge sets the home field that homeBalance
 * reads, and tearDown clears the static pay flags the tests set.
 */
package com.pridenix.wallet.recharge;

import static com.pridenix.wallet.recharge.WalletRechargeSupport.loggedIn;
import static com.pridenix.wallet.recharge.WalletRechargeSupport.next;
import static com.pridenix.wallet.recharge.WalletRechargeSupport.waitFor;
import static com.pridenix.wallet.recharge.WalletRechargeSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.cardlist.BankListAdapter;
import com.dallanex.quickpay.layout.UmpResultView;
import com.dallanex.quickpay.model.BankBean;
import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.W_HomeActivity;
import com.pridenix.wallet.activity.W_RechargeRecordActivity;
import com.pridenix.wallet.activity.W_RechargeRecordDetailsActivity;
import com.pridenix.wallet.activity.W_RechargelActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.PayGatewayBackend;
import stubserver.State;
import stubserver.WalletRechargeBackend;

/** Recharge the wallet (card through the quick-pay SDK, Alipay, WeChat) and its records, from the wallet home. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	/**
	 * Seed user id: loggedIn seeds it, State.balance and lastOrder are keyed by it, and the card
	 * test expects it as the merCustId extra.
	 */
	private static final String USER = "1001";
	/**
	 * Set only by openRecharge, so homeBalance must not run before it.
	 */
	private W_HomeActivity home;

	@After
	public void tearDown() {
		// The three pay flags are static, so a paid setting from one test would otherwise carry
		// into the next.
		PayGatewayBackend.approveNextPayments(false);
		WalletRechargeBackend.approveNextPayments(false);
		PayTask.setPaidForTests(false);
	}

	/** Home, then its recharge row; types the amount and picks the pay method (popup row id, or 0 for the default). */
	private ActivityController<W_RechargelActivity> openRecharge(String amount, int payRow) {
		// setup() runs the lifecycle through resume, so the screen starts its own loading.
		home = Robolectric.buildActivity(W_HomeActivity.class, new Intent("com.pridenix.wallet.home.helper")).setup().get();
		TextView balance = (TextView) home.findViewById(R.id.account_balance_text);
		// waitFor pumps the main looper until the balance text is filled, so the click below acts
		// on a loaded home screen.
		waitFor(() -> balance.getText().length() > 0);
		home.findViewById(R.id.recharge_layout).performClick();
		// Robolectric only records the start, and getNextStartedActivity pops that intent so the
		// test can build the screen from it.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(W_RechargelActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<W_RechargelActivity> controller = Robolectric.buildActivity(W_RechargelActivity.class, intent).setup();
		W_RechargelActivity recharge = controller.get();
		((EditText) recharge.findViewById(R.id.recharge_num)).setText(amount);
		// 0 keeps the screen's default method, which the Alipay test expects to read 支付宝.
		if (payRow != 0) {
			recharge.findViewById(R.id.recharge_pay_style).performClick();
			// view1 holds the rows of the popup that the pay style click opens.
			recharge.view1.findViewById(payRow).performClick();
		}
		return controller;
	}

	private String homeBalance() {
		return ((TextView) home.findViewById(R.id.account_balance_text)).getText().toString();
	}

	/** Commits a card recharge and starts the quick-pay SDK the way the screen asked for it (request code 1). */
	private DallanexActivity commitCard(W_RechargelActivity recharge, ShadowActivity.IntentForResult[] started) {
		recharge.findViewById(R.id.recharge_commit).performClick();
		// A one-element array carries the intent out of the lambda, since a lambda cannot assign a
		// local.
		waitFor(() -> (started[0] = startedSdk(recharge)) != null);
		// The same intent is replayed later with receiveResult, so the request code must match.
		assertEquals(1, started[0].requestCode);
		DallanexActivity sdk = Robolectric.buildActivity(DallanexActivity.class, started[0].intent).setup().get();
		// chooseBank and the result check both work through the view manager.
		waitFor(() -> sdk.getViewManager() != null);
		return sdk;
	}

	@Test
	public void w3CardRechargePaidThroughQuickPayRaisesTheHomeBalance() {
		loggedIn(USER, "100.00");
		W_RechargelActivity recharge = openRecharge("50", R.id.cash_card_layout).get();
		assertEquals("借记卡（U付）", ((TextView) recharge.findViewById(R.id.recharge_pay_style_text)).getText().toString());
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		DallanexActivity sdk = commitCard(recharge, started);
		assertEquals(USER, started[0].intent.getStringExtra("merCustId"));

		// the user pays in the SDK: bank, card form, SMS code; the test's bank approves the payment
		chooseBank(sdk, "中国工商银行");
		// Ids are the SDK's own view ids; type focuses each field before setting it.
		type(sdk, 0x30003, "张三");
		type(sdk, 0x30004, "110101199001011234");
		type(sdk, 0x301230, "6222020200112233445");
		type(sdk, 0x20001, "13800000001");
		// getLatestAlertDialog keeps returning an old dialog, so the wait below looks for a
		// different instance.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		sdk.findViewById(0x20002).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// The approval is switched on after the SMS request and before the code is submitted.
		PayGatewayBackend.approveNextPayments(true);
		type(sdk, 0x325432, State.lastSms("13800000001/upay"));
		sdk.findViewById(0x30009).performClick();
		// The result view's back button is what finishes the SDK with a result.
		waitFor(() -> sdk.getViewManager().getCurrentView() instanceof UmpResultView);
		sdk.findViewById(UmpResultView.result_backapp_btn_id).performClick();
		// Idling lets the finish run so getResultIntent holds the SDK's answer.
		shadowOf(Looper.getMainLooper()).idle();
		Intent result = shadowOf(sdk).getResultIntent();
		// A paid result carries 0000; the cancelled test below gets 1001.
		assertEquals("0000", result.getStringExtra("umpResultCode"));

		// Hands the SDK's result to the recharge screen as its activity result.
		shadowOf(recharge).receiveResult(started[0].intent, Activity.RESULT_OK, result);
		waitForToast("充值成功");
		// 100.00 + 50 = 150.00, checked first on the server and then as shown on home.
		assertEquals(new BigDecimal("150.00"), State.balance(USER));
		waitFor(() -> homeBalance().equals("￥150.00"));
	}

	@Test
	public void cancelledCardPaymentLeavesTheBalance() {
		loggedIn(USER, "100.00");
		W_RechargelActivity recharge = openRecharge("30", R.id.cash_card_layout).get();
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		DallanexActivity sdk = commitCard(recharge, started);
		// Clicking view 4 in the SDK ends it with code 1001 and the toast 取消支付.
		sdk.findViewById(4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent result = shadowOf(sdk).getResultIntent();
		assertEquals("1001", result.getStringExtra("umpResultCode"));
		shadowOf(recharge).receiveResult(started[0].intent, Activity.RESULT_OK, result);
		waitForToast("取消支付");
		assertEquals(new BigDecimal("100.00"), State.balance(USER));
		// The order still exists with the typed 30 stored as 30.00, but it is not credited.
		assertEquals("30.00", WalletRechargeBackend.lastOrder(USER).amount.toPlainString());
		assertTrue(!WalletRechargeBackend.lastOrder(USER).credited);
	}

	@Test
	public void w3AlipayRechargePaidRaisesTheBalance() {
		loggedIn(USER, "100.00");
		// PayTask answers resultStatus 9000 while this flag is set, 6001 otherwise.
		PayTask.setPaidForTests(true);
		WalletRechargeBackend.approveNextPayments(true);
		// Amount 20.5 on the default method: 100.00 + 20.5 = 120.50.
		W_RechargelActivity recharge = openRecharge("20.5", 0).get();
		assertEquals("支付宝", ((TextView) recharge.findViewById(R.id.recharge_pay_style_text)).getText().toString());
		recharge.findViewById(R.id.recharge_commit).performClick();
		waitForToast("充值成功");
		assertEquals(new BigDecimal("120.50"), State.balance(USER));
		String order = WalletRechargeBackend.lastOrder(USER).orderSn;
		// The newest entry of payRequests is the order string that this commit handed to pay().
		assertTrue(PayTask.payRequests.get(PayTask.payRequests.size() - 1).contains("out_trade_no=\"" + order + "\""));
		assertTrue(PayTask.payRequests.get(PayTask.payRequests.size() - 1).contains("total_fee=\"20.5\""));
		waitFor(() -> homeBalance().equals("￥120.50"));
		// asking again credits nothing more
		recharge.findViewById(R.id.recharge_commit).performClick();
		// Waiting for a new orderSn makes the credited check below refer to the second order, not
		// the first.
		waitFor(() -> !WalletRechargeBackend.lastOrder(USER).orderSn.equals(order));
		waitFor(() -> WalletRechargeBackend.lastOrder(USER).credited);
		assertEquals(new BigDecimal("141.00"), State.balance(USER));
	}

	@Test
	public void w3WeChatRechargeIsCheckedOnReturn() {
		loggedIn(USER, "100.00");
		ActivityController<W_RechargelActivity> controller = openRecharge("10", R.id.pay_weChat_layout);
		W_RechargelActivity recharge = controller.get();
		// sentRequests is static and kept across tests, so this count picks out the request this
		// commit sends.
		int sent = WXAPIFactory.sentRequests.size();
		recharge.findViewById(R.id.recharge_commit).performClick();
		waitFor(() -> WXAPIFactory.sentRequests.size() > sent);
		PayReq req = (PayReq) WXAPIFactory.sentRequests.get(sent);
		String order = WalletRechargeBackend.lastOrder(USER).orderSn;
		// The prepay id sent to WeChat is the server's order number with wx in front.
		assertEquals("wx" + order, req.prepayId);
		assertEquals("Sign=WXPay", req.packageValue);
		// WeChat tells the wallet server the order is paid; the user comes back to the screen
		WalletRechargeBackend.payOrder(order);
		// Pausing and resuming is what makes the screen ask the server about the order: 100 + 10 =
		// 110.00.
		controller.pause().resume();
		waitForToast("充值成功");
		assertEquals(new BigDecimal("110.00"), State.balance(USER));
	}

	@Test
	public void unpaidWeChatOrderCreditsNothingAndShowsAsPendingInTheRecords() {
		loggedIn(USER, "100.00");
		ActivityController<W_RechargelActivity> controller = openRecharge("15", R.id.pay_weChat_layout);
		W_RechargelActivity recharge = controller.get();
		recharge.findViewById(R.id.recharge_commit).performClick();
		// Orders are made asynchronously, so the test waits until the last order is this 15.00
		// one.
		waitFor(() -> WalletRechargeBackend.lastOrder(USER) != null && WalletRechargeBackend.lastOrder(USER).amount.toPlainString().equals("15.00"));
		controller.pause().resume();
		// Unpaid on return: the toast says so and the balance stays 100.00.
		waitForToast("订单未支付");
		assertEquals(new BigDecimal("100.00"), State.balance(USER));

		// The title's right text opens the records, and next builds the screen that was started.
		recharge.findViewById(R.id.wallet_title_right_tv).performClick();
		W_RechargeRecordActivity records = next(recharge, W_RechargeRecordActivity.class);
		ListView list = (ListView) records.findViewById(R.id.recharge_record_listview);
		waitFor(() -> list.getAdapter().getCount() > 0);
		// getView with no recycled view inflates row 0 from the adapter's current data.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("微信", text(row, R.id.recharg_record_title));
		assertEquals("15.00元", text(row, R.id.recharg_record_money));
		// Unpaid rows read 待充值, paid-but-uncredited rows 充值中 and credited rows 成功.
		assertEquals("待充值", text(row, R.id.recharg_record_state));
	}

	@Test
	public void w3RecordsAndDetailConfirmAPaidOrder() {
		Context app = loggedIn(USER, "100.00");
		ActivityController<W_RechargelActivity> controller = openRecharge("25", R.id.pay_weChat_layout);
		W_RechargelActivity recharge = controller.get();
		recharge.findViewById(R.id.recharge_commit).performClick();
		waitFor(() -> WalletRechargeBackend.lastOrder(USER) != null && WalletRechargeBackend.lastOrder(USER).amount.toPlainString().equals("25.00"));
		String order = WalletRechargeBackend.lastOrder(USER).orderSn;
		// WeChat's notice reaches the server while the user is elsewhere: the order is paid, not yet credited
		WalletRechargeBackend.payOrder(order);

		recharge.findViewById(R.id.wallet_title_right_tv).performClick();
		W_RechargeRecordActivity records = next(recharge, W_RechargeRecordActivity.class);
		ListView list = (ListView) records.findViewById(R.id.recharge_record_listview);
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals("充值中", text(list.getAdapter().getView(0, null, list), R.id.recharg_record_state));

		// Row 0, id 0, opens the detail screen.
		list.performItemClick(null, 0, 0);
		W_RechargeRecordDetailsActivity detail = next(records, W_RechargeRecordDetailsActivity.class);
		// text takes a View, so the detail's decor view serves as root.
		assertEquals("25.00元", text(detail.getWindow().getDecorView(), R.id.recharge_detail_record_money));
		assertEquals("微信", text(detail.getWindow().getDecorView(), R.id.recharge_detail_paystyle_recordname));
		assertEquals(order, text(detail.getWindow().getDecorView(), R.id.recharge_details_orderno));
		TextView state = (TextView) detail.findViewById(R.id.recharge_state_txt);
		// The detail screen settles the order: 100 + 25 = 125.00.
		waitFor(() -> state.getText().toString().equals("充值成功"));
		assertEquals(new BigDecimal("125.00"), State.balance(USER));
		// the list hears the detail's broadcast
		waitFor(() -> text(list.getAdapter().getView(0, null, list), R.id.recharg_record_state).equals("成功"));
		waitFor(() -> homeBalance().equals("￥125.00"));
	}

	@Test
	public void emptyAmountIsRefused() {
		loggedIn(USER, "100.00");
		// Compared by identity below, to show that no new order was made.
		WalletRechargeBackend.Order last = WalletRechargeBackend.lastOrder(USER);
		W_RechargelActivity recharge = openRecharge("", R.id.cash_card_layout).get();
		recharge.findViewById(R.id.recharge_commit).performClick();
		waitForToast("请输入金额");
		// No quick-pay start was asked for.
		assertNull(startedSdk(recharge));
		assertTrue(last == WalletRechargeBackend.lastOrder(USER));
	}

	/** The quick-pay SDK start the screen asked for, if any (other starts are skipped). */
	private static ShadowActivity.IntentForResult startedSdk(Activity caller) {
		ShadowActivity.IntentForResult next;
		// Each call pops a start, so non-SDK starts are dropped and no later call will see them.
		while ((next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
			if (DallanexActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
				return next;
			}
		}
		return null;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void type(Activity sdk, int id, String text) {
		EditText edit = (EditText) sdk.findViewById(id);
		edit.requestFocus();
		edit.setText(text);
	}

	private static void chooseBank(DallanexActivity sdk, String name) {
		// The first visible ListView in the SDK's window.
		ListView list = find(sdk.getWindow().getDecorView(), ListView.class);
		BankListAdapter adapter = (BankListAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItemValue(i);
			// Items that are not BankBean, or that have another name, are passed over.
			if (item instanceof BankBean && name.equals(((BankBean) item).getBankName())) {
				list.performItemClick(null, i, i);
				// Idling runs the work the selection posts before the form is typed.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// Fails the test when the list holds no bank of that name.
		throw new AssertionError("no bank " + name);
	}

	private static <T extends View> T find(View root, Class<T> type) {
		// Depth-first and root first, checking only each view's own visibility flag, so a visible
		// child inside a hidden group can still match.
		if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		// Null when nothing in the tree matches.
		return null;
	}
}
