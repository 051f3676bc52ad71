package com.pridenix.wallet;

public final class R {

	public static final class anim {
		public static final int shake_umeng_socialize_cycle_5 = 2131034133;
		public static final int shake_umeng_socialize_dlg_alpha = 2131034134;
		public static final int shake_umeng_socialize_dlg_scale = 2131034135;
		public static final int shake_umeng_socialize_edit_anim = 2131034136;
		public static final int shake_umeng_socialize_imageview_rotate = 2131034137;
		public static final int shake_umeng_socialize_scrshot_dlg = 2131034138;
		public static final int umeng_socialize_fade_in = 2131034139;
		public static final int umeng_socialize_fade_out = 2131034140;
		public static final int umeng_socialize_shareboard_animation_in = 2131034141;
		public static final int umeng_socialize_shareboard_animation_out = 2131034142;
		public static final int umeng_socialize_slide_in_from_bottom = 2131034143;
		public static final int umeng_socialize_slide_out_from_bottom = 2131034144;
		public static final int w_activity_off = 2131034145;
        public static final int w_activity_on = 2131034146;
		public static final int w_fade_in = 2131034147;
		public static final int w_mplayer_bottom_in = 2131034148;
		public static final int w_mplayer_bottom_out = 2131034149;
		public static final int w_mplayer_top_in = 2131034150;
		public static final int w_mplayer_top_out = 2131034151;
		public static final int w_push_bottom_in = 2131034152;
		public static final int w_push_bottom_out = 2131034153;
		public static final int w_push_left_in = 2131034154;
		public static final int w_push_left_out = 2131034155;
		public static final int w_push_top_in = 2131034156;
		public static final int w_push_top_out = 2131034157;
		public static final int w_release_bottom_in = 2131034158;
        public static final int w_release_bottom_out = 2131034159;
		public static final int w_rotata_show = 2131034160;
	}
	public static final class attr {
		public static final int entries = 2130771970;
		public static final int gravity = 2130771972;
		public static final int galleryStyle = 2130771971;
		public static final int spacing = 2130772006;
		public static final int animationDuration = 2130772005;
		public static final int unselectedAlpha = 2130772007;
		
		public static final int degree = 2130772047;
		
        public static final int ptr_header = 2130772028;
        public static final int ptr_content = 2130772029;
        public static final int ptr_resistance = 2130772030;
        public static final int ptr_ratio_of_header_height_to_refresh = 2130772031;
        public static final int ptr_duration_to_close = 2130772032;
        public static final int ptr_duration_to_close_header = 2130772033;
        public static final int ptr_pull_to_fresh = 2130772034;
        public static final int ptr_keep_header_when_refresh = 2130772035;
        public static final int ptr_rotate_ani_time = 2130772027;
	}
	public static final class string {

		public static final int action_settings = 2131623943;
        public static final int hello_world = 2131624088;
        public static final int share_Title  = 2131624271;
        public static final int shareing = 2131624285;
        public static final int shareResult = 2131624268;
        public static final int sharePath = 2131624267;
        public static final int share = 2131624266;
        public static final int share_fail = 2131624275;
        public static final int share_ok = 2131624277;
        /** 支付中 */
        public static final int pay_confirming = 2131624173;
        /** 支付成功 */
        public static final int pay_success = 2131624177;
        /** 支付失败 */
        public static final int pay_fail = 2131624174;
        public static final int pay_result_tip = 2131624176;
        /** 等待片刻 */
        public static final int please_wait = 2131624189;
        
        public static final int w_qqAppID = 2131624405;
	    public static final int w_qqAppSecret = 2131624406;
	    public static final int w_wxAppID = 2131624408;
	    public static final int w_wxAppSecret = 2131624409;
	    public static final int w_main_app_name = 2131624404;
	    public static final int w_shareTitle = 2131624407;
	    public static final int w_app_name = 2131624403;
	    public static final int error = 2131624064;
	    public static final int btn_cancle = 2131623956;
	    public static final int btn_sure_text = 2131623957;
	    public static final int no_netdata = 2131624163;
	    
	    
	    public static final int cube_views_load_more_error = 2131623978;
        public static final int cube_views_load_more_loaded_empty = 2131623979;
        public static final int cube_views_load_more_loaded_no_more = 2131623980;
        public static final int cube_views_load_more_loading = 2131623981;
        public static final int cube_ptr_minutes_ago = 2131623970;
        public static final int cube_ptr_hours_ago = 2131623968;
        public static final int cube_ptr_last_update = 2131623969;
        public static final int cube_ptr_pull_down = 2131623971;
        public static final int cube_ptr_pull_down_to_refresh = 2131623972;
        public static final int cube_ptr_refresh_complete = 2131623973;
        public static final int cube_ptr_refreshing = 2131623974;
        public static final int cube_ptr_release_to_refresh = 2131623975;
        public static final int cube_ptr_seconds_ago = 2131623976;
        public static final int cube_views_load_more_click_to_load_more = 2131623977;
		public static final int pay_cancel = 2131624172;
        public static final int pay_result_callback_msg = 2131624175;
        public static final int pull_to_refresh_pull_label = 2131624203;
        public static final int pull_to_refresh_refreshing_label = 2131624204;
        public static final int pull_to_refresh_release_label = 2131624205;
        public static final int pull_to_refresh_footer_pull_label = 2131624200;
        public static final int pull_to_refresh_footer_refreshing_label = 2131624201;
        public static final int pull_to_refresh_footer_release_label = 2131624202;
        public static final int pull_to_refresh_tap_label = 2131624206;
		public static final int umeng_example_home_btn_plus = 2131624311;
		public static final int umeng_socialize_back = 2131624312;
		public static final int umeng_socialize_cancel_btn_str = 2131624313;
		public static final int umeng_socialize_comment = 2131624314;
		public static final int umeng_socialize_comment_detail = 2131624315;
		public static final int umeng_socialize_content_hint = 2131624316;
		public static final int umeng_socialize_friends = 2131624317;
		public static final int umeng_socialize_img_des = 2131624318;
		public static final int umeng_socialize_laiwang_default_content = 2131624319;
		public static final int umeng_socialize_login = 2131624320;
		public static final int umeng_socialize_login_qq = 2131624321;
		public static final int umeng_socialize_msg_hor = 2131624322;
		public static final int umeng_socialize_msg_min = 2131624323;
		public static final int umeng_socialize_msg_sec = 2131624324;
		public static final int umeng_socialize_near_At = 2131624325;
		public static final int umeng_socialize_network_break_alert = 2131624326;
		public static final int umeng_socialize_send = 2131624327;
		public static final int umeng_socialize_send_btn_str = 2131624328;
		public static final int umeng_socialize_share = 2131624329;
		public static final int umeng_socialize_share_content = 2131624330;
		public static final int umeng_socialize_text_add_custom_platform = 2131624331;
		public static final int umeng_socialize_text_authorize = 2131624332;
		public static final int umeng_socialize_text_choose_account = 2131624333;
		public static final int umeng_socialize_text_comment_hint = 2131624334;
		public static final int umeng_socialize_text_douban_key = 2131624335;
		public static final int umeng_socialize_text_friend_list = 2131624336;
		public static final int umeng_socialize_text_laiwang_dynamic_key = 2131624337;
		public static final int umeng_socialize_text_laiwang_key = 2131624338;
		public static final int umeng_socialize_text_loading_message = 2131624339;
		public static final int umeng_socialize_text_login_fail = 2131624340;
		public static final int umeng_socialize_text_qq_key = 2131624341;
		public static final int umeng_socialize_text_qq_zone_key = 2131624342;
		public static final int umeng_socialize_text_renren_key = 2131624343;
		public static final int umeng_socialize_text_sina_key = 2131624344;
		public static final int umeng_socialize_text_tencent_key = 2131624345;
		public static final int umeng_socialize_text_tencent_no_connection = 2131624346;
		public static final int umeng_socialize_text_tencent_no_install = 2131624347;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131624348;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131624349;
		public static final int umeng_socialize_text_ucenter = 2131624350;
		public static final int umeng_socialize_text_unauthorize = 2131624351;
		public static final int umeng_socialize_text_visitor = 2131624352;
		public static final int umeng_socialize_text_waitting = 2131624353;
		public static final int umeng_socialize_text_waitting_message = 2131624354;
		public static final int umeng_socialize_text_waitting_qq = 2131624355;
		public static final int umeng_socialize_text_waitting_qzone = 2131624356;
		public static final int umeng_socialize_text_waitting_redirect = 2131624357;
		public static final int umeng_socialize_text_waitting_share = 2131624358;
		public static final int umeng_socialize_text_waitting_weixin = 2131624359;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131624360;
		public static final int umeng_socialize_text_waitting_yixin = 2131624361;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131624362;
		public static final int umeng_socialize_text_weixin_circle_key = 2131624363;
		public static final int umeng_socialize_text_weixin_key = 2131624364;
		public static final int umeng_socialize_tip_blacklist = 2131624365;
		public static final int umeng_socialize_tip_loginfailed = 2131624366;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131624367;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131624368;
        public static final int upadte_go = 2131624371;
	}
	public static final class raw {
		public static final int shake_sound = 2131165189;
	}
	public static final class drawable {

		public static final int ic_launcher = 2130837752;
        public static final int share = 2130838086;
        public static final int share_b = 2130838088;
        
        public static final int w_bank_drawable = 2130838483;
        public static final int w_add_bank_drawable = 2130838479;
        public static final int w_home_gold_selector = 2130838511;
        public static final int w_gold  = 2130838506;
        public static final int w_gold_press  = 2130838507;
        public static final int w_progress_large  = 2130838528;
        public static final int w_circle_red  = 2130838487;
        public static final int w_tips_bg  = 2130838543;
        public static final int w_mywallet_img  = 2130838520;
        public static final int w_home_withdrawl_selector  = 2130838513;
        public static final int w_ic_pulltorefresh_arrow  = 2130838514;
        public static final int w_ic_pulltorefresh_arrow_up  = 2130838515;
        public static final int w_ptr_rotate_arrow  = 2130838529;
        
        public static final int w_home_nav_logo  = 2130838512;
        public static final int w_getcoupon_btn  = 2130838504;
        public static final int w_getcoupon_btn_dianji  = 2130838505;
        public static final int w_textcolor_selector  = 2130838542;
        public static final int w_background_color_selector  = 2130838481;
        
