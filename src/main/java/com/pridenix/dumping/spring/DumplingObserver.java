package com.pridenix.dumping.spring;

import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

/**
 * 观察者的模式
 * 
 */
public interface DumplingObserver {

    /**
     * @param fragment
     *            目标页面
     * @param state
     *            是否改变UI状态
     * @param type
     *            是否可以投票
     */
    public void update(Dumpling_HomeFragment fragment, boolean state, boolean type);
}
