package com.dradatro.activitymodule;

import static org.junit.Assert.fail;

import android.view.View;
import android.widget.ListAdapter;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the events tests share: waiting for the app's background calls, the rows a list shows, the logged-in user. */
public final class EventsTesting {

    private EventsTesting() {
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks call the server on real threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The wait gives up after 15 seconds and polls every 20 ms, so a missing answer fails the
        // test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Results that background threads post to the main looper run only when the looper is
            // idled, so it is idled on every pass.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The rows the adapter shows (headers and footers excluded). */
    public static List<View> rows(android.widget.ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<View>();
        // With 1 header, 1 footer and an adapter count of 7, rows are positions 1..5.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** How many calls the replacement server has answered so far. */
    public static int callCount() {
        List<String> calls = stubserver.BackendServer.get().calls;
        // Server threads append to calls, so it is read under the same lock.
        synchronized (calls) {
            return calls.size();
        }
    }

    /** Whether the server answered this call ("host path") after the first {@code from} calls. */
    public static boolean calledSince(int from, String call) {
        List<String> calls = stubserver.BackendServer.get().calls;
        synchronized (calls) {
            // from must not exceed the current count, or subList throws.
            return calls.subList(from, calls.size()).contains(call);
        }
    }

    /** The user as the launcher reads the login (MainActivity:52, and user_name as the login stores it). */
    public static void login(String userId, String userName) {
        // These statics are what the app reads as the logged-in user.
        FlyApplication.user_id = userId;
        FlyApplication.mPhone = userName;
    }
}
