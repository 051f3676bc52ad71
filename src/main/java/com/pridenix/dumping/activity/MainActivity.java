/*
 * Hosts the main screen: a four-tab bar over fragments, a one-time floating tip, a share button
 * and a wallet shortcut. onCreate inflates the layout, builds the tabs, sets up the global image
 * loader and registers a receiver for the login broadcast. Tab clicks are handled by custom
 * listeners that set the current tab and restyle labels through setTabWidgetStyle. The "My
 * dumplings" and wallet tabs need a login. When logged out, they open a login screen with an
 * "index" extra. When the login broadcast arrives, its index goes to mHandler, which maps 2 to the
 * third tab and 1107 to the wallet. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.pridenix.dumping.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pridenix.dumping.R;
import com.pridenix.dumping.base.DeviceUtils;
import com.pridenix.dumping.base.ShareAbstractActivity;
import com.pridenix.dumping.base.SharedPreferenceUtil;
import com.pridenix.dumping.base.SinoBaseFragment;
import com.pridenix.dumping.base.SinoConfig;
import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.base.TextUtil;
import com.pridenix.dumping.bean.AutoScrollTextBean;
import com.pridenix.dumping.bean.ShareInfoResultList;
import com.pridenix.dumping.fragment.HomeFragment;
import com.pridenix.dumping.fragment.MakeDumplingFragment;
import com.pridenix.dumping.fragment.MyDumplingFragment;
import com.pridenix.dumping.util.HttpMethodSet;
import com.pridenix.dumping.view.AutoScrollLinear;
import com.pridenix.dumping.view.GetDumplingDialog;
import com.pridenix.dumping.view.GetMoneyDialog;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;
import com.pridenix.sinologin.bean.UserInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>主菜单</p>
 */
public class MainActivity extends ShareAbstractActivity {
	/**
	 * Inflated once so the same view instance can be set as content and also handed to
	 * parent_linear.setView.
	 */
	private View contentView;
    /**
     * Created in onCreate with this activity as context; not shown or used elsewhere in this
     * class.
     */
    public GetDumplingDialog dialog;
	public GetMoneyDialog.Builder mBuilder;

	// 活动id
	public static final String TEMP_ID_EVENT = "10001";
	// 活动id
	public static final String TEMP_ID_MONEY = "10002";
	// 活动id
	public static final String TEMP_ID_STRUT = "10003";
	
	private ImageView share;
	private LogInReceiver mReceiver;
	private ImageView float_tip;
	private AutoScrollLinear parent_linear;
	/**
	 * Starts as an empty list in onCreate; nothing in this class fills it.
	 */
	public List<AutoScrollTextBean> list;

	/**
	 * TabHost
	 */
	private FragmentTabHost tabHost;
	/**
	 * Parallel to fragments: position i gives the label of tab i, and that tab's tag is
	 * String.valueOf(i).
	 */
	private int[] tabString = { R.string.daohang_1, R.string.daohang_2,
			R.string.daohang_3, R.string.daohang_4 };
	/**
	 * 相对应的fragment;由于逻辑关系，请勿随意移动fragment的顺序
	 */
	private Class[] fragments = { HomeFragment.class,
			MakeDumplingFragment.class, MyDumplingFragment.class,
			SinoBaseFragment.class };

	/**
	 * Child positions in the tab widget, matching the order of tabString and fragments.
	 */
	private static final int TAB_WIDGET_1 = 0;
	private static final int TAB_WIDGET_2 = 1;
	private static final int TAB_WIDGET_3 = 2;
	private static final int TAB_WIDGET_4 = 3;
    public static final String USERID = "userId";
    public static final String USERNAME = "userName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this,R.layout.dumpling_activity_main, null);
        //获取唯一标识码  IMEI
        SinoConstans.IMEI = DeviceUtils.getIMEI(this);
        // 保存是否显示悬浮窗口的标示
        boolean show_window = (Boolean) SharedPreferenceUtil.get(this, "alert_window", false);
        setContentView(contentView);

        list = new ArrayList<AutoScrollTextBean>();
        parent_linear = getView(R.id.parent_linear);
        tabHost = (FragmentTabHost) getView(android.R.id.tabhost);
        share = (ImageView) getView(R.id.title_right_btn_share);
        share.setOnClickListener(this);

        dialog = new GetDumplingDialog(MainActivity.this);
        mBuilder = new GetMoneyDialog.Builder(MainActivity.this);
        // Builds the tabs before any handler or click can call setTabWidgetStyle, which reads
        // tabHost's children.
        initTab();

        // Initialises the process-wide ImageLoader singleton that other screens load images
        // through.
        initImageLoader();

        // Must stay paired with the unregisterReceiver call in onDestroy.
        initReceiver();

        parent_linear.setView(contentView);


