package com.pridenix.dumping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.pridenix.dumping.activity.Dumpling_ActionRulesActivity;
import com.pridenix.dumping.activity.Dumpling_AnimationActivity;
import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.activity.Dumpling_VoteActivity;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoValueManager;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;
import com.pridenix.dumpling.service.Dumpling_DataRecycleServer;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.wallet.activity.W_HomeActivity;
import com.umeng.socialize.ShareRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import stubserver.DumplingBackend;

/** The main screen and splash; share / wallet / rules / vote; the daily reset and the remaining-count ticker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DumplingTestSupport.RealTabHost.class, DumplingTestSupport.RealTabSpec.class})
public class DumplingMainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        DumplingTestSupport.freshGame();
    }

    private Dumpling_MainActivity openFromWalletNotice() throws Exception {
        // W_BalanceDetailActivity's notice fires this action
        Intent notice = new Intent("com.pridenix.dumping.activity.MainActivity.Helper");
        assertEquals(Dumpling_MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(notice, 0).activityInfo.name);
        Dumpling_MainActivity main = Robolectric.buildActivity(Dumpling_MainActivity.class, notice).setup().get();
        final TextView remaining = (TextView) main.findViewById(R.id.text_2);
        DumplingTestSupport.waitFor(() -> remaining.getText().toString().startsWith("还剩"));
        return main;
    }

    @Test
    public void splashAndMainScreenWithTabsAndLoginRouting() throws Exception {
        Dumpling_AnimationActivity splash = Robolectric.buildActivity(Dumpling_AnimationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Dumpling_MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Dumpling_MainActivity main = openFromWalletNotice();
        assertEquals(Dumpling_DataRecycleServer.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] names = {"捞饺子", "包饺子", "我的饺子", "钱包"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.item_text)).getText().toString());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.float_tip).getVisibility());
        assertEquals(3, DumplingUtils.getCount(app));
        DumplingTestSupport.waitFor(() -> Dumpling_SinoConfig.sEventShare != null);
        main.findViewById(R.id.title_right_btn_share).performClick();
        DumplingTestSupport.waitFor(() -> !ShareRecorder.shared.isEmpty());
        assertEquals("一起来捞饺子", ShareRecorder.shared.get(0)[1]);

        // a guest's wallet tab asks for a login, and the login's answer (index 1107) goes on to the wallet
        tabs.getChildTabViewAt(3).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(NoPasswordQuicklyLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1107, login.getIntExtra("index", -1));
        UserInfoVo user = new UserInfoVo();
        user.setId("1002");
        user.setUserName("13800000002");
        Intent done = new Intent("com.pridenix.sinologin.receiver.LoginReceiver").setPackage(app.getPackageName())
                .putExtra("code", "1").putExtra("userInfo", user).putExtra("index", 1107);
        app.sendBroadcast(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.pridenix.wallet.home.helper", shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(4, DumplingUtils.getCount(app)); // the home tab's login listener: one more chance
    }

    @Test
    public void shareAWinGoToWalletRulesAndVote() throws Exception {
        DumplingInterface.login(app, "13800000002", "1002");
        DumplingBackend.userChances.put("1002", 1);
        Dumpling_MainActivity main = openFromWalletNotice();

        DumplingBackend.Dumpling d = DumplingTestSupport.nextCatch("1");
        main.findViewById(R.id.shaozi).performClick();
        DumplingTestSupport.waitForCatch(main, d);
        DumplingTestSupport.runAnimation();
        DumplingTestSupport.waitFor(() -> Dumpling_SinoConfig.sMoneyShare != null);
        Dialog win = ShadowDialog.getLatestDialog();
        TextView share = (TextView) win.findViewById(R.id.dialog_money_tv_left);
        assertEquals("马上分享", share.getText().toString());
        share.performClick();
        DumplingTestSupport.waitFor(() -> DumplingBackend.shares.getOrDefault("1002", 0) == 1 && !ShareRecorder.shared.isEmpty());
        String[] shared = ShareRecorder.shared.get(0);
        assertEquals("我捞到了红包饺子", shared[1]);
        assertEquals("http://dumpling.example/share/money?productCode=XN01_HBTV_XBS", shared[3]);
        assertEquals(1, DumplingUtils.getShare(app));

        // the share gave one more chance: fish again, then "去钱包"
        DumplingBackend.Dumpling again = DumplingTestSupport.nextCatch("1");
        main.findViewById(R.id.shaozi).performClick();
        DumplingTestSupport.waitForCatch(main, again);
        DumplingTestSupport.runAnimation();
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last instanceof Dumpling_GetMoneyDialog);
        TextView toWallet = (TextView) last.findViewById(R.id.dialog_money_tv_right);
        assertEquals("去钱包", toWallet.getText().toString());
        toWallet.performClick();
        assertEquals(W_HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.mTemplateRightImg.performClick();
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(Dumpling_ActionRulesActivity.class.getName(), rules.getComponent().getClassName());
        Dumpling_ActionRulesActivity rulesPage = Robolectric.buildActivity(Dumpling_ActionRulesActivity.class, rules).setup().get();
        assertEquals("活动规则", rulesPage.mTemplateTitleText.getText().toString());
        assertEquals("http://dumpling.example/#/activeRule_APP",
                shadowOf((WebView) rulesPage.findViewById(R.id.action_rules_web)).getLastLoadedUrl());

        View vote = main.findViewById(R.id.float_toupiao);
        assertEquals(View.VISIBLE, vote.getVisibility());
        vote.performClick();
        Intent votePage = shadowOf(main).getNextStartedActivity();
        assertEquals(Dumpling_VoteActivity.class.getName(), votePage.getComponent().getClassName());
        Dumpling_VoteActivity voting = Robolectric.buildActivity(Dumpling_VoteActivity.class, votePage).setup().get();
        assertEquals("http://vote.example/app/index",
                shadowOf((WebView) voting.findViewById(R.id.actionweb_web)).getLastLoadedUrl());
    }

    @Test
    public void dailyResetAndRemainingCountTicker() throws Exception {
        Dumpling_MainActivity main = openFromWalletNotice();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        PendingIntent tick = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertTrue(tick.isImmutable());
        tick.send();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) main.findViewById(R.id.text_2)).getText().toString();
        assertNotEquals("还剩100个饺子", shown);
        assertTrue(shown, shown.matches("还剩9[1-9]个饺子"));

        // a guest's catches of the day are wiped when the reset service starts, and it waits for the next midnight
        Dumpling_SinoValueManager.putValue(app, "dumpling_money", 1.88, true);
        Dumpling_SinoValueManager.putValue(app, "dumpling_id_list", "p1,", true);
        ServiceController<Dumpling_DataRecycleServer> reset = Robolectric.buildService(Dumpling_DataRecycleServer.class).create();
        assertEquals(0.0, DumplingUtils.getMoney(app), 0);
        assertEquals("", DumplingUtils.getDumplingIds(app));
        assertEquals(0, DumplingUtils.getCount(app));
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        DumplingTestSupport.waitFor(() -> Dumpling_SinoValueManager.getValue(app, "dumpling_time", 0L) != null
                && ((Long) Dumpling_SinoValueManager.getValue(app, "dumpling_time", 0L)) != 0L);
        assertEquals(midnight.getTimeInMillis() + 1, Dumpling_SinoValueManager.getValue(app, "dumpling_time", 0L));
        // and its waiting ends when the service is destroyed
        reset.destroy();
        DumplingTestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.toString(t.getStackTrace()).contains(Dumpling_DataRecycleServer.class.getName())));
    }
}
