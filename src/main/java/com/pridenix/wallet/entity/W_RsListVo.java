package com.pridenix.wallet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * rs的假实体bean
 *
 */
public class W_RsListVo extends W_SinoBaseEntity implements Serializable{
	
	/**
	 * Typed as W_MyBankVo, so this wrapper only carries bank card lists.
	 */
	private List<W_MyBankVo> Rs;

	/**
	 * @return the rs
	 */
	public List<W_MyBankVo> getRs() {
		return Rs;
	}

	/**
	 * @param rs the rs to set
	 */
	public void setRs(List<W_MyBankVo> rs) {
		Rs = rs;
	}
	

}
