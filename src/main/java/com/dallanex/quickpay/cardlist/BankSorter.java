/*
 * Returns a copy of a bank list sorted by BankComparator and leaves the caller's list as it was.
 */
package com.dallanex.quickpay.cardlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 其它银行按首字母排序
 */
public class BankSorter {

	public static List sort(List banks) {
		// A null list throws NullPointerException here.
		ArrayList result = new ArrayList(banks);
		Collections.sort(result, new BankComparator());
		return result;
	}
}
