/*
 * Keeps one app-wide countdown that disables the SMS code button for 60 seconds, shows the seconds
 * left each second and re-enables it at the end; setButton must come before start.
 */
package com.dallanex.quickpay.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取短信按钮60秒倒计时（同一笔交易一分钟内只能获取一次验证码）
 */
public class SmsCountdown {
	private static SmsCountdown instance;
	private Button button;
	private CountDownTimer timer;

	public static synchronized SmsCountdown getInstance() {
		if (instance == null) {
			instance = new SmsCountdown();
		}
		return instance;
	}

	public void setButton(Button button) {
		if (timer != null) {
			timer.cancel();
		}
		this.button = button;
	}

	public void start() {
		// The timer works on this captured button, so a later setButton does not redirect a
		// running countdown.
		final Button b = button;
		if (b == null) {
			return;
		}
		b.setEnabled(false);
		timer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				b.setText(" " + (millisUntilFinished / 1000) + "秒 ");
			}

			@Override
			public void onFinish() {
				b.setEnabled(true);
				b.setText(" 获   取 ");
			}
		};
		timer.start();
	}
}
