/*
 * Response bean for cash dumpling details, where resultList holds one Dumpling_CashDumplingDetail
 * per entry with phone, prize amount, status, a laoquDate long timestamp and a user id.
 */
package com.pridenix.dumping.bean.myDumpling;

import com.pridenix.dumping.bean.Dumpling_BaseVo;

import java.util.List;

/**
 * 现金饺子详情 
 */
public class Dumpling_CashDumplingDetailBean  extends Dumpling_BaseVo{

	public List<Dumpling_CashDumplingDetail> resultList;

	public List<Dumpling_CashDumplingDetail> getResultList() {
		return resultList;
	}
	
	public static class Dumpling_CashDumplingDetail{
		public String phone;
		public double prizeAmount;
		public String ok;
		public int status;
		public long laoquDate;
		public int usrid;
	}
}
