/*
 * Exercises the wallet's balance-detail screen: paging the list with a pull-up gesture, the
 * no-more-data toast, the expense filter in the title's popup, and the notice link. With no
 * details it also checks the help page and its call confirmation. Data is set up through
 * WalletTestSupport before each activity is built. The list is read through its adapter, with
 * getView building each row. drag sends a real touch sequence so the pull-to-refresh view handles
 * it as a pull.
 */
package com.pridenix.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridenix.wallet.activity.W_BalanceDetailActivity;
import com.pridenix.wallet.activity.W_BalanceDetailHelpActivity;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletBalanceDetailTest {

    /** Drags a finger over the view from one height to another, as a pull does. */
    static void drag(View v, int fromY, int toY) {
        // Sends one DOWN, then ten MOVE events 10 ms apart at evenly spaced heights, then UP at
        // 120 ms, all at x = 100. For 700 to 100 the moves fall at 700 − 60·i, that is 640, 580,
        // and so on down to 100.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void detailsListPageOnToTheEndAndFilter() throws Exception {
        WalletTestSupport.loggedIn("100.00");
        WalletTestSupport.twelveDetails();
        final W_BalanceDetailActivity act = Robolectric.buildActivity(W_BalanceDetailActivity.class).setup().get();
        final ListView list = (ListView) act.findViewById(R.id.baldetail_listview);
        WPullToRefreshView pull = (WPullToRefreshView) act.findViewById(R.id.baldetail_pulltorefresh);
        // Twelve details are set up but the first page holds 10, so the wait is for 10 rows.
        WalletTestSupport.waitFor(() -> list.getAdapter().getCount() == 10);
        // newest first
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("提现", ((TextView) first.findViewById(R.id.baldetail_title)).getText().toString());
        assertEquals("-5.00", ((TextView) first.findViewById(R.id.baldetail_money)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("捞饺子红包", ((TextView) second.findViewById(R.id.baldetail_title)).getText().toString());
        assertEquals("+11.00", ((TextView) second.findViewById(R.id.baldetail_money)).getText().toString());

        // pull up at the bottom: the second (last) page comes
        list.setSelection(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        drag(pull, 700, 100);
        WalletTestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
        // pull up again: nothing more
        ShadowToast.reset();
        drag(pull, 700, 100);
        WalletTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getAdapter().getCount());

        // the title's filter: expenses only
        act.findViewById(R.id.wallet_right_layout).performClick();
        // The filter menu is a PopupWindow, not part of the activity's views, so it is taken from
        // the application shadow's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.spending).performClick();
        // Filtering to expenses leaves 4 of the 12 rows, and each must show -5.00.
        WalletTestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            TextView money = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.baldetail_money);
            assertEquals("-5.00", money.getText().toString());
        }

        // the notice leads to the dumpling game
        act.findViewById(R.id.notice_text).performClick();
        // The notice opens the dumpling game through an action string, so it is checked by action.
        assertEquals("com.pridenix.dumping.activity.MainActivity.Helper", shadowOf(act).getNextStartedActivity().getAction());
    }

    @Test
    public void noDetailsYetOffersHelpWithTheHotline() throws Exception {
        // No details are added for this user, so once loading ends the help layout should become
        // visible.
        WalletTestSupport.loggedIn("0.00");
        final W_BalanceDetailActivity act = Robolectric.buildActivity(W_BalanceDetailActivity.class).setup().get();
        final View help = act.findViewById(R.id.baldetail_help_layout);
        WalletTestSupport.waitFor(() -> help.getVisibility() == View.VISIBLE);
        act.findViewById(R.id.baldetail_help).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(W_BalanceDetailHelpActivity.class.getName(), next.getComponent().getClassName());

        // The help page is built from the intent the detail screen started, and its phone row asks
        // for confirmation in a dialog.
        W_BalanceDetailHelpActivity helpPage = Robolectric.buildActivity(W_BalanceDetailHelpActivity.class, next).setup().get();
        helpPage.findViewById(R.id.help_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定拨打电话吗？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.sure_btn).performClick();
        Intent dial = shadowOf(helpPage).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
