/*
 * Tests the events list fragment hosted in a bare FragmentActivity against the stub server. Setup
 * starts the server logged out, adds ActivityFragment to the content view and waits for the first
 * page of ten rows. The tests then drive the XListView with touch events and footer clicks, use
 * the server's call log to see that a list request went out, and check what an event tap does with
 * and without a login.
 */
package com.pridenix.helper.fragment;

import static com.dradatro.activitymodule.EventsTesting.callCount;
import static com.dradatro.activitymodule.EventsTesting.calledSince;
import static com.dradatro.activitymodule.EventsTesting.login;
import static com.dradatro.activitymodule.EventsTesting.rows;
import static com.dradatro.activitymodule.EventsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dradatro.activitymodule.activity.EventDetailActivity;
import com.dradatro.activitymodule.widget.refresh.XListView;
import com.pridenix.helper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

/** The events tab (ActivityFragment, tab 0 of the launcher) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    /**
     * Identifies the event list request in the server's call log, as passed to calledSince.
     */
    private static final String LIST_CALL = "activity.example /index.php/port/getEventList";
    private FragmentActivity host;
    private XListView list;

    @Before
    public void showTab() throws Exception {
        BackendServer.start();
        login("", "");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The transaction is committed and then executed at once so the fragment's views exist
        // before the list is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActivityFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        list = (XListView) host.findViewById(R.id.xlv_event);
        // The list counts as ready only when it is visible and holds ten rows, the first page.
        waitFor(rowsAre(10));
    }

    private Callable<Boolean> rowsAre(final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getVisibility() == View.VISIBLE && rows(list).size() == n;
            }
        };
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_eventname)).getText().toString();
    }

    private View footer() {
        // The adapter's last position is the footer, rendered fresh here so its load label can be
        // read.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private String headerText() {
        // Adapter position 0 is the pull-to-refresh header, rebuilt here to read its current
        // label.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }

    private void clickFooter() {
        footer().performClick();
    }

    @Test
    public void listRefreshPageOnAndOpenAnEvent() throws Exception {
        List<View> rows = rows(list);
        assertEquals("春季美食节", name(rows.get(0)));
        // A running event keeps the ended overlay hidden; row 3 is an ended event, shows the
        // overlay, and tapping it only toasts.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.llayout_eventend).getVisibility());
        assertEquals("夜市美食地图", name(rows.get(3)));
        assertEquals(View.VISIBLE, rows.get(3).findViewById(R.id.llayout_eventend).getVisibility());
        rows.get(3).findViewById(R.id.llayout_eventend).performClick();
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());

        // pull down at the top: the list asks the server for page 1 again
        final int calls = callCount();
        // A drag from y 100 down to 600 in steps of 50, with event times rising alongside, pulls
        // the header far enough that releasing starts a refresh.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 600; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // Right after release the header shows the refreshing label, before the request has
        // finished.
        assertEquals("正在刷新…", headerText());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once a list request was logged after the drag and the header is back to its
                // idle label.
                return calledSince(calls, LIST_CALL) && "下拉刷新".equals(headerText());
            }
        });
        assertTrue(calledSince(calls, LIST_CALL));
        // The refresh reloads page 1, so the list still holds ten rows rather than twenty.
        assertEquals(10, rows(list).size());

        // "查看更多": page 2 adds the last two events
        clickFooter();
        // Page 2 adds two rows, giving twelve, with 年货大集 last.
        waitFor(rowsAre(12));
        assertEquals("年货大集", name(rows(list).get(11)));

        // open an event: logged in, the event page gets the event's URL with the user
        login("1001", "13800000001");
        // With a user id set, tapping the first event's image starts the detail page with event id
        // 1 and a URL carrying the product id and the user's id and name.
        rows(list).get(0).findViewById(R.id.iv_event).performClick();
        Intent it = shadowOf(host).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(1, it.getIntExtra("Activity_Id", -1));
        assertEquals("http://activity.example/event/detail.html?id=1&product_id=XN01_HBTV_XBS&user_id=1001"
                + "&user_name=13800000001", it.getStringExtra("Url"));
    }

    @Test
    public void lastPageAddsNothing() throws Exception {
        // Page 2 is loaded first so the next footer click asks for a page past the last one.
        clickFooter();
        waitFor(rowsAre(12));
        final int calls = callCount();
        clickFooter();
        // Waits until a list request is logged and the footer label is back to its idle text, then
        // checks that no rows were added or reordered.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calledSince(calls, LIST_CALL) && "查看更多".equals(
                        ((TextView) footer().findViewById(R.id.pull_to_load_text)).getText().toString());
            }
        });
        List<View> rows = rows(list);
        assertEquals(12, rows.size());
        assertEquals("春季美食节", name(rows.get(0)));
        assertEquals("年货大集", name(rows.get(11)));
    }

    @Test
    public void tapWhileLoggedOutAsksForLogin() {
        // Setup logged in with an empty id and name, so tapping an event only toasts and starts
        // nothing.
        rows(list).get(0).findViewById(R.id.iv_event).performClick();
        assertEquals("请登录后再进行此操作！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
