/*
 * Robolectric tests of the favourites screen, run against the stub backend. The open helper logs a
 * user in, builds the screen and keeps the screen and its list in fields. The conditions that
 * rowsAre builds read those fields, so open must run before any of them is waited on. The first
 * test checks the seeded list for user 1001, then checks that tapping a row starts the event
 * detail screen with a type and a URL that carry the event, product and user. The second test adds
 * two favourites through the event page's HTTP link and deletes them by long press one at a time,
 * checking both the screen and EventsBackend's stored favourites after each.
 */
package com.dradatro.activitymodule.activity;

import static com.dradatro.activitymodule.EventsTesting.login;
import static com.dradatro.activitymodule.EventsTesting.rows;
import static com.dradatro.activitymodule.EventsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.widget.refresh.XListView;
import com.pridenix.eatsaysolidsay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.BackendServer;
import stubserver.EventsBackend;

/** My favourites (Mine tab "我的收藏"): list, open, long press deletes. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    /**
     * Set by open; read by the tests and, at call time, by the callables that rowsAre returns.
     */
    private MyCollectActivity screen;
    private XListView list;

    @Before
    public void server() {
        BackendServer.start();
    }

    private void open(String userId, String userName) {
        login(userId, userName);
        screen = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        list = (XListView) screen.findViewById(R.id.xlv_event);
    }

    /**
     * Returns a condition instead of waiting itself, so each test can wait for a new count after
     * an action; the field list is read every time the condition is checked.
     */
    private Callable<Boolean> rowsAre(final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getVisibility() == View.VISIBLE && rows(list).size() == n;
            }
        };
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_collectname)).getText().toString();
    }

    @Test
    public void favouritesListAndOpenAnEvent() throws Exception {
        open("1001", "13800000001");
        waitFor(rowsAre(3));
        assertEquals("我的收藏", ((TextView) screen.findViewById(R.id.title_middle_tv)).getText().toString());
        List<View> rows = rows(list);
        assertEquals("家乡味道问卷", name(rows.get(0)));
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.llayout_eventend).getVisibility());
        assertEquals("夜市美食地图", name(rows.get(1)));
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.llayout_eventend).getVisibility());

        // The tap is sent to the row's flayout_item child rather than to the row itself.
        rows.get(0).findViewById(R.id.flayout_item).performClick();
        Intent it = shadowOf(screen).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("3", it.getStringExtra("Type"));
        // The expected URL's id 3 matches the Type extra, and its user_id and user_name are those
        // of the logged-in user.
        assertEquals("http://activity.example/event/detail.html?id=3&product_id=XN01_HBTV_XBS&user_id=1001"
                + "&user_name=13800000001", it.getStringExtra("Url"));
    }

    @Test
    public void longPressDeletesAFavourite() throws Exception {
        // favourites added on the event pages (their "收藏" link)
        for (int id : new int[] {1, 2}) {
            // Each GET adds a favourite for user 3001, first event 1 and then event 2;
            // getResponseCode sends the request and waits for the answer.
            HttpURLConnection page = (HttpURLConnection) new URL(
                    "http://activity.example/event/collect?id=" + id + "&user_id=3001&user_name=13800000003").openConnection();
            assertEquals(200, page.getResponseCode());
        }
        open("3001", "13800000003");
        waitFor(rowsAre(2));

        // performLongClick returns true only when a long-click listener consumed the press, so
        // this assert also proves that a listener is attached.
        assertTrue(rows(list).get(0).findViewById(R.id.flayout_item).performLongClick());
        waitFor(rowsAre(1));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The row left after the delete must be event 2's, both on screen and in the backend's
        // store.
        assertEquals("老字号饺子品鉴会", name(rows(list).get(0)));
        assertEquals(1, EventsBackend.favouritesOf("3001").size());
        assertEquals(2, EventsBackend.favouritesOf("3001").get(0).eventId);

        // the last one gone: the empty page leads back to the events tab
        rows(list).get(0).findViewById(R.id.flayout_item).performLongClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.rlayout_no_data).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(EventsBackend.favouritesOf("3001").isEmpty());
        screen.findViewById(R.id.btn_no_data).performClick();
        assertEquals(FlyApplication.RESULT_CODE, shadowOf(screen).getResultCode());
    }
}
