/*
 * Robolectric tests for the event detail screen run against a local stub backend, whose calls run
 * on real background threads and are awaited with waitFor. The first test goes from the events
 * list fragment to the detail page and fetches the served HTML over HTTP. It then replays what a
 * real WebView would do: follow the entry page's forward, report the page title and call the share
 * bridge from a background thread. The second test opens the page's file chooser and cancels it.
 */
package com.dradatro.activitymodule.activity;

import static com.dradatro.activitymodule.EventsTesting.login;
import static com.dradatro.activitymodule.EventsTesting.rows;
import static com.dradatro.activitymodule.EventsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradatro.activitymodule.widget.refresh.XListView;
import com.pridenix.eatsaysolidsay.R;
import com.pridenix.helper.fragment.ActivityFragment;
import com.umeng.socialize.ShareRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.BackendServer;

/** The event page opened from the events tab loads the event URL with the user, follows its forward to the
 * event's own page (share button shown, back arrow closes) and shares (button and page JS);
 * its file inputs open the chooser. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {

    @Test
    public void eventPageLoadsTheUsersUrlAndShares() throws Exception {
        // Starts the stub backend the list and pages come from, and sets the static user fields
        // that end up in the event URL's query.
        BackendServer.start();
        login("1001", "13800000001");
        // A bare FragmentActivity hosts the events fragment, and executePendingTransactions makes
        // its views exist before findViewById.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActivityFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        final XListView list = (XListView) host.findViewById(R.id.xlv_event);
        // The list fills from a server call on another thread, so the test polls until at least
        // one row is shown.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).size() > 0;
            }
        });
        // Clicking the first row's image starts the detail activity, whose intent is replayed
        // below.
        rows(list).get(0).findViewById(R.id.iv_event).performClick();
        Intent it = shadowOf(host).getNextStartedActivity();

        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class, it).setup().get();
        assertEquals("春季美食节", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.wv_event_detail);
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebView loads the Url extra unchanged.
        assertEquals(it.getStringExtra("Url"), url);
        assertTrue(url.endsWith("&user_name=13800000001"));

        // what the WebView gets at that URL: an entry page that forwards to the event page with the same query; the app
        // counts only that page as the event's own: its title shows the share button and the back arrow closes
        String entry = get(url);
        Matcher forward = Pattern.compile("location\\.replace\\('(.*?)' \\+ location\\.search\\)").matcher(entry);
        assertTrue(entry, forward.find());
        // Resolves the captured target against the entry URL and appends the query from the '?'
        // on, as location.search would: a target event.html and an entry
        // .../entry.html?id=1&user_name=x give .../event.html?id=1&user_name=x.
        String eventUrl = new URL(new URL(url), forward.group(1) + url.substring(url.indexOf('?'))).toString();
        // Handing the forwarded URL to the app's WebView client makes it load that URL in the same
        // view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, eventUrl);
        assertEquals(eventUrl, shadowOf(web).getLastLoadedUrl());
        String html = get(eventUrl);
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        assertTrue(html, title.find());
        // Only the title of the event's own page makes the share button visible.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title.group(1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.imgbtn_share).getVisibility());
        // the page greets the user and shares through the app's JS bridge
        assertTrue(html, html.contains("欢迎你，13800000001"));
        // Captures the four string arguments the page passes to goShare, so the bridge can be
        // called with the same values.
        Matcher share = Pattern.compile("_share_android_interface\\.goShare\\('(.*?)','(.*?)','(.*?)','(.*?)'\\)").matcher(html);
        assertTrue(html, share.find());

        // Cleared so the button's share lands at index 0 and the bridge's at index 1.
        ShareRecorder.clear();
        page.findViewById(R.id.imgbtn_share).performClick();
        // The share completes asynchronously, so the main looper is driven until it is recorded.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShareRecorder.shared.size() == 1;
            }
        });
        String[] shared = ShareRecorder.shared.get(0);
        // Element 1 holds the event title, element 3 the share page URL and element 4 the image
        // URL.
        assertEquals("春季美食节", shared[1]);
        assertEquals("http://activity.example/event/share.html?id=1", shared[3]);
        assertEquals("http://activity.example/img/event1.png", shared[4]);

        // the page's share button calls goShare on the JS thread
        final Object bridge = shadowOf(web).getJavascriptInterface("_share_android_interface");
        final String[] args = {share.group(1), share.group(2), share.group(3), share.group(4)};
        // A separate thread stands in for the WebView's JS thread, and the share reaches the
        // recorder only once waitFor runs the main looper.
        Thread js = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bridge.getClass().getMethod("goShare", String.class, String.class, String.class, String.class)
                            .invoke(bridge, (Object[]) args);
                } catch (Exception e) {
                    // An exception here ends only the helper thread, so the test would then stop
                    // at waitFor's timeout.
                    throw new IllegalStateException(e);
                }
            }
        });
        js.start();
        js.join();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShareRecorder.shared.size() == 2;
            }
        });
        shared = ShareRecorder.shared.get(1);
        assertEquals("春季美食节", shared[1]);
        // The share text is a fixed prefix followed by the event title.
        assertTrue(shared[2].startsWith("吃说实说春季美食节"));
        assertEquals("http://activity.example/event/share.html?id=1", shared[3]);

        // On the event's own page the back arrow closes the activity.
        page.findViewById(R.id.imgbtn_back).performClick();
        assertTrue(page.isFinishing());
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the whole stream one token, so next() returns the full body,
            // and try-with-resources closes the stream.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void pageFileInputOpensTheImageChooserAndIsAnswered() {
        // Reports external storage as mounted before the page is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The Activity_Id, Title, Type and Url extras are set here directly instead of coming from
        // the events list.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("Activity_Id", 8).putExtra("Title", "美食摄影大赛").putExtra("Type", "2")
                .putExtra("Url", "http://activity.example/event/detail.html?id=8&product_id=XN01_HBTV_XBS&user_id=1001"
                        + "&user_name=13800000001");
        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class, it).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wv_event_detail);
        final List<Object> answers = new ArrayList<Object>();
        // Calls the chrome client's file chooser hook the way a page's file input would, with an
        // image-only accept type.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                // A null answer is recorded as "none", so a cancel can be told apart from no
                // answer at all.
                answers.add(value == null ? "none" : value);
            }
        }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        // The started intent is a chooser that wraps the actual GET_CONTENT request in
        // EXTRA_INTENT.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // Cancelling with no data must answer the callback exactly once with null and show a
        // toast.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.<Object>singletonList("none"), answers);
        assertEquals("未选择任何文件...", ShadowToast.getTextOfLatestToast());
    }
}
