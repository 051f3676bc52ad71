/*
 * Orders BankBean objects by their string sort key, placing beans whose key is null before all
 * others and treating two null keys as equal, so a sorted bank list starts with the keyless banks.
 */
package com.dallanex.quickpay.cardlist;

import com.dallanex.quickpay.model.BankBean;

import java.util.Comparator;

/**
 * 按排序键比较银行，排序键为null的排在前面
 * 
 */
public class BankComparator implements Comparator{
    private boolean isNull(String str) {
        return str == null;
    }

    public int compareBanks(BankBean b1, BankBean b2) {
        final int result;

        //compare sort key
        if (isNull(b1.getSortKey()) && isNull(b2.getSortKey())) {
            result = 0;
        } else if (isNull(b1.getSortKey())) {
            result = -1;
        } else if (isNull(b2.getSortKey())) {
            result = 1;
        } else {
            result = b1.getSortKey().compareTo(b2.getSortKey());
        }
        return result;
    }

    @Override
    public int compare(Object o1, Object o2) {
		// Both arguments must be BankBean instances; anything else throws ClassCastException at
		// this cast.
		return compareBanks((BankBean) o1, (BankBean) o2);
	}

}
