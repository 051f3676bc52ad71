/*
 * Drives the About screen end to end under Robolectric: it checks the version label, follows the
 * share row into MineShareActivity and waits for a recorded share that carries the app's link,
 * then taps the hotline row and checks the dial intent. Each later screen is launched from the
 * intent the earlier one actually started, so the test sees the same extras the app sent.
 */
package com.pridenix.helper.activity;

import static com.pridenix.helper.MineTesting.click;
import static com.pridenix.helper.MineTesting.launch;
import static com.pridenix.helper.MineTesting.waitFor;
import static com.pridenix.helper.MineTesting.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pridenix.helper.MineTesting;
import com.pridenix.helper.R;
import com.umeng.socialize.ShareRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** About (started by the host through its manifest entry): version, share the app, hotline. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() {
        MineTesting.start();
        // The recorder is read through static members, so shares from earlier tests are emptied
        // here; otherwise get(0) below could return a stale entry.
        ShareRecorder.clear();
    }

    @Test
    public void showsVersionSharesTheAppAndDialsTheHotline() throws Exception {
        AboutActivity about = launch(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        assertEquals("云旅伴 v1.0", ((TextView) about.findViewById(R.id.person_about_version)).getText().toString());

        click(about, R.id.person_about_share);
        Intent shareIntent = shadowOf(about).getNextStartedActivity();
        assertEquals(MineShareActivity.class.getName(), shareIntent.getComponent().getClassName());
        MineShareActivity share = launch(MineShareActivity.class, shareIntent);
        click(share, R.id.mine_share_btn);
        // The share may not be recorded by the time the click returns, so the looper runs until at
        // least one entry exists before entry 0 is read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShareRecorder.shared.isEmpty();
            }
        });
        String[] shared = ShareRecorder.shared.get(0);
        assertTrue(java.util.Arrays.toString(shared), java.util.Arrays.asList(shared).contains("http://www.pridenix.example/"));

        click(about, R.id.person_about_phone);
        // The hotline row first opens a confirmation dialog; the dial intent is started only once
        // that dialog's sure button is pressed.
        waitForDialog(R.id.sure_btn).findViewById(R.id.sure_btn).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + about.getString(R.string.feedback_phone), dial.getDataString());
    }
}
