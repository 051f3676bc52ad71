/*
 * Holds the user-facing Chinese texts and one numeric limit for the quick-pay screens as interface
 * constants, which are implicitly public static final. A class that implements the interface can
 * use the names without qualification.
 */
package com.dallanex.quickpay.layout.values;

/**
 * 字符资源
 */
public interface StringValues {
	/**
	 * 默认手机号长度
	 */
	public static final int    PHONE_NUMBER_LENGTH = 11;


	public static final String GET_ORDER_ERROR =  "下订单失败！";

	/**
	 * The runs of spaces inside button labels here and below widen short words visually, so
	 * trimming them changes the rendered label.
	 */
	public static final String SMS_BUTTON_TEXT =    "获  取";
	public static final String SMS_CODE_VERIFY_TEXT = "验证";
	/**
	 * The agreement name also appears in POTOCOL_TEXT_HELP and inside POTOCOL_TEXT_LABEL. Each is
	 * a separate literal, so renaming the agreement means editing all three.
	 */
	public static final String POTOCOL_TEXT  = "示例钱包用户服务协议";
	public static final String POTOCOL_TEXT_LABEL = "您是否同意并已阅读示例钱包用户服务协议？";
	public static final String POTOCOL_TEXT_HELP = "示例钱包用户服务协议";
	public static final String LINK_HELP_TEXTVIEW = "填写支付信息";
	public static final String SMS_CHECK_TITLE = "验证手机号码";
	public static final String SMS_LABLE_TEXT = "请填写您开卡时银行预留的手机号码";
	public static final String SMS_PHONE_HINT = "银行预留手机号码";

    /**
     * Progress messages shown while the SMS code is checked and while a new code is requested.
     */
    public static final String PROGRESSHINT_CHECKSMS = "正在验证短信验证码...";
    public static final String PROGRESSHINT_SENDSMS = "正在请求下发短信验证码...";

	public static final String LINK_HELP = "如何查看各项信息?";
	public static final String CONFRIM =  "支    付";
	
	/**
	 * Same text as ump_creditquick_content_03 near the end of the interface; the two are
	 * independent literals.
	 */
	public static final String LOCALBANK = "其他地方银行";
	public static final String CARDID_DEBIT_HINT = "储蓄卡卡号";
	public static final String CARDID_CREDIT_HINT = "信用卡卡号";

	/**
	 * CVV2_HINT is the short input hint. CVV2 tells the user where the three digits are printed on
	 * the card.
	 */
	public static final String CVV2_HINT = "安全码";
	public static final String CVV2 = "卡背面签名栏末尾3位数字";
	
	public static final String INDATE_HINT = "有效期";
	public static final String INDATE = "卡正面有效期，如：06/15";
	
	public static final String PASSWORD_LABLE = "密码:";
	public static final String PASSWORD_HINT = "密码";
	public static final String IDENTITY_LABLE = "身份证号码:";

	public static final String IDENTITY_LAST_FOUR_LABLE = "身份证号的后四位:";

	public static final String IDENTITY_LAST_FOUR_HINT = "请输入您身份证号的后四位";
	
	public static final String IDENTITY_HINT = "持卡人身份证号码";
	public static final String NAME_LABLE = "姓名:";
	public static final String NAME_HINT = "持卡人姓名";
	
	public static final String INPUT_ELEMENTS_ERROR = "输入错误，请重新输入";		
	public static final String WARN = "请确认使用本人银行卡";
	/**
	 * The trailing > is part of the displayed text.
	 */
	public static final String CHANGE_CARD = "换张卡>";
	public static final String SING = "开    通";
	public static final String RESULTCANCEL = "用户取消支付。";
	public static final String PHONE_PRESTR = "验证码：";
	public static final String TIME_OUT_ERROR = "";

    /**
	 * 支付结果页面
	 */

	public static final String ump_result_back_app = "返        回";
	/**
	 * Result-page texts. The wide spacing in ump_result_back_app above is padding inside the
	 * literal.
	 */
	public static final String ump_result_back_confirm = "重新支付";
	public static final String ump_result_failure_title = "支付失败";
	public static final String ump_result_failure_content = "该笔订单支付失败！";

	/**
	 * 【订单信息】
	 */
	public static final String ump_text_amount_label = "消费金额：";
	public static final String ump_text_username = "商户名称：";
	public static final String ump_text_goodsname = "商品名称：";
	public static final String ump_text_orderinfo_no = "订单编号：";
	public static final String ump_text_orderinfo_time= "订单时间：";
	public static final String ump_text_details_label = "订单描述：";
    /**
     * Message text only; nothing in this interface enforces the one-minute limit it states.
     */
    public static final String ump_orderinfo_sms_time = "同一笔交易一分钟内只能获取一次验证码";
	/**
	 * The 11 is written into this text and not read from PHONE_NUMBER_LENGTH, so changing the
	 * constant does not update the message.
	 */
	public static final String ump_orderinfo_phonenumber_length="请输入11位手机号码";

	/**
	 * 【安全支付 欢迎页】
	 */
	public static final String ump_welcome_loading = "正在进入安全支付,请稍候";

	/**
	 *【 确认支付界面（输入密码，确认支付）】
	 */
	public static final String ump_confirm_help_text = "如何查看?";
	/**
	 * Validation messages for the card number, expiry and security code inputs.
	 */
	public static final String ump_confirm_cardid_null = "请输入正确的卡号";
	public static final String ump_confirm_valid_null = "请选择正确的卡有效期";
	public static final String ump_confirm_cvn2_null = "请输入正确的安全码";

	/**
	 * 【 用于信用卡输入有效期的键盘】
	 */
	public static final String ump_confirm_keypad_backspace = "退格";
	/**
	 * Labels for the keypad used to enter the card's expiry, plus its error message.
	 */
	public static final String ump_confirm_keypad_clear = "清空";
	public static final String ump_confirm_keypad_finish = "完成";
	public static final String ump_confirm_valid_date_error = "有效期错误";
	public static final String ump_mobile_btn = "确定";

	/**
	 * 【选择银行界面】
	 */
	public static final String ump_creditquick_content_03 ="其他地方银行";

}
