/*
 * Tests the coupon screens reached from the wallet home, using the seed users 1001 and 1002.
 * openCoupons logs a user in through WalletRechargeSupport, builds the home and taps into
 * W_CouponActivity; listOf and waitFor then wait for server pages to fill the list adapters. The
 * tests cover paging, the type filter and used tab, detail screens by coupon type, the
 * instructions screen and the expired list, including its empty state. Shares are checked through
 * ShareRecorder.shared, whose entries keep the share text at index 2 and the link at index 3.
 */
package com.pridenix.wallet.recharge;

import static com.pridenix.wallet.recharge.WalletRechargeSupport.loggedIn;
import static com.pridenix.wallet.recharge.WalletRechargeSupport.next;
import static com.pridenix.wallet.recharge.WalletRechargeSupport.waitFor;
import static com.pridenix.wallet.recharge.WalletRechargeSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.W_ActionActivity;
import com.pridenix.wallet.activity.W_CouponActivity;
import com.pridenix.wallet.activity.W_CouponDetailActivity;
import com.pridenix.wallet.activity.W_CouponShuoMingActivity;
import com.pridenix.wallet.activity.W_HomeActivity;
import com.pridenix.wallet.activity.W_OutDateCouponActivity;
import com.pridenix.wallet.entity.W_CouponListEntity;
import com.umeng.socialize.ShareRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The coupons, from the wallet home. Seed: stubs/data/coupons.properties (user 1001: 12 unused, 2 used, 2 expired). */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

	/**
	 * The home is built with the action intent com.pridenix.wallet.home.helper; tapping
	 * coupons_layout starts W_CouponActivity, which next builds from that intent.
	 */
	private W_CouponActivity openCoupons(String user) {
		loggedIn(user, "100.00");
		W_HomeActivity home = Robolectric.buildActivity(W_HomeActivity.class, new Intent("com.pridenix.wallet.home.helper")).setup().get();
		home.findViewById(R.id.coupons_layout).performClick();
		return next(home, W_CouponActivity.class);
	}

	/**
	 * Waits until the adapter holds exactly rows items, so a caller can index rows 0 to rows - 1
	 * right away.
	 */
	private static ListView listOf(android.app.Activity a, int id, int rows) {
		ListView list = (ListView) a.findViewById(id);
		waitFor(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	/**
	 * Takes a root view instead of an activity, so it serves both adapter row views and decor
	 * views.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void w8ListPagesFiltersByTypeAndStateAndShares() {
		W_CouponActivity coupons = openCoupons("1001");
		// A page holds 10 rows; user 1001 has 12 unused coupons, so the first pull-up adds 2 and
		// the second finds nothing and shows a toast.
		ListView list = listOf(coupons, R.id.coupon_listview, 10);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("满50减5通用券", text(first, R.id.wallet_coupon_name));
		assertEquals("立即分享", text(first, R.id.wallet_coupon_share_txt));
		assertEquals("2026-01-01——2099-12-31", text(first, R.id.wallet_coupon_time));
		// pull up: page 2, then nothing more
		coupons.onFooterRefresh(null);
		waitFor(() -> list.getAdapter().getCount() == 12);
		coupons.onFooterRefresh(null);
		waitForToast("没有更多数据了");

		// the title opens the type filter; vouchers (B)
		coupons.findViewById(R.id.wallet_title_middle_tv).performClick();
		// The title opens a popup window; the application's latest popup is that filter, and its
		// vouchers entry cuts the list to the 4 coupons of type B.
		assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.coupon_vouchers_txt).performClick();
		waitFor(() -> list.getAdapter().getCount() == 4);
		for (int i = 0; i < 4; i++) {
			assertEquals("B", ((W_CouponListEntity.CouponList) list.getAdapter().getItem(i)).getCOUPON_TYPE());
		}
		// used tab, same type
		coupons.findViewById(R.id.wallet_coupon_used_layout).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("已使用", text(list.getAdapter().getView(0, null, list), R.id.wallet_coupon_share_txt));

		// unused again; share the first coupon through Umeng
		coupons.findViewById(R.id.wallet_coupon_unuse_layout).performClick();
		waitFor(() -> list.getAdapter().getCount() == 4);
		// The size before sharing is the index of the new entry, so earlier tests' shares don't
		// matter.
		int shared = ShareRecorder.shared.size();
		list.getAdapter().getView(0, null, list).findViewById(R.id.wallet_coupon_share_background_layout).performClick();
		waitForToast(coupons.getString(R.string.share_ok));
		String[] share = ShareRecorder.shared.get(shared);
		// The share link carries coupon id 102 and the product code set at login; the text names
		// the voucher.
		assertEquals("http://share.example/coupon/102/?productCode=XN01_HBTV_XBS", share[3]);
		assertTrue(share[2].contains("10元代金券"));
	}

	@Test
	public void w8DetailShowsCodeUsageGoUseAndShares() {
		W_CouponActivity coupons = openCoupons("1001");
		ListView list = listOf(coupons, R.id.coupon_listview, 10);
		// row 2: a third-party coupon (C): "去使用" opens its page
		list.performItemClick(null, 2, 2);
		W_CouponDetailActivity detail = next(coupons, W_CouponDetailActivity.class);
		waitFor(() -> detail.findViewById(R.id.wallet_coupon_height_layout).getVisibility() == View.VISIBLE);
		assertEquals("电影票立减15元", text(detail.getWindow().getDecorView(), R.id.wallet_title_middle_tv));
		assertEquals("点击去使用，在影城页面购票", text(detail.getWindow().getDecorView(), R.id.wallet_coupon_info));
		assertEquals("去使用", text(detail.getWindow().getDecorView(), R.id.wallet_call));
		detail.findViewById(R.id.wallet_call).performClick();
		// Go-use starts W_ActionActivity with the coupon's url and THIRD_PARTY_NAME; building it
		// shows the partner's name in the title and loads the url into the WebView.
		Intent go = shadowOf(detail).getNextStartedActivity();
		assertEquals(W_ActionActivity.class.getName(), go.getComponent().getClassName());
		assertEquals("http://activity.example/coupon/movie", go.getStringExtra("url"));
		assertEquals("影城", go.getStringExtra("THIRD_PARTY_NAME"));
		W_ActionActivity page = Robolectric.buildActivity(W_ActionActivity.class, go).setup().get();
		assertEquals("影城", text(page.getWindow().getDecorView(), R.id.wallet_title_middle_tv));
		assertEquals("http://activity.example/coupon/movie", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

		// the title's share button is shown and shares this coupon
		View shareButton = detail.findViewById(R.id.wallet_right_layout);
		assertEquals(View.VISIBLE, shareButton.getVisibility());
		int shared = ShareRecorder.shared.size();
		shareButton.performClick();
		waitForToast(detail.getString(R.string.share_ok));
		assertEquals("http://share.example/coupon/103/?productCode=XN01_HBTV_XBS", ShareRecorder.shared.get(shared)[3]);

		// row 1: a voucher (B) shows its code
		list.performItemClick(null, 1, 1);
		W_CouponDetailActivity voucher = next(coupons, W_CouponDetailActivity.class);
		waitFor(() -> text(voucher.getWindow().getDecorView(), R.id.wallet_coupon_code).equals("JZ100002"));
		assertEquals(View.VISIBLE, voucher.findViewById(R.id.wallet_coupon_code).getVisibility());

		// row 3: a service coupon (D) calls its service phone after a confirmation
		list.performItemClick(null, 3, 3);
		W_CouponDetailActivity service = next(coupons, W_CouponDetailActivity.class);
		waitFor(() -> service.findViewById(R.id.wallet_coupon_height_layout).getVisibility() == View.VISIBLE);
		assertEquals("拨打客服电话", text(service.getWindow().getDecorView(), R.id.wallet_call));
		service.findViewById(R.id.wallet_call).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		Intent dial = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());
	}

	@Test
	public void w8InstructionsFromTheTitle() {
		W_CouponActivity coupons = openCoupons("1001");
		// The title's right text opens the instructions; the description is loaded from the
		// server, hence the wait for non-empty text.
		coupons.findViewById(R.id.wallet_title_right_tv).performClick();
		W_CouponShuoMingActivity help = next(coupons, W_CouponShuoMingActivity.class);
		TextView desc = (TextView) help.findViewById(R.id.wallet_coupon_shuoming);
		waitFor(() -> desc.getText().length() > 0);
		assertEquals("优惠券可在有效期内使用，每张限用一次，过期作废。", desc.getText().toString());
		assertEquals("优惠券不可兑换现金，最终解释权归活动方所有。", text(help.getWindow().getDecorView(), R.id.wallet_coupon_shuoming_txt2));
	}

	@Test
	public void w8ExpiredCouponsFromTheListsLastRow() {
		W_CouponActivity coupons = openCoupons("1001");
		ListView list = listOf(coupons, R.id.coupon_listview, 10);
		// Row 9, the last of the first page, carries the link to expired coupons; user 1001 has 2
		// expired, and their rows hide that link.
		View last = list.getAdapter().getView(9, null, list);
		assertEquals(View.VISIBLE, last.findViewById(R.id.wallet_coupon_outdate).getVisibility());
		last.findViewById(R.id.wallet_coupon_outdate).performClick();
		W_OutDateCouponActivity expired = next(coupons, W_OutDateCouponActivity.class);
		ListView old = listOf(expired, R.id.coupon_outdate_listview, 2);
		View row = old.getAdapter().getView(1, null, old);
		assertEquals("已过期", text(row, R.id.wallet_coupon_share_txt));
		assertEquals("元宵电影立减券", text(row, R.id.wallet_coupon_name));
		assertEquals(View.GONE, row.findViewById(R.id.wallet_coupon_outdate).getVisibility());
		// With 2 rows the empty layout stays hidden.
		assertEquals(View.GONE, expired.findViewById(R.id.wallet_outdate_nodata_coupon_layout).getVisibility());
	}

	@Test
	public void expiredListWhenEmptyShowsTheEmptyLayout() {
		// User 1002 has one unused coupon and none used, so the used tab shows its empty layout,
		// whose link opens the expired list, also empty, with its own empty layout visible.
		W_CouponActivity coupons = openCoupons("1002");
		listOf(coupons, R.id.coupon_listview, 1);
		// the empty-state link of the used tab leads to the expired coupons too
		coupons.findViewById(R.id.wallet_coupon_used_layout).performClick();
		waitFor(() -> coupons.findViewById(R.id.wallet_nodata_coupon_layout).getVisibility() == View.VISIBLE);
		coupons.findViewById(R.id.wallet_nodata_coupon_outdate_txt).performClick();
		W_OutDateCouponActivity expired = next(coupons, W_OutDateCouponActivity.class);
		waitFor(() -> expired.findViewById(R.id.wallet_outdate_nodata_coupon_layout).getVisibility() == View.VISIBLE);
		assertEquals(0, ((ListView) expired.findViewById(R.id.coupon_outdate_listview)).getAdapter().getCount());
	}
}
