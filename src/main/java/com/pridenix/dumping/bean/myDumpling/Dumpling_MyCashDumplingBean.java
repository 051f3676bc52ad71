/*
 * Response bean for the user's cash dumplings. It holds a page of MyCashDumpling records plus
 * put_price and number_price totals. Its helpers merge later pages into resultList and empty it
 * for a refresh.
 */
package com.pridenix.dumping.bean.myDumpling;

import com.pridenix.dumping.bean.Dumpling_BaseVo;

import java.util.List;

/**
 * 我的现金饺子
 */
public class Dumpling_MyCashDumplingBean extends Dumpling_BaseVo{

	public List<MyCashDumpling> resultList;
	public double put_price;
	public int number_price;

	public static class MyCashDumpling{
		public String dumplingUserPutmoneytid;
		public long createDate;
		public long updateDate;
		public String blessing;
		public double moneyNum;
		public int dumplinglNum;
		public int receiveNum;
		public int  status;
		public String userid;
		
		@Override
		public String toString() {
			return "MyCashDumpling [dumplingUserPutmoneytid="
					+ dumplingUserPutmoneytid + ", createDate=" + createDate
					+ ", updateDate=" + updateDate + ", blessing=" + blessing
					+ ", moneyNum=" + moneyNum + ", dumplinglNum="
					+ dumplinglNum + ", receiveNum=" + receiveNum + ", status="
					+ status + ", userid=" + userid + "]";
		}
	
		
	}

	@Override
	public String toString() {
		return "Dumpling_MyCashDumplingBean [resultList=" + resultList
				+ ", put_price=" + put_price + ", number_price=" + number_price
				+ "]";
	}




	/**
	 * Appends only records not already present. contains compares by reference because
	 * MyCashDumpling defines no equals, so only the same instance is skipped. When the current
	 * list is null or empty, the incoming list object itself is adopted.
	 */
	public void  addMore(Dumpling_MyCashDumplingBean data){
		if(data != null && data.resultList != null){
			if(resultList != null && resultList.size() != 0){
				for (MyCashDumpling info : data.resultList) {
					if(!resultList.contains(info)){
						resultList.add(info);
					}
				}
			}else{
				this.resultList = data.resultList;
			}
		}
	}
	
	/**
	 * Keeps the same list object, so any caller still holding it from getResultList sees it
	 * emptied.
	 */
	public void initRefreshData(){
		if(resultList != null)resultList.clear();
		initPageData();
	}
	public int getTotalCount(){
		return resultList.size();
	}
	
	
	/**
	 * Null-tolerant size that returns 0 before any data has arrived.
	 */
	public int getCurrentSize() {
		return resultList == null ? 0 : resultList.size();
	}
	
	public void clear() {
		if(resultList!=null)resultList.clear();
	}


	public List<MyCashDumpling> getResultList() {
		return resultList;
	}


}