        float_tip = (ImageView) getView(R.id.float_tip);
        float_tip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideViewForGone(float_tip);
            }
        });

        // 显示悬浮窗口
        if (!show_window) {
            // Shown once: the flag is written as true right away, so later launches read true and
            // skip this block.
            float_tip.setBackgroundResource(R.color.gray3);
            showView(float_tip);
            // 保存是否显示悬浮窗口的标示
            SharedPreferenceUtil.put(MainActivity.this, "alert_window", true);
        }

		// 请求分享信息
		HttpMethodSet.getShareContent(this, TEMP_ID_EVENT, "", "", "", "");
    }

    private void initImageLoader() {
        // Thread priority is NORM_PRIORITY - 2 = 3. The disk cache is 50 * 1024 * 1024 =
        // 52,428,800 bytes. Weak references let the GC reclaim cached bitmaps, and LIFO loads the
        // most recently requested images first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)  // 50 Mb
                .memoryCache(new WeakMemoryCache())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }


    /**
     * Must equal the action string the login module broadcasts, or the receiver never fires.
     */
    public static final String ACTION = "com.pridenix.sinologin.receiver.LoginReceiver";

    private void initReceiver() {
        mReceiver = new LogInReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ACTION);
        // From API 33 (Android 13) a receiver must declare export status. RECEIVER_NOT_EXPORTED
        // accepts only broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, mIntentFilter);
        }
    }

    private class LogInReceiver extends BroadcastReceiver {
        String action;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (action.equals(ACTION)) {
                String code = intent.getStringExtra("code");
                // A code that passes TextUtil.stringIsNotNull counts as a successful login;
                // otherwise the broadcast is ignored.
                if (TextUtil.stringIsNotNull(code)) {
                    // Expects a serialized UserInfoVo under "userInfo" whenever a code is present.
                    UserInfoVo userInfoVo = (UserInfoVo) intent.getSerializableExtra("userInfo");
                    String userId = userInfoVo.getId();
                    String userName = userInfoVo.getUserName();
                    // Stored in static fields so other screens can read the logged-in user.
                    SinoConstans.USER_ID = userId;
                    SinoConstans.USER_NAME = userName;
                    // -2 is used when the extra is missing; mHandler ignores negative values.
                    final int index = intent.getIntExtra("index", -2);
                    // The posted runnable runs after onReceive returns, so notifyLogInSuccess
                    // executes before the tab switch or wallet launch.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Message message = mHandler.obtainMessage();
                            message.what = index;
                            mHandler.sendMessage(message);
                        }
                    });
                    notifyLogInSuccess();// 通知登录成功
                }
            }
        }
    }


    @Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_right_btn_treaty) {
			Intent mIntent = new Intent();
            mIntent.setClass(this, ActionRulesActivity.class);
            startActivity(mIntent);
		} else if (v.getId() == R.id.title_right_btn_share) {
            if (SinoConfig.sEventShare != null) {
                ShareInfoResultList bean = SinoConfig.sEventShare.getResultList();
                // Appends a fixed productCode query parameter directly to the returned URL before
                // sharing.
                setShare(bean.getContent(), bean.getTitle(), null, bean.getUrl()+"?productCode=XN01_HBTV_XBS", 0, bean.getPicurl());
            }
	    }
    }
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, the
     * main thread, so handleMessage may touch views.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int index = msg.what;
            // 1107 is the value the wallet tab sends to login; 2 is TAB_WIDGET_3, sent by the "My
            // dumplings" tab.
            if (index >= 0) {
                switch (index) {
                    case 1107:
                        goWallet();
                        break;
                }
                if (index == 2) {
                    tabHost.setCurrentTab(2);
                    // The label TextView is the first child of each tab's LinearLayout indicator.
                    setTabWidgetStyle(true, 2, ((LinearLayout) tabHost.getTabWidget().getChildTabViewAt(2)).getChildAt(0));
                }
            }
        }
    };

    /**
	 * 更新Fragment中的数据
	 */
	public void updateFragmentData() {
		// "0" is the tag initTab gives the home tab.
		Fragment frag = getSupportFragmentManager().findFragmentByTag("0");
		if (frag != null && frag instanceof HomeFragment) {
			((HomeFragment) frag).queryDumplingUserList(false);
		}
	}

	/**
	 * 实例化Tab
	 */
	private void initTab() {
		// setup must run before addTab; R.id.realtabcontent is the container where fragments are
		// placed.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = fragments.length;
		for (int i = 0; i < count; i++) {
			LinearLayout layout = (LinearLayout) View.inflate(this,
					R.layout.daohang_item, null);
			TextView tv = (TextView) layout.findViewById(R.id.item_text);
			// Every label first gets its unselected style. Tab 0 is then overridden to the
			// selected look because it is the current tab at startup.
			setTabWidgetStyle(false, i, tv);
			if (i == 0) {
				tv.setBackgroundResource(R.drawable.nav_selected_lett);
				tv.setTextColor(Color.RED);
			}
			tv.setText(getResources().getString(tabString[i]));
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(i))
					.setIndicator(layout);
			tabHost.addTab(tabSpec, fragments[i], null);
		}

        //首页
		tabHost.getTabWidget().getChildTabViewAt(TAB_WIDGET_1)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 切换到首页
						tabHost.setCurrentTab(TAB_WIDGET_1);
						setTabWidgetStyle(true, TAB_WIDGET_1, ((LinearLayout) v)
								.getChildAt(0));
					}
				});
        //制作饺子
		tabHost.getTabWidget().getChildTabViewAt(TAB_WIDGET_2)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
                        tabHost.setCurrentTab(TAB_WIDGET_2);
						setTabWidgetStyle(true, TAB_WIDGET_2, ((LinearLayout) v)
								.getChildAt(0));
					}
				});
        //我的饺子
		tabHost.getTabWidget().getChildTabViewAt(TAB_WIDGET_3)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
                        // Highlights this tab first. If the user is logged out, the highlight
                        // moves back to the current tab, since the switch waits for login.
                        setTabWidgetStyle(true, TAB_WIDGET_3, ((LinearLayout) v)
                                .getChildAt(0));
						if (isNoLogIn(MainActivity.this)) {
                            setTabWidgetStyle(true, tabHost.getCurrentTab(), ((LinearLayout) tabHost.getTabWidget().getChildTabViewAt(tabHost.getCurrentTab()))
                                    .getChildAt(0));
                            Intent mIntent = new Intent();
                            // sLoginSwitch picks the passwordless quick login screen over the
                            // regular one.
                            if (SinoConfig.sLoginSwitch) {
                                mIntent.setClass(MainActivity.this, NoPasswordQuicklyLoginActivity.class);
                            } else {
                                mIntent.setClass(MainActivity.this, LoginActivity.class);
                            }
							// Returned in the login broadcast so mHandler can open this tab after
							// login.
							mIntent.putExtra("index", TAB_WIDGET_3);
							startActivity(mIntent);
						} else {
							tabHost.setCurrentTab(TAB_WIDGET_3);
						}
					}
				});
        //钱包
		tabHost.getTabWidget().getChildTabViewAt(TAB_WIDGET_4)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The wallet tab never becomes the current tab. It either starts login
						// with 1107 or opens the wallet directly, with no restyling.
						if (isNoLogIn(MainActivity.this)) {
							Intent mIntent = new Intent();
                            if (SinoConfig.sLoginSwitch) {
                                mIntent.setClass(MainActivity.this, NoPasswordQuicklyLoginActivity.class);
                            } else {
                                mIntent.setClass(MainActivity.this, LoginActivity.class);
                            }
                            mIntent.putExtra("index", 1107);
							startActivity(mIntent);
						} else {
							goWallet();
						}
					}
				});
	}


	/**
	 * 设置Tab 样式
	 *
	 * @param isClick 是否为点击选中
     * @param index   索引
	 * @param view    标签文字控件
	 */
	private void setTabWidgetStyle(boolean isClick, int index, View view) {
		// Click mode resets all labels to normal. It then gives the chosen tab a position-specific
		// selected background and turns the passed view red.
		if (isClick) {
			int count = tabHost.getTabWidget().getChildCount();
			for (int i = 0; i < count; i++) {
				View v = ((LinearLayout) tabHost.getTabWidget().getChildAt(i))
						.getChildAt(0);
				setTabWidgetStyle(false, i, v);
			}
			View v = ((LinearLayout) tabHost.getTabWidget().getChildAt(index))
					.getChildAt(0);
			// The end tabs use left and right selected drawables; middle tabs get a plain white
			// background.
			if (index == 0) {
				v.setBackgroundResource(R.drawable.nav_selected_lett);
			} else if (index == 3) {
				v.setBackgroundResource(R.drawable.nav_selected_right);
			} else {
				v.setBackgroundColor(Color.WHITE);
			}
			((TextView) view).setTextColor(Color.RED);
			return;
		} else {
			// Normal mode picks the unselected drawable by position: left, middle, middle, right,
			// all with white text.
			switch (index) {
			case TAB_WIDGET_1:
				view.setBackgroundResource(R.drawable.nav_normal_left);
				((TextView) view).setTextColor(Color.WHITE);
				break;
			case TAB_WIDGET_2:
				view.setBackgroundResource(R.drawable.nav_normal_middle);
				((TextView) view).setTextColor(Color.WHITE);
				break;
			case TAB_WIDGET_3:
				view.setBackgroundResource(R.drawable.nav_normal_middle);
				((TextView) view).setTextColor(Color.WHITE);
				break;
			case TAB_WIDGET_4:
				view.setBackgroundResource(R.drawable.nav_normal_right);
				((TextView) view).setTextColor(Color.WHITE);
				break;
			// Indexes outside 0–3 leave the view unchanged.
			default:
				break;
			}
		}
	}

	public void setTabHost() {
		// Switches tabs without calling setTabWidgetStyle, so the label styles are left as they
		// were.
		tabHost.setCurrentTab(TAB_WIDGET_2);
	}

	/**
	 * Nothing is written to outState and super is not called, so tab and fragment state are not
	 * saved for recreation.
	 */
	@Override
    protected void onSaveInstanceState(Bundle outState) {
    }



	/**
	 * 去钱包
	 */
	public void goWallet() {
        Intent mIntent = new Intent();
        // Implicit intent resolved by action alone; startActivity throws ActivityNotFoundException
        // if no installed activity handles it.
        mIntent.setAction("com.pridenix.wallet.home.helper");
        startActivity(mIntent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration in initReceiver.
		unregisterReceiver(mReceiver);
	}
}