        public static final int w_back_right  = 2130838480;
        public static final int w_icon_more  = 2130838516;
        
        public static final int  w_coupon_top_img= 2130838494;
        public static final int  w_nodata_coupon= 2130838521;
        
        public static final int  w_pay_btn_ok_selected= 2130838523;
         //popu背景颜色
        public static final int w_popu_background_color  = 2130838526;
        public static final int w_popu_textcolor_selector  = 2130838527;
        
        public static final int w_content_pop_download_bank  = 2130838491;
        
        public static final int w_recharge_commit_color  = 2130838537;
        public static final int w_goods_pay_color  = 2130838508;
        public static final int w_content_icon  = 2130838490;
        
        public static final int w_dialog_ok  = 2130838500;
        public static final int w_dialog_no  = 2130838499;
        public static final int w_dialog_yes  = 2130838501;
        
        public static final int w_yes_red  = 2130838550;
        public static final int w_yes_bai  = 2130838549;
        
        public static final int w_balace_help  = 2130838482;
        public static final int w_button_shape  = 2130838486;
        public static final int w_gridpassword_bg  = 2130838509;
        public static final int w_dianjil  = 2130838502;
        public static final int w_dianjir  = 2130838503;
        public static final int w_pwd_round_border  = 2130838535;
        public static final int w_pwd_right_border  = 2130838534;
        public static final int w_pwd_noright_border  = 2130838533;
        public static final int w_pwd_top_border  = 2130838536;
        public static final int w_pwd_keyboard_drawable  = 2130838532;
        public static final int w_pwd_down_icon  = 2130838531;
        public static final int w_pwd_delete_icon  = 2130838530;
        
        public static final int w_help  = 2130838510;
        public static final int w_shang  = 2130838538;
        public static final int w_tanchuang_1 = 2130838539;
        public static final int w_tanchuang_2 = 2130838540;
        public static final int w_tanchuang_3 = 2130838541;
        
        //优惠券
        
        public static final int coupon_item_background = 2130837608;
        public static final int my_coupon_bottom = 2130837920;
        public static final int w_coupon_top_back  = 2130838493;
        public static final int w_coupon_top_share  = 2130838495;
        public static final int w_coupon_toptxt_color_selector  = 2130838496;
        
        public static final int w_nodata_getcoupon_btn_selector  = 2130838522;
        public static final int wallet_coupon_share_default_img  = 2130838556;
        public static final int wallet_coupon_default_img  = 2130838551;
        public static final int wallet_coupon_share_blue_img  = 2130838555;
        public static final int wallet_coupon_share_gray  = 2130838557;
        public static final int wallet_coupon_share  = 2130838554;
        public static final int wallet_coupon_outdate_img  = 2130838552;
        public static final int wallet_coupon_outdate_used  = 2130838553;
        
        //银行卡
         public static final int w_content_ico_delete = 2130838489;
         public static final int w_content_btn_link_01 = 2130838488;
         public static final int bank_icon_default = 2130837555;
         public static final int bank_icon_xiangxia = 2130837556;
         public static final int w_bank_mohu = 2130838485;
         
         /** 支付结果提交图片 */
         public static final int pay_icon_submit = 2130837967;
         /** 支付成功图片 */
         public static final int pay_icon_success = 2130837968;
         /** 支付失败图片 */
         public static final int pay_icon_failure = 2130837966;
         /** 支付失败警告图片 */
         public static final int pay_icon_warn = 2130837969;
         public static final int listview_selector = 2130837849;
         
         public static final int w_pop_bg_selector_disabled = 2130838524;
         public static final int w_pop_bg_selector_nomal = 2130838525;
         public static final int w_version_background = 2130838544;
         public static final int w_version_v_line = 2130838546;
         public static final int w_version_h_line = 2130838545;
         public static final int w_content_spanner_more = 2130838492;
         public static final int w_img_circulation = 2130838517;
         public static final int w_morenl = 2130838518;
         public static final int w_morenr = 2130838519;
         public static final int w_data_error = 2130838497;
         public static final int me_set_yard = 2130837904;
         public static final int me_set_yead1 = 2130837905;
       
