package com.dallanex.bean;

/**
 * Mutable public tallies; callers update the fields directly, with no bounds checks or locking.
 */
public class Counters {
	public int total; // 支付总量
	public int pendingCount; // 未支付量
	public int successCount; // 支付成功数量
	public int failCount; // 支付失败数量
	public int skipCount;
}
