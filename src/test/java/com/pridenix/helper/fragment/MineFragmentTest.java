/*
 * Mounts a MineFragment into the view_mainBody container of a SinoBaseActivity built by
 * Robolectric, then reads the fragment's text views and clicks its rows to check which screen each
 * row opens. Two tests set the login state before showTab, and one logs in after the tab is
 * already shown, to check that the live fragment follows the change. Started activities are popped
 * one at a time from the host's shadow queue, so each click is checked right after it is made.
 */
package com.pridenix.helper.fragment;

import static com.pridenix.helper.MineTesting.login;
import static com.pridenix.helper.MineTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.activity.MyApplyActivity;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.helper.MineTesting;
import com.pridenix.helper.R;
import com.pridenix.helper.activity.PersionInfoActivity;
import com.pridenix.helper.activity.SettingActivity;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.wallet.app.SinoValueManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.State;

/** The Mine tab (tab 2 of the launcher, in the launcher's SinoBaseActivity body). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Set by showTab and null before it, so text and clickAndGetStarted may only be called after
     * showTab.
     */
    private SinoBaseActivity host;

    @Before
    public void setUp() {
        MineTesting.start();
    }

    private void showTab() {
        // Copies the stored id into the FlyApplication static before the fragment is created, so
        // the fragment starts from the same user that the preferences hold.
        FlyApplication.user_id = MineTesting.sp("KEY_USER_ID"); // as the launcher does at start (MainActivity:52)
        host = Robolectric.buildActivity(SinoBaseActivity.class).setup().get();
        // commit only queues the transaction.
        host.getSupportFragmentManager().beginTransaction().add(R.id.view_mainBody, new MineFragment()).commit();
        // Running the queued transaction now means the fragment's views exist by the time the test
        // looks them up; without this, findViewById could return null.
        host.getSupportFragmentManager().executePendingTransactions();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private Class<?> clickAndGetStarted(int id) {
        host.findViewById(id).performClick();
        // getNextStartedActivity removes the oldest intent from the queue. Each click is paired
        // with the intent it fired only while earlier intents have already been consumed.
        Intent next = shadowOf(host).getNextStartedActivity();
        return classOf(next);
    }

    /**
     * Turns an explicit intent's component into a Class so that asserts compare classes. An intent
     * with no component makes getComponent return null and throws here, and a class name that
     * cannot be loaded fails the test as an AssertionError.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void loggedInShowsNameBalanceCountsAndRows() throws Exception {
        State.User u = State.users.get("13800000001");
        login(u);
        // the wallet learns the user and product at login (Dumpling_GetMoneyReceiver -> wallet setIdProductPhone)
        SinoValueManager.getInstance().setIdProductPhone(RuntimeEnvironment.getApplication(), u.id, "XN01_HBTV_XBS", u.phone);
        showTab();
        // The balance and the apply count are filled in asynchronously, so the test polls until
        // both appear. The regex accepts any count, for example 我的报名（3）.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.tv_balance).length() > 0 && text(R.id.tv_apply_number).matches("我的报名（\\d+）");
            }
        });
        assertEquals("小明", text(R.id.tv_nickName));
        assertEquals(View.GONE, host.findViewById(R.id.tv_login).getVisibility());
        // The expected text is built from State's own balance for this user, so the check holds
        // for whatever amount State holds.
        assertEquals("余额￥" + State.balance(u.id).toPlainString(), text(R.id.tv_balance));
        assertTrue(text(R.id.tv_collect_number).matches("我的收藏（\\d+）"));
        assertEquals(PersionInfoActivity.class, clickAndGetStarted(R.id.ll_info));
        assertEquals(MyApplyActivity.class, clickAndGetStarted(R.id.ll_apply));
        assertEquals(SettingActivity.class, clickAndGetStarted(R.id.ll_setting));
        // The wallet row starts its screen through an implicit action, not a class, so its intent
        // is checked by action and not through classOf.
        host.findViewById(R.id.ll_wallet).performClick();
        assertEquals("com.pridenix.wallet.home.helper", shadowOf(host).getNextStartedActivity().getAction());
    }

    @Test
    public void loggedOutShowsLoginPromptAndRowsLeadToLogin() {
        // No login is made here, so the tab shows the login prompt. Every row checked here except
        // the setting row must lead to LoginActivity.
        showTab();
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.tv_nickName).getVisibility());
        assertEquals(LoginActivity.class, clickAndGetStarted(R.id.ll_info));
        assertEquals(LoginActivity.class, clickAndGetStarted(R.id.ll_collect));
        assertEquals(LoginActivity.class, clickAndGetStarted(R.id.ll_wallet));
        assertEquals(SettingActivity.class, clickAndGetStarted(R.id.ll_setting));
    }

    @Test
    public void loginSeenByTheTabReachesTheWallet() {
        // Logging in after the tab is up checks that the fragment already on screen updates its
        // name and passes the id on, without being created again.
        showTab();
        login(State.users.get("13800000002"));
        assertEquals("小红", text(R.id.tv_nickName));
        // MineFragment hands the user id on to the wallet, which reads it from its own preferences file
        assertEquals("1002", SinoValueManager.getUserId(RuntimeEnvironment.getApplication()));
        assertEquals("1002", FlyApplication.user_id);
    }
}
