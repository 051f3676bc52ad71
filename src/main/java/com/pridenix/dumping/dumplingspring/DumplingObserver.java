/*
 * Callback through which the home fragment's observable pushes UI and vote flags.
 */
package com.pridenix.dumping.dumplingspring;

import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

public interface DumplingObserver {
    public void update(Dumpling_HomeFragment fragment, boolean isChangeUI, boolean isVote);
}
