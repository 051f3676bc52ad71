/*
 * Robolectric tests of fishing on the game's home tab, using the support class's RealTabHost and
 * RealTabSpec shadows. setUp resets the game, logs user 1002 in, builds the main screen and waits
 * for the remaining-count text, so each test starts on a loaded screen. One test fixes the next
 * catch with nextCatch, taps the shaozi view and runs the animation. It then checks the win
 * dialog, the server-side balance, and the locally stored count and money. The other test sets the
 * user's chances to zero and checks that the failure dialog appears while the pool stays the same
 * size and the count stays at zero.
 */
package com.pridenix.dumping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.dumping.view.Dumpling_GetDumplingDialog;
import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.DumplingBackend;
import stubserver.State;

/** Fishing for dumplings on the home tab, logged in; chances running out; a dumpling type the dialogs don't know. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DumplingTestSupport.RealTabHost.class, DumplingTestSupport.RealTabSpec.class})
public class DumplingFishingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // Built only after the login, so the screen loads as user 1002.
    private Dumpling_MainActivity main;

    @Before
    public void setUp() throws Exception {
        DumplingTestSupport.freshGame();
        DumplingInterface.login(app, "13800000002", "1002");
        main = Robolectric.buildActivity(Dumpling_MainActivity.class).setup().get();
        final TextView remaining = (TextView) main.findViewById(R.id.text_2);
        DumplingTestSupport.waitFor(() -> remaining.getText().toString().startsWith("还剩"));
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInCatchShowsTheWinAndFillsTheWallet() throws Exception {
        assertEquals("捞饺子", main.mTemplateTitleText.getText().toString());
        assertEquals("还剩100个饺子", ((TextView) main.findViewById(R.id.text_2)).getText().toString());
        final TextView timeline = (TextView) main.findViewById(R.id.timeline_left_bottom);
        DumplingTestSupport.waitFor(() -> "明星送饺子".equals(timeline.getText().toString()));
        final GridView sponsors = (GridView) main.findViewById(R.id.gv_zanzhu);
        // The sponsors grid fills asynchronously; the wait needs an adapter and exactly three
        // items.
        DumplingTestSupport.waitFor(() -> sponsors.getAdapter() != null && sponsors.getAdapter().getCount() == 3);

        // Fixing the next catch lets the prize be compared below; the balance is read before the
        // tap so the gain can be measured.
        DumplingBackend.Dumpling d = DumplingTestSupport.nextCatch("1");
        BigDecimal before = State.balance("1002");
        main.findViewById(R.id.shaozi).performClick();
        DumplingTestSupport.waitForCatch(main, d);
        DumplingTestSupport.runAnimation();

        // The dialog is read only after the catch has been seen and the animation has run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Dumpling_GetMoneyDialog);
        assertEquals(d.prizeAmount + "元", text(dialog, R.id.dialog_money_tv_money));
        assertEquals("还有1次机会", text(dialog, R.id.dialog_money_tv_toast));
        // Expected balance is before plus the prize; for example, 10.00 plus "1.88" gives 11.88.
        // BigDecimal equality also compares scale, so a balance stored as 11.880 would fail this
        // check.
        assertEquals(before.add(new BigDecimal(d.prizeAmount)), State.balance("1002"));
        assertEquals(1, DumplingUtils.getCount(app));
        // The stored money is a double, so it is compared with the parsed prize string within
        // 0.001.
        assertEquals(Double.parseDouble(d.prizeAmount), DumplingUtils.getMoney(app), 0.001);
    }

    @Test
    public void noChancesLeftShowsTheFailureDialog() throws Exception {
        // Zero chances for 1002; the pool size is kept so the test can show that no dumpling was
        // taken.
        DumplingBackend.userChances.put("1002", 0);
        int inPot = DumplingBackend.pool.size();
        main.findViewById(R.id.shaozi).performClick();
        DumplingTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Dumpling_GetDumplingDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.dumpling_getdumpling_failure), text(dialog, R.id.dialog_getdumpling_tv_title));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_getdumpling_ll_failure).getVisibility());
        assertEquals(inPot, DumplingBackend.pool.size());
        assertEquals(0, DumplingUtils.getCount(app));
    }
}
