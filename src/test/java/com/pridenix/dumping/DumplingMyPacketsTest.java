/*
 * Robolectric tests of the my-dumplings tab: its counts and show-off share, the paged list of cash
 * packets, a packet's detail of who opened it, a sent card's detail, and the empty page. Data is
 * put in place through the app's own remote calls and the stub backend's receive, before any
 * screen is opened, and then the screens are read. myDumplings opens the game and waits until the
 * tab shows the expected count. text and rows read views and list sizes. Each test logs in a fresh
 * player, and logOut ends the session afterwards.
 */
package com.pridenix.dumping;

import static com.pridenix.dumping.DumplingPacketTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.activity.Dumpling_MakeCardDumplingListActivity;
import com.pridenix.dumping.activity.Dumpling_MakeCashDumplingListActivity;
import com.pridenix.dumping.activity.Dumpling_MyCashDumplingDetailActivity;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.view.Dumpling_CustomListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.time.Duration;

import stubserver.DumplingPacketBackend;
import stubserver.State;

/** My dumplings (counts, show-off share), my cash packets page by page, a packet's detail, a sent card's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DumplingTestSupport.RealTabHost.class, DumplingTestSupport.RealTabSpec.class})
public class DumplingMyPacketsTest {

    // Reads a TextView's text by id, and throws ClassCastException if the view is not a TextView.
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // Counts the wrapped adapter's items, so header and footer views are left out. It is 0 before
    // an adapter is set.
    private static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The game from its start, on the my-dumplings tab once it counts this many packets and cards made. */
    private static Dumpling_MainActivity myDumplings(String made) throws Exception {
        // Tab index 2 is the my-dumplings tab.
        final Dumpling_MainActivity main = Robolectric.buildActivity(Dumpling_MainActivity.class).setup().get();
        DumplingTestSupport.waitFor(() -> ((TextView) main.findViewById(R.id.text_2)).getText().toString().startsWith("还剩"));
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        // made is compared as text, so 12 packets wait for "12". Waiting on it means the tab has
        // loaded the data set up before.
        DumplingTestSupport.waitFor(() -> main.findViewById(R.id.tv_make_dumpling_nums) != null
                && made.equals(text(main.getWindow().getDecorView(), R.id.tv_make_dumpling_nums)));
        return main;
    }

    // Runs after each test, so the next player() starts from a logged-out app.
    @After
    public void logOut() {
        DumplingInterface.logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void myDumplingsListsMyPacketsAndADetail() throws Exception {
        // One packet of 2.00 and eleven of 1.00 make 12 packets and 13.00 yuan, leaving 100.00 -
        // 13.00 = 87.00.
        State.User u = player("100.00");
        String first = paidPacket("2.00", 2);
        for (int i = 0; i < 11; i++) {
            paidPacket("1.00", 1);
        }
        assertEquals(new BigDecimal("87.00"), State.balance(u.id));
        // the first packet is sent, and two friends open it on its share page
        com.pridenix.dumping.api.Dumpling_RemoteImpl.getInstance().changeStatus(first, u.id);
        State.User a = State.addUser("13600000011", "x");
        State.User b = State.addUser("13600000012", "x");
        // Each receive returns a Grab with the amount that friend got.
        DumplingPacketBackend.Grab ga = DumplingPacketBackend.receive(first, a.id);
        DumplingPacketBackend.Grab gb = DumplingPacketBackend.receive(first, b.id);

        final Dumpling_MainActivity main = myDumplings("12");
        View root = main.getWindow().getDecorView();
        // The cash total is shown as a double, so 13.00 reads "13.0".
        assertEquals("13.0", text(root, R.id.tv_cash_num2));
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_exist_fragment).getVisibility());
        // The show-off share's template must be fetched before the button is pressed.
        DumplingTestSupport.waitFor(() -> Dumpling_SinoConfig.sStrutShare != null);
        root.findViewById(R.id.btn_show_off).performClick();
        DumplingTestSupport.waitFor(() -> !com.umeng.socialize.ShareRecorder.shared.isEmpty());
        // Element 1 of the first recorded share is its title.
        assertEquals("晒晒我的饺子", com.umeng.socialize.ShareRecorder.shared.get(0)[1]);

        root.findViewById(R.id.ll_my_make_cash_dumpling).performClick();
        final Dumpling_MakeCashDumplingListActivity list = next(main, Dumpling_MakeCashDumplingListActivity.class);
        assertEquals("共包13.0元现金", text(list.getWindow().getDecorView(), R.id.tv_make_cash_dumpling_totolprice));
        final Dumpling_CustomListView lv = list.findViewById(R.id.lv_my_cash_dumpling_list);
        // The first page holds 10 of the 12 packets.
        DumplingTestSupport.waitFor(() -> rows(lv) == 10);
        // scroll to the end: the next page comes in
        lv.setSelection(lv.getAdapter().getCount() - 1);
        // The list's scroll callback is called directly with IDLE after the last row is selected.
        // The extra 3 s of idling lets the next page's load run, which brings in the other 2 rows.
        shadowOf(Looper.getMainLooper()).idle();
        lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        DumplingTestSupport.waitFor(() -> rows(lv) == 12);

        // the oldest packet is last: its detail shows who opened it
        int last = lv.getHeaderViewsCount() + 11;
        lv.performItemClick(lv.getChildAt(0), last, 0);
        Intent open = shadowOf(list).peekNextStartedActivity();
        // The detail page gets the packet id under "dumplingUserPutmoneytid".
        assertEquals(first, open.getStringExtra("dumplingUserPutmoneytid"));
        final Dumpling_MyCashDumplingDetailActivity detail = next(list, Dumpling_MyCashDumplingDetailActivity.class);
        final ListView grabs = detail.findViewById(R.id.lv_cash_dumpling_detail);
        DumplingTestSupport.waitFor(() -> grabs.getAdapter().getCount() == 2);
        View header = detail.findViewById(R.id.cash_status_success_after_inflate);
        // Both of the 2 shares were taken, so the header reads as all taken, with 2 openers.
        assertEquals("饺子已被领完", text(header, R.id.cash_state_description));
        assertEquals("已有2人领取", text(header, R.id.cash_state_number));
        String who = ((TextView) grabs.getAdapter().getView(0, null, grabs).findViewById(R.id.tv_who_get_dumpling)).getText().toString();
        // The phone number is masked, so 13600000011 shows as "136****0011". The amount is printed
        // through doubleValue, so 1.20 would read "1.2".
        assertEquals("136****0011捞到了, 已领取" + ga.amount.doubleValue() + "元!", who);
        // The two grabs together use up the packet's 2.00.
        assertEquals(new BigDecimal("2.00"), ga.amount.add(gb.amount));
    }

    @Test
    public void aSentCardsRowOpensWhoOpenedIt() throws Exception {
        player("0.00");
        Dumpling_RemoteImpl.getInstance().saveCard("card/1.jpg", "新春快乐", "1");
        // saveCard comes first, and the card id comes from newCard's answer.
        String card = Dumpling_RemoteImpl.getInstance().newCard("card/1.jpg", "新春快乐", "1").getDumplingUserPutcardId();
        // a friend opens it on its share page, as one opens a cash packet
        DumplingPacketBackend.receive(card, State.addUser("13600000021", "x").id);

        // One card and no cash packets make the count "1".
        Dumpling_MainActivity main = myDumplings("1");
        main.findViewById(R.id.ll_my_make_card_dumpling).performClick();
        Dumpling_MakeCardDumplingListActivity list = next(main, Dumpling_MakeCardDumplingListActivity.class);
        final Dumpling_CustomListView lv = list.findViewById(R.id.lv_my_card_dumpling_list);
        DumplingTestSupport.waitFor(() -> rows(lv) == 2); // the adapter's own header row, then the card
        // Adding 1 after the header views skips the adapter's own header row and lands on the
        // card.
        int row = lv.getHeaderViewsCount() + 1;
        assertEquals("未领完", text(lv.getAdapter().getView(row, null, lv), R.id.tv_make_cash_dumpling_status));

        lv.performItemClick(lv.getChildAt(0), row, 0);
        // A card uses the same extra name and detail page as a cash packet.
        assertEquals(card, shadowOf(list).peekNextStartedActivity().getStringExtra("dumplingUserPutmoneytid"));
        Dumpling_MyCashDumplingDetailActivity detail = next(list, Dumpling_MyCashDumplingDetailActivity.class);
        final ListView friends = detail.findViewById(R.id.lv_cash_dumpling_detail);
        DumplingTestSupport.waitFor(() -> friends.getAdapter().getCount() == 1);
        assertEquals("已有1人领取", text(detail.findViewById(R.id.cash_status_share_after_inflate), R.id.cash_state_number));
        // A card carries no money, so its opener is shown with 0.0 yuan.
        assertEquals("136****0021捞到了, 已领取0.0元!",
                text(friends.getAdapter().getView(0, null, friends), R.id.tv_who_get_dumpling));
    }

    @Test
    public void noPacketsShowsTheEmptyPage() throws Exception {
        player("10.00");
        // The list page is built straight from an Intent with zero totals, without going through
        // the main screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Dumpling_MakeCashDumplingListActivity.class);
        i.putExtra("putMoney", 0d);
        i.putExtra("putMoneyNumber", 0);
        final Dumpling_MakeCashDumplingListActivity list = Robolectric.buildActivity(Dumpling_MakeCashDumplingListActivity.class, i)
                .setup().get();
        final View empty = list.findViewById(R.id.id_no_fragment);
        // The empty view appears once the list's load comes back with no packets. The data view
        // stays GONE.
        DumplingTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("你还没有包饺子了，赶紧去包吧", text(empty, R.id.tv_has_nodata_des));
        assertEquals(View.GONE, list.findViewById(R.id.id_has_data).getVisibility());
    }
}
