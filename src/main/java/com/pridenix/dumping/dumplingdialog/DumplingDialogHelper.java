/*
 * Holds the context, image view and dumpling data that a result dialog needs, and gives shared
 * behaviour to the per-type dialog classes. getDialog fills a helper from the activity and bean,
 * then picks a subclass by dumpling type through getFactory. That subclass copies the state with
 * setValue before building on getBuilder. Money, coupon, count, share and login values are fetched
 * from DumplingUtils on every call, so click handlers see current values. The context is cast to
 * Dumpling_MainActivity throughout, so any other context type fails with ClassCastException.
 */
package com.pridenix.dumping.dumplingdialog;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.base.Dumpling_SinoValueManager;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumpling;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumplingBean;
import com.pridenix.dumping.bean.Dumpling_ShareInfoResultList;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;
import com.pridenix.dumping.fragment.helper.Dumpling_HomefragmentImpl;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;
import com.pridenix.wallet.activity.W_HomeActivity;

public class DumplingDialogHelper {

	/**
	 * This is the inner dumpling object of dumplingBean, and getDialog sets both from the same
	 * bean.
	 */
	private Dumpling_LogOutAcquireDumpling dumpling;
	private Dumpling_LogOutAcquireDumplingBean dumplingBean;
	private ImageView imageview;
	private Context context;

	double getMoney() {
		return DumplingUtils.getMoney(context);
	}

	int getCoupon() {
		return DumplingUtils.getCoupon(context);
	}

	int getCount() {
		return DumplingUtils.getCount(context);
	}

	int getShare() {
		return DumplingUtils.getShare(context);
	}

	Dumpling_LogOutAcquireDumpling getDumplingVo() {
		return dumpling;
	}

	void showToast(String toast) {
		((Dumpling_MainActivity) context).showToast(toast);
	}

	/**
	 * The login flag is stored as an int, and only the value 1 counts as logged in.
	 */
	boolean getLogin() {
		return DumplingUtils.getLogin(context) == 1 ? true : false;
	}

	Context getContext() {
		return context;
	}

	/**
	 * Logged-in users share. Others go through getDumpling, which opens the login screen for them.
	 */
	void leftButtonClick() {
		if (getLogin()) {
			goShare();
		} else {
			getDumpling(context);
		}
	}

	/**
	 * This needs dumplingBean set, so it must run after getDialog or setValue. Content example:
	 * money 2.5 and coupon 0 gives "今日共捞到2.5元". Money 0 and coupon 0 gives an empty string.
	 */
	Dumpling_GetMoneyDialog.Builder getBuilder() {
		double money = getMoney();
		int coupon = getCoupon();
		Dumpling_GetMoneyDialog.Builder builder = new Dumpling_GetMoneyDialog.Builder(context);
		builder.setImageView(imageview)
				.setToast("还有" + getCount() + "次机会")
				.setTitle(dumplingBean.getResultList().getDumpling().getPutUser())
				.setImgUrl(
						dumplingBean.getResultList().getDumpling().getUserImg())
				.setContent(
						money != 0 && coupon != 0 ? "今日共捞到" + money + "元,"
								+ coupon + "张优惠券"
								: money != 0 && coupon == 0 ? "今日共捞到" + money
										+ "元" : money == 0 && coupon != 0 ? "今日共捞到"
										+ coupon + "张优惠券" : "");
		return builder;
	}

	void goShare() {
		if (Dumpling_SinoConfig.sMoneyShare != null
				|| Dumpling_SinoConfig.sCouponShare != null) {
			Dumpling_ShareInfoResultList resultList = null;

			// When both share payloads exist, the coupon one wins because it is checked second and
			// overwrites resultList. Both statics are cleared, so each payload is used at most
			// once.
			if (Dumpling_SinoConfig.sMoneyShare != null) {
				resultList = Dumpling_SinoConfig.sMoneyShare.getResultList();
				Dumpling_SinoConfig.sMoneyShare = null;
			}
			if (Dumpling_SinoConfig.sCouponShare != null) {
				resultList = Dumpling_SinoConfig.sCouponShare.getResultList();
				Dumpling_SinoConfig.sCouponShare = null;
			}
			if (resultList != null) {
				((Dumpling_MainActivity) context)
						.setShare(
								resultList.getContent(),
								resultList.getTitle(),
								null,
								resultList.getUrl()
										+ "?productCode=XN01_HBTV_XBS", 0,
								resultList.getPicurl());
			}

		}
		// The share is marked and the stored share count is raised by one even when no payload was
		// present. For example, a share count of 1 is stored as 2.
		Dumpling_HttpMethodSet.markShare(context, Dumpling_SinoConstans.USER_ID);
		int makeShareCount = getShare();
		Dumpling_SinoValueManager.putValue(context, "mark_share_count", ++makeShareCount, true);
	}

