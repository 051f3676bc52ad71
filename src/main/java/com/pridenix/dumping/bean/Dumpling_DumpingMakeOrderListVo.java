/*
 * Serializable holder for a single string, dumplingUserPutmoneytid, with one setter, one getter
 * and no other state or checks.
 */
package com.pridenix.dumping.bean;

import java.io.Serializable;

public class Dumpling_DumpingMakeOrderListVo implements Serializable{

	private String dumplingUserPutmoneytid;

	public void setDumplingUserPutmoneytid(String dumplingUserPutmoneytid) {
		this.dumplingUserPutmoneytid = dumplingUserPutmoneytid;
	}

	public String getDumplingUserPutmoneytid() {
		return dumplingUserPutmoneytid;
	}
}