		public static final int umeng_socialize_action_back = 2130838216;
		public static final int umeng_socialize_action_back_normal = 2130838217;
		public static final int umeng_socialize_action_back_selected = 2130838218;
		public static final int umeng_socialize_action_comment_normal = 2130838219;
		public static final int umeng_socialize_action_comment_selected = 2130838220;
		public static final int umeng_socialize_action_item_bg = 2130838221;
		public static final int umeng_socialize_action_like = 2130838222;
		public static final int umeng_socialize_action_personal_icon = 2130838223;
		public static final int umeng_socialize_action_personal_normal = 2130838224;
		public static final int umeng_socialize_action_personal_selected = 2130838225;
		public static final int umeng_socialize_action_share_icon = 2130838226;
		public static final int umeng_socialize_action_share_normal = 2130838227;
		public static final int umeng_socialize_action_share_selected = 2130838228;
		public static final int umeng_socialize_action_unlike = 2130838229;
		public static final int umeng_socialize_actionbar_bg = 2130838230;
		public static final int umeng_socialize_at_button = 2130838231;
		public static final int umeng_socialize_at_label_bg = 2130838232;
		public static final int umeng_socialize_at_normal = 2130838233;
		public static final int umeng_socialize_at_search_bg = 2130838234;
		public static final int umeng_socialize_at_selected = 2130838235;
		public static final int umeng_socialize_bind_bg = 2130838236;
		public static final int umeng_socialize_bind_bt = 2130838237;
		public static final int umeng_socialize_bind_select_bg = 2130838238;
		public static final int umeng_socialize_button_blue = 2130838239;
		public static final int umeng_socialize_button_grey = 2130838240;
		public static final int umeng_socialize_button_grey_blue = 2130838241;
		public static final int umeng_socialize_button_login = 2130838242;
		public static final int umeng_socialize_button_login_normal = 2130838243;
		public static final int umeng_socialize_button_login_pressed = 2130838244;
		public static final int umeng_socialize_button_red = 2130838245;
		public static final int umeng_socialize_button_red_blue = 2130838246;
		public static final int umeng_socialize_button_white = 2130838247;
		public static final int umeng_socialize_button_white_blue = 2130838248;
		public static final int umeng_socialize_checked = 2130838249;
		public static final int umeng_socialize_comment_bg = 2130838250;
		public static final int umeng_socialize_comment_icon = 2130838251;
		public static final int umeng_socialize_comment_item_bg_shape = 2130838252;
		public static final int umeng_socialize_comment_normal = 2130838253;
		public static final int umeng_socialize_comment_selected = 2130838254;
		public static final int umeng_socialize_commnet_header_bg = 2130838255;
		public static final int umeng_socialize_default_avatar = 2130838256;
		public static final int umeng_socialize_divider_line = 2130838257;
		public static final int umeng_socialize_douban_off = 2130838258;
		public static final int umeng_socialize_douban_on = 2130838259;
		public static final int umeng_socialize_facebook = 2130838260;
		public static final int umeng_socialize_facebook_close = 2130838261;
		public static final int umeng_socialize_facebook_off = 2130838262;
		public static final int umeng_socialize_fetch_image = 2130838263;
		public static final int umeng_socialize_fetch_image_disabled = 2130838264;
		public static final int umeng_socialize_fetch_location = 2130838265;
		public static final int umeng_socialize_fetch_location_disabled = 2130838266;
		public static final int umeng_socialize_follow_check = 2130838267;
		public static final int umeng_socialize_follow_off = 2130838268;
		public static final int umeng_socialize_follow_on = 2130838269;
		public static final int umeng_socialize_gmail = 2130838270;
		public static final int umeng_socialize_gmail_off = 2130838271;
		public static final int umeng_socialize_google = 2130838272;
		public static final int umeng_socialize_google_off = 2130838273;
		public static final int umeng_socialize_input_bar = 2130838274;
		public static final int umeng_socialize_instagram_off = 2130838275;
		public static final int umeng_socialize_instagram_on = 2130838276;
		public static final int umeng_socialize_laiwang = 2130838277;
		public static final int umeng_socialize_laiwang_dynamic = 2130838278;
		public static final int umeng_socialize_laiwang_dynamic_gray = 2130838279;
		public static final int umeng_socialize_laiwang_gray = 2130838280;
		public static final int umeng_socialize_light_bar_bg = 2130838281;
		public static final int umeng_socialize_light_bar_bg_pad = 2130838282;
		public static final int umeng_socialize_location_grey = 2130838283;
		public static final int umeng_socialize_location_ic = 2130838284;
		public static final int umeng_socialize_location_mark = 2130838285;
		public static final int umeng_socialize_location_off = 2130838286;
		public static final int umeng_socialize_location_on = 2130838287;
		public static final int umeng_socialize_nav_bar_bg = 2130838288;
		public static final int umeng_socialize_nav_bar_bg_pad = 2130838289;
		public static final int umeng_socialize_oauth_check = 2130838290;
		public static final int umeng_socialize_oauth_check_off = 2130838291;
		public static final int umeng_socialize_oauth_check_on = 2130838292;
		public static final int umeng_socialize_pulltorefresh_arrow = 2130838293;
		public static final int umeng_socialize_pv = 2130838294;
		public static final int umeng_socialize_qq_login = 2130838295;
		public static final int umeng_socialize_qq_off = 2130838296;
		public static final int umeng_socialize_qq_on = 2130838297;
		public static final int umeng_socialize_qzone_off = 2130838298;
		public static final int umeng_socialize_qzone_on = 2130838299;
		public static final int umeng_socialize_refersh = 2130838300;
		public static final int umeng_socialize_renren_off = 2130838301;
		public static final int umeng_socialize_renren_on = 2130838302;
		public static final int umeng_socialize_search_icon = 2130838303;
		public static final int umeng_socialize_shape_bt = 2130838304;
		public static final int umeng_socialize_shape_cyan = 2130838305;
		public static final int umeng_socialize_shape_hollow_grey = 2130838306;
		public static final int umeng_socialize_shape_red = 2130838307;
		public static final int umeng_socialize_shape_solid_black = 2130838308;
		public static final int umeng_socialize_shape_solid_grey = 2130838309;
		public static final int umeng_socialize_shape_yellow = 2130838310;
		public static final int umeng_socialize_share_music = 2130838311;
		public static final int umeng_socialize_share_pic = 2130838312;
		public static final int umeng_socialize_share_to_button = 2130838313;
		public static final int umeng_socialize_share_transparent_corner = 2130838314;
		public static final int umeng_socialize_share_video = 2130838315;
		public static final int umeng_socialize_shareboard_item_background = 2130838316;
		public static final int umeng_socialize_sidebar_normal = 2130838317;
		public static final int umeng_socialize_sidebar_selected = 2130838318;
		public static final int umeng_socialize_sidebar_selector = 2130838319;
		public static final int umeng_socialize_sina_off = 2130838320;
		public static final int umeng_socialize_sina_on = 2130838321;
		public static final int umeng_socialize_slate_bg = 2130838322;
		public static final int umeng_socialize_sms = 2130838323;
		public static final int umeng_socialize_sms_off = 2130838324;
		public static final int umeng_socialize_switchbutton_bottom = 2130838325;
		public static final int umeng_socialize_switchbutton_btn_pressed = 2130838326;
		public static final int umeng_socialize_switchbutton_btn_unpressed = 2130838327;
		public static final int umeng_socialize_switchbutton_frame = 2130838328;
		public static final int umeng_socialize_switchbutton_mask = 2130838329;
		public static final int umeng_socialize_switchimage_choose = 2130838330;
		public static final int umeng_socialize_switchimage_unchoose = 2130838331;
		public static final int umeng_socialize_title_back_bt = 2130838332;
		public static final int umeng_socialize_title_back_bt_normal = 2130838333;
		public static final int umeng_socialize_title_back_bt_selected = 2130838334;
		public static final int umeng_socialize_title_right_bt = 2130838335;
		public static final int umeng_socialize_title_right_bt_normal = 2130838336;
		public static final int umeng_socialize_title_right_bt_selected = 2130838337;
		public static final int umeng_socialize_title_tab_button_left = 2130838338;
		public static final int umeng_socialize_title_tab_button_right = 2130838339;
		public static final int umeng_socialize_title_tab_left_normal = 2130838340;
		public static final int umeng_socialize_title_tab_left_pressed = 2130838341;
		public static final int umeng_socialize_title_tab_right_normal = 2130838342;
		public static final int umeng_socialize_title_tab_right_pressed = 2130838343;
		public static final int umeng_socialize_twitter = 2130838344;
		public static final int umeng_socialize_twitter_off = 2130838345;
		public static final int umeng_socialize_tx_off = 2130838346;
		public static final int umeng_socialize_tx_on = 2130838347;
		public static final int umeng_socialize_ucenter_hbg = 2130838348;
		public static final int umeng_socialize_wechat = 2130838349;
		public static final int umeng_socialize_wechat_gray = 2130838350;
		public static final int umeng_socialize_window_shadow_pad = 2130838351;
		public static final int umeng_socialize_wxcircle = 2130838352;
		public static final int umeng_socialize_wxcircle_gray = 2130838353;
		public static final int umeng_socialize_x_button = 2130838354;
		public static final int umeng_socialize_yixin = 2130838355;
		public static final int umeng_socialize_yixin_circle = 2130838356;
		public static final int umeng_socialize_yixin_circle_gray = 2130838357;
		public static final int umeng_socialize_yixin_gray = 2130838358;
		public static final int ump_allpage_prompt_bg = 2130838359;
		public static final int ump_allpage_prompt_icon = 2130838360;
		public static final int ump_allpage_tip_icon = 2130838361;
		public static final int ump_b001 = 2130838362;
		public static final int ump_b001_bg = 2130838363;
		public static final int ump_b001_f = 2130838364;
		public static final int ump_b002 = 2130838365;
		public static final int ump_b002_bg = 2130838366;
		public static final int ump_b003 = 2130838367;
		public static final int ump_b003_bg = 2130838368;
		public static final int ump_b003_f = 2130838369;
		public static final int ump_b004 = 2130838370;
		public static final int ump_b004_bg = 2130838371;
		public static final int ump_b004_f = 2130838372;
		public static final int ump_b005 = 2130838373;
		public static final int ump_b005_bg = 2130838374;
		public static final int ump_b005_f = 2130838375;
		public static final int ump_b006 = 2130838376;
		public static final int ump_b006_bg = 2130838377;
		public static final int ump_b007 = 2130838378;
		public static final int ump_b007_bg = 2130838379;
		public static final int ump_b007_f = 2130838380;
		public static final int ump_b008 = 2130838381;
		public static final int ump_b008_bg = 2130838382;
		public static final int ump_b008_f = 2130838383;
		public static final int ump_b009 = 2130838384;
		public static final int ump_b009_bg = 2130838385;
		public static final int ump_b009_f = 2130838386;
		public static final int ump_b010 = 2130838387;
		public static final int ump_b010_bg = 2130838388;
		public static final int ump_b011 = 2130838389;
		public static final int ump_b011_bg = 2130838390;
		public static final int ump_b012 = 2130838391;
		public static final int ump_b012_bg = 2130838392;
		public static final int ump_b012_f = 2130838393;
		public static final int ump_b014 = 2130838394;
		public static final int ump_b014_bg = 2130838395;
		public static final int ump_b014_f = 2130838396;
		public static final int ump_b015 = 2130838397;
		public static final int ump_b015_bg = 2130838398;
		public static final int ump_b015_f = 2130838399;
		public static final int ump_background_info = 2130838400;
		public static final int ump_background_popup = 2130838401;
		public static final int ump_bottom_logo = 2130838402;
		public static final int ump_btn_default_normal = 2130838403;
		public static final int ump_checkbox_focus = 2130838404;
		public static final int ump_checkbox_normal = 2130838405;
		public static final int ump_cvv2_tip = 2130838406;
		public static final int ump_edit_bg_focus = 2130838407;
		public static final int ump_edit_bg_normal = 2130838408;
		public static final int ump_edit_bg_unable = 2130838409;
		public static final int ump_forward_btn_forcus = 2130838410;
		public static final int ump_forward_btn_normal = 2130838411;
		public static final int ump_header_add_btn_normal = 2130838412;
		public static final int ump_header_back_btn_forcus = 2130838413;
		public static final int ump_header_back_btn_normal = 2130838414;
		public static final int ump_header_bg = 2130838415;
		public static final int ump_header_logo = 2130838416;
		public static final int ump_header_more_btn_normal = 2130838417;
		public static final int ump_header_more_btn_touch = 2130838418;
		public static final int ump_help_arrow_off = 2130838419;
		public static final int ump_help_lable_on_bg = 2130838420;
		public static final int ump_history_bg_normal = 2130838421;
		public static final int ump_history_bg_on = 2130838422;
		public static final int ump_icon = 2130838423;
		public static final int ump_iocn_delete = 2130838424;
		public static final int ump_key_bj = 2130838425;
		public static final int ump_key_button_backspace = 2130838426;
		public static final int ump_key_button_sure_down = 2130838427;
		public static final int ump_key_button_sure_normall = 2130838428;
		public static final int ump_key_num_down = 2130838429;
		public static final int ump_key_num_normal = 2130838430;
		public static final int ump_key_tobig_number = 2130838431;
		public static final int ump_line = 2130838432;
		public static final int ump_line_1 = 2130838433;
		public static final int ump_line_h = 2130838434;
		public static final int ump_logo_loading_center = 2130838435;
		public static final int ump_main_progressbar = 2130838436;
		public static final int ump_more_about = 2130838437;
		public static final int ump_more_arrow_down = 2130838438;
		public static final int ump_more_arrow_up = 2130838439;
		public static final int ump_more_bg_normal = 2130838440;
		public static final int ump_more_bg_touch = 2130838441;
		public static final int ump_more_cooporation = 2130838442;
		public static final int ump_more_questions = 2130838443;
		public static final int ump_more_support_banks = 2130838444;
		public static final int ump_more_title_bg = 2130838445;
		public static final int ump_orderdetail_divideline = 2130838446;
		public static final int ump_otherbank = 2130838447;
		public static final int ump_otherbank_bg = 2130838448;
		public static final int ump_page_bg = 2130838449;
		public static final int ump_pay_success = 2130838450;
		public static final int ump_qucikpay_bg = 2130838451;
		public static final int ump_qucikpay_btn_sms_disable = 2130838452;
		public static final int ump_qucikpay_btn_sms_down = 2130838453;
		public static final int ump_qucikpay_btn_sms_normal = 2130838454;
		public static final int ump_qucikpay_line_list = 2130838455;
		public static final int ump_sdk_loading1 = 2130838456;
		public static final int ump_sdk_loading10 = 2130838457;
		public static final int ump_sdk_loading11 = 2130838458;
		public static final int ump_sdk_loading2 = 2130838459;
		public static final int ump_sdk_loading3 = 2130838460;
		public static final int ump_sdk_loading4 = 2130838461;
		public static final int ump_sdk_loading5 = 2130838462;
		public static final int ump_sdk_loading6 = 2130838463;
		public static final int ump_sdk_loading7 = 2130838464;
		public static final int ump_sdk_loading8 = 2130838465;
		public static final int ump_sdk_loading9 = 2130838466;
		public static final int ump_sdk_loading_bg = 2130838467;
		public static final int ump_select_bank_line_focal = 2130838468;
		public static final int ump_select_bank_line_normal = 2130838469;
		public static final int ump_selectdate_btn_down = 2130838470;
		public static final int ump_selectdate_btn_normal = 2130838471;
		public static final int ump_union_f = 2130838472;
		public static final int shake_umeng_socialize_close = 2130838076;
		public static final int shake_umeng_socialize_close_button_style = 2130838077;
		public static final int shake_umeng_socialize_close_pressed = 2130838078;
		public static final int shake_umeng_socialize_edittext_corner = 2130838079;
		public static final int shake_umeng_socialize_imgview_border = 2130838080;
		public static final int shake_umeng_socialize_preview_edit_corners_style = 2130838081;
		public static final int shake_umeng_socialize_shake_layout_corner = 2130838082;
		public static final int shake_umeng_socialize_share_btn_style = 2130838083;
		public static final int video_nav_back_normal = 2130838477;
		public static final int w_video_nav_back_normal = 2130838547;
		public static final int w_video_nav_back_selected = 2130838548;
		public static final int w_dialog_background = 2130838498;
		public static final int wallet_nav_back_normal = 2130838558;
		public static final int w_bank_icon = 2130838484;
        public static final int withdrawal_ico = 2130838561;
        public static final int withdrawal_ico_press = 2130838562;
        public static final int withdrawal_help = 2130838560;
      
	}