	/**
	 * The fragment's helper must be a Dumpling_HomefragmentImpl for this cast to succeed.
	 */
	void loginAcquireDumpling() {
		((Dumpling_HomefragmentImpl) getFragment().getHelper())
		.getAnimationManager().acquireloginUserDumpling();
	}

	void acquireDumpling() {
		getFragment().helper.createDumplingAnim();

	}

	void goWallet() {
		((Dumpling_MainActivity) context).goIntent(W_HomeActivity.class);
	}

	/**
	 * The home fragment is looked up under tag "0". If nothing is registered there, callers
	 * dereference null.
	 */
	Dumpling_HomeFragment getFragment() {
		return (Dumpling_HomeFragment) ((Dumpling_MainActivity) context)
				.getFragmentByTag("0");
	}

	/**
	 * The parameter shadows the field, so the casts use the passed context. When not logged in,
	 * isGetMoney is set true if anything was caught, and the user is then sent to quick login.
	 * Example: money 0 and coupon 1 gives true.
	 */
	void getDumpling(Context context) {
		if (getLogin()) {
			((Dumpling_MainActivity) context).showToast("正在为您领取饺子呀~");
			Dumpling_HttpMethodSet.logoutUserGetMoney(context);
		} else {
			Dumpling_HttpMethodSet.isGetMoney = !(getMoney() == 0 && getCoupon() == 0);
			((Dumpling_MainActivity) context)
					.goIntent(NoPasswordQuicklyLoginActivity.class);
		}
	}

	/**
	 * Only the context is set here, so methods that read the bean or image view cannot be used on
	 * this instance.
	 */
	public static void getDumpling_(Context context) {
		DumplingDialogHelper dumplingDialogHelper = new DumplingDialogHelper();
		dumplingDialogHelper.context = context;
		dumplingDialogHelper.getDumpling(context);
	}

	public static Dumpling_GetMoneyDialog getDialog(Activity context, Dumpling_LogOutAcquireDumplingBean dumplingBean) {
		DumplingDialogHelper factoryQueren = new DumplingDialogHelper();
		factoryQueren.context = context;

		// The context must already be assigned, because getFragment casts it.
		factoryQueren.imageview = factoryQueren.getFragment().ivDumpling;
		factoryQueren.dumplingBean = dumplingBean;
		factoryQueren.dumpling = dumplingBean.getResultList().getDumpling();
		// A non-numeric dumpling type throws NumberFormatException.
		int type = Integer.parseInt(dumplingBean.getResultList().getDumpling()
				.getDumplingType());
		return factoryQueren.getFactory(type).makeDialog(factoryQueren);

	}

	/**
	 * The factory returned by getFactory is a new object with empty fields. This copies all four
	 * from the prepared helper.
	 */
	void setValue(DumplingDialogHelper dumplingDialogHelper) {
		context = dumplingDialogHelper.context;
		imageview = dumplingDialogHelper.imageview;
		dumplingBean = dumplingDialogHelper.dumplingBean;
		dumpling = dumplingDialogHelper.dumpling;
	}

	DumplingIDialogFactory getFactory(int type) {
		DumplingIDialogFactory f = null;
		// Types 3, 5, 6 and 7 all map to the coupon dialog. Any other value returns null.
		switch (type) {
		case 1:
			f = new DumplingMoneyDialog();
			break;
		case 2:
			f = new DumplingWishDialog();
			break;
		case 3:
			f = new DumplingCouponDialog();
			break;
		case 5:
			f = new DumplingCouponDialog();
			break;
		case 6:
			f = new DumplingCouponDialog();
			break;
		case 7:
			f = new DumplingCouponDialog();
			break;
		default:
			break;
		}
		return f;
	}

}
