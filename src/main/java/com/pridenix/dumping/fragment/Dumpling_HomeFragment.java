/*
 * Main screen fragment for throwing and catching prizes. View setup, clicks, animation and network
 * checks go to a helper built in onAttach, which therefore must run before the view and activity
 * callbacks that call it. On activity creation it queries counts and, when logged in, records an
 * acquire. A time-axis fetch then fills a three-slot timeline or falls back to the top banner, and
 * a timer posts to the handler every minute so the fetch repeats. onDestroy stops the timer,
 * tasks, queued messages and the login listener, and it clears stored dumpling values when logged
 * out.
 */
package com.pridenix.dumping.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.base.Dumpling_SinoBaseFragment;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.base.Dumpling_SinoValueManager;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumplingBean;
import com.pridenix.dumping.bean.Dumpling_LogOutMaxDumplingCountBean;
import com.pridenix.dumping.bean.Dumpling_TimeAction;
import com.pridenix.dumping.dumplingspring.DumplingObservable;
import com.pridenix.dumping.fragment.helper.Dumpling_HomefragmentImpl;
import com.pridenix.dumping.fragment.helper.Dumpling_IHomeFragmentHelper;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @description 扔钱主界面
 */
@SuppressLint("HandlerLeak")
public class Dumpling_HomeFragment extends Dumpling_SinoBaseFragment implements Dumpling_SinoBaseActivity.OnLogInListener, Dumpling_HttpMethodSet.OnGetMoneyListener {

    /**
     * Kept across onCreateView calls, so the inflated tree is reused instead of inflated again.
     */
    private View rootView;
    /**
     * 主页面布局
     */
    public TextView text3;
    public Dumpling_MainActivity parentActivity;
    /**
     * Read by each prize type's constructor, so it must be set before one is built.
     */
    public Dumpling_LogOutAcquireDumplingBean acquireDumplingBean;

    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Both the first delay and the period of the timeline timer, in milliseconds (one minute).
     */
    private int timeSpace = 60 * 1000;
    /**
     * Becomes false after the first schedule, so later successful fetches, including those the
     * timer itself starts, add no second timer; nothing shown sets it back to true.
     */
    private boolean isActionStart = true;

    public ImageView ivDumpling;

    /**
     * 时间摆设相关
     */
    public ImageView topBanner;
    public LinearLayout llTimeLine;
    public TextView tvLineLefttop, tvLineLeftbottom, tvLineCentertop, tvLineCenterbottom, tvLineRighttop, tvLineRightbottom;
    public Dumpling_IHomeFragmentHelper helper;
    private DumplingObservable mObservable = new DumplingObservable();

    /**
     * Uses the Looper of the thread that creates the fragment, so refreshes the timer asks for run
     * there; what 1 is the only message handled.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getActionContent();
            }
        };
    };
    /**
     * 判断主页面是否已经显示
     */
    public boolean isShowActviity;

    /**
     * The helper is built here because onViewCreated and onActivityCreated both call it; this
     * fragment also registers to receive money results.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        helper = new Dumpling_HomefragmentImpl(this);
        Dumpling_HttpMethodSet.setOnGetMoneyListener(this);
    }

    public Dumpling_LogOutAcquireDumplingBean getAcquireDumplingBean() {
        return acquireDumplingBean;
    }

    public void setAcquireDumplingBean(Dumpling_LogOutAcquireDumplingBean acquireDumplingBean) {
        this.acquireDumplingBean = acquireDumplingBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dumpling_home_fragment, null);
        }
        // A reused root view may still sit in its previous container, and a view can have only one
        // parent, so it is detached first.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.onViewCreate(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        helper.onActivityCreate();
        // 查询最大龙币数量
        helper.queryDumplingMaxCount();
        // 查询未登录的准备抛撒的龙币数量
        queryLoginOutCount(false, true);
        addAcquireDumplingNum();
        executeTask();
    }

    /**
     * 已登录时增加获取龙币的数量
     */
    public void addAcquireDumplingNum() {
        // Only logged-in users send the acquire request, made for the user id held in the shared
        // constants.
        if (!Dumpling_SinoBaseActivity.isNoLogIn(parentActivity)) {
            addTask(Dumpling_HttpMethodSet.addAcquireDunmplingNum(getActivity(), Dumpling_SinoConstans.USER_ID));
        }
    }

