/*
 * Tests withdrawing to a bank card and browsing the withdrawal records. user seeds a fresh user
 * with a balance, PIN 123456 and one card; fill opens W_WithDrawalActivity, waits for its card
 * list and fee text, picks the card and types an amount; pay confirms the PIN on the order-pay
 * screen it opens. fromHome builds the intent the home would send, letting a test give the screen
 * a balance other than the server's. Results are checked on the detail screen, on State's balance
 * and on WalletPinBackend's withdrawals.
 */
package com.pridenix.wallet.pin;

import static com.pridenix.wallet.pin.PinTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.W_HomeActivity;
import com.pridenix.wallet.activity.W_OrderPayActivity;
import com.pridenix.wallet.activity.W_WithDrawalActivity;
import com.pridenix.wallet.activity.W_WithDrawalDetailActivity;
import com.pridenix.wallet.activity.W_WithDrawalRecordActivity;
import com.pridenix.wallet.activity.W_WithDrawalRecordDetailActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.WalletBackend;
import stubserver.WalletPinBackend;

/** Withdraw to a card (card popup, amount keypad, limits, PIN), then the records and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

	/**
	 * One card is seeded, so the popup list in fill holds exactly one row and row 0 is this card.
	 */
	private static State.User user(String balance) {
		State.User u = newUser();
		State.addBalance(u.id, new BigDecimal(balance));
		WalletPinBackend.pins.put(u.id, "123456");
		WalletBackend.addCard(u.id, "1", "6222020200112233445", "张三");
		return u;
	}

	/** W_WithDrawalActivity as the wallet home starts it, with the card picked and the amount typed. */
	private static W_WithDrawalActivity fill(Intent start, String amount) throws Exception {
		// The wait needs the card adapter to hold the one card and the fee template text to be
		// filled; clicking earlier would open an empty popup or commit before the data loaded.
		final W_WithDrawalActivity wd = Robolectric.buildActivity(W_WithDrawalActivity.class, start).setup().get();
		final ListView cards = (ListView) wd.view1.findViewById(R.id.withdrawl_bank_listview);
		waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1 && text(wd, R.id.withDrawal_txTemplate1_txt).length() > 0);
		wd.findViewById(R.id.withDrawal_bank_layout).performClick();
		cards.performItemClick(null, 0, 0);
		// The amount field is touched first so the keypad's digits go into it.
		touch(wd.findViewById(R.id.withDrawal_num));
		keypad(wd, amount);
		wd.findViewById(R.id.withDrawal_commmit).performClick();
		return wd;
	}

	/** Confirms with the PIN in W_OrderPayActivity, which the withdrawal opened. */
	private static void pay(final W_WithDrawalActivity wd) throws Exception {
		// The order-pay screen is started only after commit is handled, so it is awaited before
		// next takes its intent.
		waitFor(() -> shadowOf(wd).peekNextStartedActivity() != null);
		W_OrderPayActivity pay = next(wd, W_OrderPayActivity.class);
		keypad(pay, "123456");
	}

	/**
	 * IsHasPass "Y" and a Double BlanceTxt match what the home passes; the balance here need not
	 * match the server's.
	 */
	private static Intent fromHome(String balance) {
		return new Intent(RuntimeEnvironment.getApplication(), W_WithDrawalActivity.class).putExtra("IsHasPass", "Y")
				.putExtra("BlanceTxt", Double.valueOf(balance));
	}

	@Test
	public void withdrawFromTheWalletHome() throws Exception {
		// Worked case: balance 100, withdraw 30 with a fee of 1.00, so the detail shows 30.00 and
		// 29.00 paid out, the server balance drops to 70.00 and the still-open home refreshes to
		// ￥70.00.
		State.User u = user("100");
		final W_HomeActivity home = Robolectric.buildActivity(W_HomeActivity.class).setup().get();
		waitFor(() -> text(home, R.id.account_balance_text).equals("￥100.00"));
		home.findViewById(R.id.withdrawal_layout).performClick();
		final W_WithDrawalActivity wd = fill(shadowOf(home).getNextStartedActivity(), "30");
		// The bank name comes from the seeded card, with its last four digits in brackets.
		assertEquals("中国工商银行 (尾号3445)", text(wd, R.id.withDrawal_bank_name));
		pay(wd);
		// The detail screen starts only after the server accepts the PIN and the withdrawal.
		waitFor(() -> shadowOf(wd).peekNextStartedActivity() != null);
		W_WithDrawalDetailActivity detail = next(wd, W_WithDrawalDetailActivity.class);
		assertEquals("30.00元(扣除手续费1.00元)", text(detail, R.id.withDrawal_detail_money));
		assertEquals("29.00元", text(detail, R.id.withDrawal_actual_money));
		assertEquals("70.00", State.balance(u.id).toPlainString());
		waitFor(() -> text(home, R.id.account_balance_text).equals("￥70.00"));
		assertEquals("1.00", WalletPinBackend.withdrawals.get(u.id).get(0).fees.toPlainString());
	}

	@Test
	public void recordsPageOnAndShowOne() throws Exception {
		State.User u = user("1000");
		// Seeds 25 records with createDate 1 to 25; only the 25th, the newest, is 60.00 with fee
		// 0.00, the rest are 2.00 with fee 1.00.
		for (int i = 1; i <= 25; i++) {
			WalletPinBackend.Withdrawal w = new WalletPinBackend.Withdrawal();
			w.userId = u.id;
			w.amount = new BigDecimal(i == 25 ? "60.00" : "2.00");
			w.fees = new BigDecimal(i == 25 ? "0.00" : "1.00");
			w.bankName = "中国工商银行";
			w.cardSn = "6222020200112233445";
			w.createDate = i;
			WalletPinBackend.withdrawals.computeIfAbsent(u.id, k -> new java.util.ArrayList<>()).add(w);
		}
		W_WithDrawalActivity wd = Robolectric.buildActivity(W_WithDrawalActivity.class, fromHome("1000")).setup().get();
		wd.findViewById(R.id.wallet_title_right_tv).performClick();
		final W_WithDrawalRecordActivity rec = next(wd, W_WithDrawalRecordActivity.class);
		final ListView list = (ListView) rec.findViewById(R.id.withdrawal_record_listview);
		// The first page holds 20 rows; calling onFooterRefresh directly, as a pull-up would,
		// loads the other 5, giving 25.
		waitFor(() -> list.getAdapter().getCount() == 20);
		rec.onFooterRefresh(null);
		waitFor(() -> list.getAdapter().getCount() == 25);
		// Row 0 must open the 60.00 record, so the list shows the newest first.
		list.performItemClick(null, 0, 0);
		W_WithDrawalRecordDetailActivity d = next(rec, W_WithDrawalRecordDetailActivity.class);
		assertEquals("中国工商银行(3445)", text(d, R.id.withDrawal_record_details_bank_name));
		assertEquals("处理中", text(d, R.id.withDrawal_record_details_state));
		assertEquals("60.00元", text(d, R.id.withDrawal_record_details_withdrawlmoney));
	}

	@Test
	public void amountOverTheBalanceIsRefused() throws Exception {
		State.User u = user("20");
		// the home showed 100 before the balance went down to 20: the server has the last word
		final W_WithDrawalActivity wd = fill(fromHome("100"), "30");
		pay(wd);
		// After the PIN the server refuses with a toast; the balance stays 20.00 and no detail
		// screen starts.
		waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("20.00", State.balance(u.id).toPlainString());
		assertNull(shadowOf(wd).peekNextStartedActivity());
	}

	@Test
	public void amountOverTheLimitIsRefused() throws Exception {
		State.User u = user("9000");
		// 2500 exceeds the single-withdrawal limit of 2000: the dialog shows at commit, before any
		// PIN screen, and the balance stays untouched.
		W_WithDrawalActivity wd = fill(fromHome("9000"), "2500");
		assertEquals("单笔提现金额限2000，请重新输入金额", dialogMessage());
		assertNull(shadowOf(wd).peekNextStartedActivity());
		assertEquals("9000.00", State.balance(u.id).toPlainString());
	}
}