	public static final class id {
		public static final int action_settings = 2131493791;
		public static final int home_fragment = 2131493624;
		public static final int goods_pay_popu =  2131493698;
		public static final int coupon_popu =  2131493678;
		public static final int cube_views_load_more_default_footer_text_view =  2131493125;
        public static final int ptr_classic_header_rotate_view =  2131493123;
        public static final int ptr_classic_header_rotate_view_header_title =  2131493121;
        public static final int ptr_classic_header_rotate_view_header_last_update =  2131493122;
        public static final int ptr_classic_header_rotate_view_progressbar =  2131493124;
        public static final int ptr_classic_header_rotate_view_header_text =  2131493120;
        public static final int cancle_btn = 2131493130;
        public static final int confirm_btn = 2131493133;
        public static final int fragment_layout = 2131493625;
        public static final int cash_card_img = 2131493346;		
        public static final int cash_card_layout = 2131493345;
        public static final int pay_fu_bao_img = 2131493342;		
        public static final int pay_fu_bao_layout = 2131493341;
        public static final int pay_weChat_img = 2131493344;		
        public static final int pay_weChat_layout = 2131493343;
		public static final int good_recharge_index = 2131493333;	
        public static final int good_price_txt = 2131493334;
        public static final int good_commit_parent = 2131493335;			
        public static final int good_commit_order = 2131493336;
        public static final int pay_popu_layout = 2131493337;
        public static final int account_balance_red_Layout = 2131493627;
        public static final int account_balance_left = 2131493628;
        public static final int  account_balance_right_img= 2131493630;
        public static final int  my_wallet_layout= 2131492975;
        public static final int  mywallet_img=2131492976;
        public static final int mywallet_right_red_dot = 2131492979;
        public static final int mywallet_red_Layout = 2131492977;
        public static final int mywallet_prompt_txt = 2131492980;
        public static final int  mywallet_right_img= 2131492978;
        public static final int account_balance_right_red_dot = 2131493629;
        public static final int account_balance = 2131493626;
        public static final int account_balance_text = 2131493631;
        public static final int submit_order = 2131492981;
        public static final int submit_userId_but = 2131492982;
        public static final int submit_userId = 2131492983;
        public static final int half_textview = 2131493456;
		public static final int wallet_right_layout = 2131493722;
		public static final int notice_text = 2131493105;
        public static final int  baldetail_help_layout= 2131493106;
        public static final int  baldetail_help= 2131493107;
        public static final int baldetail_pulltorefresh = 2131493108;
        public static final int baldetail_listview = 2131493109;
        public static final int baldetail_title = 2131493110;
        public static final int baldetail_time = 2131493111;
        public static final int baldetail_money = 2131493112;
        public static final int bank_name = 2131493118;
        public static final int bank_name_img = 2131493119;
        public static final int search_text = 2131493514;
        public static final int bank_nameo_layout = 2131493117;
        public static final int addBankOK_Button = 2131493372;
        
        /**
         * 绑定银行卡
         */
        public static final int add_bank_card_layout = 2131493115;
        public static final int mineBackXQ_layout = 2131493378;
        public static final int bankXq_img = 2131493379;
        public static final int bankXq_cardName = 2131493380;
        public static final int bankXq_endNum = 2131493381;
        public static final int bankXQ_cardname = 2131493382;
        public static final int bankXQ_name = 2131493383;
        public static final int bankXq_num = 2131493385;
        
        public static final int addbank_Name_EditText = 2131493370;
		public static final int addbank_cardNum = 2131493367;
        public static final int orderPay_chanceTv = 2131493399;
				
		public static final int baldetail_prompt = 2131493648;
		public static final int baldetail_help_layouttwo = 2131493649;
		public static final int help_phone = 2131493647;
		public static final int baldetail_prompttwo = 2131493650;
				
		public static final int wallet_coupon_outdate = 2131493674;
		public static final int wallet_coupon_time = 2131493671;
		public static final int wallet_coupon_height_layout = 2131493651;
		public static final int wallet_coupon_img = 2131493667;
		public static final int wallet_coupon_name_source = 2131493668;
		public static final int wallet_coupon_name = 2131493669;
		public static final int wallet_coupon_apply_scope = 2131493670;
		public static final int wallet_coupon_outdate_staytime = 2131493666;
		public static final int wallet_coupon_info_bottom_layout = 2131493653;
		public static final int wallet_coupon_info = 2131493652;
		
		public static final int wallet_coupon_share_txt = 2131493673;
		public static final int wallet_coupon_share_background_layout = 2131493672;
		
		public static final int wallet_coupon_code = 2131493655;
		public static final int wallet_coupon = 2131493654;
		public static final int wallet_coupon_unuse_layout = 2131493658;
		public static final int wallet_coupon_unuse_txt = 2131493659;
		public static final int wallet_coupon_used_layout = 2131493660;
		public static final int wallet_coupon_used_txt = 2131493661;
		
		public static final int wallet_nodata_coupon_layout = 2131493662;
		public static final int wallet_nodata_coupon_outdate_txt = 2131493663;
		
		public static final int wallet_outdate_nodata_coupon_layout = 2131493675;
		public static final int coupon_pulltorefresh = 2131493664;
		public static final int coupon_listview = 2131493665;
		public static final int coupon_outdate_listview = 2131493677;
		public static final int coupon_outdate_pulltorefresh = 2131493676;
		
		public static final int coupon_top_layout = 2131493657;
        public static final int coupons_txt_Layout = 2131493642;
        public static final int  coupons_txt= 2131493643;
        public static final int  coupons_layout= 2131493641;
        public static final int  coupons_layout_img= 2131493645;
        public static final int  coupons_layout_txt= 2131493646;
		public static final int my_bankcard_num = 2131493639;
		public static final int my_bankcard_layout = 2131493637;
		
		public static final int my_bankcard_layout_img = 2131493638;
		public static final int pay_password_layout = 2131493640;
		//充值记录
		public static final int  rechargeRecord_nodata_txt= 2131493729;
		public static final int  rechargeRecord_nodata_layout= 2131493728;
		
		public static final int  recharge_layout_img= 2131493634;
		public static final int  recharge_withdrawal= 2131493632;
		public static final int  recharge_layout= 2131493633;
		public static final int withdrawal_layout_img = 2131493636;
		public static final int withdrawal_layout = 2131493635;
		
		public static final int recharge_condtion_txt = 2131493733;
		public static final int recharge_detail_paystyle_name = 2131493735;
		public static final int recharge_detail_money = 2131493734;
		public static final int recharge_detail_record_money = 2131493738;
		public static final int recharge_details_time = 2131493740;
		public static final int recharge_details_tradeno_layout = 2131493741;
		public static final int recharge_details_time_layout = 2131493739;
		public static final int recharge_details_orderno = 2131493742;
		public static final int recharge_details_condition_recordlayout = 2131493737;
		public static final int recharge_details_condition_layout = 2131493730;
		
		public static final int recharge_details_state_layout = 2131493744;
		public static final int recharge_state_txt = 2131493745;
		public static final int recharge_state_notice = 2131493746;
		public static final int rechrecord_list_item_indexlayout = 2131493748;
		public static final int recharge_record_detail_commmit = 2131493747;
		public static final int recharge_detail_paystyle_recordname = 2131493743;
		
		public static final int recharge_details_line = 2131493749;
		public static final int recharge_detail_commmit = 2131493736;
		
		public static final int recharge_record_listview = 2131493436;
		public static final int recharge_record_pulltorefresh = 2131493435;
		public static final int recharg_record_title = 2131493437;
		public static final int recharg_record_time = 2131493438;
		public static final int recharg_record_money = 2131493439;
		public static final int recharg_record_state = 2131493440;
		//支付密码设置
		public static final int pay_passWord_Sure = 2131493411;
		public static final int payPassword_edit = 2131493409;
		public static final int payPassWord_code = 2131493410;
		public static final int payPassSure_ok = 2131493408;
		public static final int payPassSure_tv2 = 2131493406;
		public static final int payPassSure_tv1 = 2131493404;
		public static final int addBank_txt_right_img = 2131493712;
		public static final int addBank_txt = 2131493711;
		//提现
		public static final int withDrawal_bank_name = 2131493765;
		public static final int withDrawal_actual_money_layout = 2131493759;
		public static final int withDrawal_actual_money = 2131493760;
		public static final int withDrawal_detail_instruction_txt = 2131493761;
		public static final int withDrawal_detail_commmit = 2131493762;
		public static final int withDrawal_txTemplate3_txt = 2131493768;
		public static final int withDrawal_txTemplate2_txt = 2131493767;
		public static final int withDrawal_txTemplate1_txt = 2131493766;
		public static final int withDrawal_bank_layout = 2131493764;
		public static final int withDrawal_detail_bank_name = 2131493757;
		public static final int withDrawal_detail_money = 2131493758;
		public static final int addBank_check_layout = 2131493713;
		public static final int addBank_check_img = 2131493714;
		public static final int addBank_mohu = 2131493715;
		public static final int keyboard_hide_btn = 2131493716;
		public static final int PhoneCallTask = 2131493717;
		
		public static final int addBank_Linear = 2131493364;
		public static final int addBank_view2 = 2131493366;
		public static final int addBank_view1 = 2131493363;
		//提现View
		public static final int withDrawal_num = 2131493763;
		public static final int withDrawal_commmit = 2131493769;
		public static final int mineAddBack_layout = 2131493374;
		public static final int addbank_Num_EditText = 2131493368;
		//设置支付密码----忘记密码
		public static final int findPassword = 2131493403;
		public static final int orderPay_password = 2131493402;
		public static final int wallet_index_layout = 2131493719;
		public static final int wallet_tv_statusbar_room = 2131493718;
		public static final int  wallet_title_left_btn_img= 2131493720;
		public static final int wallet_title_left_tv = 2131493721;
		public static final int wallet_title_right_btn_img = 2131493723;
		public static final int wallet_title_right_tv = 2131493724;
		public static final int wallet_title_middle_right_img = 2131493727;
		public static final int wallet_title_middle_tv = 2131493726;
		public static final int wallet_iv_middle_title = 2131493725;
		public static final int wallet_titleview = 2131493750;
		public static final int wallet_view_mainBody = 2131493751;
		public static final int wallet_noData = 2131493752;
		public static final int wallet_noData_image = 2131493753;
		public static final int wallet_nodata_text1 = 2131493754;
		public static final int wallet_nodata_text2 = 2131493755;
		