    /**
     * 未登录情况查询龙币总数
     * 
     */
    public void queryLoginOutCount(boolean isCannable, boolean isShowing) {
        addTask(new Dumpling_SinoAsyncTask<Object, Void, Dumpling_LogOutMaxDumplingCountBean>(parentActivity, isCannable, isShowing) {

            @Override
            public Dumpling_LogOutMaxDumplingCountBean before(Object... params) throws Exception {
                return Dumpling_RemoteImpl.getInstance().queryLogoutCount();
            }

            @Override
            public void after(Dumpling_LogOutMaxDumplingCountBean resultList) {
                // The count is used only for code 100 with a non-null count string, and parseInt
                // expects a whole number.
                if (resultList != null && 100 == resultList.getCode() && resultList.getResultList().getCount() != null) {
                    int acquireCount = Integer.parseInt(resultList.getResultList().getCount());
                    // Example: count "5" with a stored code of 100 stores 5 under dumpling_count;
                    // with any stored code other than 0 or 100, nothing is written.
                    if (DumplingUtils.getCode(parentActivity) == 0
                            || DumplingUtils.getCode(parentActivity) == 100) {
                        Dumpling_SinoValueManager.putValue(parentActivity, "dumpling_count", acquireCount, true);
                    }
                }
            }

            @Override
            public void exception() {

            }
        });
    }

    /**
     * 查询可以抛撒龙币的最大数量
     * 
     */
    public long getMaxCount() {
        // This works only while helper is a Dumpling_HomefragmentImpl; any other helper type
        // throws ClassCastException.
        return ((Dumpling_HomefragmentImpl) helper).getMaxDumplingCount();
    }

    public DumplingObservable getObservable() {
        return mObservable;
    }

    public Dumpling_MainActivity getParentActivity() {
        return parentActivity;
    }

    public Dumpling_IHomeFragmentHelper getHelper() {
        return helper;
    }

    @Override
    public void onAntiViolence(View v) {
        // Clicks that reach this handler are passed on to the helper.
        helper.onButtonClick(v);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared here and set in onResume, so it is true only between those two callbacks.
        isShowActviity = false;
        helper.cancelAnimation();
    }

    public boolean isShowActviity() {
        return isShowActviity;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowActviity = true;
        // ivDumpling must be assigned by now, since it is used without a check; the helper's
        // refresh steps then run on every resume.
        ivDumpling.setVisibility(View.GONE);
        helper.checkNetWork();
        helper.queryDumplingMaxCount();
        helper.setUpTip();
        helper.managerRandom();
    }

    /**
     * 时间摆设相关
     */
    public void getActionContent() {
        new Dumpling_SinoAsyncTask<Object, Void, Dumpling_TimeAction>(parentActivity, false, false) {
            @Override
            public Dumpling_TimeAction before(Object... params) throws Exception {

                return Dumpling_RemoteImpl.getInstance().getTimeAxis();
            }

            // Outcomes: null changes nothing. Code 100 with at least three entries fills the
            // timeline and starts the timer once. Code 100 with fewer entries changes nothing. Any
            // other code shows the banner and stops the timer.
            @Override
            public void after(Dumpling_TimeAction dumpling_timeAction) {
                if (dumpling_timeAction != null) {
                    if (dumpling_timeAction.getCode() == 100) {
                        if (dumpling_timeAction.getResultList() != null && dumpling_timeAction.getResultList().size() >= 3) {
                            setActionUI(dumpling_timeAction.getResultList());
                            startActionTask();
                        }
                    } else {
                        setActionUI(null);
                        recycleTask();
                    }
                }
            }

            // Failures are ignored, so the current timeline stays on screen.
            @Override
            public void exception() {

            }
        }.execute();
    }

    private void startActionTask() {
        if (isActionStart) {
            initActionTask();

            // Example: the first run fires 60 000 ms after scheduling and then every 60 000 ms.
            mTimer.schedule(mTimerTask, timeSpace, timeSpace);
            isActionStart = false;
        }
    }

