/*
 * Prize type for a coupon: it raises the stored coupon count and requests share content for the
 * prize.
 */
package com.pridenix.dumping.dumplingtype;

import com.pridenix.dumping.fragment.Dumpling_HomeFragment;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;

/**
 * 
 * @description 抢到优惠券类型
 * 
 */
public class DumplingTypeCoupon extends AbsDumplingType {

    public DumplingTypeCoupon(Dumpling_HomeFragment fragment) {
        super(fragment);
    }

    @Override
    public void operation() {
        // Example: a count of 2 is stored back as 3 under dumpling_coupon.
        int couponCount = DumplingUtils.getCoupon(mContext);
        putCache("dumpling_coupon", (couponCount + 1));
        Dumpling_HttpMethodSet.getShareContent(mContext, "10006", mDumpling.getUserImg(), mDumpling.getPutUser(),
                mDumpling.getPrizeInfo(), "");
    }

}
