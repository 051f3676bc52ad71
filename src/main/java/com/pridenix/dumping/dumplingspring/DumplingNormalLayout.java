/*
 * Layout for the normal state; its operation does nothing, so setting it leaves the views as they
 * are.
 */
package com.pridenix.dumping.dumplingspring;

import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

/**
 * 
 * @description 正常状态下的显示布局
 * 
 */
public class DumplingNormalLayout extends AbsDumplingLayout {

    public DumplingNormalLayout(Dumpling_HomeFragment fragment) {
        super(fragment);
    }

    @Override
    public void operation() {
    }

}
