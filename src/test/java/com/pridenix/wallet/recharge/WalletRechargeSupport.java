package com.pridenix.wallet.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pridenix.wallet.app.SinoApplication;
import com.pridenix.wallet.app.SinoValueManager;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.State;

/** Shared set-up of the recharge and coupon tests: the server, a seed user logged in to the wallet. */
final class WalletRechargeSupport {

    private WalletRechargeSupport() {
    }

    /** Logs this seed user in to the wallet as the login chain does (Dumpling_GetMoneyReceiver), with this balance. */
    static Context loggedIn(String user, String balance) {
        BackendServer.start();
        // The balance keeps the scale of the string as written, so "10.00" and "10" are not equal
        // under BigDecimal.equals.
        State.balances.put(user, new BigDecimal(balance));
        Context app = RuntimeEnvironment.getApplication();
        // sMap is static and outlives a test, so it is cleared before this login.
        SinoApplication.sMap.clear();
        SinoValueManager.getInstance().setIdProductPhone(app, user, "XN01_HBTV_XBS", State.userById(user).phone);
        // Toasts from earlier tests are dropped, so waitForToast sees only this test's toasts.
        ShadowToast.reset();
        return app;
    }

    /** Runs the main looper (network answers come back on it) until the condition holds, at most 15 s. */
    static void waitFor(Callable<Boolean> condition) {
        // The deadline is checked only after the condition fails, so a condition that already
        // holds never times out.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Runs the tasks posted by the same answer that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) {
        // Only the latest toast counts: a match followed by another toast is missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the screen the caller just started (explicit intent), as the system would. */
    static <T extends Activity> T next(Activity caller, Class<T> type) {
        // Taking the intent removes it, so a second call sees the start after it.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
