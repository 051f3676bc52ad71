/*
 * Robolectric test of the helper app's launch screen. It resolves the launcher Intent for the
 * app's own package and checks that MainActivity answers it. With that Intent it starts the
 * activity, whose pager has three pages, the app name as title and ActivityFragment first. Tapping
 * the mine and discovery radio buttons moves the pager and changes the title, and the scan button
 * starts CaptureActivity. The stub backend is started first.
 */
package com.pridenix.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dradatro.CaptureActivity;
import com.pridenix.helper.fragment.ActivityFragment;
import com.pridenix.helper.fragment.DiscoveryFragment;
import com.pridenix.helper.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.BackendServer;

/** The manifest's launcher starts with its three tabs; tapping a tab switches the page; the scan button opens the scanner. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsThreeTabsAndTabTapsSwitchPages() {
        BackendServer.start();
        // Setting the package limits resolution to this app's own launcher entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_change);
        TextView title = (TextView) activity.findViewById(R.id.title_middle_tv);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        // Before any tap, fragment 0 is the activities page.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof ActivityFragment);

        activity.findViewById(R.id.radio_mine).performClick();
        // The pager switch and title change are posted, so the main looper is idled before
        // checking.
        ShadowLooper.idleMainLooper();
        // The mine tab is pager page 2, and discovery is page 1.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("我的", title.getText().toString());

        activity.findViewById(R.id.radio_discovery).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.discovery), title.getText().toString());
        boolean mine = false;
        boolean discovery = false;
        // The manager's fragment order is not checked, so the loop only asks that both pages were
        // created once visited.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            mine |= f instanceof MineFragment;
            discovery |= f instanceof DiscoveryFragment;
        }
        assertTrue(mine && discovery);

        activity.findViewById(R.id.title_right_btn_img).performClick();
        // The title bar's right image button opens the scanner.
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
