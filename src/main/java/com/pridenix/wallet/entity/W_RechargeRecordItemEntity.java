package com.pridenix.wallet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 交易明细实体bean
 *
 */
public class W_RechargeRecordItemEntity extends W_SinoBaseEntity implements Serializable {
	
	private int num;
	/**
	 * Capital-R field, so the setter assigns without this. against the lower-case rs parameter.
	 */
	private List<W_RechargeRecordItemRsEntity> Rs;
	/**
	 * @return the num
	 */
	public int getNum() {
		return num;
	}
	/**
	 * @param num the num to set
	 */
	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * @return the rs
	 */
	public List<W_RechargeRecordItemRsEntity> getRs() {
		return Rs;
	}
	/**
	 * @param rs the rs to set
	 */
	public void setRs(List<W_RechargeRecordItemRsEntity> rs) {
		Rs = rs;
	}
	
}
