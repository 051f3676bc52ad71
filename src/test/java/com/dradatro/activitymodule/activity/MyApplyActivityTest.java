/*
 * Robolectric tests of the sign-ups screen, run against the stub backend that is started before
 * each test. Each test logs a user in through the shared testing helpers and builds
 * MyApplyActivity. The screen loads its data asynchronously, so each test then polls with waitFor
 * until either the list or the empty-state panel appears. The first test checks each row's status
 * text and ended overlay, then posts a sign-up the way the event page's form does and reopens the
 * screen as that new user to find it. The second test checks that a user with no sign-ups gets the
 * no-data panel, whose button finishes the screen with the application's result code.
 */
package com.dradatro.activitymodule.activity;

import static com.dradatro.activitymodule.EventsTesting.login;
import static com.dradatro.activitymodule.EventsTesting.rows;
import static com.dradatro.activitymodule.EventsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dradatro.activitymodule.AsyncTask.RemoteImpl;
import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.widget.refresh.XListView;
import com.pridenix.eatsaysolidsay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

/** My sign-ups (Mine tab "我的报名", started for result 0x111). */
@RunWith(RobolectricTestRunner.class)
public class MyApplyActivityTest {

    @Before
    public void server() {
        // Runs before every test, so the screen's loads and the direct HTTP posts below have a
        // server to answer them.
        BackendServer.start();
    }

    /**
     * The cast means an id that names a view other than a TextView fails with a
     * ClassCastException, not a failed assertion.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The int parameter rows and the imported rows(...) helper share a name, but Java keeps
     * variables and methods apart, so rows(list) inside the callable still calls the helper. A
     * count the server never returns leaves the wait unsatisfied.
     */
    private static XListView open(String userId, String userName, final int rows) throws Exception {
        login(userId, userName);
        MyApplyActivity screen = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
        assertEquals("我的报名", ((TextView) screen.findViewById(R.id.title_middle_tv)).getText().toString());
        final XListView list = (XListView) screen.findViewById(R.id.xlv_event);
        // Both conditions must hold together, so a list that is still hidden or only partly filled
        // does not end the wait.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getVisibility() == View.VISIBLE && rows(list).size() == rows;
            }
        });
        return list;
    }

    @Test
    public void signUpsShowTheirReviewStatus() throws Exception {
        // The asserts below depend on the order in which the stub returns user 1001's three
        // sign-ups.
        List<View> rows = rows(open("1001", "13800000001", 3));
        assertEquals("春季美食节", text(rows.get(0), R.id.tv_itemname));
        assertEquals("审核中", text(rows.get(0), R.id.tv_status));
        assertEquals("请耐心等待...", text(rows.get(0), R.id.tv_applytip));
        assertEquals("审核通过", text(rows.get(1), R.id.tv_status));
        // Row 1's ended overlay is expected hidden and row 2's shown, so the overlay is checked
        // apart from the status text.
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.llayout_eventend).getVisibility());
        assertEquals("夜市美食地图", text(rows.get(2), R.id.tv_itemname));
        assertEquals("不匹配", text(rows.get(2), R.id.tv_status));
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.llayout_eventend).getVisibility());

        // a sign-up made on the event page's form (what its WebView posts) shows up under review
        HttpURLConnection form = (HttpURLConnection) new URL("http://activity.example/event/doApply").openConnection();
        // With doOutput set, the call to getOutputStream makes this connection send a POST with a
        // body.
        form.setDoOutput(true);
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = form.getOutputStream()) {
            // Posts event id 5 for user 4001; both name and phone are set to the login name used
            // when the screen is reopened below.
            out.write("id=5&user_id=4001&name=13800000004&phone=13800000004".getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the status, so the sign-up exists before
        // the screen is reopened.
        assertEquals(200, form.getResponseCode());
        // Waiting for exactly one row shows that the posted sign-up is user 4001's only one.
        rows = rows(open("4001", "13800000004", 1));
        assertEquals("亲子烘焙课堂", text(rows.get(0), R.id.tv_itemname));
        assertEquals("审核中", text(rows.get(0), R.id.tv_status));
        // the Mine tab's count comes from the same sign-ups
        assertEquals("1", RemoteImpl.getInstance().getMyEvent("XN01_HBTV_XBS").getApply_count());
    }

    @Test
    public void noSignUpsLeadBackToTheEventsTab() throws Exception {
        // User 2001 is expected to have no sign-ups, so the wait targets the no-data panel rather
        // than the list.
        login("2001", "13800000009");
        final MyApplyActivity screen = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.rlayout_no_data).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("您还没有报名任何活动", ((TextView) screen.findViewById(R.id.tv_no_data)).getText().toString());
        // The shadow records the result code that was set before finish, so both can be checked
        // right after the click.
        screen.findViewById(R.id.btn_no_data).performClick();
        assertEquals(FlyApplication.RESULT_CODE, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
