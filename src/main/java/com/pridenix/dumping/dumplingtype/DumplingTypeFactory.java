/*
 * Maps a numeric prize type to a new prize type object on each call.
 */
package com.pridenix.dumping.dumplingtype;

import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

public class DumplingTypeFactory {
    public AbsDumplingType getType(Dumpling_HomeFragment fragment, int dumplingType) {
        AbsDumplingType type = null;
        // 1 is money, 2 is wish, and 3, 5, 6 and 7 are coupon; any other value, including 4, gives
        // null.
        switch (dumplingType) {
        case 1:
            type = new DumplingTypeMoney(fragment);
            break;
        case 2:
            type = new DumplingTypeWish(fragment);
            break;
        case 3:
        case 5:
        case 6:
        case 7:
            type = new DumplingTypeCoupon(fragment);
            break;
        default:
            break;
        }
        return type;
    }
}
