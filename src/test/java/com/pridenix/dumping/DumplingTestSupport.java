package com.pridenix.dumping;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TabHost;

import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.umeng.socialize.ShareRecorder;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.BackendServer;
import stubserver.DumplingBackend;

/** Shared set-up of the dumpling game tests: a fresh day on the server and a fresh game state in the app. */
final class DumplingTestSupport {

    private DumplingTestSupport() {
    }

    /**
     * Robolectric's own TabHost shadow keeps the tab indicators out of the TabWidget; these empty shadows let the
     * framework's real TabHost and TabSpec run, so the game's tab bar is laid out as on a device.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    static void freshGame() throws InterruptedException {
        BackendServer.start();
        // calls that earlier tests started (e.g. a login's claim of guest catches) end before the day is reset
        awaitCalls();
        DumplingBackend.resetDay();
        // These statics live for the whole test JVM; reset here so no test sees an earlier test's
        // user, shares or flags.
        Dumpling_SinoConfig.sMap.clear();
        Dumpling_SinoConfig.sEventShare = null;
        Dumpling_SinoConfig.sMoneyShare = null;
        Dumpling_SinoConfig.sCouponShare = null;
        Dumpling_SinoConstans.USER_ID = null;
        Dumpling_SinoConstans.USER_NAME = null;
        Dumpling_HttpMethodSet.isGetMoney = false;
        Dumpling_HttpMethodSet.isGetSucceed = true;
        ShareRecorder.clear();
    }

    /** Moves the first dumpling of this type in today's pool to the top of the pot. */
    static DumplingBackend.Dumpling nextCatch(String type) {
        // The pool is read from the server's threads, so the move is made under the class lock.
        synchronized (DumplingBackend.class) {
            for (Iterator<DumplingBackend.Dumpling> it = DumplingBackend.pool.iterator(); it.hasNext();) {
                DumplingBackend.Dumpling d = it.next();
                if (d.dumplingType.equals(type)) {
                    // Removed and re-added at the head, so the dumpling is moved, not copied.
                    it.remove();
                    DumplingBackend.pool.addFirst(d);
                    return d;
                }
            }
        }
        // When no dumpling of this type is left, a new one worth "0" with id "odd-" + type is put
        // on top.
        DumplingBackend.Dumpling d = new DumplingBackend.Dumpling();
        d.prizeId = "odd-" + type;
        d.dumplingType = type;
        d.prizeAmount = "0";
        d.prizeInfo = "";
        d.putUser = "饺子君";
        d.userImg = "";
        d.cardType = "";
        d.cardUrl = "";
        synchronized (DumplingBackend.class) {
            DumplingBackend.pool.addFirst(d);
        }
        return d;
    }

    /**
     * Waits (at most 10 s) until no AsyncTask call is running: each stub call takes real time, while Robolectric's
     * Choreographer moves the clock on by a frame each time a running animation asks for one, so one idle() plays the
     * whole 4 s ladle animation; a call still in flight would land after it (and a later call after the answer awaited).
     */
    private static void awaitCalls() throws InterruptedException {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // At most 2000 × 5 ms = 10 s; stops after two checks in a row see no active task.
        for (int i = 0, quiet = 0; i < 2000 && quiet < 2; i++) {
            quiet = tasks.getActiveCount() > 0 ? 0 : quiet + 1; // twice idle: the serial executor hands on between tasks
            Thread.sleep(5);
        }
    }

    /** Runs the main looper (network answers come back on it) until the condition holds, at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 10 s limit covers only the condition; each awaitCalls() may add up to 10 s more.
        long end = System.currentTimeMillis() + 10000;
        awaitCalls();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling delivers answers posted to the main looper; the sleep gives the call threads
            // time to run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            awaitCalls();
        }
        // Once the condition holds, a last idle, wait and idle let follow-on calls and callbacks
        // land before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        awaitCalls();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the home tab holds the app's answer for this catch. */
    static void waitForCatch(final Dumpling_MainActivity main, final DumplingBackend.Dumpling d) throws Exception {
        waitFor(() -> {
            // The home tab's fragment has the tag "0".
            Dumpling_HomeFragment home = (Dumpling_HomeFragment) main.getFragmentByTag("0");
            return home.getAcquireDumplingBean() != null && home.getAcquireDumplingBean().getResultList() != null
                    && d.prizeId.equals(home.getAcquireDumplingBean().getResultList().getDumpling().getPrizeId());
        });
    }

    /** Lets the ladle animation (about 4 s) run to its end. */
    static void runAnimation() {
        // 5 s covers the animation's roughly 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
