/*
 * Tracks connectivity changes for the app. On each CONNECTIVITY_ACTION broadcast it records in
 * SinoApplication whether an active network is available; if not, it also shows a toast. When the
 * network is also connected, confirmNetType stores a label: "wifi" for Wi-Fi, or "2G" or "3G/4G"
 * for a mobile network, chosen by its subtype. Network types and subtypes it does not list leave
 * the stored label unchanged.
 */
package com.pridenix.wallet.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.pridenix.wallet.app.SinoApplication;

/**
 * 检查网络状态变化
 */
public class W_NetworkStatusReceiver extends BroadcastReceiver {
  private static final String		   TAG			   = W_NetworkStatusReceiver.class.getSimpleName();
  /**
   * Extra mobile subtype codes that confirmNetType groups with "3G/4G".
   */
  private static final int		TD_SCDMA	            = 17;
  private static final int		TDS_HSDPA					   = 18;
  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
      ConnectivityManager connectivity = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = connectivity.getActiveNetworkInfo();
      // Status is set true as soon as the network is available; the type label is updated only
      // when it is also connected.
      if(info != null && info.isAvailable()){
            SinoApplication.getInstance().setNetStatus(true);
          if (info.isConnected()) {
              confirmNetType(info);
          }
      }else{
    	  System.out.println("请检查网络是否连接！");
         SinoApplication.getInstance().setNetStatus(false);
           Toast.makeText(context, "请检查网络是否连接！", Toast.LENGTH_SHORT).show();
      }
    }
  }
  
  
      /**
       * For example, a mobile network with subtype 13 stores "3G/4G", and subtype 0 stores "2G".
       * An unlisted subtype such as 16, or a type other than mobile or Wi-Fi, sets nothing.
       */
      private void confirmNetType(NetworkInfo info){
    	  int netType = info.getType();
          switch(netType){
          	case ConnectivityManager.TYPE_MOBILE:
  				int netSubtype = info.getSubtype();
  				switch(netSubtype){
  				// Unknown subtype 0 is labelled "2G" as well.
  				case TEL_NET_TYPE_UNKNOWN:
  				    SinoApplication.getInstance().setNetType("2G");
  					break;
  				case TEL_NET_TYPE_GPRS:
  				case TEL_NET_TYPE_EDGE:
  				case TEL_NET_TYPE_CDMA:
  				case TEL_NET_TYPE_1xRTT:
  				case TEL_NET_TYPE_IDEN:
  				    SinoApplication.getInstance().setNetType("2G");
  					break;
  				case TEL_NET_TYPE_UMTS:
                case TEL_NET_TYPE_EVDO_0:
                case TEL_NET_TYPE_EVDO_A: //电信3G
                case TEL_NET_TYPE_HSDPA:
                case TEL_NET_TYPE_HSUPA:
                case TEL_NET_TYPE_HSPA:
                case TEL_NET_TYPE_EVDO_B:
                case TEL_NET_TYPE_LTE:
                case TEL_NET_TYPE_EHRPD:
                case TEL_NET_TYPE_HSPAP:
                    SinoApplication.getInstance().setNetType("3G/4G");
          	     break;
          	   case TD_SCDMA:          // 3G 移动
          	   case TDS_HSDPA:         // 3G 移动
          	     SinoApplication.getInstance().setNetType("3G/4G");
          	     break;
  				default:
  					break;
  				}
  				break;
  			case ConnectivityManager.TYPE_WIFI:
  				SinoApplication.getInstance().setNetType("wifi");
  				break;
  			default:
  				break;
          }
    }
    
    // 以下参考android.telephony.TelephonyManager 中的常量 
    private final static int TEL_NET_TYPE_UNKNOWN = 0;
    private final static int TEL_NET_TYPE_GPRS = 1;
    private final static int TEL_NET_TYPE_EDGE = 2;
    private final static int TEL_NET_TYPE_UMTS = 3;
    private final static int TEL_NET_TYPE_CDMA = 4;
    private final static int TEL_NET_TYPE_EVDO_0 = 5;
    private final static int TEL_NET_TYPE_EVDO_A = 6;
    private final static int TEL_NET_TYPE_1xRTT = 7;
    private final static int TEL_NET_TYPE_HSDPA = 8;
    private final static int TEL_NET_TYPE_HSUPA = 9;
    private final static int TEL_NET_TYPE_HSPA = 10;
    private final static int TEL_NET_TYPE_IDEN = 11;
    private final static int TEL_NET_TYPE_EVDO_B = 12;
    private final static int TEL_NET_TYPE_LTE = 13;
    private final static int TEL_NET_TYPE_EHRPD = 14;
    private final static int TEL_NET_TYPE_HSPAP = 15;
}
