/*
 * Keeps data shared across the app in static fields. These are a map that SinoValueManager reads
 * and writes by reference, log and version-check settings, and a lazily built singleton holding
 * network type and status.
 */
package com.pridenix.wallet.app;

import java.util.HashMap;
import java.util.Map;

/**
 * 这个类用于存储APP运行过程中常用到的数据，如需添加移步至SinoValueManager处理
 */
public class SinoApplication {

	private static SinoApplication instance;
	public static Map<String, Object> sMap = new HashMap<String, Object>();
	public static Map<String, Object> getMap() {
		return sMap;
	}

	public static SinoApplication getInstance() {
		if (instance == null) {
			synchronized (SinoApplication.class) {
				// The second null test, made under the class lock, stops two racing callers from
				// each creating an instance.
				if (instance == null) {
					instance = new SinoApplication();
				}
			}
		}
		return instance;
	}
	
	public static String versionCodeUrl = "";//版本检测升级的URL
	public static boolean sLogSwitch = true;
	public static String sLogTag = "--Main--";
	
	private String netType;
	
	public void setNetType(String netType){
		this.netType = netType;
	}
	
	public String getNetType(){
		return netType;
	}
	private boolean netStatus;
	public void setNetStatus(boolean netStatus){
		this.netStatus = netStatus;
	}
	public boolean getNetStatus(){
		return netStatus;
	}
	
}
