/*
 * Response bean for the user's dumpling summary. Despite its name, resultList holds a single
 * MyDumpling with the counts and cash the user owns, alongside the counts and cash put into the
 * pot.
 */
package com.pridenix.dumping.bean.myDumpling;

import com.pridenix.dumping.bean.Dumpling_BaseVo;

/**
 * 我的饺子
 */
public class Dumpling_MyDumplingBean extends Dumpling_BaseVo{
	
	public MyDumpling resultList;

	public static class MyDumpling{
		public int count;//饺子总数
		public double price;//现金
		public int moneyNumber;//红包数
		public int blessingNumber;//祝福数
		public int couponNumber;//卡券数
		public int  cardNumber;//字卡数
		public int putDumpNumber;//放入锅饺子总数
		public double putMoney;//投入锅现金
		public int putMoneyNumber;//投入锅红包数
		public int  putCardNumber;//投入锅字卡数
		@Override
		public String toString() {
			return "MyDumpling [count=" + count + ", price=" + price
					+ ", moneyNumber=" + moneyNumber + ", blessingNumber="
					+ blessingNumber + ", couponNumber=" + couponNumber
					+ ", cardNumber=" + cardNumber + ", putDumpNumber="
					+ putDumpNumber + ", putMoney=" + putMoney
					+ ", putMoneyNumber=" + putMoneyNumber + ", putCardNumber="
					+ putCardNumber + "]";
		}
		
		
	}

	@Override
	public String toString() {
		// Relies on MyDumpling.toString to print the nested counts.
		return "Dumpling_MyDumplingBean [resultList=" + resultList + "]";
	}
}
