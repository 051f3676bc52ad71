/*
 * Drives the home (捞饺子) fragment on its behalf. It binds the fragment's views into the fragment's
 * own fields and routes its button clicks. It fetches the remaining dumpling count from the server
 * and pushes the result to observers, and it builds the "claimed today" tip. onActivityCreate must
 * run before the click, tip and alarm methods, because it sets the parent activity, the cache and
 * the animation manager they use. A repeating alarm broadcast lowers the displayed count by a
 * random amount each time it fires. The broadcast reaches this helper through the static mContext
 * and the fragment tagged "0".
 */
package com.pridenix.dumping.fragment.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_NetWorkUtil;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.bean.Dumpling_DumplingNumberBean;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumpling;
import com.pridenix.dumping.dumplinganim.DumplingAnimManager;
import com.pridenix.dumping.dumplingdialog.DumplingDialogHelper;
import com.pridenix.dumping.dumplingspring.AbsDumplingLayout;
import com.pridenix.dumping.dumplingspring.DumplingLayoutFactory;
import com.pridenix.dumping.dumplingtype.AbsDumplingType;
import com.pridenix.dumping.dumplingtype.DumplingTypeContext;
import com.pridenix.dumping.dumplingtype.DumplingTypeFactory;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;
import com.pridenix.dumping.util.DumplingCache;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Random;

public class Dumpling_HomefragmentImpl implements Dumpling_IHomeFragmentHelper {

	private DumplingTypeFactory mTypeFactory = new DumplingTypeFactory();
	/**
	 * Static so that Dumpling_AlarmReceiver, which has no reference to the helper, can find the
	 * main activity; it is set in onActivityCreate.
	 */
	public static Context mContext;
	private DumplingTypeContext mTypeContext = new DumplingTypeContext();
	private DumplingLayoutFactory mLayoutFactory = new DumplingLayoutFactory();
	private View noNet;
	private View hasNet;
	private TextView text2;
	/**
	 * Remaining dumpling count as last set by the server query or lowered by updateMaxCount; zero
	 * means no count is known and stops the decrements.
	 */
	public long maxDumplingCount = 0;
	
	private DumplingAnimManager mAnimationManager;
	
	private PendingIntent pendingIntent;
	
	private FrameLayout animatorLayout;

	private DumplingCache mDumplingCache;
	
	private Dumpling_HomeFragment fragment;

