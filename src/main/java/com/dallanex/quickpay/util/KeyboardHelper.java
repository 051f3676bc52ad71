package com.dallanex.quickpay.util;

/**
 * 安全键盘（仅作为输入页的字段类型使用）
 */
public class KeyboardHelper {
}
