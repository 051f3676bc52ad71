package com.pridenix.dumping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;

import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.math.BigDecimal;

import stubserver.State;
import stubserver.WalletPinBackend;

/** Shared steps of the packet tests: a new logged-in player with a wallet balance and a pay PIN. */
final class DumplingPacketTestSupport {

    /**
     * Stored per user in WalletPinBackend by player() and typed on the keypad by the tests.
     */
    static final String PIN = "123456";

    private DumplingPacketTestSupport() {
    }

    /** A new user of the replacement server with this balance and PIN, logged in to the game as DumplingInterface does. */
    static State.User player(String balance) throws Exception {
        DumplingTestSupport.freshGame();
        // The share templates are static; clearing them makes waits for them see this test's
        // fetch.
        Dumpling_SinoConfig.sMakeShare = null;
        Dumpling_SinoConfig.sStrutShare = null;
        // "137" is followed by 8 digits: 10000000 plus a value below 89999999 stays below
        // 99999999. The random number gives each test a new user.
        final State.User u = State.addUser("137" + (10000000 + (int) (Math.random() * 89999999)), "secret");
        State.addBalance(u.id, new BigDecimal(balance));
        WalletPinBackend.pins.put(u.id, PIN);
        DumplingInterface.login(RuntimeEnvironment.getApplication(), u.phone, u.id);
        // Login completes asynchronously; the user counts as logged in once USER_ID holds the id.
        DumplingTestSupport.waitFor(() -> u.id.equals(Dumpling_SinoConstans.USER_ID));
        return u;
    }

    /** A packet made and paid from the balance through the app's own calls; returns its id. */
    static String paidPacket(String money, int num) throws Exception {
        // The created packet starts unpaid, so payment() is called with the PIN before the id is
        // returned.
        String id = Dumpling_RemoteImpl.getInstance().redPackets(money, String.valueOf(num), "新年快乐")
                .getResultList().getDumplingUserPutmoneytid();
        Dumpling_RemoteImpl.getInstance().payment(id, "1", PIN);
        return id;
    }

    /** Starts the activity the given one started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call yields the one after.
        // A missing intent or one for another class fails with the intent shown.
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !cls.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but got " + i);
        }
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Presses keys of the wallet PIN screen's own keypad. */
    static void keypad(Activity a, String keys) throws Exception {
        KeyboardView kv = (KeyboardView) a.findViewById(com.pridenix.wallet.R.id.keyboard_view);
        // getOnKeyboardActionListener is not public, so it is reached by reflection. Each
        // character goes in as its char code, so '1' is sent as 49.
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        KeyboardView.OnKeyboardActionListener l = (KeyboardView.OnKeyboardActionListener) m.invoke(kv);
        for (char c : keys.toCharArray()) {
            l.onKey(c, null);
        }
        // Runs whatever the last key posted, such as the pay call the full PIN starts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
