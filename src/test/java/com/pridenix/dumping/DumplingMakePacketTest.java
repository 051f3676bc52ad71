/*
 * Robolectric tests of making a cash packet from the game's make tab, paid either from the wallet
 * balance with the PIN or through WeChat, then sent on from the share page. makeAndPick drives the
 * shared path from the main screen through the make form to the dialog that picks the way to pay.
 * lastPacket reads back what the stub backend stored, so balances and packet states can be checked
 * next to the screens. Each test first calls player(), which resets the game and logs in a fresh
 * user. tearDown undoes the WeChat paid switch and the login so that no state carries into the
 * next test.
 */
package com.pridenix.dumping;

import static com.pridenix.dumping.DumplingPacketTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TabWidget;

import com.pridenix.dumping.activity.Dumpling_DumplingsShareActivity;
import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.activity.Dumpling_MakeDumplingActivity;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.wxapi.WXPayEntryActivity;
import com.pridenix.wallet.activity.W_OrderPayActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.DumplingPacketBackend;
import stubserver.State;

/** Make a cash packet on the make tab, pay it from the balance with the PIN or by WeChat, send it to friends. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DumplingTestSupport.RealTabHost.class, DumplingTestSupport.RealTabSpec.class})
public class DumplingMakePacketTest {

    // Runs after every test. It turns off the WeChat stub's paid switch, which the WeChat test
    // turns on, and then logs out.
    @After
    public void tearDown() {
        WXAPIFactory.setPaidForTests(false);
        DumplingInterface.logout(RuntimeEnvironment.getApplication());
    }

    /** The make tab's cash button opens the make page; fills it in and presses pay, then picks the way to pay. */
    private Dumpling_MakeDumplingActivity makeAndPick(String money, String num, int way) throws Exception {
        // Tabs are touched only after the home tab's counter shows text beginning with "还剩", so
        // the main screen's first load has come back. Tab index 1 is the make tab.
        Dumpling_MainActivity main = Robolectric.buildActivity(Dumpling_MainActivity.class).setup().get();
        DumplingTestSupport.waitFor(() -> ((android.widget.TextView) main.findViewById(R.id.text_2)).getText().toString().startsWith("还剩"));
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(1).performClick();
        // The make tab's buttons exist only once its content is inflated, so the test waits for
        // the friend button before clicking it.
        DumplingTestSupport.waitFor(() -> main.findViewById(R.id.dumpling_make_main_friend) != null);
        main.findViewById(R.id.dumpling_make_main_friend).performClick();
        main.findViewById(R.id.dumpling_make_main_money).performClick();
        // next() throws if the activity started last is not the make page.
        final Dumpling_MakeDumplingActivity make = next(main, Dumpling_MakeDumplingActivity.class);
        // the share page's template is fetched here, so that page does not bounce back
        DumplingTestSupport.waitFor(() -> Dumpling_SinoConfig.sMakeShare != null);
        ((EditText) make.findViewById(R.id.dumpling_make_yuanSum_EditText)).setText(money);
        ((EditText) make.findViewById(R.id.dumpling_make_geNum_EditText)).setText(num);
        ((EditText) make.findViewById(R.id.dumpling_make_messageEditText)).setText("新年快乐");
        // Pay opens a list dialog. The item index way picks how to pay: the tests below use 0 for
        // the balance with the PIN screen and 1 for WeChat.
        make.findViewById(R.id.dumpling_make_payButton).performClick();
        DumplingTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(way);
        return make;
    }

    // Keeps the last of this user's packets in the iteration order of the backend's packet map. It
    // returns null when the user has none.
    private static DumplingPacketBackend.Packet lastPacket(String userId) {
        DumplingPacketBackend.Packet last = null;
        for (DumplingPacketBackend.Packet p : DumplingPacketBackend.packets.values()) {
            if (p.userId.equals(userId)) {
                last = p;
            }
        }
        return last;
    }

    @Test
    public void payFromTheBalanceWithThePinThenSendToFriends() throws Exception {
        // With a balance of 100.00, a 12.5 packet split three ways should leave 100.00 - 12.50 =
        // 87.50.
        State.User u = player("100.00");
        final Dumpling_MakeDumplingActivity make = makeAndPick("12.5", "3", 0);
        W_OrderPayActivity pin = next(make, W_OrderPayActivity.class);
        assertEquals("GOOD", pin.getIntent().getStringExtra("Type"));
        // The PIN screen gets the amount formatted to two decimals, so "12.5" arrives as "12.50".
        assertEquals("12.50", pin.getIntent().getStringExtra("Money"));
        keypad(pin, PIN);
        // The share page starting is the sign that the payment answer has come back.
        DumplingTestSupport.waitFor(() -> shadowOf(make).peekNextStartedActivity() != null);
        assertEquals(new BigDecimal("87.50"), State.balance(u.id));
        DumplingPacketBackend.Packet p = lastPacket(u.id);
        // Status 1 is what a paid packet has here. The balance test below shows 0 for a packet
        // that was made but not paid.
        assertEquals(1, p.status);
        assertEquals(3, p.num);

        Dumpling_DumplingsShareActivity share = next(make, Dumpling_DumplingsShareActivity.class);
        // The share page gets the paid packet's id under "paySuccessId".
        assertEquals(p.id, share.getIntent().getStringExtra("paySuccessId"));
        // Back asks first; leaving now goes back to the game
        share.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        share.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A Back press does not finish the page. It shows a dialog instead.
        assertFalse(share.isFinishing());
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The dialog's send button closes it and starts nothing.
        ask.findViewById(R.id.diaolog_send_dumplings).performClick();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(share).getNextStartedActivity());

        share.findViewById(R.id.btn_send_dumplings).performClick();
        // the QQ / WeChat pop-up: send to WeChat friends
        popupContent(share).findViewById(R.id.dumpling_share_wx).performClick();
        // Sharing to WeChat friends should move the packet to status 3 on the backend.
        DumplingTestSupport.waitFor(() -> p.status == 3);
        // The last recorded share must carry the packet id as pannikin_id. The joined strings
        // double as the failure message.
        String[] shared = ShareRecorder.shared.get(ShareRecorder.shared.size() - 1);
        assertTrue(String.join("|", shared), String.join("|", shared).contains("pannikin_id=" + p.id));
    }

    // Reaches the share page's private qqwxShare helper and then its popupWindow by reflection. If
    // either field is renamed, this throws NoSuchFieldException.
    private static android.view.View popupContent(android.app.Activity a) throws Exception {
        java.lang.reflect.Field f = Dumpling_DumplingsShareActivity.class.getDeclaredField("qqwxShare");
        f.setAccessible(true);
        Object share = f.get(a);
        java.lang.reflect.Field pw = share.getClass().getDeclaredField("popupWindow");
        pw.setAccessible(true);
        return ((android.widget.PopupWindow) pw.get(share)).getContentView();
    }

    @Test
    public void anAmountOverTheBalanceIsNotPaid() throws Exception {
        // 5.00 is less than the 12.50 asked, so the PIN payment must be refused.
        State.User u = player("5.00");
        Dumpling_MakeDumplingActivity make = makeAndPick("12.5", "3", 0);
        W_OrderPayActivity pin = next(make, W_OrderPayActivity.class);
        keypad(pin, PIN);
        DumplingTestSupport.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("5.00"), State.balance(u.id));
        // The packet is stored before payment, so lastPacket finds it with status 0 instead of
        // returning null.
        assertEquals(0, lastPacket(u.id).status);
        assertNull(shadowOf(make).getNextStartedActivity());
    }

    @Test
    public void anUnpaidWeChatOrderDoesNotReachTheSharePage() throws Exception {
        State.User u = player("0.00");
        // Clearing the stub's sent requests makes get(0) below this test's pay request.
        WXAPIFactory.sentRequests.clear();
        makeAndPick("8.8", "2", 1);
        DumplingTestSupport.waitFor(() -> !WXAPIFactory.sentRequests.isEmpty());
        DumplingPacketBackend.Packet p = lastPacket(u.id);
        // The WeChat prepay id is "wx" followed by the packet id, which ties the request to the
        // packet.
        assertEquals("wx" + p.id, ((PayReq) WXAPIFactory.sentRequests.get(0)).prepayId);

        // WeChat says paid, but the order server has no payment for it
        WXAPIFactory.setPaidForTests(true);
        // Building the pay result activity directly stands for WeChat's callback. The app still
        // asks the order server, which has no payment yet.
        final WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        DumplingTestSupport.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // After the "订单未支付" toast, nothing is started.
        assertNull(shadowOf(result).getNextStartedActivity());

        // once the payment is in, the same answer leads on to the share page
        DumplingPacketBackend.setWeChatPaid(p.id);
        // A second result activity, after the backend records the payment, gets the other answer.
        final WXPayEntryActivity again = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        DumplingTestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent share = shadowOf(again).getNextStartedActivity();
        assertEquals(Dumpling_DumplingsShareActivity.class.getName(), share.getComponent().getClassName());
        // The share page is opened with the same paid packet id as the balance path uses.
        assertEquals(p.id, share.getStringExtra("paySuccessId"));
    }
}
