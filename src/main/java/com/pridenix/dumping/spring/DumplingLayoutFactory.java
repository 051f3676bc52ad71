/*
 * Returns the layout for a state, creating DumplingNormalLayout for false or DumplingSpringLayout
 * for true on the first request and caching it.
 */
package com.pridenix.dumping.spring;

import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

/**
 * 一个简单的工厂模式, 获取不同UI状态的一个需求, 每种状态只会用一个实例
 */
public class DumplingLayoutFactory {

    private DumplingNormalLayout mNormalLayout; //正常状态
    private DumplingSpringLayout mSpringLayout; //创联状态

    /**
     * 获取不同的UI状态, 针对不同的状态
     * 
     * @param fragment
     *            所在的页面
     * @param state
     *            是否改变了状态
     * @return 对应的UI状态
     */
    public AbsDumplingLayout getLayout(Dumpling_HomeFragment fragment, boolean state) {
        AbsDumplingLayout mLayout = null;
        if (!state) {
            // Once an instance exists, the fragment passed on later calls is ignored, so a cached
            // layout keeps the views of the fragment it was built with.
            if (null == mNormalLayout) {
                mNormalLayout = new DumplingNormalLayout(fragment);
            }
            mLayout = mNormalLayout;
        } else {
            if (null == mSpringLayout) {
                mSpringLayout = new DumplingSpringLayout(fragment);
            }
            mLayout = mSpringLayout;
        }

        return mLayout;
    }
}
