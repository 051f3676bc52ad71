/*
 * Logging helpers that pass non-null messages to android.util.Log under a tag and do nothing when
 * DEBUG is false. The one-argument methods use TAG. When the tag-taking variants get a null
 * message, they log a notice through the matching one-argument method, which calls back into them
 * with a non-null string, so the recursion stops after one step.
 */
package com.pridenix.dumping.base;

import android.util.Log;

/**
 * Log工具
 */
public class Dumpling_SinoLogUtil {
	 
	 /**
	  * Taken from Dumpling_SinoConfig once, when this class loads; later edits to the config have
	  * no effect.
	  */
	 public static final boolean DEBUG = Dumpling_SinoConfig.sLogSwitch;
	 
	 public static final String TAG = Dumpling_SinoConfig.sLogTag;
	 
	
	 public static void i(Object msg) { 
		 ii(TAG,msg);
	 }
	 
	 
	 public static void d(Object msg) { 
		  dd(TAG,msg);
	 }
	 
	 public static void e(Object msg) {
		  ee(TAG,msg); 
	 }
	 
	
	 public static void v(Object msg) {
		  vv(TAG,msg); 
	 }
	  
	
	 public static void w(Object msg) {
		  ww(TAG,msg);
	 }

	 
	 public static void e(Object msg, Throwable tr) { 
		 if (DEBUG) {
			 if (msg == null) {
				  e("标签" + TAG + "的打印内容为空！");
			 } else {
				  Log.e(TAG, msg.toString(), tr);
			 }
			  
		 }
	 } 
	 
	 public static void ii(String tag,Object msg) { 
		 if (DEBUG) {
			 // The notice names the caller's tag but is itself logged under TAG.
			 if (msg == null) {
				  i("标签" + tag + "的打印内容为空！");
			 } else {
				  Log.i(tag, msg.toString());
			 }
			  
		 }
	 }
	 
	 
	 public static void dd(String tag,Object msg) { 
		 if (DEBUG) {
			 if (msg == null) {
				  d("标签" + tag + "的打印内容为空！");
			 } else {
				  Log.d(tag, msg.toString());
			 }
			  
		 }
	 }
	 
	 public static void ee(String tag,Object msg) { 
		 if (DEBUG) {
			 if (msg == null) {
				  e("标签" + tag + "的打印内容为空！");
			 } else {
				  Log.e(tag, msg.toString());
			 }
			  
		 }
	 }
	 
	
	 public static void vv(String tag,Object msg) { 
		 if (DEBUG) {
			 if (msg == null) {
				  v("标签" + tag + "的打印内容为空！");
			 } else {
				  Log.v(tag, msg.toString());
			 }
			  
		 }
	 }
	 
	
	 public static void ww(String tag,Object msg) {
		 if (DEBUG) {
			 if (msg == null) {
				  w("标签" + tag + "的打印内容为空！");
			 } else {
				  Log.w(tag, msg.toString());
			 }
			  
		 }
	 }
	 
	  
}
