/*
 * Receives GPS updates for a LocationFinder and reports the first fix to that finder's callback.
 * On a fix it sets the finder's gotGpsFix flag, sends onLocation(true, 1, "lat:... lon:...") and
 * removes the GPS updates, so later fixes from the same request are not reported. The remaining
 * callbacks only log.
 */
package com.dallanex.core;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

/**
 * GPS位置信息监听器
 *
 */
class GpsLocationListener implements LocationListener {
    final LocationFinder locator;

    GpsLocationListener(LocationFinder locator) {
        this.locator = locator;
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger.log("LocationManager", "Gps定位成功");
        // This flag is shared with LocationFinder, and locate() resets it to false each time it
        // starts.
        locator.gotGpsFix = true;
        locator.listener.onLocation(true, 1, "lat:" + location.getLatitude()
                + " lon:" + location.getLongitude());
        // Because updates are removed after the first fix, the later StopGpsTask removal finds
        // nothing left to stop for this request.
        locator.stopGps();
        Logger.log("LocationManager", "时间："+location.getTime());
        Logger.log("LocationManager", "经度："+location.getLongitude());
        Logger.log("LocationManager", "纬度："+location.getLatitude());
        Logger.log("LocationManager", "海拔："+location.getAltitude());
    }

    @Override
    public void onProviderDisabled(String provider) {
        Logger.log("LocationManager", "onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Logger.log("LocationManager", "onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                Logger.log("LocationManager", "当前GPS状态为服务区外状态");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                Logger.log("LocationManager", "当前GPS状态为暂停服务状态");
                break;
            case LocationProvider.AVAILABLE:
                Logger.log("LocationManager", "当前GPS状态为可见状态");
                break;
        }
    }

}
