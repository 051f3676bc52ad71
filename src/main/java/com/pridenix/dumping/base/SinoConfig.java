package com.pridenix.dumping.base;

import com.pridenix.dumping.bean.ShareInfo;

import java.util.HashMap;
import java.util.Map;

public class SinoConfig {

    public static boolean sLogSwitch = true;
    public static String sLogTag = "SINO_DUMPLING";

    public static Map<String, Object> sMap = new HashMap<String, Object>();

    public static Map<String, Object> getMap() {
		return sMap;
	}

	public static void setMap(Map<String, Object> map) {
		sMap = map;
	}
	
    public static boolean sLoginSwitch = true;
    
    
    /** 经销商活动分享统计**/
    public static ShareInfo sEventShare;
    /** 经销商红包分享统计**/
    public static ShareInfo sMoneyShare;
    /**经销商明星风采分享统计**/
    public static ShareInfo sStrutShare;
    
}
