package com.pridenix.helper;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dradatro.activitymodule.FlyApplication;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.BackendServer;
import stubserver.State;

/** What the Mine-tab and settings tests share: the server, a logged-in user as the login stores it, waiting. */
public final class MineTesting {

    private MineTesting() {
    }

    /** Starts the replacement server and leaves the app logged out; earlier tests' screens stop observing the login. */
    public static void start() {
        BackendServer.start();
        // login() notifies every observer in this list, so screens left over from earlier tests
        // would otherwise be called too.
        ObServerManager.getInstance().observerList.clear();
        SPUtils.clear(RuntimeEnvironment.getApplication());
        // This static survives between tests in the same process; resetting it to "" makes each
        // test start logged out.
        FlyApplication.user_id = "";
    }

    /** A new user of the server (so tests that change a user don't touch the seed users). */
    public static State.User newUser(String phone, String password, String nickname) {
        State.User u = State.addUser(phone, password);
        u.nickname = nickname;
        return u;
    }

    /** Writes the user where the login writes it (SPUtils KEY_*), then tells the observers, as the login does. */
    public static void login(State.User u) {
        Context c = RuntimeEnvironment.getApplication();
        SPUtils.put(c, "KEY_USER_NAME", u.userName);
        SPUtils.put(c, "KEY_NICK_NAME", u.nickname);
        SPUtils.put(c, "KEY_USER_ID", u.id);
        SPUtils.put(c, "KEY_USER_PHONE", u.phone);
        SPUtils.put(c, "KEY_USER_SEX", u.sex);
        SPUtils.put(c, "KEY_USER_ICON", u.src);
        for (ObServer obServer : ObServerManager.getInstance().observerList) {
            obServer.loginInfoChanged();
        }
    }

    /**
     * Returns "" for a missing key. The cast assumes the stored value is a String.
     */
    public static String sp(String key) {
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), key, "");
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks call the server on real threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 15-second deadline with a 20 ms pause per round, about 750 checks before the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idle before checking so results the AsyncTasks posted to the main thread are applied
            // first.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for a shown dialog holding this view id (not the loading dialog) and returns it. */
    public static Dialog waitForDialog(final int viewId) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(viewId) != null;
            }
        });
        // The condition held on the latest dialog, so that dialog is read again and returned.
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the activity the way the app started it (the intent it sent). */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // setup() takes the activity through create, start and resume, so its views exist and are
        // visible.
        return controller.setup().get();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // The id must be in the activity's current layout, or this throws a NullPointerException.
        v.performClick();
        // Runs work the click posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