    private void initActionTask() {
        // A fresh Timer and task are made each time, since a cancelled Timer cannot be scheduled
        // again.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                // The task runs on the timer's own thread, so it only posts a message and leaves
                // the fetch and view changes to the handler.
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

        };
    }

    /**
     * time is a whole number of seconds since the epoch. It is scaled to milliseconds and shown as
     * hours and minutes in the default time zone, e.g. "3600" gives "01:00" in UTC. A non-numeric
     * string makes Long.valueOf throw.
     */
    public String actionTimeOfDay(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long t = Long.valueOf(time);
        String data = sdf.format(t * 1000L);
        return data;
    }

    /**
     * A non-null list needs at least three entries, since slots 0 to 2 are read without a size
     * check, and getActionContent ensures this. Null hides the timeline and shows the banner.
     */
    public void setActionUI(ArrayList<Dumpling_TimeAction.Dumpling_TimeAction_Content> actionList) {
        if (actionList != null) {
            llTimeLine.setVisibility(View.VISIBLE);
            topBanner.setVisibility(View.GONE);
            if (actionList.get(0) != null) {
                // A non-empty pot is followed by a tab and then the time, e.g. pot "A" with time
                // "0" reads "A\t00:00" in UTC; an empty pot leaves only the time.
                if (actionList.get(0).getPot().length() > 0) {
                    tvLineLefttop.setText(actionList.get(0).getPot() + "\t");
                } else {
                    tvLineLefttop.setText("");
                }
                tvLineLefttop.append(actionTimeOfDay(actionList.get(0).getTime()));
                tvLineLeftbottom.setText(actionList.get(0).getInfo());
            }
            if (actionList.get(1) != null) {
                if (actionList.get(1).getPot().length() > 0) {
                    tvLineCentertop.setText(actionList.get(1).getPot() + "\t");
                } else {
                    tvLineCentertop.setText("");
                }
                tvLineCentertop.append(actionTimeOfDay(actionList.get(1).getTime()));
                tvLineCenterbottom.setText(actionList.get(1).getInfo());
            }
            if (actionList.get(2) != null) {
                if (actionList.get(2).getPot().length() > 0) {
                    tvLineRighttop.setText(actionList.get(2).getPot() + "\t");
                } else {
                    tvLineRighttop.setText("");
                }
                tvLineRighttop.append(actionTimeOfDay(actionList.get(2).getTime()));
                tvLineRightbottom.setText(actionList.get(2).getInfo());
            }
        } else {
            llTimeLine.setVisibility(View.GONE);
            topBanner.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 清除定时器
     * 
     */
    public void recycleTask() {
        // Both must exist to cancel, and nulling them lets initActionTask build new ones.
        if (mTimer != null && mTimerTask != null) {
            mTimerTask.cancel();
            mTimer.cancel();
            mTimerTask = null;
            mTimer = null;
        }
    }

    @Override
    public void onLogInListener() {
        // Each login adds one to the stored count, e.g. 4 becomes 5.
        int acquireCount = DumplingUtils.getCount(parentActivity);
        acquireCount++;
        Dumpling_SinoValueManager.putValue(getActivity(), "dumpling_count", acquireCount, true);
    }

    @Override
    public void onGetMoney(int code) {
        // Any code other than 100 shows text3, and 100 hides text_1 instead; neither branch undoes
        // what the other one changed.
        if (code != 100) {
            text3.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.text_1).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer stops first so it can post no new message, then tasks and queued handler
        // messages are cleared, and the login listener is unregistered under this class's name.
        recycleTask();
        clearTask();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ((Dumpling_SinoBaseActivity) getActivity()).unregisterLogInListener(Dumpling_HomeFragment.class.getName());
        helper.cancelRandom();
        // 未登录且状态码为0或100时清除龙币缓存
        if (DumplingUtils.getLogin(parentActivity) == 0
                && (DumplingUtils.getCode(parentActivity) == 0 || DumplingUtils.getCode(parentActivity) == 100)) {
            Dumpling_SinoValueManager.clearAllDumpling(parentActivity);
        }
    }

    public static final boolean DEBUG = false;

}
