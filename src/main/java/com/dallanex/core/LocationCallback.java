package com.dallanex.core;

/** 位置信息回调接口
 *
 */
public interface LocationCallback {
    /**
     * 定位结果回调
     *
     * @param isValid 是否生效
     * @param type      定位方式
     * @param cellInfo  定位信息
     */
    public void onLocation(boolean isValid, int type, String cellInfo);
}
