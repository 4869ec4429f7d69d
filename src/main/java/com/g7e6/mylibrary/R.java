package com.g7e6.mylibrary;

public final class R {
  private R() {}

  public static final class color {
    public static final int C_1F1F1F = 2131099648;

    public static final int C_222222 = 2131099649;

    public static final int C_2D000000 = 2131099650;

    public static final int C_323232 = 2131099651;

    public static final int C_666 = 2131099652;

    public static final int C_BB27292A = 2131099653;

    public static final int C_C7CBD3 = 2131099654;

    public static final int C_DEDEDE = 2131099655;

    public static final int C_F0F3F5 = 2131099656;

    public static final int btn_purple_selector = 2131099909;

    public static final int color_3491fa = 2131099959;

    public static final int color_532FE6 = 2131099966;

    public static final int color_616F85 = 2131099969;

    public static final int color_8E98A8 = 2131099977;

    public static final int color_C7CBD3 = 2131099980;

    public static final int color_F4F5F6 = 2131099981;

    public static final int color_FFFFFF4D = 2131099982;

    public static final int color_primary = 2131100007;

    public static final int gray_color_half = 2131100123;

    public static final int transparent = 2131100960;

    public static final int white = 2131100990;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_grey_border_round4 = 2131230926;

    public static final int bg_round_disable = 2131230960;

    public static final int bg_round_primary = 2131230961;

    public static final int bg_round_primary_btn = 2131230962;

    public static final int btn_back = 2131231670;

    public static final int btn_delete = 2131231680;

    public static final int checkbox_selector = 2131231703;

    public static final int common_primary_btn = 2131231705;

    public static final int ct_account_dialog_conner_bg = 2131231710;

    public static final int ct_account_progressbar_gradient = 2131231711;

    public static final int purple_check_selector = 2131234107;

    public static final int pwd_visible_selector = 2131234109;

    public static final int shape_30_transparent_white_rect_corner_20 = 2131234135;

    public static final int shape_border_dialog = 2131234137;

    public static final int shape_gray_rect_corner_10 = 2131234140;

    public static final int shape_gray_rect_top_left = 2131234141;

    public static final int shape_purple_rect = 2131234144;

    public static final int shape_purple_rect_corner_10 = 2131234145;

    public static final int shape_transparent_rect_top_left = 2131234149;

    public static final int shape_white_rect = 2131234150;

    public static final int shape_white_rect_btm_corner_20 = 2131234151;

    public static final int shape_white_rect_top_left = 2131234152;

    public static final int trans_btn_bg = 2131234302;

    private drawable() {}
  }

  public static final class id {
    public static final int bottomView = 2131297746;

    public static final int bottom_offset = 2131297754;

    public static final int btn_item = 2131297823;

    public static final int btn_switch_env = 2131297864;

    public static final int cb_agree_privacy = 2131297962;

    public static final int changePhoneNo = 2131297981;

    public static final int contactService = 2131298211;

    public static final int content = 2131298214;

    public static final int content_view = 2131298229;

    public static final int ct_account_app_logo = 2131298258;

    public static final int ct_account_brand_view = 2131298259;

    public static final int ct_account_desensphone = 2131298260;

    public static final int ct_account_dialog_cancel = 2131298261;

    public static final int ct_account_dialog_confirm = 2131298262;

    public static final int ct_account_dialog_layout = 2131298263;

    public static final int ct_account_dialog_privacy_dynamic = 2131298264;

    public static final int ct_account_login_btn = 2131298265;

    public static final int ct_account_login_loading = 2131298266;

    public static final int ct_account_login_text = 2131298267;

    public static final int ct_account_nav_goback = 2131298268;

    public static final int ct_account_nav_layout = 2131298269;

    public static final int ct_account_nav_title = 2131298270;

    public static final int ct_account_other_login_way = 2131298271;

    public static final int ct_account_progressbar_gradient = 2131298272;

    public static final int ct_account_webview = 2131298273;

    public static final int ct_account_webview_goback = 2131298274;

    public static final int ct_account_webview_nav_layout = 2131298275;

    public static final int ct_account_webview_nav_title = 2131298276;