		public static final int tv_title = 2131493003;
		public static final int tv_message = 2131493004;
		public static final int orderPay_edit = 2131493401;
		//微信支付
		public static final int wechat_title_middle_txt = 2131493756;
		public static final int addbank_name = 2131493369;
		public static final int bankXQ_cardNum = 2131493384;
		public static final int updatePayPass_layout = 2131493412;
		public static final int bankSelect_itemTv = 2131493116;
		public static final int myBankItem_img = 2131493375;
		public static final int myBankItem_NameTv = 2131493376;
        
        
        public static final int coupon_vouchers_img = 2131493688;
        public static final int coupon_vouchers_layout = 2131493686;
        public static final int coupon_coupons_img = 2131493691;
        public static final int coupon_vouchers_txt = 2131493687;
        public static final int coupon_coupons_layout = 2131493689;
        public static final int coupon_coupons_txt = 2131493690;
        public static final int coupon_common_layout = 2131493683;
        public static final int coupon_common_txt = 2131493684;
        public static final int coupon_common_img = 2131493685;
        public static final int coupon_enity_img = 2131493694;
        public static final int coupon_enity_layout = 2131493692;
        public static final int coupon_entity_txt = 2131493693;
        public static final int coupon_all_layout = 2131493680;
        public static final int coupon_all_txt = 2131493681;
        public static final int coupon_all_img = 2131493682;
        public static final int wallet_coupon_shuoming = 2131493695;
        public static final int wallet_coupon_shuoming_txt2 = 2131493696;
        public static final int goods_pay_money_img = 2131493702;
        public static final int goods_balance_money_txt = 2131493701;
        public static final int goods_banlance_notice_txt = 2131493703;
        public static final int goods_pay_wallet_moeny_layout = 2131493700;
        public static final int goods_pay_fu_bao_img = 2131493705;
        public static final int goods_pay_fu_bao_layout = 2131493704;
        public static final int goods_pay_weChat_img = 2131493707;
        public static final int goods_pay_weChat_layout = 2131493706;
        public static final int goods_cash_card_layout = 2131493708;
        public static final int goods_cash_card_img = 2131493709;
	    public static final int goods_gopay_layout = 2131493710;
	    
	    
	    public static final int set_good_price = 2131493697;

		public static final int bank_select_listView = 2131493371;
		public static final int bottom = 2131492886;
		public static final int btn = 2131493129;
		public static final int btn1 = 2131492865;
		public static final int cancelBtn = 2131493459;
		public static final int center = 2131492887;
		public static final int center_horizontal = 2131492888;
		public static final int center_vertical = 2131492889;
		public static final int clip_horizontal = 2131492890;
		public static final int clip_vertical = 2131492891;
		public static final int com_facebook_login_activity_progress_bar = 2131493548;
		public static final int contentBtnLayout = 2131493458;
		public static final int contentEdit = 2131493466;
		public static final int contentLayout = 2131493457;
		public static final int coupon_popu_layout = 2131493679;
		public static final int edit = 2131493425;
		public static final int fill = 2131492892;
		public static final int fill_horizontal = 2131492893;
		public static final int fill_vertical = 2131492894;
		public static final int goods_pay_popu_layout = 2131493699;
		public static final int gpv_normal1 = 2131493405;
		public static final int gpv_normal2 = 2131493407;
		public static final int h_line = 2131493128;
		public static final int header = 2131493547;
		public static final int income = 2131493468;
		public static final int inputView = 2131493347;
		public static final int keyboard_view = 2131493424;
		public static final int left = 2131492895;
		public static final int listView = 2131493515;
		public static final int myBankItem_endNumTv = 2131493377;
		public static final int oldPayPassword_NextOk = 2131493398;
		public static final int oldPayPassword_wordView = 2131493397;
		public static final int order_listView = 2131493373;
		public static final int order_pay_money = 2131493400;
		public static final int platform_btn1 = 2131493460;
		public static final int platform_btn2 = 2131493461;
		public static final int platform_btn3 = 2131493462;
		public static final int platform_btn4 = 2131493463;
		public static final int platform_btn5 = 2131493464;
		public static final int progress_bar_parent = 2131493559;
		public static final int pull_to_load_image = 2131493444;
		public static final int pull_to_load_progress = 2131493443;
		public static final int pull_to_load_text = 2131493442;
		public static final int pull_to_refresh_header = 2131493441;
		public static final int pull_to_refresh_image = 2131493446;
		public static final int pull_to_refresh_progress = 2131493447;
		public static final int pull_to_refresh_text = 2131493445;
		public static final int pull_to_refresh_updated_at = 2131493448;
		public static final int recharge_commit = 2131493434;
		public static final int recharge_condtion_imglayout = 2131493731;
		public static final int recharge_num = 2131493431;
		public static final int recharge_pay_style = 2131493432;
		public static final int recharge_pay_style_text = 2131493433;
		public static final int recharge_sucess_img = 2131493732;
		public static final int right = 2131492896;
		public static final int scop = 2131493126;
		public static final int scop_edit = 2131493127;
		public static final int screen_snapshot_imageview = 2131493453;
		public static final int scrshot_previewImg = 2131493454;
		public static final int section = 2131493511;
		public static final int sendBtn = 2131493465;
		public static final int slideBar = 2131493516;
		public static final int spending = 2131493467;
		public static final int sure_btn = 2131493132;
		public static final int tips_loading_msg = 2131493617;
		public static final int title = 2131493512;
		public static final int title_layout = 2131493415;
		public static final int toolbar_layout = 2131493455;
		public static final int top = 2131492897;
		public static final int tv_shopcar_num = 2131493644;
		public static final int umeng_socialize_action_comment_im = 2131493496;
		public static final int umeng_socialize_action_comment_tv = 2131493497;
		public static final int umeng_socialize_action_like_tv = 2131493501;
		public static final int umeng_socialize_action_pv_im = 2131493509;
		public static final int umeng_socialize_action_pv_tv = 2131493510;
		public static final int umeng_socialize_action_share_im = 2131493504;
		public static final int umeng_socialize_action_share_tv = 2131493505;
		public static final int umeng_socialize_action_user_center_im = 2131493507;
		public static final int umeng_socialize_action_user_center_tv = 2131493508;
		public static final int umeng_socialize_alert_body = 2131493519;
		public static final int umeng_socialize_alert_button = 2131493521;
		public static final int umeng_socialize_alert_footer = 2131493520;
		public static final int umeng_socialize_avatar_imv = 2131493485;
		public static final int umeng_socialize_bind_cancel = 2131493528;
		public static final int umeng_socialize_bind_douban = 2131493526;
		public static final int umeng_socialize_bind_no_tip = 2131493527;
		public static final int umeng_socialize_bind_qzone = 2131493522;
		public static final int umeng_socialize_bind_renren = 2131493525;
		public static final int umeng_socialize_bind_sina = 2131493524;
		public static final int umeng_socialize_bind_tel = 2131493523;
		public static final int umeng_socialize_comment_avatar = 2131493531;
		public static final int umeng_socialize_comment_bt = 2131493495;
		public static final int umeng_socialize_comment_item = 2131493529;
		public static final int umeng_socialize_comment_item_content = 2131493533;
		public static final int umeng_socialize_comment_item_has_location = 2131493535;
		public static final int umeng_socialize_comment_item_name = 2131493532;
		public static final int umeng_socialize_comment_item_profile_gp = 2131493530;
		public static final int umeng_socialize_comment_item_time = 2131493534;
		public static final int umeng_socialize_comment_list = 2131493545;
		public static final int umeng_socialize_comment_list_progress = 2131493546;
		public static final int umeng_socialize_comment_more_root = 2131493539;
		public static final int umeng_socialize_comment_write = 2131493544;
		public static final int umeng_socialize_content = 2131493540;
		public static final int umeng_socialize_divider = 2131493608;
		public static final int umeng_socialize_first_area = 2131493551;
		public static final int umeng_socialize_first_area_title = 2131493550;
		public static final int umeng_socialize_follow = 2131493556;
		public static final int umeng_socialize_follow_check = 2131493557;
		public static final int umeng_socialize_follow_layout = 2131493574;
		public static final int umeng_socialize_full_alert_dialog_divider = 2131493554;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 2131493487;
		public static final int umeng_socialize_full_alert_dialog_item_status = 2131493489;
		public static final int umeng_socialize_full_alert_dialog_item_text = 2131493488;
		public static final int umeng_socialize_funcation_area = 2131493494;
		public static final int umeng_socialize_ic = 2131493596;
		public static final int umeng_socialize_icon = 2131493605;
		public static final int umeng_socialize_info = 2131493538;
		public static final int umeng_socialize_like_bt = 2131493498;
		public static final int umeng_socialize_like_bt_progress = 2131493502;
		public static final int umeng_socialize_like_bt_show = 2131493499;
		public static final int umeng_socialize_like_icon = 2131493500;
		public static final int umeng_socialize_line_edit = 2131493543;
		public static final int umeng_socialize_line_serach = 2131493513;
		public static final int umeng_socialize_list_fds = 2131493482;
		public static final int umeng_socialize_list_fds_root = 2131493484;
		public static final int umeng_socialize_list_progress = 2131493483;
		public static final int umeng_socialize_list_recently_fds_root = 2131493481;
		public static final int umeng_socialize_load_error = 2131493594;
		public static final int umeng_socialize_location_ic = 2131493565;
		public static final int umeng_socialize_location_progressbar = 2131493566;
		public static final int umeng_socialize_loginAddr = 2131493601;
		public static final int umeng_socialize_loginButton = 2131493600;
		public static final int umeng_socialize_loginNm = 2131493598;
		public static final int umeng_socialize_login_switch = 2131493599;
		public static final int umeng_socialize_map = 2131493536;
		public static final int umeng_socialize_map_invisable = 2131493537;
		public static final int umeng_socialize_msg = 2131493606;
		public static final int umeng_socialize_pb = 2131493542;
		public static final int umeng_socialize_platforms_lv = 2131493492;
		public static final int umeng_socialize_platforms_lv_second = 2131493493;
		public static final int umeng_socialize_post_comment_bottom_area = 2131493561;
		public static final int umeng_socialize_post_comment_edittext = 2131493568;
		public static final int umeng_socialize_post_comment_fetch_img = 2131493562;
		public static final int umeng_socialize_post_comment_location = 2131493563;
		public static final int umeng_socialize_post_comment_previewImg = 2131493564;
		public static final int umeng_socialize_post_comment_titlebar = 2131493560;
		public static final int umeng_socialize_post_cws_ic = 2131493569;
		public static final int umeng_socialize_post_cws_selected = 2131493570;
		public static final int umeng_socialize_post_fetch_image = 2131493582;
		public static final int umeng_socialize_post_ws_area = 2131493567;
		public static final int umeng_socialize_progress = 2131493517;
		public static final int umeng_socialize_second_area = 2131493553;
		public static final int umeng_socialize_second_area_title = 2131493552;
		public static final int umeng_socialize_share_area = 2131493602;
		public static final int umeng_socialize_share_at = 2131493576;
		public static final int umeng_socialize_share_bottom_area = 2131493573;
		public static final int umeng_socialize_share_bt = 2131493503;
		public static final int umeng_socialize_share_config_area = 2131493604;
		public static final int umeng_socialize_share_edittext = 2131493580;
		public static final int umeng_socialize_share_info = 2131493491;
		public static final int umeng_socialize_share_location = 2131493575;
		public static final int umeng_socialize_share_previewImg = 2131493577;
		public static final int umeng_socialize_share_previewImg_progressbar = 2131493579;
		public static final int umeng_socialize_share_previewImg_remove = 2131493578;
		public static final int umeng_socialize_share_root = 2131493571;
		public static final int umeng_socialize_share_titlebar = 2131493572;
		public static final int umeng_socialize_share_tv = 2131493603;
		public static final int umeng_socialize_share_word_num = 2131493581;
		public static final int umeng_socialize_shareboard_image = 2131493583;
		public static final int umeng_socialize_shareboard_pltform_name = 2131493584;
		public static final int umeng_socialize_spinner_img = 2131493585;
		public static final int umeng_socialize_spinner_txt = 2131493586;
		public static final int umeng_socialize_switcher = 2131493480;
		public static final int umeng_socialize_text = 2131493541;
		public static final int umeng_socialize_text_view = 2131493486;
		public static final int umeng_socialize_tipinfo = 2131493518;
		public static final int umeng_socialize_title = 2131493490;
		public static final int umeng_socialize_title_bar_leftBt = 2131493587;
		public static final int umeng_socialize_title_bar_middleTv = 2131493588;
		public static final int umeng_socialize_title_bar_middle_tab = 2131493589;
		public static final int umeng_socialize_title_bar_rightBt = 2131493592;
		public static final int umeng_socialize_title_bar_rightBt_progress = 2131493593;
		public static final int umeng_socialize_title_middle_left = 2131493590;
		public static final int umeng_socialize_title_middle_right = 2131493591;
		public static final int umeng_socialize_title_tv = 2131493597;
		public static final int umeng_socialize_titlebar = 2131493555;
		public static final int umeng_socialize_toggle = 2131493607;
		public static final int umeng_socialize_ucenter_info = 2131493595;
		public static final int umeng_socialize_user_center_bt = 2131493506;
		public static final int umeng_xp_ScrollView = 2131493549;
		public static final int v_line = 2131493131;
		public static final int wallet_call = 2131493656;
		public static final int webView = 2131493558;
		public static final int withDrawal_money_instrution = 2131493776;
		public static final int withDrawal_record_details_actual_money = 2131493773;
		public static final int withDrawal_record_details_actual_money_layout = 2131493772;
		public static final int withDrawal_record_details_back = 2131493777;
		public static final int withDrawal_record_details_bank_name = 2131493770;
		public static final int withDrawal_record_details_state = 2131493775;
		public static final int withDrawal_record_details_state_layout = 2131493774;
		public static final int withDrawal_record_details_withdrawlmoney = 2131493771;
		public static final int withdrawal_bank_popu = 2131493113;
		public static final int withdrawal_record_listview = 2131493781;
		public static final int withdrawal_record_noempty_layout = 2131493778;
		public static final int withdrawal_record_noempty_txt = 2131493779;
		public static final int withdrawal_record_pulltorefresh = 2131493780;
		public static final int withdrawl_bank_listview = 2131493114;
	    
	}

