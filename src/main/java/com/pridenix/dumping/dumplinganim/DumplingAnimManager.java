/*
 * Drives the home screen's scoop animation, fetches the dumpling it awards, and applies that
 * result when the animation ends. Logged-in users go through acquireloginUserDumpling, which
 * fetches first and then calls getAnimation. Logged-out users start getAnimation directly, which
 * launches acquirelogOutDumpling alongside the animation. Both fetches store their response in
 * dumplingBean, dumplingResultList and dumpling, which the return animation's end listener reads
 * about 3.9 seconds later. The isAnimator flag blocks a second scoop while one runs, and the cache
 * keys dumpling_count and dumpling_id_list track remaining scoops and awarded prize ids.
 */
package com.pridenix.dumping.dumplinganim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumpling;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumplingBean;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumplingResultList;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;
import com.pridenix.dumping.util.DumplingCache;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.dumping.view.Dumpling_GetDumplingDialog;
import com.pridenix.dumping.view.Dumpling_GetDumplingDialogAdapter;

public class DumplingAnimManager {

    private Dumpling_MainActivity  mActivity;
    private Dumpling_HomeFragment mFragment;
    private DumplingCache mDumplingCache;
    /**
     * True from the start of a scoop until the return animation ends; getAnimation refuses a new
     * scoop while it is set.
     */
    private boolean  isAnimator;
    /**
     * Latest fetch response, or null when none has arrived. getAnimation clears it for logged-out
     * users so the end listener never applies an earlier result.
     */
    private Dumpling_LogOutAcquireDumplingBean  dumplingBean;
    /**
     * Filled, together with dumpling, only from responses whose code is 100.
     */
    private Dumpling_LogOutAcquireDumplingResultList  dumplingResultList;
    private Dumpling_LogOutAcquireDumpling  dumpling;
    public  Dumpling_GetDumplingDialog  mFailedDialog;
    private ImageView  mPotLogo;
    private FrameLayout mAnimatorLayout;
    private TextView  mTip;
    private ImageView  mDumplingPic;

    /**
     * Casts the fragment's context to Dumpling_MainActivity, so the fragment must be hosted by
     * that activity or the cast throws ClassCastException.
     */
    public DumplingAnimManager(Dumpling_HomeFragment mHomeFragment) {
        this.mFragment = mHomeFragment;
        this.mActivity = (Dumpling_MainActivity) mHomeFragment.getContext();
        this.mAnimatorLayout= (FrameLayout) mHomeFragment.getView(R.id.lao_layout);
        this.mDumplingCache = new DumplingCache(mHomeFragment.getContext());
        mFailedDialog = new Dumpling_GetDumplingDialog(mActivity);
        mPotLogo = (ImageView) mHomeFragment.getView(R.id.guo_logo);
        mTip= (TextView) mHomeFragment.getView(R.id.text_1);
        mDumplingPic=(ImageView )mHomeFragment.getView(R.id.jiaozi);

        // Confirming the failure dialog hides the dumpling image before the default handling runs.
        mFailedDialog.initClick(new Dumpling_GetDumplingDialogAdapter(){
                                    @Override
                                    public void onFailureSureClick() {
                                        mActivity.hideView(mDumplingPic);
                                        super.onFailureSureClick();
                                    }
                                }
        );
    }