    public static final int ct_auth_privacy_checkbox = 2131298277;

    public static final int ct_auth_privacy_layout = 2131298278;

    public static final int ct_auth_privacy_text_dynamic = 2131298279;

    public static final int currentPhoneLabel = 2131298283;

    public static final int dialog_bg = 2131298387;

    public static final int et_account = 2131298504;

    public static final int et_phone = 2131298556;

    public static final int et_pwd = 2131298561;

    public static final int et_verify_code = 2131298584;

    public static final int fl_btm_msg_verify_wx = 2131298720;

    public static final int gray_rl = 2131298795;

    public static final int iv_clear_account = 2131299371;

    public static final int iv_clear_code = 2131299372;

    public static final int iv_clear_phone = 2131299373;

    public static final int iv_clear_pwd = 2131299374;

    public static final int iv_left_btm = 2131299412;

    public static final int iv_logo = 2131299419;

    public static final int iv_right_btm = 2131299439;

    public static final int iv_selected = 2131299444;

    public static final int iv_show_pwd = 2131299447;

    public static final int left = 2131299842;

    public static final int llSXBBottomView = 2131299899;

    public static final int ll_btm = 2131299916;

    public static final int ll_center = 2131299918;

    public static final int ll_right = 2131299982;

    public static final int ll_top = 2131300004;

    public static final int right = 2131301104;

    public static final int rl_root = 2131301161;

    public static final int single = 2131301510;

    public static final int tab_layout = 2131301652;

    public static final int title = 2131301860;

    public static final int title_split_line = 2131301871;

    public static final int top_offset = 2131301910;

    public static final int tvPhoneLine = 2131302133;

    public static final int tv_agree_privacy = 2131302212;

    public static final int tv_get_audio_code = 2131302557;

    public static final int tv_middle_title = 2131302813;

    public static final int tv_right_btm = 2131303005;

    public static final int tv_send_code = 2131303057;

    public static final int tv_sign_up = 2131303078;

    public static final int tv_submit = 2131303138;

    public static final int tv_title = 2131303215;

    public static final int viewpager = 2131303609;

    public static final int welcomeTv = 2131303658;

    public static final int wxLoginIv = 2131303673;

    private id() {}
  }

  public static final class layout {
    public static final int activity_common_login = 2131492935;

    public static final int ct_account_auth_activity_dynamic = 2131493238;

    public static final int ct_account_privacy_dialog_dynamic = 2131493239;

    public static final int ct_account_privacy_webview_activity = 2131493240;

    public static final int custom_dialog_layout = 2131493242;

    public static final int layout_normal_login = 2131493761;

    public static final int layout_short_msg_login = 2131493765;

    public static final int tab_login_item = 2131494403;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ct_account_login_loading_icon = 2131624009;

    public static final int ic_checkbox_checked = 2131624129;

    public static final int ic_checkbox_unchecked = 2131624132;

    public static final int ic_clear_search = 2131624139;

    public static final int ic_wx_login = 2131624536;

    public static final int icon_black_close = 2131624569;

    public static final int icon_btm_left_white_corner = 2131624571;

    public static final int icon_btm_right_white_corner = 2131624572;

    public static final int icon_eye = 2131624592;

    public static final int icon_eye_invisible = 2131624593;

    public static final int icon_login_bg = 2131624601;

    public static final int icon_msg_verify_wx = 2131624610;

    public static final int icon_purple_check = 2131624621;

    public static final int icon_purple_uncheck = 2131624622;

    public static final int logo_g7e6_all = 2131624699;

    private mipmap() {}
  }

  public static final class string {
    public static final int agree = 2131820577;

    public static final int change_phone_num = 2131820814;

    public static final int contact_service = 2131820835;

    public static final int login_welcome_coming = 2131821121;

    public static final int login_welcome_coming_manshi = 2131821122;

    public static final int not_agree = 2131821269;

    private string() {}
  }

  public static final class style {
    public static final int CustomCheckBoxStyle = 2131886361;

    public static final int LoginAppTheme = 2131886394;

    public static final int alert_dialog = 2131886946;

    private style() {}
  }
}
