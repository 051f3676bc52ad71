/*
 * Keeps a list of observers and passes each notification to all of them in the order they were
 * added.
 */
package com.pridenix.dumping.dumplingspring;

import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class DumplingObservable {

    private List<DumplingObserver> list = new ArrayList<DumplingObserver>();

    /**
     * There is no duplicate check, so an observer added twice is notified twice.
     */
    public void addElement(DumplingObserver observable) {
        list.add(observable);
    }

    public void removeElement(DumplingObserver observable) {
        list.remove(observable);
    }

    public void clearElement() {
        list.clear();
    }

    /**
     * Observers must not add or remove themselves inside update, because the list is iterated
     * directly.
     */
    public void notifyChange(Dumpling_HomeFragment fragment, boolean isChangeUI, boolean isVote) {
        for (DumplingObserver observer : list) {
            observer.update(fragment, isChangeUI, isVote);
        }
    }

    public int size() {
        return list.size();
    }

}
