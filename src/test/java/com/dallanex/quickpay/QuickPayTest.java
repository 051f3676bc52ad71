/*
 * Robolectric tests that drive the quick-pay SDK activity end to end against a local stub backend.
 * Each test starts DallanexActivity for a result, picks a bank, fills the debit-card form and
 * requests an SMS code. It confirms with that code, then checks both the result code returned to
 * the caller and the order state on the gateway stub. setUp places a fresh 50.00 order with
 * payment approval off. waitFor pumps the main looper while polling, so answers from background
 * threads reach the UI.
 */
package com.dallanex.quickpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallanex.quickpay.cardlist.BankListAdapter;
import com.dallanex.quickpay.layout.UmpHelpDetail;
import com.dallanex.quickpay.layout.UmpMoreView;
import com.dallanex.quickpay.layout.UmpOrderView;
import com.dallanex.quickpay.layout.UmpResultView;
import com.dallanex.quickpay.model.BankBean;
import com.dallanex.storage.EventDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import stubserver.BackendServer;
import stubserver.PayGatewayBackend;
import stubserver.State;

/** The quick-pay SDK as the wallet's recharge screen starts it: startActivityForResult(DallanexActivity, 1). */
@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {
	/**
	 * SMS codes for this phone are stored under the key PHONE + "/upay".
	 */
	private static final String PHONE = "13800000001";
	/**
	 * Accepted for the 中国工商银行 entry; ABC_DEBIT is the number the mismatch test expects to be
	 * refused for that bank.
	 */
	private static final String ICBC_DEBIT = "6222020200112233445";
	private static final String ABC_DEBIT = "6228480012345678901";
	private DallanexActivity sdk;
	private String tradeNo;

	@Before
	public void setUp() {
		BackendServer.start();
		// Approval starts off, so any confirm is declined unless a test turns approval on.
		PayGatewayBackend.approveNextPayments(false);
		// nanoTime makes each merchant order number distinct between tests; the gateway's trade
		// number is kept for the assertions.
		tradeNo = PayGatewayBackend.placeOrder("R" + System.nanoTime(), "50.00", "钱包充值");
	}

	@After
	public void tearDown() {
		// Turned off again, so a test that enabled approval does not affect the next one.
		PayGatewayBackend.approveNextPayments(false);
	}

	/** Starts the SDK for a result from a caller activity, the way the wallet does, and waits for the bank list. */
	private void start(int requestType) {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Intent intent = new Intent(caller, DallanexActivity.class);
		// Only PAY sends the trade number; other request types such as SIGN send an empty one.
		intent.putExtra("tradeNo", requestType == AdditionParams.PAY ? tradeNo : "");
		intent.putExtra("merId", PayGatewayBackend.merId);
		intent.putExtra("merCustId", "1001");
		intent.putExtra("cardType", "0");
		intent.putExtra("requestType", requestType);
		caller.startActivityForResult(intent, 1);
		// Robolectric only records the launch. The SDK activity is built from the recorded intent,
		// so it sees exactly the extras the caller put in, and the request code must be 1.
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		sdk = Robolectric.buildActivity(DallanexActivity.class, started.intent).setup().get();
		// Returns once the SDK has a view manager, which is the point where the bank list is
		// treated as ready.
		waitFor(() -> sdk.getViewManager() != null);
	}

	private void waitFor(Callable<Boolean> condition) {
		// 15-second deadline, with polls every 20 ms. An AssertionError on timeout passes through
		// unchanged, while exceptions from the condition or from sleep are wrapped in
		// AssertionError.
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private void chooseBank(String name) {
		// The first visible ListView in a depth-first walk of the window is taken as the bank
		// list.
		ListView list = find(sdk.getWindow().getDecorView(), ListView.class);
		BankListAdapter adapter = (BankListAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItemValue(i);
			// Rows that are not BankBean are skipped; only bank rows are compared by name.
			if (item instanceof BankBean && name.equals(((BankBean) item).getBankName())) {
				// The click uses a null view with the position as id, and idling then runs the
				// click handling.
				list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no bank " + name);
	}

	private static <T extends View> T find(View root, Class<T> type) {
		// Depth-first, and returns the first match that is itself VISIBLE. A non-visible match is
		// passed over, but its children are still searched.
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
		return null;
	}

	private void type(int id, String text) {
		EditText edit = (EditText) sdk.findViewById(id);
		edit.requestFocus();
		edit.setText(text);
	}

	/** Fills the debit-card form and asks for the SMS code; returns the dialog shown. */
	private AlertDialog fillFormAndGetSms(String cardNo) {
		type(0x30003, "张三");
		type(0x30004, "110101199001011234");
		type(0x301230, cardNo);
		type(0x20001, PHONE);
		// Removes any earlier code for this phone, so lastSms afterwards can only return a code
		// sent by this request.
		State.smsCodes.remove(PHONE + "/upay");
		// The dialog shown before the click; the wait below ends when a different one appears,
		// either the SMS notice or an error.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		sdk.findViewById(0x20002).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Types the code, presses 支付/开通 and waits for the answer (result page or dialog). */
	private void confirm(String code) {
		type(0x325432, code);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// Success changes the current page while failure opens a dialog, so the wait ends on
		// whichever comes first.
		View current = sdk.getViewManager().getCurrentView();
		sdk.findViewById(0x30009).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before || sdk.getViewManager().getCurrentView() != current);
	}

	private String resultCode() {
		// Idles first, so that finish and setResult have run before the result intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sdk.isFinishing());
		Intent data = shadowOf(sdk).getResultIntent();
		assertNotNull("the caller gets a result", data);
		return data.getStringExtra("umpResultCode");
	}

	@Test
	public void p1PaysTheOrderWithADebitCardAndReturnsPaid() {
		start(AdditionParams.PAY);
		chooseBank("中国工商银行");
		UmpOrderView order = (UmpOrderView) sdk.findViewById(UmpOrderView.id_orderView);
		// The prompt updates asynchronously after the bank is chosen, so it is polled.
		waitFor(() -> order.getPromptText().equals("借记卡快捷支付，由U付与中国工商银行联合提供"));
		AlertDialog sms = fillFormAndGetSms(ICBC_DEBIT);
		assertEquals("短信验证码已下发至" + PHONE + "，请注意查收", message(sms));
		sms.dismiss();
		// Approval is turned on only now, after the SMS step and just before confirming.
		PayGatewayBackend.approveNextPayments(true);
		confirm(State.lastSms(PHONE + "/upay"));
		View result = sdk.getViewManager().getCurrentView();
		assertTrue(result instanceof UmpResultView);
		// The amount on the result page must match the 50.00 order placed in setUp.
		assertEquals("50.00", ((TextView) result.findViewById(UmpResultView.id_amount)).getText().toString());
		sdk.findViewById(UmpResultView.result_backapp_btn_id).performClick();
		assertEquals("0000", resultCode());
		assertTrue(PayGatewayBackend.isPaid(tradeNo));
		// The orderId returned to the caller must be the gateway's own order id for this trade.
		assertEquals(PayGatewayBackend.orders.get(tradeNo).orderId, shadowOf(sdk).getResultIntent().getStringExtra("orderId"));
	}

	@Test
	public void p2BindsACard() {
		// Binding needs no approval, and the SIGN start sends no trade number.
		start(AdditionParams.SIGN);
		chooseBank("中国工商银行");
		fillFormAndGetSms(ICBC_DEBIT).dismiss();
		confirm(State.lastSms(PHONE + "/upay"));
		assertEquals("UmpSignResultView", sdk.getViewManager().getCurrentView().getClass().getSimpleName());
		// Bound cards are keyed by the merCustId "1001" that start sends.
		assertTrue(PayGatewayBackend.boundCards.get("1001").contains(ICBC_DEBIT));
		sdk.findViewById(UmpResultView.result_backapp_btn_id).performClick();
		assertEquals("0000", resultCode());
	}

	@Test
	public void p3CancelFromTheHeaderReturnsCancelled() {
		start(AdditionParams.PAY);
		// The header view with id 4 cancels: the caller gets code 1001 and the cancel message, and
		// the order stays unpaid.
		sdk.findViewById(4).performClick();
		assertEquals("1001", resultCode());
		assertEquals("用户取消支付。", shadowOf(sdk).getResultIntent().getStringExtra("umpResultMessage"));
		assertFalse(PayGatewayBackend.isPaid(tradeNo));
	}

	@Test
	public void p4MorePageShowsBanksAndHelp() {
		start(AdditionParams.PAY);
		View cardList = sdk.getViewManager().getCurrentView();
		// The view with id 5 opens the More page.
		sdk.findViewById(5).performClick();
		UmpMoreView more = (UmpMoreView) sdk.getViewManager().getCurrentView();
		// Child indexes follow the More page layout. Clicking child 0 shows child 1, whose text
		// lists the banks. Clicking child 2 hides it again, and the third child of child 3 opens
		// the help detail.
		ViewGroup body = (ViewGroup) ((ViewGroup) ((ViewGroup) more.getChildAt(0)).getChildAt(0));
		body.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, body.getChildAt(1).getVisibility());
		assertTrue(((TextView) ((ViewGroup) body.getChildAt(1)).getChildAt(1)).getText().toString().contains("中国工商银行"));
		body.getChildAt(2).performClick();
		assertEquals(View.GONE, body.getChildAt(1).getVisibility());
		((ViewGroup) body.getChildAt(3)).getChildAt(2).performClick();
		assertTrue(sdk.getViewManager().getCurrentView() instanceof UmpHelpDetail);
		// Two back presses go from help to More, then to the card list; the assertion requires the
		// same view instance as before.
		sdk.onBackPressed();
		sdk.onBackPressed();
		assertEquals(cardList, sdk.getViewManager().getCurrentView());
	}

	@Test
	public void p5EventsAreStoredAndTheCrashLogIsPosted() {
		start(AdditionParams.PAY);
		// Opening More logs an event. The wait ends when a database row with code "10000004" and
		// this trade number appears, which shows the background write happened.
		sdk.findViewById(5).performClick();
		waitFor(() -> {
			Cursor c = EventDatabase.getInstance(sdk).queryEvents();
			boolean found = false;
			while (c.moveToNext()) {
				// |= keeps reading to the end of the cursor before it is closed; any matching row
				// is enough.
				found |= "10000004".equals(c.getString(0)) && tradeNo.equals(c.getString(2));
			}
			c.close();
			return found;
		});
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// The SDK must have installed its own crash handler as the process default.
		assertTrue(handler instanceof com.dallanex.core.CrashHandler2);
		int before = PayGatewayBackend.crashLogs.size();
		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("quickpay crash"));
		// Read right after the call, so the handler must have posted the log before
		// uncaughtException returns. The log must contain the crash message and an "appid" key.
		String log = PayGatewayBackend.crashLogs.get(before);
		assertTrue(log, log.contains("quickpay crash") && log.contains("\"appid\""));
	}

	@Test
	public void cardOfAnotherBankIsRefusedBeforeTheSms() {
		start(AdditionParams.PAY);
		chooseBank("中国工商银行");
		AlertDialog dialog = fillFormAndGetSms(ABC_DEBIT);
		assertEquals("您输入的卡号与所选银行不符，请重新输入", message(dialog));
		// The refusal comes before any SMS is sent, so no code is stored for this phone.
		assertEquals(null, State.lastSms(PHONE + "/upay"));
	}

	@Test
	public void wrongSmsCodeFailsAndStillReturnsAResult() {
		start(AdditionParams.PAY);
		chooseBank("中国工商银行");
		fillFormAndGetSms(ICBC_DEBIT).dismiss();
		PayGatewayBackend.approveNextPayments(true);
		String code = State.lastSms(PHONE + "/upay");
		// Picks a code that differs from the one sent: "0000", or "1111" when "0000" was the code
		// sent.
		confirm(code.equals("0000") ? "1111" : "0000");
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("短信验证码错误", message(failed));
		// Accepting the failure dialog finishes the SDK with code 2001, and the order stays
		// unpaid.
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("2001", resultCode());
		assertFalse(PayGatewayBackend.isPaid(tradeNo));
	}

	@Test
	public void declinedPaymentReturnsAFailureAndLeavesTheOrderUnpaid() {
		start(AdditionParams.PAY);
		chooseBank("中国工商银行");
		fillFormAndGetSms(ICBC_DEBIT).dismiss();
		// Approval is still off from setUp, so the gateway declines. Accepting the dialog returns
		// code 2005.
		confirm(State.lastSms(PHONE + "/upay"));
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发卡行拒绝交易，未扣款", message(failed));
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("2005", resultCode());
		assertFalse(PayGatewayBackend.isPaid(tradeNo));
	}
}
