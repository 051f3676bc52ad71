/*
 * Robolectric tests drive the QR screens end to end. A synthetic camera frame goes through the
 * capture screen's preview callback, and the decoded text must then be stored in the
 * shared-preferences history under historyListStr and forwarded to the text result screen. From
 * there the tests follow it to the URL page, its popup menu and the history list. History is
 * seeded and read back as the JSON of HistoryListVo, the same form the app stores. After each
 * action that posts work, idle drains the main looper before anything is asserted.
 */
package com.dradatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.dradatro.frame.util.SharedPreferenceUtil;
import com.dradatro.qrlibrary.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.ShareRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** QR jobs: scan (camera frames through the host's camera shadow), result screens, history. */
@RunWith(RobolectricTestRunner.class)
public class QrTest {

	/**
	 * Application context for preferences, clipboard and resource strings, set again before each
	 * test.
	 */
	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Shares are collected in a static list, so it is emptied here; otherwise index 0 in a
		// share assertion could belong to an earlier test.
		ShareRecorder.clear();
	}

	// ---- scan ----

	@Test
	public void scanCodeSavesHistoryAndOpensResult() throws Exception {
		CaptureActivity capture = startCapture();
		String url = "http://127.0.0.1/qr/page.html";
		ShadowCamera camera = shadowOf(capture.camera);
		// The preview must already be running after surface creation before a frame is fed to it.
		assertTrue(camera.isPreviewing());
		// Feeds a 640x480 frame with the URL's QR code in the centre; decoding it is what triggers
		// both the history write and the next activity.
		camera.invokePreviewCallback(nv21WithCode(url, 640, 480));
		// The decode result is handled through the main looper, so the looper is drained before
		// anything is checked.
		idle();

		Intent next = shadowOf(capture).getNextStartedActivity();
		assertEquals(QrStrResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(url, next.getStringExtra("captureResult"));
		List<HistoryMessageVo> history = history();
		assertEquals(1, history.size());
		assertEquals(url, history.get(0).getContent());
		// Type "1" marks a URL entry; the plain-text scan in the fifty-entry test stores "2".
		assertEquals("1", history.get(0).getType());
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is zero-based while the stored month is 1-based, hence the + 1.
		assertEquals(now.get(Calendar.MONTH) + 1, history.get(0).getMonth());
		assertEquals(now.get(Calendar.DAY_OF_MONTH), history.get(0).getDay());

		// The started intent is replayed into a real result activity, so the extra is read the way
		// the app reads it.
		QrStrResultActivity result = Robolectric.buildActivity(QrStrResultActivity.class, next).setup().get();
		assertEquals("网址", title(result));
		// A string with a scheme counts as a URL, so the visit button is shown; in the text test
		// it is GONE.
		assertEquals(View.VISIBLE, result.findViewById(R.id.visit_url_btn).getVisibility());

		// The history button on the capture screen opens the history list.
		capture.findViewById(R.id.capture_history_btn).performClick();
		assertEquals(HistoryCodeActivity.class.getName(),
				shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void frameWithoutCodeDoesNothing() throws Exception {
		CaptureActivity capture = startCapture();
		// 640 * 480 * 3 / 2 = 460800 bytes, the Y plane plus NV21's chroma plane, all at one grey
		// value, so there is no code to find.
		byte[] blank = new byte[640 * 480 * 3 / 2];
		java.util.Arrays.fill(blank, (byte) 200);
		shadowOf(capture.camera).invokePreviewCallback(blank);
		idle();
		// No code means no next activity and no history key at all, not even an empty list.
		assertNull(shadowOf(capture).getNextStartedActivity());
		assertFalse(SharedPreferenceUtil.contains(app, "historyListStr"));
	}

	@Test
	public void newScanGoesFirstAndHistoryKeepsFifty() throws Exception {
		// Fills the history to fifty text entries, "old 0" first and "old 49" last.
		List<HistoryMessageVo> old = new ArrayList<HistoryMessageVo>();
		for (int i = 0; i < 50; i++) {
			old.add(entry("old " + i, "2", 2020, 1, 1));
		}
		saveHistory(old);
		CaptureActivity capture = startCapture();
		shadowOf(capture.camera).invokePreviewCallback(nv21WithCode("扫码文本 abc", 640, 480));
		idle();
		List<HistoryMessageVo> history = history();
		// Size stays 50 because the new entry goes in at index 0 and the tail entry "old 49" is
		// dropped, which leaves "old 48" last.
		assertEquals(50, history.size());
		assertEquals("扫码文本 abc", history.get(0).getContent());
		assertEquals("2", history.get(0).getType());
		assertEquals("old 48", history.get(49).getContent());
	}

	// ---- text / URL result ----

	@Test
	public void textResultCopiesAndShares() {
		// no scheme: WebView could not load it, so it is text, not a URL
		String text = "www.example.com 你好";
		QrStrResultActivity result = startStr(text);
		assertEquals("文本信息", title(result));
		assertEquals(View.GONE, result.findViewById(R.id.visit_url_btn).getVisibility());
		assertEquals(text, ((TextView) result.findViewById(R.id.result_content)).getText().toString());

		// Copy puts the shown text on the system clipboard and confirms with a toast.
		result.findViewById(R.id.copy_text_btn).performClick();
		assertEquals(text, clipboard());
		assertEquals("复制文本成功！", ShadowToast.getTextOfLatestToast());

		// Share goes through the share recorder, and idle lets it finish before the checks.
		result.findViewById(R.id.share_btn).performClick();
		idle();
		assertEquals(1, ShareRecorder.shared.size());
		String[] shared = ShareRecorder.shared.get(0);
		// Element 2 of a recorded share is the text with the shareResult suffix, and element 3 is
		// the sharePath string.
		assertEquals(text + app.getString(R.string.shareResult), shared[2]);
		assertEquals(app.getString(R.string.sharePath), shared[3]);
		assertEquals(app.getString(R.string.share_ok), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void urlResultVisitsPage() {
		String url = "https://127.0.0.1/a.html";
		QrStrResultActivity result = startStr(url);
		// Visit passes the same captureResult extra on to the URL page.
		result.findViewById(R.id.visit_url_btn).performClick();
		Intent next = shadowOf(result).getNextStartedActivity();
		assertEquals(QrUrlResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(url, next.getStringExtra("captureResult"));
	}

	// ---- URL page ----

	@Test
	public void urlPageMoreMenu() {
		String url = "http://127.0.0.1/qr/page.html";
		Intent intent = new Intent(app, QrUrlResultActivity.class).putExtra("captureResult", url);
		QrUrlResultActivity page = Robolectric.buildActivity(QrUrlResultActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.qr_result_web);
		// The page loads the captureResult URL as given when it is created.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals("扫一扫", title(page));
		// Until the page reports a title the header keeps its default, and onReceivedTitle
		// replaces it with the page's own title.
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面标题");
		assertEquals("页面标题", title(page));

		View more = page.findViewById(R.id.title_right_btn_img);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		// The popup is found through the application shadow, which keeps the latest shown popup
		// window.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		View popView = pop.getContentView();

		// Loading another page first shows that refresh returns to the scanned URL rather than
		// reloading the current page.
		web.loadUrl("about:blank");
		popView.findViewById(R.id.refresh).performClick();
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertFalse(pop.isShowing());

		popView.findViewById(R.id.copy_url).performClick();
		assertEquals(url, clipboard());
		assertEquals("复制网址成功", ShadowToast.getTextOfLatestToast());

		// Open in browser hands the URL to the system as an ACTION_VIEW intent with the URL as
		// data.
		popView.findViewById(R.id.open_browser).performClick();
		Intent browser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(url, browser.getDataString());

		popView.findViewById(R.id.share_url).performClick();
		idle();
		// The shared text again carries the shareResult suffix, here after the URL.
		assertEquals(url + app.getString(R.string.shareResult), ShareRecorder.shared.get(0)[2]);

		// other keys leave the page open
		page.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_UP, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(page.isFinishing());

		// back goes back in the page's history first
		shadowOf(web).pushEntryToHistory("http://127.0.0.1/qr/page.html");
		shadowOf(web).pushEntryToHistory("http://127.0.0.1/qr/next.html");
		// With two entries in the WebView history, back steps back in the page and the activity
		// stays open.
		page.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertFalse(page.isFinishing());

		// a link that is not a web page goes to the system, and the page closes
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/app.apk");
		assertEquals("http://127.0.0.1/app.apk", shadowOf(page).getNextStartedActivity().getDataString());
		assertTrue(page.isFinishing());
	}

	// ---- history ----

	@Test
	public void historyListsReopensAndClears() {
		Calendar now = Calendar.getInstance();
		List<HistoryMessageVo> list = new ArrayList<HistoryMessageVo>();
		// Dated today, so its row should show the relative-day label instead of a date.
		list.add(entry("http://127.0.0.1/x.html", "1", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH)));
		list.add(entry("一段文本", "2", 2020, 1, 5));
		saveHistory(list);

		HistoryCodeActivity activity = Robolectric.buildActivity(HistoryCodeActivity.class).setup().get();
		assertEquals("扫描记录", title(activity));
		ListView listView = (ListView) activity.findViewById(R.id.history_list);
		assertEquals(2, listView.getAdapter().getCount());
		View row0 = listView.getAdapter().getView(0, null, listView);
		View row1 = listView.getAdapter().getView(1, null, listView);
		assertEquals("网址", text(row0, R.id.history_type));
		assertEquals("今天", text(row0, R.id.history_time));
		assertEquals("文本信息", text(row1, R.id.history_type));
		// Older entries show year, month and day without zero padding: 2020, 1, 5 becomes
		// 2020年1月5日.
		assertEquals("2020年1月5日", text(row1, R.id.history_time));

		// Position 1 is the text entry, so clicking it reopens the text result screen with that
		// content as captureResult.
		listView.performItemClick(row1, 1, 1);
		Intent reopen = shadowOf(activity).getNextStartedActivity();
		assertEquals(QrStrResultActivity.class.getName(), reopen.getComponent().getClassName());
		assertEquals("一段文本", reopen.getStringExtra("captureResult"));

		View delete = activity.findViewById(R.id.title_right_btn_img);
		assertEquals(View.VISIBLE, delete.getVisibility());
		// Clearing asks for confirmation first, and only the dialog's sure button removes the
		// history.
		delete.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要清空历史记录吗？", text(dialog.findViewById(R.id.message_info)));
		dialog.findViewById(R.id.sure_btn).performClick();
		// After confirming, the key is removed rather than set to an empty list, the adapter is
		// empty, the no-data view shows and the clear button hides.
		assertFalse(SharedPreferenceUtil.contains(app, "historyListStr"));
		assertEquals(0, listView.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
		assertEquals(View.GONE, delete.getVisibility());
	}

	@Test
	public void emptyHistoryShowsNoDataAndNoClear() {
		// With no historyListStr key the screen starts in its empty state.
		HistoryCodeActivity activity = Robolectric.buildActivity(HistoryCodeActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.title_right_btn_img).getVisibility());
		assertEquals(0, ((ListView) activity.findViewById(R.id.history_list)).getAdapter().getCount());
	}

	// ---- helpers ----

	/** Starts the scan screen as MainActivity does, then the host creates the preview surface. */
	private CaptureActivity startCapture() {
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
				new Intent(app, CaptureActivity.class)).setup().get();
		SurfaceView preview = (SurfaceView) capture.findViewById(R.id.capture_preview);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// The fake holder does not create a surface by itself, so surfaceCreated is called on each
		// registered callback; iterating over a copy keeps the loop valid if a callback changes
		// the registrations.
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		// By this point the activity must have opened its camera, which every preview-callback
		// test relies on.
		assertNotNull(capture.camera);
		return capture;
	}

	/** A camera preview frame (NV21) showing the QR code of text in its middle. */
	private static byte[] nv21WithCode(String text, int width, int height) throws Exception {
		java.util.Map<com.google.zxing.EncodeHintType, Object> hints =
				new java.util.EnumMap<com.google.zxing.EncodeHintType, Object>(com.google.zxing.EncodeHintType.class);
		hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
		// The UTF-8 hint keeps non-ASCII text intact in the code, and the matrix is requested at
		// 320x320.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 320, hints);
		// NV21 holds width*height luma bytes followed by half as many chroma bytes; filling with
		// 128 leaves the chroma neutral, and only the luma part is overwritten below.
		byte[] frame = new byte[width * height * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 128);
		// Centres the code: for 640x480 and a 320x320 matrix, left = 160 and top = 80.
		int left = (width - matrix.getWidth()) / 2;
		int top = (height - matrix.getHeight()) / 2;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int mx = x - left;
				int my = y - top;
				// Pixels outside the matrix count as light, so the code sits on a white margin.
				boolean black = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight()
						&& matrix.get(mx, my);
				// 16 and 235 are the black and white limits of video-range luma.
				frame[y * width + x] = (byte) (black ? 16 : 235);
			}
		}
		return frame;
	}

	private QrStrResultActivity startStr(String text) {
		Intent intent = new Intent(app, QrStrResultActivity.class).putExtra("captureResult", text);
		return Robolectric.buildActivity(QrStrResultActivity.class, intent).setup().get();
	}

	private static HistoryMessageVo entry(String content, String type, int year, int month, int day) {
		HistoryMessageVo vo = new HistoryMessageVo();
		vo.setContent(content);
		vo.setType(type);
		vo.setYear(year);
		vo.setMonth(month);
		vo.setDay(day);
		return vo;
	}

	/**
	 * Writes the list in the same wrapped JSON form the app stores under historyListStr.
	 */
	private void saveHistory(List<HistoryMessageVo> list) {
		HistoryListVo vo = new HistoryListVo();
		vo.setJson(list);
		SharedPreferenceUtil.put(app, "historyListStr", JSON.toJSONString(vo));
	}

	private List<HistoryMessageVo> history() {
		// Reads the stored JSON back into the wrapper and returns its list; it is called only
		// where a history write is expected.
		return JSON.parseObject(SharedPreferenceUtil.getString(app, "historyListStr"), HistoryListVo.class).getJson();
	}

	private String clipboard() {
		ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// Returns the text of the first item of the current primary clip.
		return cm.getPrimaryClip().getItemAt(0).getText().toString();
	}

	private static String title(Activity activity) {
		// Each screen tested here shows its title in title_middle_tv.
		return text(activity.findViewById(R.id.title_middle_tv));
	}

	private static String text(View row, int id) {
		return text(row.findViewById(id));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static void idle() {
		// Runs all tasks queued on the main looper, so posted results are handled before
		// asserting.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
