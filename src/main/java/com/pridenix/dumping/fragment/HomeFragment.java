/*
 * Runs a home screen where the user scoops dumplings from a pot for cash or other prizes, either
 * logged in or logged out. When the activity is created it fetches the pot total, a scrolling
 * winners list and the logged-out chance count. Remaining chances, share count, today's winnings
 * and a day timestamp are kept in SinoValueManager under keys such as dumpling_count and
 * dumpling_money. A spoon click runs a server scoop and a timed pot animation; when the animation
 * ends, the stored result updates the counts and opens a prize dialog. A one-second Handler loop
 * lowers the shown pot total between onResume and onStop.
 */
package com.pridenix.dumping.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.MainActivity;
import com.pridenix.dumping.activity.WebActionActivity;
import com.pridenix.dumping.adapter.AutoScrollTextAdapterImpl;
import com.pridenix.dumping.api.RemoteImpl;
import com.pridenix.dumping.base.DateUtils;
import com.pridenix.dumping.base.NetWorkUtil;
import com.pridenix.dumping.base.NumberUtil;
import com.pridenix.dumping.base.SinoAsyncTask;
import com.pridenix.dumping.base.SinoBaseActivity;
import com.pridenix.dumping.base.SinoBaseFragment;
import com.pridenix.dumping.base.SinoConfig;
import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.base.SinoValueManager;
import com.pridenix.dumping.bean.AutoScrollTextBean;
import com.pridenix.dumping.bean.DumplingNumberBean;
import com.pridenix.dumping.bean.DumplingUserList;
import com.pridenix.dumping.bean.DumplingUserListBean;
import com.pridenix.dumping.bean.LogOutAcquireDumpling;
import com.pridenix.dumping.bean.LogOutAcquireDumplingBean;
import com.pridenix.dumping.bean.LogOutMaxDumplingCountBean;
import com.pridenix.dumping.bean.ShareInfoResultList;
import com.pridenix.dumping.util.HttpMethodSet;
import com.pridenix.dumping.view.AutoScrollText;
import com.pridenix.dumping.view.GetDumplingDialogAdapter;
import com.pridenix.dumping.view.GetMoneyDialog;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;
import com.pridenix.sinologin.util.SPUtils;

import java.util.List;
import java.util.Random;

/**
 * Implements OnLogInListener so MainActivity can report a login. It is registered in
 * onActivityCreated and unregistered in onDestroy under the same key, the class name.
 */
