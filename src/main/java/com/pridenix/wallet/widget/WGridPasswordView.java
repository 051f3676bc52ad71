/*
 * Draws a six-cell password grid whose text lives in the inflated inputView, which is capped at
 * six characters. After every change, each cell whose index is below the text length shows a dot,
 * and the listener receives the whole current text. A click focuses the input and shows the
 * KeyboardUtil keyboard if setKeyUtil was called first. That KeyboardUtil is meant to type into
 * getEditText(). onInterceptTouchEvent keeps every touch at this view, so only the click path
 * reaches the input.
 */
package com.pridenix.wallet.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.wallet.R;

/**
 * 6位支付密码输入格：输入落在隐藏的inputView里，由自定义数字键盘(KeyboardUtil)键入，每格显示一个圆点
 */
public class WGridPasswordView extends LinearLayout {

	/** 密码长度 */
	private static final int PASSWORD_LENGTH = 6;
	/** 密码圆点 */
	private static final String DOT = "●";

	/** 密码变化回调：每次变化都带上当前输入 */
	public interface PasswordListener {
		void setPassWord(String pwd);
	}

	private EditText inputView;
	private TextView[] cells = new TextView[PASSWORD_LENGTH];
	private PasswordListener passwordListener;
	private KeyboardUtil keyUtil;

	public WGridPasswordView(Context context) {
		super(context);
		init(context);
	}

	public WGridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attaching to this makes the layout's views children here, which the inputView lookup
		// needs.
		inflater.inflate(R.layout.wallet_gridpasswordview, this, true);
		inputView = (EditText) findViewById(R.id.inputView);
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			inputView.setShowSoftInputOnFocus(false);
		}
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			// A divider goes before every cell except the first: five dividers between six cells.
			if (i > 0) {
				inflater.inflate(R.layout.wallet_divider, this, true);
			}
			// With attachToRoot false, inflate returns the TextView itself rather than this, so it
			// can be stored before being added.
			cells[i] = (TextView) inflater.inflate(R.layout.wallet_textview, this, false);
			addView(cells[i]);
		}
		inputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				for (int i = 0; i < PASSWORD_LENGTH; i++) {
					// For example, a length of 3 gives dots in cells 0 to 2, and cells 3 to 5 are
					// cleared.
					cells[i].setText(i < s.length() ? DOT : "");
				}
				if (passwordListener != null) {
					passwordListener.setPassWord(s.toString());
				}
			}
		});
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				inputView.requestFocus();
				if (keyUtil != null) {
					keyUtil.showKeyboard();
				}
			}
		});
	}

	/** 整个密码格接收触摸（由页面的OnTouchListener弹出键盘），输入框本身不弹系统键盘 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true sends every touch to this view's own onTouchEvent, so children never get
		// taps and the click listener fires instead.
		return true;
	}

	public void setPasswordListener(PasswordListener listener) {
		this.passwordListener = listener;
	}

	public EditText getEditText() {
		return inputView;
	}

	public String getPassWord() {
		return inputView.getText().toString();
	}

	public void setKeyUtil(KeyboardUtil keyUtil) {
		this.keyUtil = keyUtil;
	}

	/** 清空密码 */
	public void resetPassword() {
		// setText runs afterTextChanged, which clears all cells and passes "" to the listener.
		inputView.setText("");
	}
}
