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

    static final String USER = "1001";

    private WalletTestSupport() {
    }

    /** Logs the seed user 1001 in. */
    static Context loggedIn(String balance) {
        return loggedIn(balance, USER);
    }

    /** Logs this seed user in to the wallet as the login chain does, with this balance and no cards. */
    static Context loggedIn(String balance, String user) {
        BackendServer.start();
        State.balances.put(user, new BigDecimal(balance));
        WalletBackend.cards.remove(user);
        WalletBackend.balanceChanged.remove(user);
        Context app = RuntimeEnvironment.getApplication();
        SinoApplication.sMap.clear();
        // what Dumpling_GetMoneyReceiver does on the login broadcast
        SinoValueManager.getInstance().setIdProductPhone(app, user, "XN01_HBTV_XBS", State.userById(user).phone);
        return app;
    }

    /** Runs the main looper (network answers come back on it) until the condition holds, at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
