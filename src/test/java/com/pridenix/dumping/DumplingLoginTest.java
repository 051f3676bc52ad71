package com.pridenix.dumping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.wallet.app.SinoValueManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D1: a login reaches the game through DumplingInterface and Dumpling_GetMoneyReceiver; a logout clears it. */
@RunWith(RobolectricTestRunner.class)
public class DumplingLoginTest {

    @Before
    public void setUp() {
        DumplingTestSupport.freshGame();
    }

    @Test
    public void loginHandsTheUserToGameAndWalletThenLogoutClears() {
        Application app = RuntimeEnvironment.getApplication();
        DumplingInterface.login(app, "13800000002", "1002");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1002", Dumpling_SinoConstans.USER_ID);
        assertEquals("13800000002", Dumpling_SinoConstans.USER_NAME);
        assertEquals(1, DumplingUtils.getLogin(app));
        assertEquals("1002", SinoValueManager.getUserId(app));

        DumplingInterface.logout(app);
        assertEquals(2, DumplingUtils.getLogin(app));
        assertTrue(Dumpling_SinoBaseActivity.isNoLogIn(app));
    }
}
