/*
 * Tests the Settings screen, opened directly, against the stub server and the app's stored state.
 * It covers the push switch and its preference, the version check when the server has a newer
 * version and when it has the same one, the cache size readout and clearing, the rows that start
 * other screens, logging out, and coming back from the password change without a result. Tests
 * that need a user log in the seed user 13800000001; the rest run logged out, as MineTesting.start
 * leaves them.
 */
package com.pridenix.helper.activity;

import static com.pridenix.helper.MineTesting.click;
import static com.pridenix.helper.MineTesting.launch;
import static com.pridenix.helper.MineTesting.login;
import static com.pridenix.helper.MineTesting.waitForDialog;
import static com.pridenix.helper.MineTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.helper.MineTesting;
import com.pridenix.helper.R;
import com.pridenix.helper.app.SinoAppaction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.State;
import stubserver.UserCenterBackend;

/** Settings (and the rows to the password change and the feedback) as the Mine tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        MineTesting.start();
    }

    private static SettingActivity open() {
        return launch(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /**
     * Returns the resource id the image view's drawable was created from, so a test can tell which
     * switch image is showing.
     */
    private static int shownImage(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pushSwitchIsKeptWhereTheAppReadsItAtStart() throws Exception {
        SettingActivity settings = open();
        assertEquals(R.mipmap.me_set_list_btn_open, shownImage(settings, R.id.setting_push_img));
        click(settings, R.id.setting_push_img);
        waitForToast("已关闭推送消息");
        assertTrue(JPushInterface.isPushStopped(settings));
        // FlyApplication.onCreate reads this file and key at the next start
        assertFalse(settings.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("ispush", true));
        // A new Settings screen reads the stored flag and so shows the off image; tapping again
        // restarts push and stores true.
        SettingActivity again = open();
        assertEquals(R.mipmap.me_set_list_btn_off, shownImage(again, R.id.setting_push_img));
        click(again, R.id.setting_push_img);
        assertFalse(JPushInterface.isPushStopped(again));
        assertTrue(again.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("ispush", false));
    }

    @Test
    public void newVersionOffersTheDownload() throws Exception {
        SettingActivity settings = open();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.person_setting_versionTV)).getText().toString());
        click(settings, R.id.person_setting_version);
        Dialog dialog = waitForDialog(R.id.sure_btn);
        // The dialog message names the newer version the server offers.
        assertTrue(((TextView) dialog.findViewById(R.id.message_info)).getText().toString().contains("吃说实说 v1.1"));
        String url = UserCenterBackend.versions.get("XN01_HBTV_XBS").androidUrl;
        // The check keeps the server's download URL in a static field on the application class and
        // makes the version image visible.
        assertEquals(url, SinoAppaction.versionCodeUrl);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.person_setting_versionImage).getVisibility());
        dialog.findViewById(R.id.sure_btn).performClick();
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(url, download.getDataString());
    }

    @Test
    public void versionAlreadyLatest() throws Exception {
        UserCenterBackend.Version v = UserCenterBackend.versions.get("XN01_HBTV_XBS");
        int newest = v.androidVersion;
        // The server is made to report the app's own version code, so no update is found; finally
        // puts the shared server value back for other tests.
        v.androidVersion = SinoAppaction.getCurrentVersionCode();
        try {
            SettingActivity settings = open();
            click(settings, R.id.person_setting_version);
            waitForToast("当前为最新版本");
            assertEquals(View.GONE, settings.findViewById(R.id.person_setting_versionImage).getVisibility());
        } finally {
            v.androidVersion = newest;
        }
    }

    @Test
    public void clearCacheShowsItsSizeAndEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "img.cache");
        FileOutputStream out = new FileOutputStream(cached);
        // Writes 2048 bytes into the external cache dir, which the screen reports as 2.00K (2048 /
        // 1024 = 2.00).
        out.write(new byte[2048]);
        out.close();
        SettingActivity settings = open();
        TextView size = (TextView) settings.findViewById(R.id.tvRam);
        assertEquals("2.00K", size.getText().toString());
        click(settings, R.id.person_clear_layout);
        waitForDialog(R.id.sure_btn).findViewById(R.id.sure_btn).performClick();
        // After confirming in the dialog, the readout drops to 0KB and the file is gone.
        assertEquals("0KB", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void rowsOpenAgreementFeedbackAndLogOutClearsTheUser() {
        // The seed user is stored with id 1001, as the checks on KEY_USER_ID show.
        login(State.users.get("13800000001"));
        // This second static user id is set by hand so the test can see log-out clear it too.
        Dumpling_SinoConstans.USER_ID = "1001";
        SettingActivity settings = open();
        click(settings, R.id.person_userAgreement);
        assertEquals(PersonUserAgreeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.person_setting_question);
        assertEquals(PersonQuestionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // With a user logged in the log-out row is visible; clicking it empties both stored ids
        // and finishes Settings.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.edit_login).getVisibility());
        click(settings, R.id.edit_login);
        assertEquals("", MineTesting.sp("KEY_USER_ID"));
        assertEquals("", Dumpling_SinoConstans.USER_ID);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backFromChangePasswordKeepsSettingsAndTheUser() {
        login(State.users.get("13800000001"));
        SettingActivity settings = open();
        click(settings, R.id.person_setting_changePassWord);
        Intent change = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePassWordActivity.class.getName(), change.getComponent().getClassName());
        // A cancelled result from the password screen must leave Settings open and the user logged
        // in, unlike the RESULT_OK case in the password test.
        shadowOf(settings).receiveResult(change, Activity.RESULT_CANCELED, null);
        assertFalse(settings.isFinishing());
        assertEquals("1001", MineTesting.sp("KEY_USER_ID"));
    }
}
