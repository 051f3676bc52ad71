/*
 * Covers bank cards in the wallet: adding a card from the card list, seeing it in the list and on
 * its detail page, unbinding it, and the input checks that refuse a short number or a holder name
 * with no letters. fillAddCard drives the add page, and results are checked against
 * WalletBackend's card records for WalletTestSupport.USER. After a change made on another page,
 * the list controller is taken through pause and resume before its adapter is read again.
 */
package com.pridenix.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.wallet.activity.W_MyAddbankActivity;
import com.pridenix.wallet.activity.W_MyBankActivity;
import com.pridenix.wallet.activity.W_MyBankXQActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.WalletBackend;

@RunWith(RobolectricTestRunner.class)
public class WalletBankCardTest {

    /** Opens the add-card page from the card list, picks the bank at this row of bank.json and types the card. */
    private static W_MyAddbankActivity fillAddCard(W_MyBankActivity cards, int bankRow, String number, String name) {
        // Each page is built from the intent that the page before it just started.
        cards.findViewById(R.id.mineAddBack_layout).performClick();
        Intent next = shadowOf(cards).getNextStartedActivity();
        W_MyAddbankActivity add = Robolectric.buildActivity(W_MyAddbankActivity.class, next).setup().get();
        // Opens the bank picker, then simulates a tap on row bankRow, passing that index as both
        // position and id.
        add.findViewById(R.id.addBank_txt_right_img).performClick();
        ListView banks = (ListView) add.findViewById(R.id.bank_select_listView);
        banks.performItemClick(banks.getAdapter().getView(bankRow, null, banks), bankRow, bankRow);
        ((EditText) add.findViewById(R.id.addbank_Num_EditText)).setText(number);
        ((EditText) add.findViewById(R.id.addbank_Name_EditText)).setText(name);
        return add;
    }

    private static ActivityController<W_MyBankActivity> openCards() throws Exception {
        // Returns the controller, not the activity, so tests can pause and resume the list later.
        return Robolectric.buildActivity(W_MyBankActivity.class).setup();
    }

    @Test
    public void addACardThenListAndViewIt() throws Exception {
        WalletTestSupport.loggedIn("100.00");
        ActivityController<W_MyBankActivity> c = openCards();
        final ListView list = (ListView) c.get().findViewById(R.id.order_listView);

        // Picks row 5 of the bank list and a 16-digit card number.
        final W_MyAddbankActivity add = fillAddCard(c.get(), 5, "6225880011223344", "小明");
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.addBank_txt)).getText().toString());
        add.findViewById(R.id.addBankOK_Button).performClick();
        WalletTestSupport.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        List<WalletBackend.Card> onServer = WalletBackend.cardsOf(WalletTestSupport.USER);
        assertEquals(1, onServer.size());
        // The bank at row 5 is stored on the server with bank id 6.
        assertEquals("6", onServer.get(0).bankId);
        assertEquals("小明", onServer.get(0).cardName);

        // back on the list, it reloads
        c.pause().resume();
        WalletTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("招商银行", ((TextView) row.findViewById(R.id.myBankItem_NameTv)).getText().toString());
        // The list shows only the last four digits: 6225880011223344 gives (尾号3344).
        assertEquals("(尾号3344)", ((TextView) row.findViewById(R.id.myBankItem_endNumTv)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        W_MyBankXQActivity view = Robolectric.buildActivity(W_MyBankXQActivity.class, next).setup().get();
        assertEquals("招商银行", ((TextView) view.findViewById(R.id.bankXq_cardName)).getText().toString());
        assertEquals("(尾号3344)", ((TextView) view.findViewById(R.id.bankXq_endNum)).getText().toString());
        // The detail page hides all but the last four digits, so this 16-digit number shows 12
        // asterisks and then 3344. The holder name 小明 shows as *明.
        assertEquals("************3344", ((TextView) view.findViewById(R.id.bankXq_num)).getText().toString());
        assertEquals("*明", ((TextView) view.findViewById(R.id.bankXQ_name)).getText().toString());
    }

    @Test
    public void unbindingTheLastCardEmptiesTheList() throws Exception {
        WalletTestSupport.loggedIn("100.00");
        WalletBackend.addCard(WalletTestSupport.USER, "1", "6222020200112233445", "张三");
        ActivityController<W_MyBankActivity> c = openCards();
        final ListView list = (ListView) c.get().findViewById(R.id.order_listView);
        WalletTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        final W_MyBankXQActivity view = Robolectric.buildActivity(W_MyBankXQActivity.class,
                shadowOf(c.get()).getNextStartedActivity()).setup().get();

        view.findViewById(R.id.wallet_title_right_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定对这张卡解除绑定吗？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("解除绑定", ((TextView) confirm.findViewById(R.id.sure_btn)).getText().toString());
        // Confirming unbinds the card on the server, and the detail page then finishes.
        confirm.findViewById(R.id.sure_btn).performClick();
        WalletTestSupport.waitFor(view::isFinishing);
        assertEquals("成功解除绑定", ShadowToast.getTextOfLatestToast());
        assertTrue(WalletBackend.cardsOf(WalletTestSupport.USER).isEmpty());

        c.pause().resume();
        WalletTestSupport.waitFor(() -> list.getAdapter().getCount() == 0);
        // Keeps only the last ChangeBalanceReciver broadcast, because earlier ones can carry a
        // card count from before the unbinding. get throws if no such broadcast was sent.
        Intent count = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.pridenix.wallet.receiver.ChangeBalanceReciver".equals(i.getAction()))
                .reduce((a, b) -> b).get();
        assertEquals("0", count.getStringExtra("bankCardNum"));
    }

    @Test
    public void aCardNumberTooShortIsRefused() throws Exception {
        WalletTestSupport.loggedIn("100.00");
        ActivityController<W_MyBankActivity> c = openCards();
        // 15 digits, one fewer than the 16 accepted in the add test, is refused, and nothing is
        // stored.
        W_MyAddbankActivity add = fillAddCard(c.get(), 0, "622588001122334", "小明");
        add.findViewById(R.id.addBankOK_Button).performClick();
        // Runs the queued main-looper tasks so the toast exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("卡号输入有误", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        assertTrue(WalletBackend.cardsOf(WalletTestSupport.USER).isEmpty());
    }

    @Test
    public void aHolderNameOfNoLettersEndsEmptyAndIsRefused() throws Exception {
        WalletTestSupport.loggedIn("100.00");
        ActivityController<W_MyBankActivity> c = openCards();
        W_MyAddbankActivity add = fillAddCard(c.get(), 0, "6225880011223344", "12 3.");
        // only letters and Chinese characters stay in the holder field
        assertEquals("", ((EditText) add.findViewById(R.id.addbank_Name_EditText)).getText().toString());
        add.findViewById(R.id.addBankOK_Button).performClick();
        // The toast is read without idling the looper, so this refusal is raised within the click
        // itself.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(WalletBackend.cardsOf(WalletTestSupport.USER).isEmpty());
    }
}
