/*
 * Holds ARGB color ints for the payment screens as static fields, grouped by use: basic colors,
 * text roles, bank-list colors and three SMS button states. Readers get the field's current value
 * at run time. StyleValues reads the white and black entries.
 */
package com.dallanex.quickpay.layout.values;

import android.graphics.Color;

/**
 * Fields are public static but not final, so an assignment anywhere changes the color for every
 * later reader in the process. DESIGNSKETCH_DIP here is likewise mutable and is separate from the
 * final field of the same name in DimenValues, which that class uses for its own sizes.
 */
public class ColorValues {
	/**
	 * 白
	 */
	public static int  ump_color_white = 0xFFFFFFFF;
	
	/**
	 * 黑
	 */
	public static int  ump_color_black = 0xFF000000;
	
	/**
	 * 绿色
	 */
	public static int  ump_color_green = 0xFF5B7E04;
	
	/**
	 * 蓝色
	 */
	public static int  ump_color_blue = 0xFF0172D1;
	
	/**
	 * 警告黄
	 */
	public static int  ump_color_yellow = 0xFFFF6C00;
	
	/**
	 * 获取短信蓝
	 */
	public static int  ump_color_getsmsbt = 0xFF059FD2;
	

	/**
	 * 半透明 #55FFFFFF
	 */
	public static int  ump_color_gray = 0x55FFFFFF;
	
	/**
	 * 真的透明
	 */
	public static int  ump_color_transparent = 0x00000000;
	
	/**
	 * 错误红色
	 */
	public static int  ump_color_red = 0xFFEE1111;
	
    /**
     * 选择银行蓝色 (银行列表文字色)
     */
	public static int  ump_color_selectbank_blue = 0xFF0071C6;
	/**
	 * Several entries share a value, such as the bound-gray and title colors below. They are still
	 * separate fields, so changing one leaves the other untouched.
	 */
	public static int  ump_color_selectbank_gray = 0xFF777777;
	
	/**
	 * 底边线刻度灰
	 */
	public static int  Dallanex_color_bound_gray = 0xFF888888;
	
	/**
	 * 标题文字色
	 */
	public static int  Dallanex_color_title = 0xFF888888;
	
	/**
	 * 字段名字色
	 */
	public static int  Dallanex_color_lable = 0xFF000000;
	
	/**
	 * 输入框提示文字色,静态text色
	 */
	public static int  Dallanex_color_text_hint = 0xFFC0C0C0;
	
	/**
	 * 银行名称色
	 */
	public static int  Dallanex_color_text_bankname = 0xFF464646;
	
	
	/**
	 * 特殊字段色--金额
	 */
	public static int  Dallanex_color_money = 0xFFFFD700;
	
	/**
	 * 文字内容色
	 */
	public static int  Dallanex_color_content = 0xff888888;
	
	/**
	 * 超链接文字色
	 */
	public static int  Dallanex_color_link = 0xff007fff;
	
	/**
	 * 按键文字色
	 */
	public static int  Dallanex_color_btn = 0xFFFFFFFF;
	
	/**
	 * 成功提示语色
	 */
	public static int  Dallanex_color_succtext = 0xFF0E9700;
	
	
	/**
	 * 错误提示语色
	 */
	public static int  Dallanex_color_errortext = 0xFFFF0000;
	
	/**
	 * 提示文字色
	 */
	public static int ump_color_hint = 0xFFC0C0C0;
	
	/**
	 * 动态字符，暗色
	 */
	public static int ump_color_prompt = 0xFFBB8106;
	
	/**
	 * 更多页，标题颜色
	 */
	public static int ump_color_more_title = 0xFF5D5D5D;
	
	/**
	 * 更多页，内容颜色
	 */
	public static int ump_color_more_content = 0xFF8D8D8D;
	
	/**
	 * 设计图与 dip 的换算比例
	 */
	public static float DESIGNSKETCH_DIP = 1.5f;

	
	 /**
     * 选择银行 标题与内容文字色
     */
	public static int Dallanex_selectBank_color_tv_tilte = 0xff202020;
	/**
	 * These entries spell out the alpha byte in the literal. The SMS button colors below are built
	 * with Color.rgb, which always gives full opacity.
	 */
	public static int Dallanex_selectBank_color_tv_content = 0xff6e6e6e;

	/**
	 * 发送短信按键--正常
	 */
	public static int  ump_color_smsbtn_normal = Color.rgb(0x00, 0x73, 0xC7);
	
	/**
	 * 发送短信按键--焦点
	 */
	public static int  ump_color_smsbtn_focus = Color.rgb(0x08, 0x55, 0x87);
	
	/**
	 * 发送短信按键--禁用
	 */
	public static int  ump_color_smsbtn_disable = Color.rgb(0xB9, 0xB9, 0xB9);
}
