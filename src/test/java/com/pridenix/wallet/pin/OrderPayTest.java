/*
 * Checks W_OrderPayActivity's PIN confirmation against the server's PIN backend. Each test makes a
 * fresh user with newUser, opens the screen with open, types on the custom keypad with keypad and
 * pumps the main looper with waitFor until the server's answer shows in the UI. Results are
 * checked on the screen, on WalletPinBackend's pins and failures maps, on the dialog and, for
 * success, on the broadcast the activity sends.
 */
package com.pridenix.wallet.pin;

import static com.pridenix.wallet.pin.PinTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.W_OrderPayActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.WalletPinBackend;

/** Confirm a payment with the 6-digit PIN on the custom keypad; wrong PINs, the lock after 5, Back asks. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

	/**
	 * Stores 123456 as the user's PIN before the activity starts, so every test here has a known
	 * right PIN. The amount extra is the string "12.5"; the first test expects it shown with two
	 * decimals as ￥12.50.
	 */
	private W_OrderPayActivity open(State.User u) {
		WalletPinBackend.pins.put(u.id, "123456");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), W_OrderPayActivity.class);
		i.putExtra("Money", "12.5");
		i.putExtra("Type", "WD");
		return Robolectric.buildActivity(W_OrderPayActivity.class, i).setup().get();
	}

	@Test
	public void rightPinConfirmsThePayment() throws Exception {
		State.User u = newUser();
		final List<Intent> sent = new ArrayList<>();
		// Registered on the application before the activity exists, so the broadcast sent once the
		// PIN is accepted lands in sent.
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				sent.add(i);
			}
		}, new IntentFilter("com.pridenix.wallet.receiver.withdrawal"));
		final W_OrderPayActivity a = open(u);
		assertEquals("￥12.50", text(a, R.id.order_pay_money));
		// Six digits fill the PIN; the activity finishes only after the server's answer is
		// handled, which waitFor gives time for.
		keypad(a, "123456");
		waitFor(() -> a.isFinishing());
		assertEquals(1, sent.size());
		// Exactly one broadcast is expected, carrying type 101 and the typed PIN under passWord.
		assertEquals(101, sent.get(0).getIntExtra("type", 0));
		assertEquals("123456", sent.get(0).getStringExtra("passWord"));
	}

	@Test
	public void wrongPinCountsTheChancesLeft() throws Exception {
		State.User u = newUser();
		final W_OrderPayActivity a = open(u);
		// One wrong try leaves 4 of the 5 chances, clears inputView, keeps the screen open and
		// makes the backend count 1 failure for this user.
		keypad(a, "111111");
		waitFor(() -> text(a, R.id.orderPay_chanceTv).length() > 0);
		assertEquals("支付密码输入不正确，您还有4次机会", text(a, R.id.orderPay_chanceTv));
		assertEquals("", text(a, R.id.inputView));
		assertFalse(a.isFinishing());
		assertEquals(Integer.valueOf(1), WalletPinBackend.failures.get(u.id));
	}

	@Test
	public void fiveWrongPinsLockIt() throws Exception {
		State.User u = newUser();
		final W_OrderPayActivity a = open(u);
		// Tries 111111 up to 111115, all wrong; after try n the message must name 5 - n chances
		// left, so the last wait is for 0 and only then does the lock dialog show. After the lock
		// even 123456 fails checkPin, and its confirm button finishes the screen.
		for (int n = 1; n <= 5; n++) {
			keypad(a, "11111" + n);
			final String want = "您还有" + (5 - n) + "次机会";
			waitFor(() -> text(a, R.id.orderPay_chanceTv).contains(want));
		}
		assertEquals("您今日密码输入次数超限，密码被锁定，请于2小时候后再尝试", dialogMessage());
		assertFalse("the right PIN no longer passes", WalletPinBackend.checkPin(u.id, "123456"));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		State.User u = newUser();
		W_OrderPayActivity a = open(u);
		// Back is sent as a down and an up key event; the screen shows a cancel dialog instead of
		// finishing, and only its sure_btn finishes it.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("是否取消支付？", dialogMessage());
		assertFalse(a.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertTrue(a.isFinishing());
	}
}
