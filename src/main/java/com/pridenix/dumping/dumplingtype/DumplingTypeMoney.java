/*
 * Prize type for money: it adds the prize amount to the stored total and requests share content
 * that shows the total.
 */
package com.pridenix.dumping.dumplingtype;

import com.pridenix.dumping.base.Dumpling_NumberUtil;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;

/**
 * 
 * @description 抢到钱的类型
 * 
 */
public class DumplingTypeMoney extends AbsDumplingType {

    public DumplingTypeMoney(Dumpling_HomeFragment fragment) {
        super(fragment);
    }

    @Override
    public void operation() {
        // Example: a total of 1.5 and a prize amount of "2" store 3.5; a non-numeric amount makes
        // parseDouble throw.
        putCache("dumpling_money",
                Dumpling_NumberUtil.add(DumplingUtils.getMoney(mContext), Double.parseDouble(mDumpling.getPrizeAmount())));
        // The total is read again after the put rather than reusing the sum.
        Dumpling_HttpMethodSet.getShareContent(mContext, "10002", mDumpling.getUserImg(), mDumpling.getPutUser(),
                String.valueOf(DumplingUtils.getMoney(mContext)), "");

    }

}
