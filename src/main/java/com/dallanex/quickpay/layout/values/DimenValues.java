/*
 * Collects layout sizes as compile-time constants: plain int font sizes, and float spacings made
 * by dividing design-sketch measurements by 1.5, the ratio the class states between sketch and
 * dip. As static final primitives, the values are inlined into calling classes, so a change here
 * takes effect there only after those callers are recompiled.
 */
package com.dallanex.quickpay.layout.values;

/**
 * 提供一些系统默认的尺寸资源。
 * 如字体大小等。
 */
public class DimenValues {
    /*
    * 设计图尺寸到 dip 的换算比例
    */
    public  static  final  float DESIGNSKETCH_DIP = 1.5f;
    /**
     * 默认字体大小
     */
    public  static final int ump_size_title = 18;
    /**
     * StyleValues passes these sizes to TextView.setTextSize(float), which reads a bare number in
     * scaled pixels.
     */
    public  static final int ump_size_content = 16;
    public  static final int ump_size_content_small = 14;

    /***************《控件尺寸》 begin*******************/
    /**
     * 输入框高度尺寸
     */
    public  static final float Dallanex_edit_height = 64f/1.5f;
    /***************《控件尺寸》 end*******************/


    /***************《头部样式》 begin*******************/
    /**
     * for:标题
     */
    public  static final int Dallanex_size_title = 16;
    /**
     * Int text sizes for the header block. Unlike the float values further down, they are not
     * scaled by DESIGNSKETCH_DIP.
     */
    public  static final int Dallanex_size_content = 15;      //正文尺寸大小
    public  static final int Dallanex_size_lable = 17;              //标签尺寸大小
    public  static final int Dallanex_size_input_tips = 15;    //输入框提示字段尺寸大小
    public  static final int Dallanex_size_btn = 16;
    public  static final int Dallanex_text_header = 22;

    /***************《头部样式》 end*******************/

    /***************《第一屏布局》 begin*******************/
    public  static final float Dallanex_firstinputview_deal_padding = 25.0f/DESIGNSKETCH_DIP ;         //输入交易卡号 距上边距距离
    public  static final float Dallanex_firstinputview_hint_padding =20.0f/DESIGNSKETCH_DIP;           //输入交易卡号 距提示语上下距离
    /**
     * 33 / 1.5 gives exactly 22.
     */
    public  static final float Dallanex_firstinputview_hint_input_padding = 33.0f/DESIGNSKETCH_DIP;    //输入交易卡号 距提示语和输入之间的距离 （集合身份证的长度和提示语的长度）

    public  static final float Dallanex_firstinputview_input_padding  = 10.0f/DESIGNSKETCH_DIP;		//输入交易各类信息卡号 距提示语上下距离
    public  static final float Dallanex_firstinputview_vadite_padding = 20.0f/DESIGNSKETCH_DIP;		//有效期与其他模块上下距离
    public  static final float Dallanex_firstinputview_vadite_month_padding = 10.0f/DESIGNSKETCH_DIP;//有效期信息 月与日之间空格

    public  static final float Dallanex_firstinputview_cvv2_padding = 26.0f/DESIGNSKETCH_DIP;		//输入三位安全要 距上边距距离
    public  static final float Dallanex_firstinputview_pay_padding  = 27.0f/DESIGNSKETCH_DIP;		//密码与其他模块间隔

    public  static final float Dallanex_firstinputview_deal_btn_padding = 40.0f/DESIGNSKETCH_DIP;  // 确定按钮 距上边距距离

    public  static final float Dallanex_firstinputview_sms_padding = 55.0f/DESIGNSKETCH_DIP;            //动态获取发送验证语的距此

    public  static final float Dallanex_firstinputview_pay_element_padding = 47.0f/DESIGNSKETCH_DIP;    //密码注册号码的距离

    /**
     * 165 / 1.5 gives exactly 110 for the SMS button width.
     */
    public  static final float Dallanex_firstinputview_width_btn_sms = 165.f/DESIGNSKETCH_DIP;//验证码按键的宽度


    public  static final float Dallanex_orderview_padding_left_edge = 8.0f/DESIGNSKETCH_DIP;
    public  static final float Dallanex_orderview_padding_left_order= 35.0f/DESIGNSKETCH_DIP;
    public  static final float Dallanex_orderview_padding_top_amount = 34.0f/DESIGNSKETCH_DIP;
    public  static final float Dallanex_orderview_padding_top_amountUint = 20.0f/DESIGNSKETCH_DIP;
    /**
     * The int literal is promoted to float before division, so 54 / 1.5 yields 36.0 with no
     * truncation; 22 / 1.5 below gives about 14.67.
     */
    public  static final float Dallanex_orderview_size_amount = 54/DESIGNSKETCH_DIP;
    public  static final float Dallanex_orderview_size_amount_unit = 24/DESIGNSKETCH_DIP;
    public  static final float Dallanex_orderview_size_hint = 22/DESIGNSKETCH_DIP;

    /**
     * sdk选择银行界面
     */
    public  static final float Dallanex_selectBank_item_height = 60f/1.5f;   //列表框可见高度
    /**
     * These bank-list sizes divide by the literal 1.5f, not by DESIGNSKETCH_DIP, so editing that
     * constant leaves them unchanged. For example, 84 / 1.5 = 56 and 60 / 1.5 = 40.
     */
    public  static final float Dallanex_selectBank_icon_item_height = 84f/1.5f;
    public  static final float Dallanex_selectBank_padding_left = 50f/1.5f;      //文字距边缘间距
    public  static final float Dallanex_selectBank_padding_line_lr = 24f/1.5f;   //分割线距边距框大小
    public  static final float Dallanex_selectBank_tv_tilte = 30.0f/1.5f;
    public  static final float Dallanex_selectBank_tv_content = 28f/1.5f;        //内容文字尺寸

    /**
     * 文字内容大小
     */
    public  static final int Dallanex_size_procotol_small = 12;
    /**
     * Plain int text sizes that are not scaled by the sketch ratio.
     */
    public  static final int Dallanex_size_procotol_normal = 15;
    public  static final int Dallanex_size_link_small = 12;
    public  static final int Dallanex_size_link_normal = 16;
    /***************《第一屏布局》 end*******************/


}
