/*
 * Base for the home page's UI states: each subclass looks up the same fragment views in its
 * constructor and implements operation(). As an observer, update() shows or hides the vote float
 * button, asks its own factory for the state matching isChangeUI, and runs that state through a
 * layout context.
 */
package com.pridenix.dumping.spring;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;
import com.pridenix.dumping.view.Dumpling_AutoScrollText;
import com.pridenix.dumping.view.Dumpling_GridView;

/**
 * 这个是整体状态模型的一个抽象逻辑, 这里主要实现了所有状态的共同点
 */
public abstract class AbsDumplingLayout implements DumplingObserver {

    RelativeLayout mBg;
    TextView mDesc;
    ScrollView mLayout;
    Dumpling_GridView mSupport;
    Dumpling_AutoScrollText mScrollLayout;
    Dumpling_HomeFragment mFragment;

    private DumplingLayoutFactory mLayoutFactory; //状态模型的一个工厂
    private DumplingLayoutContext mLayoutContext;

    public AbsDumplingLayout(Dumpling_HomeFragment fragment) {
        mFragment = fragment;
        //所有需要控件的一个初始化信息
        mBg = (RelativeLayout) mFragment.getView(R.id.relative_chuanglian);
        mDesc = (TextView) mFragment.getView(R.id.message_info);
        mLayout = (ScrollView) mFragment.getView(R.id.scroll_content);
        mSupport = (Dumpling_GridView) mFragment.getView(R.id.gv_zanzhu);
        mScrollLayout = (Dumpling_AutoScrollText) mFragment.getView(R.id.auto_scroll_text);

        // Both fields belong to the instance and start out null, so every layout object creates
        // its own context and factory here.
        if (mLayoutContext == null) {
            mLayoutContext = new DumplingLayoutContext();
        }

        if (mLayoutFactory == null) {
            mLayoutFactory = new DumplingLayoutFactory();
        }
    }

    /**
     * 观察者模式的更新操作
     * 
     * @param fragment
     *            上下文
     * @param isChangeUI
     *            是否发生了变化
     * @param isVote
     *            是否处于投票状态
     */
    @Override
    public void update(Dumpling_HomeFragment fragment, boolean isChangeUI, boolean isVote) {
        // The float view is looked up on each call rather than cached. It is shown when isVote is
        // true and otherwise hidden through hideViewForGone.
        ImageView mFloat = (ImageView) mFragment.getView(R.id.float_toupiao);
        if (isVote) { //可以投票
            fragment.showView(mFloat);
        } else {
            fragment.hideViewForGone(mFloat);
        }

        // false selects the normal layout and true the spring layout. The factory reuses one
        // instance of each, so later updates run the same state object again.
        AbsDumplingLayout mLayout = mLayoutFactory.getLayout(fragment, isChangeUI);
        mLayoutContext.setLayout(mLayout);
        mLayoutContext.operation();
    }

    /**
     * home页面的UI变化, 主要是底部显示内容的变化和其他一些信息的变化，这个封装的是逻辑处理
     */
    public abstract void operation();

}