	public Dumpling_HomefragmentImpl(Dumpling_HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Returns null until onActivityCreate has stored the activity; otherwise it looks the home
	 * fragment up by the tag "0" and casts it, so that tag must belong to a Dumpling_HomeFragment.
	 */
	static Dumpling_HomeFragment getFragment() {
		return mContext != null ? (Dumpling_HomeFragment) ((Dumpling_MainActivity) mContext)
				.getFragmentByTag("0") : null;
	}

	@Override
	public void onViewCreate(View view) {
		// Stores the looked-up views into the fragment's own fields, so the fragment depends on
		// this call before it uses them. The login tip, text_1 and the count text all start
		// hidden.
		view.scrollTo(0, 0);
		noNet = view.findViewById(R.id.no_network);
		hasNet = view.findViewById(R.id.have_network);
		text2 = (TextView) view.findViewById(R.id.text_2);
		fragment.text3 = (TextView) view.findViewById(R.id.tip_login);
		fragment.topBanner = (ImageView) view.findViewById(R.id.top_banner);
		fragment.text3.setVisibility(View.GONE);
		fragment.text3.setOnClickListener(fragment);
		view.findViewById(R.id.text_1).setVisibility(View.GONE);
		text2.setVisibility(View.GONE);
		view.findViewById(R.id.shaozi).setOnClickListener(fragment);
		fragment.ivDumpling = (ImageView) view.findViewById(R.id.jiaozi);
		animatorLayout = (FrameLayout) view.findViewById(R.id.lao_layout);
		fragment.llTimeLine = (LinearLayout) view.findViewById(R.id.timeline);
		fragment.tvLineLefttop = (TextView) view
				.findViewById(R.id.timeline_left_top);
		fragment.tvLineLeftbottom = (TextView) view
				.findViewById(R.id.timeline_left_bottom);
		fragment.tvLineCentertop = (TextView) view
				.findViewById(R.id.timeline_center_top);
		fragment.tvLineCenterbottom = (TextView) view
				.findViewById(R.id.timeline_center_bottom);
		fragment.tvLineRighttop = (TextView) view
				.findViewById(R.id.timeline_right_top);
		fragment.tvLineRightbottom = (TextView) view
				.findViewById(R.id.timeline_right_bottom);
	}

	@Override
	public void onActivityCreate() {
		// Stores the same activity in the static mContext, which enables getFragment and the alarm
		// receiver.
		fragment.parentActivity = (Dumpling_MainActivity) fragment.getActivity();
		mContext = fragment.parentActivity;
		fragment.showView(fragment.parentActivity.findViewById(R.id.dumpling_title_right_btn_treaty));
		fragment.parentActivity.mTemplateTitleText.setText("捞饺子");
		// Registers the fragment for login events, keyed by the fragment's class name.
		fragment.parentActivity.registerLogInListener(Dumpling_HomeFragment.class.getName(), fragment);
		mDumplingCache = new DumplingCache(fragment.getContext());
		// The animation manager is created here, so onButtonClick and createDumplingAnim fail with
		// a NullPointerException if this method has not run.
		mAnimationManager = new DumplingAnimManager(fragment);
		BitmapUtils bitmapUtils = new BitmapUtils(fragment.parentActivity);
		bitmapUtils.display((ImageView) fragment.getView(R.id.guo_logo),
				"http://img.cdn.example/dumpling_img/h5img/lao_logo.png");
	}

	@Override
	public void onButtonClick(View v) {
		int id = v.getId();
		boolean isLogin = !(Dumpling_SinoBaseActivity.isNoLogIn(fragment.parentActivity));
		if (id == R.id.shaozi) {
			// The login fetch happens only when the user is logged in and no animation is running.
			// In every other case, including a logged-in user during an animation, the local
			// animation starts and the dumpling image is hidden.
			if (isLogin && mAnimationManager.isRunning() == false) {
				mAnimationManager.acquireloginUserDumpling();
			} else {
				createDumplingAnim();
				fragment.ivDumpling.setVisibility(View.GONE);
			}
		} else if (id == R.id.tip_login) {
			if (mAnimationManager.isRunning())
				fragment.parentActivity.showToast("正在捞取中..");
			else
				DumplingDialogHelper.getDumpling_(fragment.parentActivity);
		}
	}

	@Override
	public boolean checkNetWork() {
		// Returns the value of getNetWork and shows the matching view. In the true case a retry
		// listener is set again on each call, replacing the previous one.
		if (Dumpling_NetWorkUtil.getNetWork(fragment.getContext())) {
			noNet.setVisibility(View.VISIBLE);
			hasNet.setVisibility(View.GONE);
			noNet.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The retry calls checkNetWork again. Only when it now returns false are
					// pending tasks cleared, both counts queried again and the tasks executed.
					if (!checkNetWork()) {
						fragment.clearTask();
						queryDumplingMaxCount();
						fragment.queryLoginOutCount(false, true);
						fragment.addAcquireDumplingNum();
						fragment.executeTask();
					}
				}
			});
			return true;
		} else {
			hasNet.setVisibility(View.VISIBLE);
			noNet.setVisibility(View.GONE);
			return false;
		}
	}

	public DumplingAnimManager getAnimationManager() {
		return mAnimationManager;
	}

	@Override
	public void formatNumber(String count) {
		text2.setVisibility(View.VISIBLE);
		// The pattern wraps the number in literal text with thousands grouping, for example
		// "12345" becomes "还剩12,345个饺子". parseInt throws NumberFormatException for non-numeric
		// text or values outside the int range.
		NumberFormat nf = new DecimalFormat("还剩#,###个饺子");
		int maxDumplingCount = Integer.parseInt(count);
		String surplusDumpling = nf.format(maxDumplingCount);
		text2.setText(surplusDumpling);

	}

	public long getMaxDumplingCount() {
		return maxDumplingCount;
	}
	

	@Override
	public void equalsDumplingType() {
		// Reads the type from the dumpling in the fragment's last acquire result, so that bean and
		// its nested objects must be loaded first.
		Dumpling_LogOutAcquireDumpling dumpling = fragment
				.getAcquireDumplingBean().getResultList().getDumpling();
		int type = Integer.parseInt(dumpling.getDumplingType());
		// The parsed type is cached under "dumpling_type", then the factory picks the matching
		// type object and sets it on the shared type context.
		mDumplingCache.put("dumpling_type", type);
		AbsDumplingType dumplingType = mTypeFactory.getType(fragment, type);
		mTypeContext.setType(dumplingType);
	}

	@Override
	public void createDumplingAnim() {
		mAnimationManager.getAnimation();
	}

	@Override
	public void setUpTip() {
		double dumplingMoney = DumplingUtils.getMoney(fragment.parentActivity);
		int couponCount = DumplingUtils.getCoupon(fragment.parentActivity);
		// The login state picks the rule. For 0 the tip shows only if money or coupons are
		// nonzero, for 1 it shows only while Dumpling_HttpMethodSet.isGetSucceed is false, and for
		// 2 it is always hidden. Any other value leaves the tip unchanged.
		int state = DumplingUtils.getLogin(fragment.parentActivity);
		if (state == 0) {
			if (dumplingMoney == 0 && couponCount == 0)
				managerTip(View.GONE);
			else
				managerTip(View.VISIBLE);
		}
		if (state == 1) {
			if (Dumpling_HttpMethodSet.isGetSucceed)
				managerTip(View.GONE);
			else
				managerTip(View.VISIBLE);
		}
		if (state == 2) {
			managerTip(View.GONE);
		}
	}

	@Override
	public void managerTip(int visiable) {
		double dumplingMoney = DumplingUtils.getMoney(fragment.parentActivity);
		int couponCount = DumplingUtils.getCoupon(fragment.parentActivity);
		// Any value other than GONE, not just VISIBLE, takes the show path.
		if (visiable == View.GONE) {
			fragment.text3.setVisibility(View.GONE);
		} else {
			String tipString = "点击领取!";
			int start = 0;
			int length = tipString.length();
			// Both spans cover the whole "点击领取!" string, from index 0 to its length, so the size
			// and colour apply to all of it.
			SpannableString spanString = new SpannableString(tipString);
			AbsoluteSizeSpan aSpan = new AbsoluteSizeSpan(
					fragment.parentActivity.getResources()
							.getDimensionPixelSize(R.dimen.h11));
			ForegroundColorSpan bCs = new ForegroundColorSpan(
					fragment.parentActivity.getResources().getColor(
							R.color.dumpling_orange_light));
			spanString.setSpan(aSpan, start, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spanString.setSpan(bCs, start, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			String text = "";
			if (dumplingMoney != 0 && couponCount != 0)
				text = "今日共捞到" + dumplingMoney + "元," + couponCount + "张优惠券";
			if (dumplingMoney == 0 && couponCount != 0)
				text = "今日共捞到" + couponCount + "张优惠券";
			if (dumplingMoney != 0 && couponCount == 0)
				text = "今日共捞到" + dumplingMoney + "元";
			// With no money and no coupons there is nothing to report, so this calls itself with
			// GONE to hide the tip and returns before any text is set.
			if (dumplingMoney == 0 && couponCount == 0) {
				text = "";
				managerTip(View.GONE);
				return;
			}
			// The summary line is set first and the styled prompt appended after the newline, so
			// the prompt shows on a second line.
			fragment.text3.setText(text+"\n");
			fragment.text3.append(spanString);
			fragment.text3.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 用闹钟周期性递减剩余饺子数
	 */

	@Override
	public void managerRandom() {
		Calendar calendar = Calendar.getInstance();// 日历类
		// 创建一个闹钟
		AlarmManager am = (AlarmManager) fragment.parentActivity.getSystemService(Context.ALARM_SERVICE);
		// Schedules broadcasts to Dumpling_AlarmReceiver starting now and repeating every 1000 ms.
		// The PendingIntent is kept in a field so cancelRandom can cancel the same one.
		Intent intent = new Intent(fragment.parentActivity,
				Dumpling_AlarmReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(fragment.parentActivity, 0, intent,
				Build.VERSION.SDK_INT >= 31 ? 134217728 | PendingIntent.FLAG_IMMUTABLE : 134217728);
		// 设置闹钟
		am.set(1, calendar.getTimeInMillis(),pendingIntent );
		// 设置周期闹钟
		am.setRepeating(1, calendar.getTimeInMillis(), 1000, pendingIntent);
	}

	public static class Dumpling_AlarmReceiver extends BroadcastReceiver {
		private Random random;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Does nothing until mContext is set. The loop redraws whenever nextInt(10) returns 0,
			// so the decrement is always between 1 and 9.
			if (mContext != null) {
				if (random == null)
					random = new Random();
				int randomInt = random.nextInt(10);
				while (true) {
					if (randomInt != 0)
						break;
					else
						randomInt = random.nextInt(10);
				}
				if (getFragment() != null)
					getFragment().helper.updateMaxCount(randomInt);
			}
		}
	}

	@Override
	public void updateMaxCount(int count) {
		// Lowers the count only when it is positive and larger than the decrement, so it never
		// reaches zero or below. For example, 50 with a decrement of 7 becomes 43 and the text is
		// updated, while 5 with a decrement of 7 stays at 5.
		if (maxDumplingCount > 0 && maxDumplingCount > count) {
			long maxCount = maxDumplingCount - count;
			formatNumber(String.valueOf(maxCount));
			maxDumplingCount = maxCount;
		}
	}
	

	@Override
	public void cancelRandom() {
		// Cancels the PendingIntent stored by managerRandom, so managerRandom must have run first.
		AlarmManager am = (AlarmManager) fragment.parentActivity.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pendingIntent);
	}

	@Override
	public void queryDumplingMaxCount() {
		new Dumpling_SinoAsyncTask<Object, Void, Dumpling_DumplingNumberBean>(fragment.parentActivity,
				true, true) {
			@Override
			public Dumpling_DumplingNumberBean before(Object... params)
					throws Exception {
				// Runs the remote count query in before(); its result is handed to after().
				return Dumpling_RemoteImpl.getInstance().queryDumplingNum();
			}

			@Override
			public void after(Dumpling_DumplingNumberBean dumplingNum) {
				if (dumplingNum != null) {
					// Only code 100 is handled as a result. Other codes dismiss the waiting
					// dialog, while a null result or an exception changes nothing.
					if (dumplingNum.getCode() == 100) {
						String count = dumplingNum.getResultList().getNum();
						// A count of "0" is stored but not shown, so the count text keeps its
						// earlier state.
						maxDumplingCount = Integer.parseInt(count);
						if (maxDumplingCount != 0)
							formatNumber(count);
						String voteUrl = dumplingNum.getResultList()
								.getVoteUrl();
						// The timeup and vote fields count as true only when they equal "1".
						// timeup chooses the layout and both flags go to the observers.
						boolean isChangeUI = dumplingNum.getResultList()
								.getTimeup().equals("1");
						boolean isVote = dumplingNum.getResultList().getVote()
								.equals("1");
						fragment.getParentActivity().setVoteUrl(voteUrl);
						AbsDumplingLayout layout = mLayoutFactory
								.getLayout(fragment,isChangeUI);
						// Observers are registered only on the first successful result, the
						// activity first and then the layout. Later queries notify that same first
						// layout, not the newly built one.
						if (fragment.getObservable().size() == 0) {
							fragment.getObservable().addElement(fragment.parentActivity);
							fragment.getObservable().addElement(layout);
						}
						fragment.getObservable()
								.notifyChange(fragment, isChangeUI,
										isVote);
					}else{
						dismissWaitingDialog();
					}
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}

	@Override
	public void cancelAnimation() {
		animatorLayout.clearAnimation();
	}

}
