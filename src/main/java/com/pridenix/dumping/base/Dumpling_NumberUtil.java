/*
 * Adds doubles via BigDecimals built from their decimal strings, so 0.1 + 0.2 gives 0.3, not
 * 0.30000000000000004.
 */
package com.pridenix.dumping.base;

import java.math.BigDecimal;

/**
 * 精确的数字运算
 */
public class Dumpling_NumberUtil {

	public static double add(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}
}
