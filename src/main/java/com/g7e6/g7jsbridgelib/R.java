package com.g7e6.g7jsbridgelib;

public final class R {
  private R() {}

  public static final class anim {
    public static final int rotate_animation = 2130772095;

    private anim() {}
  }

  public static final class color {
    public static final int black = 2131099707;

    public static final int purple_200 = 2131100793;

    public static final int purple_500 = 2131100794;

    public static final int purple_700 = 2131100795;

    public static final int teal_200 = 2131100857;

    public static final int teal_700 = 2131100858;

    public static final int white = 2131100990;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_rect_corner_wx = 2131230955;

    public static final int ic_back_black = 2131231808;

    public static final int ic_launcher_background = 2131231838;

    public static final int ic_launcher_foreground = 2131231839;

    public static final int icon_error = 2131231895;

    public static final int purple_loading = 2131234108;

    public static final int shape_purple_rect_corner_10 = 2131234145;

    private drawable() {}
  }

  public static final class id {
    public static final int auto_loading = 2131296559;

    public static final int error_icon = 2131298495;

    public static final int error_other = 2131298496;

    public static final int error_text = 2131298497;

    public static final int ll_header = 2131299933;

    public static final int main_error = 2131300190;

    public static final int net_error = 2131300512;

    public static final int reload = 2131301065;

    public static final int title_iv_back = 2131301869;

    public static final int title_middle = 2131301870;

    public static final int web_content = 2131303654;

    public static final int web_view = 2131303655;

    private id() {}
  }

  public static final class layout {
    public static final int base_webpage_activity = 2131493120;

    public static final int layout_base_webview = 2131493739;

    public static final int net_error_layout = 2131493825;

    public static final int slide_verify_webpage_activity = 2131494401;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131624250;

    public static final int ic_launcher_round = 2131624251;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 2131820597;

    public static final int label_net_work_not_available = 2131821086;

    public static final int message_net_error_and_try_again = 2131821137;

    public static final int message_server_error = 2131821138;

    public static final int message_un_know_error_and_try_again = 2131821139;

    public static final int msg_loading = 2131821175;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 2131886100;

    public static final int TranslucentActivityTheme = 2131886758;

    private style() {}
  }
}
