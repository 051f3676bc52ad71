/*
 * Checks the personal info screen against the stub user centre. The first test logs in a fresh
 * user, waits for the fields to fill, picks a province from the region dialog, follows the started
 * intent into CityListActivity and taps a city; the address is then saved on the server and in
 * SPUtils, and the info screen shows it once resumed. The second test keeps MainActivity's Mine
 * tab open, feeds a small PNG through a content URI as the picker result, and waits until both the
 * info screen and the Mine tab display that image.
 */
package com.pridenix.helper.activity;

import static com.pridenix.helper.MineTesting.click;
import static com.pridenix.helper.MineTesting.launch;
import static com.pridenix.helper.MineTesting.login;
import static com.pridenix.helper.MineTesting.waitFor;
import static com.pridenix.helper.MineTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.helper.MainActivity;
import com.pridenix.helper.MineTesting;
import com.pridenix.helper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.State;
import stubserver.UserCenterBackend;

/** Personal info from the user centre; region: province, then CityListActivity saves it; a new portrait reaches the
 * Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class PersionInfoActivityTest {

    @Before
    public void setUp() {
        MineTesting.start();
    }

    @Test
    public void showsTheUserAndSavesTheRegion() throws Exception {
        State.User user = MineTesting.newUser("1391111" + (System.nanoTime() % 10000 + 10000), "secret789", "资料用户");
        user.sex = "女";
        login(user);
        ActivityController<PersionInfoActivity> controller = Robolectric.buildActivity(PersionInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersionInfoActivity.class)).setup();
        final PersionInfoActivity info = controller.get();
        final TextView sex = (TextView) info.findViewById(R.id.persion_info_sex);
        // The fields are filled once the user data arrives, so the looper runs until the sex field
        // shows the value set on the user before the other fields are read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "女".equals(sex.getText().toString());
            }
        });
        assertEquals("资料用户", ((TextView) info.findViewById(R.id.persion_info_nick)).getText().toString());
        assertEquals(user.phone, ((TextView) info.findViewById(R.id.persion_info_phone)).getText().toString());

        click(info, R.id.persion_info_area_layout);
        AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = provinces.getListView();
        // The click starts the city picker at once, with the province name and its serializable
        // city list as extras.
        shadowOf(list).performItemClick(5); // 湖北
        Intent cityIntent = shadowOf(info).getNextStartedActivity();
        assertEquals("湖北", cityIntent.getStringExtra("province"));
        assertTrue(((List<?>) cityIntent.getSerializableExtra("list")).contains("武汉"));

        CityListActivity cities = launch(CityListActivity.class, cityIntent);
        ListView cityList = (ListView) cities.findViewById(R.id.personal_area_listView);
        // Row 0 is rendered straight from the adapter to check the first city's name before it is
        // tapped.
        assertEquals("武汉", ((TextView) cityList.getAdapter().getView(0, null, cityList)
                .findViewById(R.id.z_edit_address_name)).getText().toString());
        shadowOf(cityList).performItemClick(0);
        waitForToast("地区更改成功！");
        // The saved address is province and city joined with no separator, and the region update
        // leaves the nickname as it was.
        assertEquals("湖北武汉", user.presentAddress);
        assertEquals("资料用户", user.nickname);
        assertEquals("湖北武汉", MineTesting.sp("KEY_USER_ADDRESS"));
        assertTrue(cities.isFinishing());

        // The info screen is paused and resumed, then the area text is polled until it shows the
        // newly saved address.
        controller.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "湖北武汉".equals(((TextView) info.findViewById(R.id.persion_info_area)).getText().toString());
            }
        });
    }

    @Test
    public void uploadsThePortrait() throws Exception {
        final State.User user = MineTesting.newUser("1393333" + (System.nanoTime() % 10000 + 10000), "secret789", "头像用户");
        login(user);
        // the launcher's Mine tab is up while the portrait changes
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Selecting the Mine tab puts its avatar view on screen, so the test can later check that
        // this view updated too.
        click(main, R.id.radio_mine);
        final ImageView mineAvatar = (ImageView) main.findViewById(R.id.iv_avater);
        final PersionInfoActivity info = launch(PersionInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersionInfoActivity.class));
        click(info, R.id.persion_info_avatar_layout);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 6 by 3 bitmap, an unusual size that isUploaded checks for on both image views.
        Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver shadow serves these PNG bytes for the picked URI, so the activity
        // can open and read it.
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Robolectric starts no picker, so its result is delivered by hand with the picked URI as
        // the returned data.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitForToast("头像上传成功！");
        // The server keeps the uploaded bytes under the user's id.
        assertTrue(UserCenterBackend.portraits.get(user.id).length > 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The stored icon becomes a server URL that starts with the portrait path followed
                // by the user id; startsWith lets anything follow the id.
                return MineTesting.sp("KEY_USER_ICON").startsWith("http://api.usercenter.example/portrait/" + user.id);
            }
        });
        // both the info page and the Mine tab show the uploaded picture
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return isUploaded(mineAvatar) && isUploaded((ImageView) info.findViewById(R.id.persion_info_avatar));
            }
        });
    }

    /**
     * True only for a BitmapDrawable of exactly 6 by 3 pixels, the size of the uploaded PNG.
     */
    private static boolean isUploaded(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 6
                && ((BitmapDrawable) d).getBitmap().getHeight() == 3;
    }
}
