package com.pridenix.wallet.pin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.app.SinoValueManager;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.State;

/** Shared steps of the wallet PIN / withdrawal tests: a fresh wallet user, the keypad, waiting for the server. */
abstract class PinTestSupport {

	/** A new user of the replacement server, logged in to the wallet as the login hand-off does. */
	static State.User newUser() {
		BackendServer.start();
		// "139" plus eight digits, 11 in all. The random part keeps users of different tests
		// apart.
		State.User u = State.addUser("139" + (10000000 + (int) (Math.random() * 89999999)), "secret");
		SinoValueManager.getInstance().setIdProductPhone(RuntimeEnvironment.getApplication(), u.id, "XN01_HBTV_XBS", u.phone);
		return u;
	}

	/** Runs the main looper until the condition holds (server calls run on AsyncTask threads). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Deadline of 15 s, after which the test fails rather than hangs.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idles before each check, so answers already posted are delivered before the
			// condition is first read.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Taps a view as a finger would (down + up). */
	static void touch(View v) {
		long t = SystemClock.uptimeMillis();
		// Down and up share one time and the point (1, 1) inside the view, as a quick tap.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Presses keys of the screen's custom keypad. */
	static void keypad(Activity a, String keys) throws Exception {
		KeyboardView kv = (KeyboardView) a.findViewById(R.id.keyboard_view);
		// The listener getter is not public, hence reflection. Calling the listener directly skips
		// the key hit-testing of the drawn keyboard.
		Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
		m.setAccessible(true);
		KeyboardView.OnKeyboardActionListener l = (KeyboardView.OnKeyboardActionListener) m.invoke(kv);
		for (char c : keys.toCharArray()) {
			// '<' becomes -5, the keyboard's delete code. Any other character is passed as its
			// char code, e.g. '1' as 49.
			l.onKey(c == '<' ? -5 : c, null);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity the given one started last, as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent, so each start can be taken only once. Nothing
		// started, or another class started, fails the test.
		Intent i = shadowOf(from).getNextStartedActivity();
		if (i == null || !cls.getName().equals(i.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " but got " + i);
		}
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Message of the dialog on top. */
	static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Null when no dialog was shown or the latest one is no longer showing.
		return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.tv_message)).getText().toString();
	}
}
