/*
 * Checks the wallet home screen reached through the action string that the Mine tab fires. The
 * screen shows the balance, the bound-card count and the pay-PIN notice, updates all of them from
 * a ChangeBalanceReciver broadcast, and sends a user with no stored wallet identity to the login
 * action. The action is first resolved through the package manager, then the activity is built
 * from that intent and read once its asynchronous load has filled the balance.
 */
package com.pridenix.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.pridenix.wallet.activity.W_HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {

    @Test
    public void homeShowsBalanceCardsAndPinStateAndFollowsBroadcasts() throws Exception {
        Context app = WalletTestSupport.loggedIn("100.00");
        // One card is bound in advance, so the count should read 1张.
        stubserver.WalletBackend.addCard(WalletTestSupport.USER, "6", "6225880011223344", "小明");
        // the Mine tab's "我的钱包" row fires this action
        Intent intent = new Intent("com.pridenix.wallet.home.helper");
        // Resolving the action first proves that the manifest routes it to W_HomeActivity, before
        // the test builds that activity directly.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(W_HomeActivity.class.getName(), target.activityInfo.name);

        final W_HomeActivity home = Robolectric.buildActivity(W_HomeActivity.class, intent).setup().get();
        final TextView balance = (TextView) home.findViewById(R.id.account_balance_text);
        // The balance loads asynchronously, so the test waits until the text is no longer empty.
        WalletTestSupport.waitFor(() -> balance.getText().length() > 0);
        assertEquals("我的钱包", ((TextView) home.findViewById(R.id.wallet_title_middle_tv)).getText().toString());
        assertEquals("￥100.00", balance.getText().toString());
        assertEquals("1张", ((TextView) home.findViewById(R.id.my_bankcard_num)).getText().toString());
        // the "set your pay PIN" notice shows while the user has none
        assertEquals(stubserver.WalletBackend.hasPin(WalletTestSupport.USER) ? View.GONE : View.VISIBLE,
                home.findViewById(R.id.notice_text).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.account_balance_right_red_dot).getVisibility());

        // a withdrawal elsewhere in the wallet announces the new balance and card count
        app.sendBroadcast(new Intent("com.pridenix.wallet.receiver.ChangeBalanceReciver")
                .putExtra("Balance", "60.00").putExtra("bankCardNum", "0").putExtra("hidePassWord", true));
        WalletTestSupport.waitFor(() -> balance.getText().toString().equals("￥60.00"));
        assertEquals("未添加", ((TextView) home.findViewById(R.id.my_bankcard_num)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.notice_text).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.account_balance_right_red_dot).getVisibility());

        // Opening the balance detail must also hide the red dot again.
        home.findViewById(R.id.account_balance).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.pridenix.wallet.activity.W_BalanceDetailActivity", next.getComponent().getClassName());
        assertTrue(home.findViewById(R.id.account_balance_right_red_dot).getVisibility() == View.GONE);
    }

    @Test
    public void homeWithoutWalletUserGoesToLogin() {
        Context app = WalletTestSupport.loggedIn("1.00");
        // Clearing the stored id, product and phone leaves the home screen with no wallet user.
        // Tapping the card row then starts the login action and finishes the home screen.
        com.pridenix.wallet.app.SinoValueManager.getInstance().clearIdProductPhone(app);
        W_HomeActivity home = Robolectric.buildActivity(W_HomeActivity.class,
                new Intent("com.pridenix.wallet.home.helper")).setup().get();
        home.findViewById(R.id.my_bankcard_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.pridenix.sinologin.activity.login.LoginActivity.eatsaysolidsay", next.getAction());
        assertTrue(home.isFinishing());
    }
}
