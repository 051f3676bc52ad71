/*
 * Wraps a list of MyBankVo cards, stored in the field Rs, on top of SinoBaseEntity.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;
import java.util.List;

public class RsListVo extends SinoBaseEntity implements Serializable{
	private List<MyBankVo> Rs;

	public List<MyBankVo> getRs() {
		return Rs;
	}

	public void setRs(List<MyBankVo> rs) {
		Rs = rs;
	}
	
}