	public static final class layout {
		public static final int wallet_activity_action = 2130968767;
		public static final int wallet_activity_first_main = 2130968768;
		
		public static final int wallet_activity_main = 2130968770;
		public static final int wallet_activity_fragment_main = 2130968769;
		/** 选择银行卡  */
		public static final int wallet_bank_select_item = 2130968775;
		public static final int wallet_bankname_list_item_layout = 2130968776;
		
		public static final int wallet_bank_popu_list_layout = 2130968774;
		public static final int wallet_balace_detail_layout = 2130968772;
		public static final int wallet_baldetail_list_item_layout = 2130968773;
		
		
		public static final int wallet_refresh_footer = 2130968811;
		public static final int wallet_refresh_header = 2130968812;
		public static final int wallet_mine_addbank_activity = 2130968791;
		public static final int wallet_minebank_activity = 2130968792;
		public static final int wallet_minebank_activity_item = 2130968793;
		public static final int wallet_minebank_xq_activity = 2130968794;
		/**设置密码  */
		public static final int wallet_pay_password_activity = 2130968798;
		public static final int wallet_pay_pass_sure_activity = 2130968797;
		// 输入老密码
		public static final int wallet_oldpay_password = 2130968795;
		//更新密码
		public static final int wallet_paypass_update = 2130968800;
		//订单支付
		public static final int wallet_order_pay_activity = 2130968796;
		public static final int wallet_coupon_listitem_layout = 2130968779;
        //优惠券
        public static final int wallet_coupon_layout = 2130968778;
        public static final int wallet_coupon_detail = 2130968777;
        public static final int wallet_coupon_shuoming = 2130968782;
        public static final int wallet_coupon_popu_list_layout = 2130968781;
        
        
        public static final int wallet_dialog_setting = 2130968785;
        public static final int wallet_cube_views_load_more_default_footer = 2130968784;
        public static final int wallet_cube_ptr_classic_default_header = 2130968783;
        public static final int wallet_pridenix_wallet_template = 2130968814;
        public static final int wallet_view_tips_loading = 2130968816;
        public static final int wallet_textview = 2130968815;
        //商品支付
        public static final int wallet_goods_pay_popu_list_layout = 2130968788;
        public static final int wallet_goods_details_layout = 2130968787;
        //充值记录
        public static final int wallet_rechrecord_list_item_layout = 2130968810;
        public static final int wallet_recharge_layout = 2130968806;
        public static final int wallet_recharge_record_layout = 2130968807;
        public static final int wallet_rechargerecord_detail_layout = 2130968809;
        public static final int wallet_rechargedetail_layout = 2130968808;
		public static final int wallet_wechat_notice = 2130968817;
		public static final int wallet_pay_popu_list_layout = 2130968799;
		public static final int wallet_coupon_outdate_layout = 2130968780;
		public static final int wallet_head_layout = 2130968790;
		public static final int wallet_shop_menu_goodsdetail = 2130968813;
		
		/**
		 * 支付界面keyBoard
		 */
		public static final int wallet_pwd_view = 2130968805;
		public static final int wallet_pwd_symbols = 2130968804;
		public static final int wallet_pwd_keyboard_view = 2130968802;
		public static final int wallet_pwd_keypreview_layout = 2130968803;
		
		
		public static final int wallet_balace_detail_help_layout = 2130968771;
		//提现
		public static final int wallet_withdrawal_layout = 2130968819;
		public static final int wallet_withdrawal_detail_layout = 2130968818;
		public static final int wallet_withdrawal_record_layout = 2130968821;
		public static final int wallet_withdrawal_record_detail_layout = 2130968820;
		
		public static final int wallet_divider = 2130968786;
		public static final int wallet_gridpasswordview = 2130968789;
		public static final int wallet_public_wallet_title = 2130968801;
        
        public static final int shake_umeng_socialize_scrshot_snapshot = 2130968717;

		/** 通用分享对话框布局 */
		public static final int shake_umeng_socialize_share_dlg = 2130968718;

        public static final int umeng_bak_at_list = 2130968726;

		public static final int umeng_bak_at_list_item = 2130968727;
		public static final int umeng_bak_platform_item_simple = 2130968728;
		public static final int umeng_bak_platform_selector_dialog = 2130968729;
		public static final int umeng_socialize_actionbar = 2130968730;
		public static final int umeng_socialize_at_item = 2130968731;
		public static final int umeng_socialize_at_overlay = 2130968732;
		public static final int umeng_socialize_at_view = 2130968733;
		public static final int umeng_socialize_base_alert_dialog = 2130968734;
		public static final int umeng_socialize_base_alert_dialog_button = 2130968735;
		public static final int umeng_socialize_bind_select_dialog = 2130968736;
		public static final int umeng_socialize_comment_content = 2130968737;
		public static final int umeng_socialize_comment_detail = 2130968738;
		public static final int umeng_socialize_comment_detail_nomap = 2130968739;
		public static final int umeng_socialize_comment_item = 2130968740;
		public static final int umeng_socialize_comment_more = 2130968741;
		public static final int umeng_socialize_comment_view = 2130968742;
		public static final int umeng_socialize_composer_header = 2130968743;
		public static final int umeng_socialize_facebook_login_activity_layout = 2130968744;
		public static final int umeng_socialize_failed_load_page = 2130968745;
		public static final int umeng_socialize_full_alert_dialog = 2130968746;
		public static final int umeng_socialize_full_alert_dialog_item = 2130968747;
		public static final int umeng_socialize_full_curtain = 2130968748;
		public static final int umeng_socialize_oauth_dialog = 2130968749;
		public static final int umeng_socialize_post_comment = 2130968750;
		public static final int umeng_socialize_post_comment_platform = 2130968751;
		public static final int umeng_socialize_post_share = 2130968752;
		public static final int umeng_socialize_pull_to_refresh_header = 2130968753;
		public static final int umeng_socialize_shareboard_item = 2130968754;
		public static final int umeng_socialize_simple_spinner_item = 2130968755;
		public static final int umeng_socialize_titile_bar = 2130968756;
		public static final int umeng_socialize_titile_bar_comment = 2130968757;
		public static final int umeng_socialize_ucenter = 2130968758;
		public static final int umeng_socialize_ucenter_platform_item = 2130968759;
		public static final int umeng_test_ucenter = 2130968760;
        
	}

