package com.pridenix.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pridenix.wallet.app.SinoApplication;
import com.pridenix.wallet.app.SinoValueManager;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.State;
import stubserver.WalletBackend;

/** Shared set-up of the wallet tests: the server, a seed user with a known balance and cards, logged in to the wallet. */
final class WalletTestSupport {

    /** The user the last loggedIn made. */
    static String USER;

    private WalletTestSupport() {
    }

    /** Registers a fresh user with this balance and no cards, and logs it in to the wallet as the login chain does. */
    static Context loggedIn(String balance) {
        BackendServer.start();
        // The phone is "137" plus eight digits: 10000000 + [0, 89999999) stays within
        // 10000000..99999998, so it always has 11 digits. The random part makes a clash with a
        // user from an earlier test unlikely.
        State.User u = State.addUser("137" + (10000000 + (int) (Math.random() * 89999999)), "secret123");
        USER = u.id;
        State.addBalance(u.id, new BigDecimal(balance));
        Context app = RuntimeEnvironment.getApplication();
        // Emptied before the new login so entries from an earlier test in the same process do not
        // carry over.
        SinoApplication.sMap.clear();
        // what Dumpling_GetMoneyReceiver does on the login broadcast
        SinoValueManager.getInstance().setIdProductPhone(app, u.id, "XN01_HBTV_XBS", u.phone);
        return app;
    }

    /** Gives the user 12 balance details, oldest first: every third an expense of 5.00, the others income of k.00. */
    static void twelveDetails() {
        for (int k = 1; k <= 12; k++) {
            // k = 3, 6, 9 and 12 are the expenses, four of 5.00. The other eight are income of
            // 1+2+4+5+7+8+10+11 = 48.00.
            boolean out = k % 3 == 0;
            WalletBackend.addDetail(USER, out ? 1 : 0, new BigDecimal(out ? 5 : k), out ? "提现" : "捞饺子红包",
                    out ? "提现到银行卡" : "红包收入");
        }
    }

    /** Runs the main looper (network answers come back on it) until the condition holds, at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Server answers are posted to the main looper, so the condition can only turn true
            // after idling.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Runs what the last answer posted after the condition turned true, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
