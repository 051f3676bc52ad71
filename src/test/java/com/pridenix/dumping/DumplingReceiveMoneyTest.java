/*
 * Robolectric test of a guest catch that is claimed after logging in. A guest presses the ladle
 * and catches the cash dumpling placed on top of the pot, and after the animation a tip offers to
 * claim it. Tapping the tip opens the login screen. The test then logs in through
 * DumplingInterface instead of that screen. The wallet balance rises by the prize, and the app
 * opens the receive page, whose buttons are checked. setUp gives each test a fresh day on the
 * server and a reset game state.
 */
package com.pridenix.dumping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.activity.Dumpling_ReceiveMoneyActivity;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.DumplingBackend;
import stubserver.State;

/** A guest's catch, "tap to claim", the login, the money in the wallet and the receive page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DumplingTestSupport.RealTabHost.class, DumplingTestSupport.RealTabSpec.class})
public class DumplingReceiveMoneyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        DumplingTestSupport.freshGame();
    }

    @Test
    public void guestCatchClaimedThroughLoginOpensTheReceivePage() throws Exception {
        Dumpling_MainActivity main = Robolectric.buildActivity(Dumpling_MainActivity.class).setup().get();
        final TextView remaining = (TextView) main.findViewById(R.id.text_2);
        // The catch is made only after the home tab's counter has loaded.
        DumplingTestSupport.waitFor(() -> remaining.getText().toString().startsWith("还剩"));

        // nextCatch moves the first type "1" dumpling in today's pool to the top, so the next
        // ladle press catches it.
        DumplingBackend.Dumpling d = DumplingTestSupport.nextCatch("1");
        main.findViewById(R.id.shaozi).performClick();
        DumplingTestSupport.waitForCatch(main, d);
        // The claim tip appears only after the ladle animation has run.
        DumplingTestSupport.runAnimation();
        TextView tip = (TextView) main.findViewById(R.id.tip_login);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The prize is parsed to a double, so "1.50" would show as "1.5".
        assertEquals("今日共捞到" + Double.parseDouble(d.prizeAmount) + "元\n点击领取!", tip.getText().toString());

        tip.performClick();
        assertEquals(NoPasswordQuicklyLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // User 1002 is an existing stub user. Its balance is read before login so that the credit
        // can be measured.
        BigDecimal before = State.balance("1002");
        DumplingInterface.login(app, "13800000002", "1002");
        // Logging in claims the guest's catch, which raises the balance by exactly the prize.
        DumplingTestSupport.waitFor(() -> State.balance("1002").compareTo(before) > 0);
        assertEquals(before.add(new BigDecimal(d.prizeAmount)), State.balance("1002"));

        // isGetMoney goes false once the claim call has finished, and only then is the receive
        // page started.
        DumplingTestSupport.waitFor(() -> !Dumpling_HttpMethodSet.isGetMoney);
        // The receive page is started from the application context, so it is read from the
        // application's shadow.
        Intent receive = shadowOf(app).getNextStartedActivity();
        assertEquals(Dumpling_ReceiveMoneyActivity.class.getName(), receive.getComponent().getClassName());
        assertEquals("领取成功，" + d.prizeAmount + "元已放入钱包", ShadowToast.getTextOfLatestToast());
        assertEquals("2", receive.getStringExtra("share_spare_number"));

        Dumpling_ReceiveMoneyActivity page = Robolectric.buildActivity(Dumpling_ReceiveMoneyActivity.class, receive).setup().get();
        // The text invites sharing for another chance, which matches the two spare shares passed
        // in.
        assertEquals("马上分享，再得一次机会~", ((TextView) page.findViewById(R.id.activity_receive_number)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.activity_receive_left).getVisibility());
        page.findViewById(R.id.activity_receive_wallet).performClick();
        // The wallet button fires the wallet home action instead of naming a class.
        assertEquals("com.pridenix.wallet.home.helper", shadowOf(page).getNextStartedActivity().getAction());
        page.findViewById(R.id.activity_receive_right).performClick();
        assertTrue(page.isFinishing());
    }
}
