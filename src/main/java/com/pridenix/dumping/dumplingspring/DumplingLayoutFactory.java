/*
 * Hands out the home layout to use, creating it lazily once per factory.
 */
package com.pridenix.dumping.dumplingspring;

import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

public class DumplingLayoutFactory {
    private DumplingSpringLayout mSpringLayout;
    private DumplingNormalLayout mNormalLayout;

    /**
     * Whatever isChangeUI is, each call returns the one spring layout; fragment is used only on
     * the first call.
     */
    public AbsDumplingLayout getLayout(Dumpling_HomeFragment fragment, boolean isChangeUI){
    	if (mSpringLayout == null) {
                mSpringLayout = new DumplingSpringLayout(fragment);
            }
            return mSpringLayout;
    }

}
