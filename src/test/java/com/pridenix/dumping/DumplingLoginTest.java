/*
 * Robolectric tests of what login and logout do to the game, the wallet and the local cache,
 * against the stub backend, which is reset before each test. The first test has a guest catch a
 * dumpling through logoutStart and writes its prize id into the local cache. It then logs in and
 * waits until user 1002's server balance grows by exactly the prize. Next it logs out, puts the
 * same id back, logs in as 1001 and expects a toast while both balances stay unchanged. The second
 * test checks the static user fields, the login flag and the wallet's user id after login, and
 * then the flag after logout.
 */
package com.pridenix.dumping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumplingBean;
import com.pridenix.dumping.util.DumplingCache;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.wallet.app.SinoValueManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.DumplingBackend;
import stubserver.State;

/** A login reaches the game through DumplingInterface and Dumpling_GetMoneyReceiver; a logout clears it. */
@RunWith(RobolectricTestRunner.class)
public class DumplingLoginTest {

    @Before
    public void setUp() throws Exception {
        DumplingTestSupport.freshGame();
    }

    @Test
    public void aGuestCatchIsClaimedOnceByTheUserWhoLogsIn() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        DumplingBackend.Dumpling d = DumplingTestSupport.nextCatch("1");
        Dumpling_LogOutAcquireDumplingBean caught = Dumpling_RemoteImpl.getInstance().logoutStart();
        assertEquals(d.prizeId, caught.getResultList().getDumpling().getPrizeId());
        // The cache holds a comma-terminated id list; one id p1 is stored as "p1,".
        new DumplingCache(app).put("dumpling_id_list", d.prizeId + ",");
        final BigDecimal before = State.balance("1002");

        DumplingInterface.login(app, "13800000002", "1002");
        // The claim arrives asynchronously, so the test polls. compareTo is used because it
        // ignores scale, which BigDecimal's equals does not.
        DumplingTestSupport.waitFor(() -> State.balance("1002").compareTo(before) > 0);
        assertEquals(before.add(new BigDecimal(d.prizeAmount)), State.balance("1002"));

        // the same catch cannot be claimed again by another user on this phone
        DumplingInterface.logout(app);
        // Puts the same id back so the second user's login tries to claim it again.
        new DumplingCache(app).put("dumpling_id_list", d.prizeId + ",");
        BigDecimal other = State.balance("1001");
        DumplingInterface.login(app, "13800000001", "1001");
        DumplingTestSupport.waitFor(() -> "饺子已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(other, State.balance("1001"));
        assertEquals(before.add(new BigDecimal(d.prizeAmount)), State.balance("1002"));
    }

    @Test
    public void loginHandsTheUserToGameAndWalletThenLogoutClears() {
        Application app = RuntimeEnvironment.getApplication();
        DumplingInterface.login(app, "13800000002", "1002");
        // Runs the work that login posted to the main looper before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1002", Dumpling_SinoConstans.USER_ID);
        assertEquals("13800000002", Dumpling_SinoConstans.USER_NAME);
        // Per the asserts here and below, the login flag is 1 after login and 2 after logout.
        assertEquals(1, DumplingUtils.getLogin(app));
        assertEquals("1002", SinoValueManager.getUserId(app));

        DumplingInterface.logout(app);
        assertEquals(2, DumplingUtils.getLogin(app));
        assertTrue(Dumpling_SinoBaseActivity.isNoLogIn(app));
    }
}
