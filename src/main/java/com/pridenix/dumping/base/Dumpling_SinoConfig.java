/*
 * Process-wide mutable settings: the log switch and tag, the in-memory value map and
 * share-statistics holders.
 */
package com.pridenix.dumping.base;

import com.pridenix.dumping.bean.Dumpling_ShareInfo;

import java.util.HashMap;
import java.util.Map;

public class Dumpling_SinoConfig {

    /**
     * Copied into Dumpling_SinoLogUtil constants when that class loads; later changes are not seen
     * there.
     */
    public static boolean sLogSwitch = true;
    public static String sLogTag = "SINO_DUMPLING";

    /**
     * Dumpling_SinoValueManager takes this reference once at class load, so a later setMap is not
     * seen there.
     */
    public static Map<String, Object> sMap = new HashMap<String, Object>();

    public static Map<String, Object> getMap() {
		return sMap;
	}

	public static void setMap(Map<String, Object> map) {
		sMap = map;
	}
	
    public static boolean sLoginSwitch = true;
    
    
    /** 经销商活动分享统计**/
    public static Dumpling_ShareInfo sEventShare;
    /** 经销商红包分享统计**/
    public static Dumpling_ShareInfo sMoneyShare;
    /**经销商明星风采分享统计**/
    public static Dumpling_ShareInfo sStrutShare;
    /**包饺子分享统计**/
    public static Dumpling_ShareInfo sMakeShare;
    /**优惠券分享统计**/
    public static Dumpling_ShareInfo sCouponShare;
    
}