public class HomeFragment extends SinoBaseFragment implements
		View.OnClickListener,SinoBaseActivity.OnLogInListener {
	private ImageView ivPot;

	/**
	 * 饺子
	 */
	private ImageView ivDumpling;
	/**
	 * ivSpoon starts a scoop. bottomBanner opens WebActionActivity.
	 */
	public ImageView ivSpoon, bottomBanner;

	/**
	 * 捞饺子结果
	 */
	private LogOutAcquireDumplingBean acquireDumplingBean;

	/**
	 * 饺子奖金情况
	 */
	private LogOutAcquireDumpling dumpling;

	/**
	 * 饺子动画
	 */
	private FrameLayout animatorLayout;
	/**
	 * text1 appears after a successful scoop, text2 shows the pot total, and text3 (view
	 * tip_login) is the prize-claim prompt.
	 */
	private TextView text1, text2, text3;

	private AutoScrollText scrollText;
	private AutoScrollTextAdapterImpl adapter;

	private Random random;
	/**
	 * In-memory copy of the persisted "dumpling_count". It is re-read before each scoop and
	 * written back whenever it changes.
	 */
	private int acquireCount = 0;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms, the window used by the daily resets in putDunmplingTime
	 * and getNoLogInNum.
	 */
	private long OneDayTime = 24 * 60 * 60 * 1000;
	/**
	 * isAnimator is true from the start of a scoop animation until the last animator ends, and
	 * blocks new scoops and claim clicks meanwhile. isLogin is recomputed on every click.
	 */
	private boolean isAnimator, isLogin;
	private MainActivity parentActivity;
	/** 抓取饺子最大个数 */
	private int maxDumplingCount = 0;

	/**
	 * The ticker Handler is nulled in onStop and recreated in onResume. The Runnable is created
	 * once and reused.
	 */
	private Handler countControl;
	private Runnable countControlThread;
	/**
	 * Today's cash winnings, reloaded from "dumpling_money" by setTodayMoney and setText3 and
	 * increased after each cash prize.
	 */
	private double dumplingMoney;
	/**
	 * Comma-terminated prize ids from this fragment instance, for example "12,15,", persisted as
	 * "dumpling_id_list".
	 */
	private String dumplingId = "";
	private View noNet, hasNet;
	// 分享次数
	private int markShareCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.home_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		noNet = view.findViewById(R.id.no_network);
		hasNet = view.findViewById(R.id.have_network);

		// Picks the visible panel now. Tapping the noNet panel re-runs the same check, so the user
		// can retry after connecting.
		checkNetwork();

		noNet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkNetwork();
			}
		});

		random = new Random();
		ivSpoon = (ImageView) view.findViewById(R.id.shaozi);
		text1 = (TextView) view.findViewById(R.id.text_1);
		text2 = (TextView) view.findViewById(R.id.text_2);
		text3 = (TextView) view.findViewById(R.id.tip_login);
		bottomBanner = (ImageView) view.findViewById(R.id.bottom_banner);
		bottomBanner.setOnClickListener(this);
		text3.setVisibility(View.GONE);
		text3.setOnClickListener(this);
		text1.setVisibility(View.GONE);
		text2.setVisibility(View.GONE);
		ivSpoon.setOnClickListener(this);
		ivPot = (ImageView) view.findViewById(R.id.guo);
		ivDumpling = (ImageView) view.findViewById(R.id.jiaozi);
		animatorLayout = (FrameLayout) view.findViewById(R.id.lao_layout);
		// getView() already returns the view inflated in onCreateView here, so this resolves the
		// same tree as view.
		scrollText = (AutoScrollText) getView().findViewById(
				R.id.auto_scroll_text);
	}

	/**
	 * Loops until nextInt(10) is non-zero, so the result is uniform over 1 to 9.
	 */
	private int getRandomNum() {
		int ret = 0;
		while (ret == 0) {
			ret = random.nextInt(10);
		}
		return ret;
	}

	/**
	 * Toggles between the two panels according to NetWorkUtil.getNetWork; exactly one is visible
	 * afterwards.
	 */
	private void checkNetwork() {
		if (NetWorkUtil.getNetWork(getActivity())) {
			noNet.setVisibility(View.VISIBLE);
			hasNet.setVisibility(View.GONE);
		} else {
			hasNet.setVisibility(View.VISIBLE);
			noNet.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Must be set first: the adapter, dialog setup and every task below use parentActivity.
		// The cast throws ClassCastException if the host is not MainActivity.
		parentActivity = (MainActivity) getActivity();

		adapter = new AutoScrollTextAdapterImpl(parentActivity);

		parentActivity.registerLogInListener(HomeFragment.class.getName(),this);

		// Confirming the shared failure dialog hides the dumpling image before the adapter's
		// default handling.
		parentActivity.dialog
				.initClick(new GetDumplingDialogAdapter() {
					@Override
					public void onFailureSureClick() {
						ivDumpling.setVisibility(View.INVISIBLE);
						super.onFailureSureClick();
					}
				});

		// parentActivity.list outlives this fragment, so a recreated fragment reuses the loaded
		// entries instead of fetching again.
		if (parentActivity.list != null && parentActivity.list.size() > 0) {
			adapter.setList(parentActivity.list);
			scrollText.setAdapter(adapter);
		} else {
			queryDumplingUserList(true);
		}

		queryDumplingMaxCount();

		queryLoginOutCount(true, true);
		addAcquireDumplingNum();
		setTodayMoney();
		getNoLogInNum();

		// Called after all the addTask calls above.
		executeTask();
	}

	/**
	 * Shows the claim prompt only while logged out, with KEY_FLAG set (it defaults to true) and
	 * non-zero winnings. Otherwise it clears and hides the prompt.
	 */
	private void setTodayMoney() {
		dumplingMoney = (Double) SinoValueManager.getValue(getActivity(),
				"dumpling_money", (double) 0);
		boolean flag = (Boolean) SPUtils.get(getActivity(),"KEY_FLAG",true);
		if (flag && SinoBaseActivity.isNoLogIn(getActivity())) {
			if (dumplingMoney != 0 && (text3.getVisibility() == View.INVISIBLE|| text3.getVisibility() == View.GONE)) {
				text3.setVisibility(View.VISIBLE);
				text3.setText("亲爱的用户," + "您已捞到奖金"+ dumplingMoney + "元,点击领取!");
			}
		} else {
			if (text3.getVisibility() == View.VISIBLE) {
				text3.setText("");
				text3.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 查询饺子最大数量
	 * 
	 */
	private void queryDumplingMaxCount() {
		addTask(new SinoAsyncTask<Object, Void, DumplingNumberBean>(parentActivity,true, true) {
			@Override
			public DumplingNumberBean before(Object... params) throws Exception {
				return RemoteImpl.getInstance().queryDumplingNum();
			}

			@Override
			public void after(DumplingNumberBean dumplingNum) {
				// 100 is the success code. Integer.parseInt throws NumberFormatException if num is
				// not a plain integer.
				if (dumplingNum.getCode() == 100) {
					String count = dumplingNum.getResultList().getNum();
					maxDumplingCount = Integer.parseInt(count);
					setDumplingMaxNum(count);
				} else {
					dismissDialog();
				}
			}

			@Override
			public void exception() {
			}
		});
	}

	/**
	 * Only logged-in users report, using the static SinoConstans.USER_ID.
	 */
	private void addAcquireDumplingNum() {
		if (!SinoBaseActivity.isNoLogIn(parentActivity)) {
			addTask(HttpMethodSet.addAcquireDunmplingNum(getActivity(),SinoConstans.USER_ID));
		}
	}
	
	/**
	 * 用户展示列表
	 */
	public void queryDumplingUserList(boolean isShowDialog) {
		addTask(new SinoAsyncTask<Object, Void, DumplingUserListBean>(parentActivity, true,isShowDialog) {
			@Override
			public DumplingUserListBean before(Object... params) throws Exception {
				return RemoteImpl.getInstance().queryDumplingUserList();
			}

			@Override
			public void after(DumplingUserListBean dumplingUserList) {
				// Each entry is appended to the activity's shared list, which is then rebound to
				// the scrolling text.
				if (100 == dumplingUserList.getCode()) {
					List<DumplingUserList> list = dumplingUserList.getResultList();
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							AutoScrollTextBean bean = new AutoScrollTextBean();
							bean.setText(list.get(i).getInfo());
							bean.setTime(list.get(i).getCreateTime());
							parentActivity.list.add(bean);
						}
						adapter.setList(parentActivity.list);
						scrollText.setAdapter(adapter);
					}
				} else {
					dismissDialog();
				}

			}

			@Override
			public void exception() {
			}
		});
	}

	/**
	 * 查询未登陆机会
	 * 
	 * @param isCannable
	 *            是否可取消
	 */
	private void queryLoginOutCount(boolean isCannable, boolean isShowing) {
		// Fetches the chance count for logged-out users. isCannable and isShowing are passed
		// straight to the task.
		addTask(new SinoAsyncTask<Object, Void, LogOutMaxDumplingCountBean>(parentActivity,isCannable, isShowing) {
			@Override
			public LogOutMaxDumplingCountBean before(Object... params)throws Exception {
						return RemoteImpl.getInstance().queryLogoutCount();
					}

					@Override
					public void after(LogOutMaxDumplingCountBean resultList) {
						if (100 == resultList.getCode()) {
							acquireCount = Integer.parseInt(resultList.getResultList().getCount());
							// State 2 from "mark_login" stores the server count at once and resets
							// the state to 0. Other states go through putDunmplingTime, which only
							// writes once a day.
							if (getCurrentState() == 2) {
								SinoValueManager.putValue(parentActivity,"dumpling_count",acquireCount,true);
								SinoValueManager.putValue(parentActivity,"mark_login",0,true);
							}else {
								putDunmplingTime();
							}

						}
					}

					@Override
					public void exception() {

					}
				});

	}

	/**
	 * Also overwrites maxDumplingCount, so the onResume ticker, which passes lowered values here,
	 * really lowers the count rather than only the label.
	 */
	private void setDumplingMaxNum(String count) {
		text2.setVisibility(View.VISIBLE);
		maxDumplingCount = Integer.parseInt(count);
		text2.setText("还剩"+ setNumSlipt(count) + "个饺子");
	}

	/**
	 * Inserts a comma every three digits from the right. For "1234567" the reversed pass builds
	 * "765,432,1", and reversing that gives "1,234,567".
	 */
	private String setNumSlipt(String number) {
		StringBuffer sb = new StringBuffer();
		char[] temp = number.toCharArray();
		int index = temp.length - 1, dex = 0;
		for (int i = index; i >= 0; i--) {
			if (dex != 0 && dex % 3 == 0) {
				sb.append(",");
			}
			dex++;
			sb.append(temp[i]);
		}
		temp = sb.toString().toCharArray();
		index = temp.length - 1;
		StringBuffer sb1 = new StringBuffer();
		for (int i = index; i >= 0; i--) {
			sb1.append(temp[i]);
		}
		return sb1.toString();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Login state and share count are refreshed on each click, so acquireDumpling and
		// getMoneyDialog see current values.
		isLogin = !SinoBaseActivity.isNoLogIn(getActivity());
		// 分享次数
		markShareCount = (Integer) SinoValueManager.getValue(getActivity(),"mark_share_count", 0);
		if (id == R.id.shaozi) {
			if (isLogin) {
				// Restores the user id from preferences before the request that needs it.
				if (TextUtils.isEmpty(SinoConstans.USER_ID)) {
					SinoConstans.USER_ID = (String) SPUtils.get(getActivity(), "KEY_USER_ID", "");
				}
				acquireloginUserDumpling();
			}else { acquireDumpling(); setDumplingAnimator(); }

		} else if (id == R.id.tip_login) {
			// Claiming is refused while a scoop animation runs.
			if (isAnimator) {
				((SinoBaseActivity) getActivity())
						.showToast("正在捞取中..");
			} else {
				getDumplingMoney();
			}
		} else if (id == R.id.bottom_banner) {
			((SinoBaseActivity) getActivity())
					.goIntent(WebActionActivity.class);

		}

	}

	/**
	 * 登陆前捞饺子
	 */
	private void acquirelogOutDumpling() {
		// Runs immediately rather than through addTask. The response is stored whatever its code;
		// the animation end checks the code before using it.
		new SinoAsyncTask<Object, Void, LogOutAcquireDumplingBean>(parentActivity,true, false) {
					@Override
					public LogOutAcquireDumplingBean before(Object... params)
							throws Exception {
						return RemoteImpl.getInstance().logoutStart();
					}

					@Override
					public void after(LogOutAcquireDumplingBean logOutAcquireDumplingBean) {
						LogOutAcquireDumpling dumpling = logOutAcquireDumplingBean
								.getResultList().getDumpling();
						acquireDumplingBean = logOutAcquireDumplingBean;
						HomeFragment.this.dumpling = dumpling;
						if (logOutAcquireDumplingBean.getCode() == 100) {
							if (SinoBaseActivity.isNoLogIn(parentActivity)) {
								// Per-device count of logged-out scoops. getNoLogInNum resets it
								// to 0 when a day has passed.
								int mNoLogInNum = (Integer) SinoValueManager.getValue(getActivity(),"dumpling_nologinnum", 0);
								mNoLogInNum++;
								SinoValueManager.putValue(getActivity(),"dumpling_nologinnum", mNoLogInNum, true);

								HttpMethodSet.getShareContent(parentActivity,"10002",
										acquireDumplingBean.getResultList().getStarIcon(),
										acquireDumplingBean.getResultList().getStarName(),
										dumplingMoney+"","");
							}
						}
					}

					@Override
					public void exception() {
					}
				}.execute();
	}

	/**
	 * 登陆后捞饺子
	 */

	public void acquireloginUserDumpling() {
		// For logged-in users the animation only starts inside after() on success, so
		// acquireDumplingBean is already set when the animation ends.
		new SinoAsyncTask<Object, Void, LogOutAcquireDumplingBean>(parentActivity,false) {
			@Override
			public LogOutAcquireDumplingBean before(Object... params) throws Exception {
				return RemoteImpl.getInstance().loginUserDumpling();
			}

			@Override
			public void after(LogOutAcquireDumplingBean acquireDumplingBean) {
				if (acquireDumplingBean.getCode() == 100) {
					HomeFragment.this.acquireDumplingBean = acquireDumplingBean;
					HomeFragment.this.dumpling = acquireDumplingBean.getResultList().getDumpling();

					// 更新登陆后可捞取次数
					SinoValueManager.putValue(getActivity(),"dumpling_count", Integer.parseInt(acquireDumplingBean.getResultList().getUserHasNum()), true);
					acquireDumpling();
					HttpMethodSet.getShareContent(parentActivity,"10002",
							acquireDumplingBean.getResultList().getStarIcon(),
							acquireDumplingBean.getResultList().getStarName(),
							dumplingMoney+"","");
				} else if (acquireDumplingBean.getCode() == 102) {
					// Code 102 and any other failure zero the chances and show the failure dialog.
					// Codes other than 102 also show the server message.
					HomeFragment.this.acquireDumplingBean = acquireDumplingBean;
					SinoValueManager.putValue(getActivity(),"dumpling_count", 0, true);
					parentActivity.dialog.showGetDumplingFailure();
				} else {
					HomeFragment.this.acquireDumplingBean = acquireDumplingBean;
					SinoValueManager.putValue(getActivity(),"dumpling_count", 0, true);
					parentActivity.dialog.showGetDumplingFailure();
					parentActivity.showToast(acquireDumplingBean.getMessage());
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removing the callbacks before nulling the handler stops the ticker, whose run() calls
		// countControl.postDelayed.
		if (countControl != null) {
			countControl.removeCallbacks(countControlThread);
			countControl = null;
		}
	}

	private void setDumplingAnimator() {
		ivDumpling.setVisibility(View.GONE);
	}

	/**
	 * Refuses while animating or when maxDumplingCount is negative, which the countdown cannot
	 * reach on its own.
	 */
	private void acquireDumpling() {
		if (isAnimator) {
			text1.setVisibility(View.GONE);
			((SinoBaseActivity) getActivity()).showToast("正在捞取中...请稍等");

		} else if (maxDumplingCount < 0) {
			showToast("锅内饺子不足");

		} else {
			// Chances are re-read from storage because logged-in scoops and the daily reset write
			// them there.
			acquireCount = (Integer) SinoValueManager.getValue(getActivity(),"dumpling_count", 0);

			// A logged-in user with no chances but at most two shares still reaches the animation.
			// A logged-out user with none gets the failure dialog.
			if (acquireCount <= 0 && isLogin && markShareCount > 2) {
				parentActivity.dialog.showGetDumplingFailure();

			} else if (acquireCount <= 0 && !isLogin) {
				parentActivity.dialog.showGetDumplingFailure();

			} else {
				// The logged-out request runs in parallel with the animation. The old result is
				// cleared first, so a reply that has not arrived by the end takes the
				// network-toast branch.
				if (SinoBaseActivity.isNoLogIn(getActivity())) {
					acquireDumplingBean = null;
					acquirelogOutDumpling();
				}

				// Timeline: tilt to -30° over 0–500 ms and drop by the layout height, then shake
				// from 800 ms, then return over 3100–4000 ms.
				isAnimator = true;
				animatorLayout.animate().rotation(-30).setDuration(500).start();
				animatorLayout
						.animate()
						.translationY(animatorLayout.getMeasuredHeight())
						.setStartDelay(300).setDuration(500).start();
				int screenWidth = ((SinoBaseActivity) getActivity()).screenWidth;
				int width = ivPot.getMeasuredWidth();
				float translationX = animatorLayout.getTranslationX();
				// Swings to width - screenWidth and back. repeatCount 2 means three 900 ms passes,
				// so it ends at 800 + 2700 = 3500 ms and reveals the dumpling.
				ObjectAnimator animator = ObjectAnimator.ofFloat(
						animatorLayout, "translationX",
						translationX, width - screenWidth, translationX);
				animator.setDuration(900);
				animator.setStartDelay(800);
				animator.setRepeatCount(2);
				animator.start();
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						ivDumpling.setVisibility(View.VISIBLE);
					}
				});
				// Reverses the tilt and the drop, starting at 3100 ms and ending at 4000 ms. This
				// end is the last of the sequence, so result handling waits for it.
				PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("translationY",
								animatorLayout.getTranslationY() + animatorLayout.getMeasuredHeight(),
								animatorLayout.getTranslationY()
						);
				PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("rotation",-30,0);
				ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(animatorLayout, p3,p2);
				oa.setDuration(900).setStartDelay(3100);
				oa.start();
				// Adding the listener after start() still works because the end comes seconds
				// later.
				oa.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						isAnimator = false;
						if (acquireDumplingBean != null) {
							if (acquireDumplingBean.getCode() == 100) {
								// Both counters are decremented only while positive, so neither
								// goes below zero here.
								if (acquireCount > 0) {
									acquireCount--;
									SinoValueManager.putValue(getActivity(),"dumpling_count", acquireCount, true);
								}
								if (maxDumplingCount > 0) {
									maxDumplingCount--;
									setDumplingMaxNum(String.valueOf(maxDumplingCount));
								}
								text1.setVisibility(View.VISIBLE);
								// dumpling comes from the stored response. Only type "1" adds
								// prize money, summed with NumberUtil.add and persisted.
								dumplingId += dumpling.getPrizeId() + ",";
								SinoValueManager.putValue(getActivity(),"dumpling_id_list", dumplingId,true);
								if ("1".equals(dumpling.getDumplingType())) {
									dumplingMoney = NumberUtil.add(dumplingMoney,Double.parseDouble(dumpling.getPrizeAmount()));
									SinoValueManager.putValue(getActivity(),"dumpling_money",dumplingMoney, true);
									setText3();
								} else if ("2".equals(dumpling.getDumplingType())) {
								} else if ("3".equals(dumpling.getDumplingType())) {

								}
								// The dialog is only shown if the activity is still alive when the
								// animation ends.
								if (getActivity() != null && !getActivity().isFinishing()) {
									getMoneyDialog().show();
								}
							} else if (acquireDumplingBean.getCode() == 102) {
								parentActivity.dialog.showGetDumplingFailure();
							}
						} else {
							parentActivity.showToast("网络不佳,请重试");
						}
					}
				});
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setText3();
		// The Runnable is built once per fragment and reposted on every resume.
		if (countControlThread == null) {
			countControlThread = new Runnable() {
				@Override
				public void run() {
					// Example: with a count of 1000 and a draw of 4, 996 is shown and stored
					// through setDumplingMaxNum. A count of 1 never exceeds a draw, so the loop
					// stops lowering at 1.
					int randomNum = getRandomNum();
					if (maxDumplingCount > 0 && maxDumplingCount > randomNum) {
						int mNum = maxDumplingCount - randomNum;
						setDumplingMaxNum(String.valueOf(mNum));
					}
					// Reposts itself each second until onStop removes it.
					countControl.postDelayed(this,1000);// 每隔1000ms执行一次
				}
			};
		}

		if (countControl == null) {
			countControl = new Handler();
			countControl.postDelayed(countControlThread,1000);// 每隔1s执行
		} else {
			countControl.postDelayed(countControlThread,1000);// 每隔1s执行
		}
	}

	/**
	 * 判断text3
	 */
	private void setText3() {
		dumplingMoney = (Double) SinoValueManager.getValue(getActivity(),
				"dumpling_money", (double) 0);
		int state = getCurrentState();
		if (state == 0) {
			if (dumplingMoney != 0) {
				controlText3(View.VISIBLE);
			} else {
				controlText3(View.GONE);
			}
		}
		if (state == 1) {
			if (HttpMethodSet.isGetSucceed) {
				// isGetSucceed is a one-shot flag: it is cleared here, so the next call shows the
				// prompt again.
				HttpMethodSet.isGetSucceed = false;
				controlText3(View.GONE);
			}else {
				controlText3(View.VISIBLE);
			}
		}
		if (state == 2) {
			controlText3(View.GONE);
		}
	}

	/**
	 * 控制text3的显隐
	 */
	private void controlText3(int visiable) {
		if (visiable == View.GONE) {
			text3.setVisibility(View.GONE);
		} else {
			if (dumplingMoney != 0) {
				text3.setText("亲爱的用户," + "您已捞到奖金"+ dumplingMoney + "元,点击领取!");
				text3.setVisibility(View.VISIBLE);
			} else {
				controlText3(View.GONE);
			}
		}
	}

	/**
	 * Called only after a code-100 result, so dumpling and acquireDumplingBean are set. Settings
	 * are applied in stages to the activity's shared builder, and later calls override earlier
	 * ones.
	 */
	private GetMoneyDialog getMoneyDialog() {
		final String dumplingType = dumpling.getDumplingType();
		// 1 红包饺
		if (dumplingType.equals("1")) {
			parentActivity.mBuilder.setBtnLeftVISIBLE(View.VISIBLE)
					.setBtnRightVISIBLE(View.VISIBLE)
					.setBtnLeftText(isLogin ? "马上分享" : "去领取")
					.setBtnRightText("继续捞")
					.setMoney(dumpling.getPrizeAmount() + "元");
		} else if (dumplingType.equals("2")) {
			// Both arms of the money test give the same value, so left-button visibility depends
			// only on acquireCount > 0.
			parentActivity.mBuilder
					.setBtnLeftVISIBLE(
							dumplingMoney > 0 ? (acquireCount > 0 ? View.VISIBLE: View.GONE): acquireCount > 0 ? View.VISIBLE: View.GONE)
					.setBtnRightVISIBLE(View.VISIBLE)
					.setBtnLeftText(dumplingMoney > 0 ? isLogin ? "马上分享"
							: "去领取" : isLogin ? "马上分享" : "去领取")
					.setBtnRightText("继续捞").setMoney(dumpling.getPrizeInfo());
		}

		// Logged-in users see the server's remaining count instead of the local one.
		if (isLogin) {
			acquireCount = Integer.parseInt(acquireDumplingBean.getResultList().getUserHasNum());
		}

		parentActivity.mBuilder.setToast("还有" + acquireCount + "次机会");

		// With no chances left, the buttons and hint are replaced. Logged-in users may be sent to
		// the wallet or told to share for another chance; logged-out users are pushed toward
		// claiming or logging in.
		if (acquireCount == 0) {
			if (dumplingType.equals("1")) {
				parentActivity.mBuilder
						.setBtnLeftVISIBLE(!isLogin ? View.GONE : View.VISIBLE)
						.setBtnRightVISIBLE(View.VISIBLE)
						.setBtnLeftText(isLogin ? "马上分享" : "")
						.setBtnRightText(isLogin ? "去钱包" : "去领取")
						.setToast(
								!isLogin ? "马上领钱,再得一次机会"
										: markShareCount < 2 && dumplingMoney > 0 ? "马上分享,再得一次机会"
												: "机会用完啦");
			} else if (dumplingType.equals("2")) {
				parentActivity.mBuilder
						.setBtnLeftVISIBLE(dumplingMoney > 0 ? View.VISIBLE: View.GONE)
						.setBtnRightVISIBLE(View.VISIBLE)
						.setBtnLeftText(dumplingMoney > 0 ? isLogin ? "马上分享": "去领取" : "")
						.setBtnRightText(isLogin ? dumplingMoney > 0 ? "去钱包": "明天在捞" : "登录继续")
						.setToast(isLogin ? markShareCount < 2 && dumplingMoney > 0 ? "马上分享,再得一次机会": "机会用完啦" : "登录后，再得2次机会");
			}
		}
		// Every handler hides the dumpling first, so the pot looks empty after the dialog closes.
		parentActivity.mBuilder
				.setOnClick(new GetMoneyDialog.GetMoneyOnSureClick() {
					@Override
							public void onCloseClick() {
								ivDumpling.setVisibility(View.INVISIBLE);
							}

					@Override
							public void onBtnLeftClick() {
								// Logged in: share using the cached share config if present,
								// report it, and persist the incremented share count that
								// acquireDumpling checks against 2. Logged out: claim through
								// getDumplingMoney.
								ivDumpling.setVisibility(View.INVISIBLE);
								if (isLogin) {
									if (SinoConfig.sMoneyShare != null) {
										ShareInfoResultList resultList = SinoConfig.sMoneyShare.getResultList();
										((MainActivity) getActivity()).setShare(
														resultList.getContent(),
														resultList.getTitle(),
														null,
														resultList.getUrl()+ "?productCode=XN01_HBTV_XBS",
														0,
														resultList.getPicurl());
									}
									HttpMethodSet.makeShare(getActivity(),
											SinoConstans.USER_ID);
									markShareCount++;
									SinoValueManager.putValue(getActivity(),
											"mark_share_count",
											markShareCount, true);

								} else {
									getDumplingMoney();
								}
							}

					@Override
							public void onBtnRightClick() {
								ivDumpling.setVisibility(View.INVISIBLE);
								if (isLogin) {
									if (dumplingType.equals("1")) {
										if (acquireCount == 0) {
											parentActivity
													.showToast("去钱包");
											// Starts an implicit intent by action. Any exception,
											// such as no matching activity, is caught and printed.
											try {
												Intent intent = new Intent();
												intent.setAction("com.pridenix.wallet.home.helper");
												startActivity(intent);
											} catch (Exception e) {
												e.printStackTrace();
											}
										} else {
											// Another logged-in scoop goes back to the server
											// first, while the logged-out branch below animates
											// directly.
											acquireloginUserDumpling();
										}
									} else if (dumplingType.equals("2")) {
										if (acquireCount == 0) {
											if (dumplingMoney == 0) {
												((SinoBaseActivity) getActivity()).showToast("明天在捞");

											} else {
												((SinoBaseActivity) getActivity()).showToast("去钱包");
											}
										} else {
											acquireloginUserDumpling();
										}
									}
								} else {
									if (dumplingType.equals("1")) {
										if (acquireCount == 0) {
											getDumplingMoney();
										} else {
											acquireDumpling();
										}
									}else if (dumplingType.equals("2")) {
										if (acquireCount == 0) {
											getDumplingMoney();
										} else {
											acquireDumpling();
										}
									}
								}
							}
					})
				.setTitle(
					acquireDumplingBean.getResultList().getStarName()+ "给您包了一个饺子")
					.setImgUrl(acquireDumplingBean.getResultList().getStarIcon())
					.setContent(dumplingMoney != 0 ? "今日共捞到" + dumplingMoney+ "元,感觉棒棒哒~"
									: "");

		// Builds the dialog from all the settings accumulated above.
		return parentActivity.mBuilder.builder();
	}

	/**
	 * 在一天内捞饺子机会
	 */
	private void putDunmplingTime() {
		// Resets once more than a day has passed. With a stored time T and current time T +
		// 86,400,001, 86,400,001 - 86,400,000 = 1 > 0, so it resets; at exactly one day it does
		// not. The first run (time 0) records the time and current values.
		long time = (Long) SinoValueManager.getValue(getActivity(),"dumpling_time", (long) 0);
		long current = DateUtils.getCurrentTime();
		if (time != 0) {
			if (current - OneDayTime - time > 0) {
				SinoValueManager.putValue(getActivity(),"dumpling_time", current, true);
				SinoValueManager.putValue(getActivity(),"dumpling_count", acquireCount, true);
				SinoValueManager.putValue(getActivity(),"mark_share_count", 0, true);
			}
		} else {
			SinoValueManager.putValue(getActivity(),"dumpling_time", current, true);
			SinoValueManager.putValue(getActivity(),"dumpling_count", acquireCount, true);
			SinoValueManager.putValue(getActivity(),"mark_share_count", markShareCount, true);
		}

	}

	private void getNoLogInNum() {
		// Uses the same day window on "dumpling_time" to zero the logged-out scoop count. It
		// resets when no time is stored yet.
		long time = (Long) SinoValueManager.getValue(getActivity(),"dumpling_time", (long) 0);
		long current = DateUtils.getCurrentTime();
		if (time != 0) {
			if (current - OneDayTime - time > 0) {
				SinoValueManager.putValue(getActivity(),"dumpling_nologinnum", 0, true);
			}
		} else {
			SinoValueManager.putValue(getActivity(),"dumpling_nologinnum", 0, true);
		}
	}

	/**
	 * 领取红包
	 */
	private void getDumplingMoney() {
		// Logged out: isGetMoney is set only when winnings are non-zero, then a login screen is
		// opened, chosen by sLoginSwitch. Logged in: the claim goes straight to HttpMethodSet.
		if (SinoBaseActivity.isNoLogIn(getActivity())) {
			HttpMethodSet.isGetMoney = true;
			if(dumplingMoney==0){
				HttpMethodSet.isGetMoney = false;
			}
			Intent intent = new Intent();
			if (SinoConfig.sLoginSwitch) {
				intent.setClass(getActivity(),NoPasswordQuicklyLoginActivity.class);
			} else {
				intent.setClass(getActivity(),LoginActivity.class);
			}
			getActivity().startActivity(intent);

		} else {
			HttpMethodSet.logoutUserGetMoney(getActivity());
		}
	}

	@Override
	public void onLogInListener() {
			// Logging in grants one extra chance, persisted so acquireDumpling sees it.
			acquireCount++;
			SinoValueManager.putValue(getActivity(),"dumpling_count",acquireCount,true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((SinoBaseActivity) getActivity()).unregisterLogInListener(HomeFragment.class.getName());
		if (scrollText.isRunning()) {
			scrollText.stopRunning();
		}
	}
	
	/**
	 * Reads "mark_login", default 0. setText3 and queryLoginOutCount act on values 0 to 2.
	 */
	private int getCurrentState() {
		int state = (Integer) SinoValueManager.getValue(parentActivity,"mark_login",0);
		return state;
	}
}
