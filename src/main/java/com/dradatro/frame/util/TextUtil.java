/*
 * Small text helpers: a blank check and copying to the clipboard.
 */
package com.dradatro.frame.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 文本工具
 */
public class TextUtil {

	public static boolean stringIsNull(String str) {
		// True for null, for whitespace-only text, or for exactly "null". That last comparison is
		// case-sensitive and untrimmed, so " null" and "NULL" count as not blank.
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	public static boolean stringIsNotNull(String str) {
		return !stringIsNull(str);
	}

	/** 复制到剪贴板 */
	public static void copy(String content, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Sets plain text with the label "text" as the primary clip, replacing whatever was there.
		cm.setPrimaryClip(ClipData.newPlainText("text", content));
	}
}
