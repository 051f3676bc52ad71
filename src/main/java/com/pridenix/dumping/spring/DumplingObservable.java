/*
 * Keeps an ordered list of observers and passes each notifyChange call to every registered
 * observer in the order they were added.
 */
package com.pridenix.dumping.spring;

import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态的被观察者, 负责通知所有观察者
 */
public class DumplingObservable {

    private List<DumplingObserver> list; //注册的观察者

    public DumplingObservable() {
        list = new ArrayList<DumplingObserver>();
    }

    public void addElement(DumplingObserver observable) {
        // Duplicates are allowed, so an observer added twice is updated twice, and removeElement
        // drops only the first occurrence.
        list.add(observable);
    }

    public void removeElement(DumplingObserver observable) {
        list.remove(observable);
    }

    public void clearElement() {
        list.clear();
    }

    /**
     * 
     * @param fragment
     *            上下文
     * @param state
     *            是否改变UI状态
     * @param type
     *            是否可以投票
     */
    public void notifyChange(Dumpling_HomeFragment fragment, boolean state, boolean type) {
        for (DumplingObserver dumpling : list) {
            dumpling.update(fragment, state, type);
        }
    }
}
