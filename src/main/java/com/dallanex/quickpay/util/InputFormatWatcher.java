/*
 * Rewrites an EditText's text into groups of four characters separated by single spaces after
 * every change, then moves the cursor to the end.
 */
package com.dallanex.quickpay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 卡号每4位加一个空格
 */
public class InputFormatWatcher {
	private final EditText editText;
	private boolean formatting = false;

	public InputFormatWatcher(EditText editText) {
		this.editText = editText;
	}

	public TextWatcher getWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// s.replace below fires afterTextChanged again; this flag makes that nested call
				// return at once.
				if (formatting) {
					return;
				}
				// Only spaces are stripped before regrouping, so "123456789" becomes "1234 5678
				// 9".
				String digits = s.toString().replace(" ", "");
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < digits.length(); i++) {
					if (i > 0 && i % 4 == 0) {
						sb.append(' ');
					}
					sb.append(digits.charAt(i));
				}
				if (!sb.toString().equals(s.toString())) {
					formatting = true;
					s.replace(0, s.length(), sb.toString());
					editText.setSelection(s.length());
					formatting = false;
				}
			}
		};
	}
}