	public static final class menu {
		public static final int main = 2131689474;
	}

	
	
	public static final class color {
		public static final int umeng_socialize_color_group = 2131427499;
		public static final int umeng_socialize_comments_bg = 2131427500;
		public static final int umeng_socialize_divider = 2131427501;
		public static final int umeng_socialize_edit_bg = 2131427502;
		public static final int umeng_socialize_grid_divider_line = 2131427503;
		public static final int umeng_socialize_list_item_bgcolor = 2131427504;
		public static final int umeng_socialize_list_item_textcolor = 2131427505;
		public static final int umeng_socialize_text_friends_list = 2131427506;
		public static final int umeng_socialize_text_share_content = 2131427507;
		public static final int umeng_socialize_text_time = 2131427508;
		public static final int umeng_socialize_text_title = 2131427509;
		public static final int umeng_socialize_text_ucenter = 2131427510;
		public static final int umeng_socialize_ucenter_bg = 2131427511;
		public static final int ump_translucent_background = 2131427512;
		public static final int w_background_color = 2131427523;
		public static final int w_gray = 2131427548;
		public static final int w_background_two_color = 2131427524;
		public static final int w_red_color = 2131427565;
		
		
		public static final int w_new_gray =  2131427554;
		public static final int w_black = 2131427525;
		public static final int w_c1 = 2131427526;
		public static final int w_c2 = 2131427536;
		public static final int w_c3 = 2131427538;
		public static final int w_c4 = 2131427539;
		public static final int w_c5 = 2131427540;
		public static final int w_c6 = 2131427541;
		public static final int w_c7 = 2131427542;
		public static final int w_c8 = 2131427543;
		public static final int w_c9 = 2131427544;
		public static final int w_c10 = 2131427527;
		public static final int w_c11 = 2131427528;
		public static final int w_c12 = 2131427529;
		public static final int w_c13 = 2131427530;
		public static final int w_c14 = 2131427531;
		public static final int w_c15 = 2131427532;
		public static final int w_c16 = 2131427533;
		public static final int w_c17 = 2131427534;
		public static final int w_c18 = 2131427535;
		public static final int w_c20 = 2131427537;
		public static final int w_gray_two = 2131427550;
		public static final int w_gray_three = 2131427549;
		public static final int w_red = 2131427564;
		public static final int w_transparent = 2131427567;
		public static final int w_green1 = 2131427551;
		public static final int w_juhuangse = 2131427552;
		public static final int w_line_color = 2131427553;
		public static final int w_60transparent = 2131427522;
		public static final int w_dialog_red = 2131427546;
		public static final int w_red_color2 = 2131427566;
		public static final int w_yellow_color = 2131427568;
		public static final int w_coupon_top_txtcolor = 2131427545;
		public static final int w_food_list_menu_gray = 2131427547;
		public static final int w_orderPay_black = 2131427555;
		public static final int w_payPass_gray = 2131427556;
		public static final int w_payPass_graytwo = 2131427557;
		public static final int w_payPass_red = 2131427558;
		public static final int w_primary = 2131427559;
		public static final int w_primary_dark = 2131427560;
		public static final int w_recharge_green = 2131427561;
		public static final int w_recharge_red = 2131427562;
		public static final int w_recharge_yellow = 2131427563;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131231040;

		public static final int activity_vertical_margin = 2131231041;
		public static final int alphabet_size = 2131231042;
		public static final int px2 = 2131230775;
		public static final int px4 = 2131230886;
		public static final int px6 = 2131230997;
		public static final int px8 = 2131231029;
		public static final int px10 = 2131230720;
		public static final int px12 = 2131230731;
		public static final int px14 = 2131230742;
		public static final int px16 = 2131230753;
		public static final int px18 = 2131230764;
		public static final int px20 = 2131230776;
		public static final int px22 = 2131230787;
		public static final int px24 = 2131230798;
		public static final int px26 = 2131230809;
		public static final int px28 = 2131230820;
		public static final int px30 = 2131230831;
		public static final int px32 = 2131230842;
		public static final int px34 = 2131230853;
		public static final int px36 = 2131230864;
		public static final int px38 = 2131230875;
		public static final int px40 = 2131230887;
		public static final int px42 = 2131230898;
		public static final int px44 = 2131230909;
		public static final int px46 = 2131230920;
		public static final int px48 = 2131230931;
		public static final int px50 = 2131230942;
		public static final int px52 = 2131230953;
		public static final int px54 = 2131230964;
		public static final int px56 = 2131230975;
		public static final int px58 = 2131230986;
		public static final int px60 = 2131230998;
		public static final int px62 = 2131231009;
		public static final int px64 = 2131231020;
		public static final int px66 = 2131231022;
		public static final int px68 = 2131231023;
		public static final int px70 = 2131231024;
		public static final int px72 = 2131231025;
		public static final int px74 = 2131231026;
		public static final int px76 = 2131231027;
		public static final int px78 = 2131231028;
		public static final int px80 = 2131231030;
		public static final int px82 = 2131231031;
		public static final int px84 = 2131231032;
		public static final int px86 = 2131231033;
		public static final int px88 = 2131231034;
		public static final int px90 = 2131231035;
		public static final int px92 = 2131231036;
		public static final int px94 = 2131231037;
		public static final int px96 = 2131231038;
		public static final int px98 = 2131231039;
		public static final int px100 = 2131230721;
		public static final int px102 = 2131230722;
		public static final int px104 = 2131230723;
		public static final int px106 = 2131230724;
		public static final int px108 = 2131230725;
		public static final int px110 = 2131230726;
		public static final int px112 = 2131230727;
		public static final int px114 = 2131230728;
		public static final int px116 = 2131230729;
		public static final int px118 = 2131230730;
		public static final int px120 = 2131230732;
		public static final int px122 = 2131230733;
		public static final int px124 = 2131230734;
		public static final int px126 = 2131230735;
		public static final int px128 = 2131230736;
		public static final int px130 = 2131230737;
		public static final int px132 = 2131230738;
		public static final int px134 = 2131230739;
		public static final int px136 = 2131230740;
		public static final int px138 = 2131230741;
		public static final int px140 = 2131230743;
		public static final int px142 = 2131230744;
		public static final int px144 = 2131230745;
		public static final int px146 = 2131230746;
		public static final int px148 = 2131230747;
		public static final int px150 = 2131230748;
		public static final int px152 = 2131230749;
		public static final int px154 = 2131230750;
		public static final int px156 = 2131230751;
		public static final int px158 = 2131230752;
		public static final int px160 = 2131230754;
		public static final int px162 = 2131230755;
		public static final int px164 = 2131230756;
		public static final int px166 = 2131230757;
		public static final int px168 = 2131230758;
		public static final int px170 = 2131230759;
		public static final int px172 = 2131230760;
		public static final int px174 = 2131230761;
		public static final int px176 = 2131230762;
		public static final int px178 = 2131230763;
		public static final int px180 = 2131230765;
		public static final int px182 = 2131230766;
		public static final int px184 = 2131230767;
		public static final int px186 = 2131230768;
		public static final int px188 = 2131230769;
		public static final int px190 = 2131230770;
		public static final int px192 = 2131230771;
		public static final int px194 = 2131230772;
		public static final int px196 = 2131230773;
		public static final int px198 = 2131230774;
		public static final int px200 = 2131230777;
		public static final int px202 = 2131230778;
		public static final int px204 = 2131230779;
		public static final int px206 = 2131230780;
		public static final int px208 = 2131230781;
		public static final int px210 = 2131230782;
		public static final int px212 = 2131230783;
		public static final int px214 = 2131230784;
		public static final int px216 = 2131230785;
		public static final int px218 = 2131230786;
		public static final int px220 = 2131230788;
		public static final int px222 = 2131230789;
		public static final int px224 = 2131230790;
		public static final int px226 = 2131230791;
		public static final int px228 = 2131230792;
		public static final int px230 = 2131230793;
		public static final int px232 = 2131230794;
		public static final int px234 = 2131230795;
		public static final int px236 = 2131230796;
		public static final int px238 = 2131230797;
		public static final int px240 = 2131230799;
		public static final int px242 = 2131230800;
		public static final int px244 = 2131230801;
		public static final int px246 = 2131230802;
		public static final int px248 = 2131230803;
		public static final int px250 = 2131230804;
		public static final int px252 = 2131230805;
		public static final int px254 = 2131230806;
		public static final int px256 = 2131230807;
		public static final int px258 = 2131230808;
		public static final int px260 = 2131230810;
		public static final int px262 = 2131230811;
		public static final int px264 = 2131230812;
		public static final int px266 = 2131230813;
		public static final int px268 = 2131230814;
		public static final int px270 = 2131230815;
		public static final int px272 = 2131230816;
		public static final int px274 = 2131230817;
		public static final int px276 = 2131230818;
		public static final int px278 = 2131230819;
		public static final int px280 = 2131230821;
		public static final int px282 = 2131230822;
		public static final int px284 = 2131230823;
		public static final int px286 = 2131230824;
		public static final int px288 = 2131230825;
		public static final int px290 = 2131230826;
		public static final int px292 = 2131230827;
		public static final int px294 = 2131230828;
		public static final int px296 = 2131230829;
		public static final int px298 = 2131230830;
		public static final int px300 = 2131230832;
		public static final int px302 = 2131230833;
		public static final int px304 = 2131230834;
		public static final int px306 = 2131230835;
		public static final int px308 = 2131230836;
		public static final int px310 = 2131230837;
		public static final int px312 = 2131230838;
		public static final int px314 = 2131230839;
		public static final int px316 = 2131230840;
		public static final int px318 = 2131230841;
		public static final int px320 = 2131230843;
		public static final int px322 = 2131230844;
		public static final int px324 = 2131230845;
		public static final int px326 = 2131230846;
		public static final int px328 = 2131230847;
		public static final int px330 = 2131230848;
		public static final int px332 = 2131230849;
		public static final int px334 = 2131230850;
		public static final int px336 = 2131230851;
		public static final int px338 = 2131230852;
		public static final int px340 = 2131230854;
		public static final int px342 = 2131230855;
		public static final int px344 = 2131230856;
		public static final int px346 = 2131230857;
		public static final int px348 = 2131230858;
		public static final int px350 = 2131230859;
		public static final int px352 = 2131230860;
		public static final int px354 = 2131230861;
		public static final int px356 = 2131230862;
		public static final int px358 = 2131230863;
		public static final int px360 = 2131230865;
		public static final int px362 = 2131230866;
		public static final int px364 = 2131230867;
		public static final int px366 = 2131230868;
		public static final int px368 = 2131230869;
		public static final int px370 = 2131230870;
		public static final int px372 = 2131230871;
		public static final int px374 = 2131230872;
		public static final int px376 = 2131230873;
		public static final int px378 = 2131230874;
		public static final int px380 = 2131230876;
		public static final int px382 = 2131230877;
		public static final int px384 = 2131230878;
		public static final int px386 = 2131230879;
		public static final int px388 = 2131230880;
		public static final int px390 = 2131230881;
		public static final int px392 = 2131230882;
		public static final int px394 = 2131230883;
		public static final int px396 = 2131230884;
		public static final int px398 = 2131230885;
		
