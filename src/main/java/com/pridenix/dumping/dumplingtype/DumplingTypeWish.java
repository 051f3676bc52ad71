/*
 * Prize type for a wish; its operation does nothing, so choosing it changes no state.
 */
package com.pridenix.dumping.dumplingtype;

import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

/**
 * 
 * @description 祝福类型
 * 
 */
public class DumplingTypeWish extends AbsDumplingType {

    public DumplingTypeWish(Dumpling_HomeFragment fragment) {
        super(fragment);
    }

    @Override
    public void operation() {

    }

}
