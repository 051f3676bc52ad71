/*
 * Binds the keyboard described by the wallet_pwd_symbols resource to the KeyboardView with id
 * keyboard_view in the hosting activity, and types its keys into one EditText at the cursor. The
 * constructor wires the keyboard, the view and the listener together. onKey then turns each key
 * into an edit: delete removes the character before the cursor, the point key inserts "." only in
 * amount mode, and any other code is inserted as its character. showKeyboard and hideKeyboard only
 * switch the view's visibility.
 */
package com.pridenix.wallet.widget;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.pridenix.wallet.R;

/**
 * 自定义数字键盘：页面布局里的keyboard_view（wallet_pwd_keyboard_view），按键定义wallet_pwd_symbols，键入到指定输入框
 */
public class KeyboardUtil {

	/** 小数点 */
	private static final int KEYCODE_POINT = 46;

	private KeyboardView keyboardView;
	private Keyboard keyboard;
	private EditText ed;
	/** 是否允许输入小数点（金额输入） */
	private boolean isnun;

	/** 支付密码键盘（只输数字） */
	public KeyboardUtil(Activity act, Context ctx, EditText edit) {
		this(ctx, edit, false);
	}

	/**
	 * @param isnun true：金额键盘，可输入小数点；false：纯数字
	 */
	public KeyboardUtil(Context ctx, EditText edit, boolean isnun) {
		this.ed = edit;
		this.isnun = isnun;
		// ctx must be an Activity whose layout holds a view with id keyboard_view; otherwise the
		// cast throws, or findViewById gives null and the next call throws.
		Activity act = (Activity) ctx;
		keyboard = new Keyboard(ctx, R.layout.wallet_pwd_symbols);
		keyboardView = (KeyboardView) act.findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(listener);
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor registers it.
	 */
	private OnKeyboardActionListener listener = new OnKeyboardActionListener() {
		@Override
		public void swipeUp() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			Editable editable = ed.getText();
			int start = ed.getSelectionStart();
			// getSelectionStart gives -1 when the field has no cursor, so keys then append at the
			// end.
			if (start < 0) {
				start = editable.length();
			}
			if (primaryCode == Keyboard.KEYCODE_DELETE) {// 回退
				// The start > 0 check stops a delete at the very beginning. For example, with "12"
				// and the cursor at 2, the call is delete(1, 2), which leaves "1".
				if (editable != null && editable.length() > 0 && start > 0) {
					editable.delete(start - 1, start);
				}
			} else if (primaryCode == KEYCODE_POINT) {
				if (isnun) {
					editable.insert(start, ".");
				}
			} else {
				// Input filters on the EditText still apply to insert, so WGridPasswordView's
				// six-character LengthFilter drops a seventh digit.
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}
	};

	public void showKeyboard() {
		int visibility = keyboardView.getVisibility();
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			keyboardView.setVisibility(View.VISIBLE);
		}
	}

	public void hideKeyboard() {
		int visibility = keyboardView.getVisibility();
		if (visibility == View.VISIBLE) {
			// INVISIBLE keeps the keyboard's layout space, unlike GONE.
			keyboardView.setVisibility(View.INVISIBLE);
		}
	}

	public boolean getShowKeyboard() {
		return keyboardView.getVisibility() == View.VISIBLE;
	}

	/** 输入框获得焦点时不弹出系统键盘 */
	public void disableShowSoftInput(EditText editText) {
		// setShowSoftInputOnFocus exists from API 21 on; older devices get no change here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			editText.setShowSoftInputOnFocus(false);
		}
	}
}