		public static final int px400 = 2131230888;
        public static final int px402 = 2131230889;
        public static final int px404 = 2131230890;
        public static final int px406 = 2131230891;
        public static final int px408 = 2131230892;
        public static final int px410 = 2131230893;
        public static final int px412 = 2131230894;
        public static final int px414 = 2131230895;
        public static final int px416 = 2131230896;
        public static final int px418 = 2131230897;
        public static final int px420 = 2131230899;
        public static final int px422 = 2131230900;
        public static final int px424 = 2131230901;
        public static final int px426 = 2131230902;
        public static final int px428 = 2131230903;
        public static final int px430 = 2131230904;
        public static final int px432 = 2131230905;
        public static final int px434 = 2131230906;
        public static final int px436 = 2131230907;
        public static final int px438 = 2131230908;
        public static final int px440 = 2131230910;
        public static final int px442 = 2131230911;
        public static final int px444 = 2131230912;
        public static final int px446 = 2131230913;
        public static final int px448 = 2131230914;
        public static final int px450 = 2131230915;
        public static final int px452 = 2131230916;
        public static final int px454 = 2131230917;
        public static final int px456 = 2131230918;
        public static final int px458 = 2131230919;
        public static final int px460 = 2131230921;
        public static final int px462 = 2131230922;
        public static final int px464 = 2131230923;
        public static final int px466 = 2131230924;
        public static final int px468 = 2131230925;
        public static final int px470 = 2131230926;
        public static final int px472 = 2131230927;
        public static final int px474 = 2131230928;
        public static final int px476 = 2131230929;
        public static final int px478 = 2131230930;
        public static final int px480 = 2131230932;
        public static final int px482 = 2131230933;
        public static final int px484 = 2131230934;
        public static final int px486 = 2131230935;
        public static final int px488 = 2131230936;
        public static final int px490 = 2131230937;
        public static final int px492 = 2131230938;
        public static final int px494 = 2131230939;
        public static final int px496 = 2131230940;
        public static final int px498 = 2131230941;
        public static final int px500 = 2131230943;
        public static final int px502 = 2131230944;
        public static final int px504 = 2131230945;
        public static final int px506 = 2131230946;
        public static final int px508 = 2131230947;
        public static final int px510 = 2131230948;
        public static final int px512 = 2131230949;
        public static final int px514 = 2131230950;
        public static final int px516 = 2131230951;
        public static final int px518 = 2131230952;
        public static final int px520 = 2131230954;
        public static final int px522 = 2131230955;
        public static final int px524 = 2131230956;
        public static final int px526 = 2131230957;
        public static final int px528 = 2131230958;
        public static final int px530 = 2131230959;
        public static final int px532 = 2131230960;
        public static final int px534 = 2131230961;
        public static final int px536 = 2131230962;
        public static final int px538 = 2131230963;
        public static final int px540 = 2131230965;
        public static final int px542 = 2131230966;
        public static final int px544 = 2131230967;
        public static final int px546 = 2131230968;
        public static final int px548 = 2131230969;
        public static final int px550 = 2131230970;
        public static final int px552 = 2131230971;
        public static final int px554 = 2131230972;
        public static final int px556 = 2131230973;
        public static final int px558 = 2131230974;
        public static final int px560 = 2131230976;
        public static final int px562 = 2131230977;
        public static final int px564 = 2131230978;
        public static final int px566 = 2131230979;
        public static final int px568 = 2131230980;
        public static final int px570 = 2131230981;
        public static final int px572 = 2131230982;
        public static final int px574 = 2131230983;
        public static final int px576 = 2131230984;
        public static final int px578 = 2131230985;
        public static final int px580 = 2131230987;
        public static final int px582 = 2131230988;
        public static final int px584 = 2131230989;
        public static final int px586 = 2131230990;
        public static final int px588 = 2131230991;
        public static final int px590 = 2131230992;
        public static final int px592 = 2131230993;
        public static final int px594 = 2131230994;
        public static final int px596 = 2131230995;
        public static final int px598 = 2131230996;
        public static final int px600 = 2131230999;
        public static final int px602 = 2131231000;
        public static final int px604 = 2131231001;
        public static final int px606 = 2131231002;
        public static final int px608 = 2131231003;
        public static final int px610 = 2131231004;
        public static final int px612 = 2131231005;
        public static final int px614 = 2131231006;
        public static final int px616 = 2131231007;
        public static final int px618 = 2131231008;
        public static final int px620 = 2131231010;
        public static final int px622 = 2131231011;
        public static final int px624 = 2131231012;
        public static final int px626 = 2131231013;
        public static final int px628 = 2131231014;
        public static final int px630 = 2131231015;
        public static final int px632 = 2131231016;
        public static final int px634 = 2131231017;
        public static final int px636 = 2131231018;
        public static final int px638 = 2131231019;
        public static final int px640 = 2131231021;
        
        //分享
        public static final int umeng_socialize_pad_window_height = 2131231098;
		public static final int umeng_socialize_pad_window_width = 2131231099;
		public static final int view_height = 2131231100;
        public static final int h3 = 2131231076;
        public static final int h4 = 2131231077;
        public static final int h5 = 2131231078;
        public static final int h6 = 2131231079;
        public static final int h7 = 2131231080;
        public static final int h8 = 2131231081;
        public static final int h9 = 2131231082;
        public static final int h10 = 2131231062;
        public static final int h11 = 2131231063;
        public static final int h12 = 2131231064;
		
	}
    public static final class styleable {    	
    	public static final int[] AbsSpinner = { 2130771970 };

		public static final int AbsSpinner_entries = 0;

		public static final int[] Gallery = { 2130771972, 2130772005, 2130772006, 2130772007 };

		public static final int Gallery_animationDuration = 1;

		public static final int Gallery_gravity = 0;

		public static final int Gallery_spacing = 2;

		public static final int Gallery_unselectedAlpha = 3;

    	//PtrClassicHeader
    	public static final int[] PtrClassicHeader = {
            2130772027
    	};
    	
    	public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;

    	//PtrFrameLayout
    	public static final int[] PtrFrameLayout = {
    	    2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035
    	};    	
    	
    	public static final int PtrFrameLayout_ptr_header = 0;

    	public static final int PtrFrameLayout_ptr_content = 1;

    	public static final int PtrFrameLayout_ptr_resistance = 2;

    	public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;

    	public static final int PtrFrameLayout_ptr_duration_to_close = 4;

    	public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;

    	public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;

    	public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;

        //RotateTextView
    	public static final int[] RotateTextView = {
            2130772047
    	};
    	
    	public static final int RotateTextView_degree = 0;
        
	}
    public static final class style {
    	
    	public static final int fill_parent = 2131296288;
		public static final int AppBaseTheme = 2131296256;
		public static final int MyDialog = 2131296268;
		public static final int Theme_UMDefault = 2131296271;
		public static final int Theme_UMDialog = 2131296272;
		
		 public static final int AppTheme = 2131296260;
        public static final int ump_translucent = 2131296329;
        public static final int Notitle_Fullscreen = 2131296269;

		public static final int StyledIndicators = 2131296270;
		
		public static final int mine_search_state_image = 2131296301;
		public static final int mine_search_state_line = 2131296302;
		public static final int mine_search_state_text = 2131296303;
		
		public static final int GridPasswordView= 2131296263;
		public static final int GridPasswordView_Divider = 2131296264;
		public static final int GridPasswordView_EditText = 2131296265;
		public static final int GridPasswordView_TextView = 2131296266;
		   
        public static final int snapshotDialogWindowAnim = 2131296313;

        public static final int dialog = 2131296274;
        public static final int dialog2 = 2131296275;
        public static final int http_dialog = 2131296289;
        public static final int lan_DialogWindowAnim = 2131296290;
        
        public static final int scrshot_dlg_style = 2131296312;
        public static final int wrap_content = 2131296331;
        public static final int dialog_windowFullscreen = 2131296276;
        public static final int Dialog_Fullscreen = 2131296262;
        public static final int DialogStyleBottom = 2131296261;
        public static final int notitleDialog = 2131296304;
        
        public static final int umeng_socialize_action_bar_item_im = 2131296318;

		public static final int umeng_socialize_action_bar_item_tv = 2131296319;
		public static final int umeng_socialize_action_bar_itemlayout = 2131296320;
        public static final int umeng_socialize_dialog_anim_fade = 2131296321;
		public static final int umeng_socialize_dialog_animations = 2131296322;
		public static final int umeng_socialize_divider = 2131296323;
		public static final int umeng_socialize_edit_padding = 2131296324;
		public static final int umeng_socialize_list_item = 2131296325;
		public static final int umeng_socialize_popup_dialog = 2131296326;
		public static final int umeng_socialize_popup_dialog_anim = 2131296327;
		public static final int umeng_socialize_shareboard_animation = 2131296328;
    }

}
