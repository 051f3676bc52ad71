/*
 * Wipes the stored dumpling values once a day from an Android service. On creation it may clear
 * them at once, depending on two stored integers, then starts a worker thread. The thread stores
 * the next cutoff under "dumpling_time" and checks the clock every 30 seconds. Once the cutoff
 * passes, it stores a new cutoff and clears the values. Destroying the service interrupts the
 * thread, which ends its loop.
 */
package com.pridenix.dumpling.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pridenix.dumping.base.Dumpling_SinoValueManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Dumpling_DataRecycleServer extends Service {

	private static final long TIME_1_H = 1000 * 60 * 60;
	private static final long TIME_1_M = 1000 * 60;
	private static final long TIME_30_S = 1000 * 30;
	/**
	 * One day plus one extra millisecond, added to the parsed start of today to give the next
	 * cutoff.
	 */
	private static final long TIME_24_H = 1000 * 60 * 60 * 24 + 1;

	private long dawnTime;
	private long currentTime;

	private Thread mThread = new Thread(){
		@Override
		public void run() {
			super.run();
			dawnTime = getDawnTime();
			Dumpling_SinoValueManager.putValue(getApplicationContext(), "dumpling_time", dawnTime, true);
			while(true){
				currentTime = getCurrentTime();

//				清理数据
				if(currentTime >= dawnTime){
					// Recomputing from the current date moves the cutoff a day ahead, so the clear
					// runs once per day rather than on every pass.
					dawnTime = getDawnTime();
					Dumpling_SinoValueManager.putValue(getApplicationContext(), "dumpling_time", dawnTime, true);
//					清理数据
					Dumpling_SinoValueManager.clearAllDumpling(getApplicationContext());
				}

				try {
					sleep(TIME_30_S);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// Returning here is how onDestroy stops the thread; an interrupt arriving
					// outside the sleep still ends it at the next sleep, since the flag stays set.
					return;
				}
			}
		};
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Clears right away when "mark_login" is 0 or 2 and "dumpling_code" is 0 or 100, with 0
		// passed as the default for both reads.
		if(getCurrentState() == 2 || getCurrentState() == 0){
			int dumplingCode = (Integer) Dumpling_SinoValueManager.getValue(getApplicationContext(), "dumpling_code", 0);
			if(dumplingCode == 0 || dumplingCode == 100){
				Dumpling_SinoValueManager.clearAllDumpling(getApplicationContext());
			}
		}
		// The thread object is made once per service instance, and a Thread can start only once.
		mThread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mThread.interrupt();
	}


	private long getDawnTime(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH)+1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Month is shifted by one because Calendar months count from 0, so the third month is
		// written as 3.
		String time = year + "-" + month + "-" + day + " " + "00:00:00";
		long millsecond = 0;
		try {
			millsecond = simpleDateFormat.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing fails, 0 is returned unchanged, so the loop's check passes on every 30-second
		// pass.
		if(millsecond != 0){
			return millsecond + TIME_24_H;
		}
		return millsecond;
	}

	private long getCurrentTime(){
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		return date.getTime();
	}

	private int getCurrentState(){
		return (Integer) Dumpling_SinoValueManager.getValue(getApplicationContext(), "mark_login", 0);
	}
}