    //动画动起来
    public void getAnimation() {
        // Guards run in order: a scoop already running shows a wait toast, a negative pot maximum
        // shows a shortage toast, and no remaining scoops opens the failure dialog. The animation
        // starts only when all three pass.
        boolean isLogin = !Dumpling_SinoBaseActivity.isNoLogIn(mFragment.getContext());
        int acquireCount = DumplingUtils.getCount(mFragment.getContext());
        if (isAnimator) {
            mActivity.hideViewForGone(mTip);
            mActivity.showToast("正在捞取中...请稍等");
            return;
        }
        if (mFragment.getMaxCount() < 0 ) {
            mActivity.showToast("锅内饺子不足");
            return;
        }
        if(acquireCount <= 0){
            mFailedDialog.showGetDumplingFailure();
            return;
        }
        //只有没登录才需要重新获取
        if (!isLogin) {
            // Logged-out scoops fetch their prize now, in parallel with the animation. Clearing
            // the old bean first means a fetch that has not returned by the end shows the network
            // toast.
            dumplingBean = null;
            acquirelogOutDumpling();
        }
        // Set before any animator starts and cleared only in the return animation's end listener.
        setRunning(true);
        //饺子捞起来的动画
        float count=mPotLogo.getBottom()-mAnimatorLayout.getMeasuredHeight();
        // Integer math: width/4 truncates before doubling, so a 200 px pot and a 202 px pot both
        // give -100.
        float  circleRotate=-(mPotLogo.getWidth()/4*2);
        // Also integer division, so a 200 px pot gives 16.
        float  circleX=mPotLogo.getMeasuredWidth()/12;
        mAnimatorLayout.animate().rotation(-(float)30)
                .setDuration(500)
                .start();
        mAnimatorLayout.animate()
                .translationY(count)
                .translationX(circleX)
                .setDuration(500)
                .start();
        // Sways the layout from circleX to circleRotate and back, starting 400 ms in, while the
        // 500 ms tilt and drop is still finishing.
        ObjectAnimator oa = ObjectAnimator.ofFloat(mAnimatorLayout, "translationX",
                circleX,circleRotate,circleX).setDuration(900);
        oa.setStartDelay(400);
        oa.start();
        // Repeat count 2 means three plays in all, so the sway spans 400 + 3 × 900 = 3100 ms
        // before its end listener reveals the dumpling image.
        oa.setRepeatCount(2);//动画重复三次
        oa.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                mActivity.showView(mDumplingPic);
            }
        });
        // Return targets: the tilt goes from -30 back to 0, translationX goes to 2 and
        // translationY goes to circleX.
        PropertyValuesHolder translationXR = PropertyValuesHolder.ofFloat("translationX",(float)2);
        PropertyValuesHolder translationYR = PropertyValuesHolder.ofFloat("translationY",circleX);
        PropertyValuesHolder rotationR = PropertyValuesHolder.ofFloat("rotation",-30,0);
        //饺子连续收起的动画
        ObjectAnimator returnOa= ObjectAnimator.ofPropertyValuesHolder(mAnimatorLayout,
                rotationR,translationYR, translationXR).setDuration(900);
        // The 3000 ms delay plus 900 ms duration applies the result about 3.9 s after the scoop
        // starts. That is the window the logged-out fetch has to finish.
        returnOa.setStartDelay(3000);
        returnOa.start();
        // Login state as of the scoop's start, read by the end listener.
        final boolean isLoggedIn = isLogin;
        returnOa.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                setRunning(false);
                // Code 100 awards a dumpling and code 102 shows the failure dialog; any other code
                // ends without feedback.
                if (dumplingBean != null) {
                    if (dumplingBean.getCode() == 100) {
                        int acquireCount = DumplingUtils.getCount(mActivity);
                        if (isLoggedIn) {
                            // Logged-in users take the remaining count from the server's
                            // userHasNum string, which must be numeric or parseInt throws
                            // NumberFormatException.
                            acquireCount= Integer.parseInt(dumplingResultList.getUserHasNum());
                        }
                        // The count is decremented and saved only when positive, so it never goes
                        // below zero: 3 becomes 2, while 0 stays 0 and is not rewritten.
                        if (acquireCount > 0) {
                            acquireCount--;
                            mDumplingCache.put("dumpling_count", acquireCount);
                        }
                        mActivity.showView(mTip);
                        String dumplingId = DumplingUtils.getDumplingIds(mActivity);
                        // Appends the prize id and a trailing comma, so the cached list grows as a
                        // comma-terminated sequence such as "a,b,".
                        dumplingId = dumplingId + dumpling.getPrizeId() + ",";
                        mDumplingCache.put("dumpling_id_list", dumplingId);
                        mFragment.getHelper().equalsDumplingType();
                        mFragment.getHelper().setUpTip();
                        // The prize dialog appears only when the fragment reports isShowActviity;
                        // the cache and tip are updated either way.
                        if (mFragment.isShowActviity()) {
                            DumplingUtils.showDialog(mActivity, dumplingBean);
                        }
                    } else if(dumplingBean.getCode() == 102){
                        mFailedDialog.showGetDumplingFailure();
                    }
                } else {
                    mActivity.showToast("网络不佳,请重试");
                }
            }
        });
    }

    public boolean isRunning() {
        return isAnimator;
    }

    public void setRunning(boolean isAnim) {
        this.isAnimator = isAnim;
    }

    //没登录情况下获取饺子id
    public void acquirelogOutDumpling() {
        // before() makes the logged-out start call and after() receives its response. A null
        // response, or the empty exception() handler, leaves dumplingBean null, which the end
        // listener reports as a network problem.
        new Dumpling_SinoAsyncTask<Object, Void, Dumpling_LogOutAcquireDumplingBean>(mActivity,false) {

            @Override
            public Dumpling_LogOutAcquireDumplingBean before(Object... params) throws Exception {
                return Dumpling_RemoteImpl.getInstance().logoutStart();
            }

            @Override
            public void after(Dumpling_LogOutAcquireDumplingBean dumplingLogOutAcquireDumplingBean) {
                if (dumplingLogOutAcquireDumplingBean != null) {
                    mFragment.setAcquireDumplingBean(dumplingLogOutAcquireDumplingBean);
                    // Stored whatever its code, so the end listener can show the failure dialog
                    // for 102.
                    dumplingBean = dumplingLogOutAcquireDumplingBean;
                    if (dumplingLogOutAcquireDumplingBean.getCode() == 100) {
                        dumplingResultList = dumplingBean.getResultList();
                        dumpling = dumplingResultList.getDumpling();
                        //无需登录情况下
                        if (Dumpling_SinoBaseActivity.isNoLogIn(mActivity)) {
                            int mNoLogInNum=(Integer) mDumplingCache.get("dumpling_nologinnum",0);
                            mNoLogInNum++;
                            mDumplingCache.put("dumpling_nologinnum",mNoLogInNum);
                        }
                    }
                }
            }

            @Override
            public void exception() {
            }
        }.execute();
    }

    //登录情况下获取饺子id
    public void acquireloginUserDumpling(){
        // Fetches first and only then runs the scoop. getAnimation is called from after() on code
        // 100, once the bean and count are in place, so it starts no fetch of its own for a
        // logged-in user.
        new Dumpling_SinoAsyncTask<Object, Void, Dumpling_LogOutAcquireDumplingBean>(mActivity,false) {

            @Override
            public Dumpling_LogOutAcquireDumplingBean before(Object... params) throws Exception {
                return Dumpling_RemoteImpl.getInstance().loginUserDumpling();
            }
            @Override
            public void after(Dumpling_LogOutAcquireDumplingBean acquireDumplingBean) {
                if (acquireDumplingBean != null) {
                    mFragment.setAcquireDumplingBean(acquireDumplingBean);
                    if (acquireDumplingBean.getCode() == 100) {
                        dumplingBean=acquireDumplingBean;
                        dumplingResultList = dumplingBean.getResultList();
                        dumpling = dumplingResultList.getDumpling();
                        // Saves the server's remaining count before getAnimation runs its checks.
                        mDumplingCache.put("dumpling_count",Integer.parseInt(dumplingResultList.getUserHasNum()));
                        getAnimation();
                        // Static flag set only on this success path.
                        Dumpling_HttpMethodSet.isGetSucceed=true;
                    }else if(acquireDumplingBean.getCode()==102){
                        // Code 102 and every other code both store the bean, zero the cached count
                        // and show the failure dialog without animating.
                        dumplingBean=acquireDumplingBean;
                        mDumplingCache.put("dumpling_count", 0);
                        mFailedDialog.showGetDumplingFailure();
                    }else{
                        dumplingBean=acquireDumplingBean;
                        mDumplingCache.put("dumpling_count",0);
                        mFailedDialog.showGetDumplingFailure();
                    }
                }
            }

            @Override
            public void exception() {
            }
        }.execute();
    }
}
