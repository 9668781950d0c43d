package com.e4a.res.suiyuan_zhinengbofangqi;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int sy_enter_anim = 2130772021;
        public static final int sy_panel_in_left = 2130772022;
        public static final int sy_panel_in_right = 2130772023;
        public static final int sy_panel_out_left = 2130772024;
        public static final int sy_panel_out_right = 2130772025;

        private anim() {
        }
    }

    public static final class attr {
        public static final int background_color = 2130968663;
        public static final int batteryMainVisual = 2130968688;
        public static final int blockFillColor = 2130968703;
        public static final int blockHeight = 2130968704;
        public static final int blockLeftAndRightSpacing = 2130968705;
        public static final int blockTotal = 2130968706;
        public static final int border_color = 2130968710;
        public static final int border_width = 2130968711;
        public static final int cacheProgressColor = 2130968749;
        public static final int fixed_width_text = 2130969118;
        public static final int progressBackgrounds = 2130969622;
        public static final int progressColor = 2130969625;
        public static final int progressLeftAndRightRoundedCorners = 2130969626;
        public static final int screenProjectionVisual = 2130969663;
        public static final int settingVisual = 2130969686;
        public static final int shrink_width = 2130969730;
        public static final int smallWindowVisual = 2130969745;
        public static final int spread_width = 2130969754;
        public static final int v_borderWidth = 2130970054;
        public static final int v_border_colorEnd = 2130970055;
        public static final int v_border_colorStart = 2130970056;
        public static final int v_clipBackground = 2130970057;
        public static final int v_colorEnd = 2130970058;
        public static final int v_colorStart = 2130970059;
        public static final int v_round_percent = 2130970060;
        public static final int v_round_percent_leftBottom = 2130970061;
        public static final int v_round_percent_leftTop = 2130970062;
        public static final int v_round_percent_mode = 2130970063;
        public static final int v_round_percent_rightBottom = 2130970064;
        public static final int v_round_percent_rightTop = 2130970065;
        public static final int v_rounded_leftBottom = 2130970066;
        public static final int v_rounded_leftTop = 2130970067;
        public static final int v_rounded_rightBottom = 2130970068;
        public static final int v_rounded_rightTop = 2130970069;

        private attr() {
        }
    }

    public static final class color {
        public static final int anthology_default_background_color = 2131099677;
        public static final int anthology_default_vip_background_color = 2131099678;
        public static final int anthology_select_background_color = 2131099679;
        public static final int anthology_title_color = 2131099680;
        public static final int anthology_vip_color = 2131099681;
        public static final int cache_progress = 2131099701;
        public static final int clarity_default_color = 2131099708;
        public static final int clarity_select_color = 2131099709;
        public static final int danmaku_switch_color = 2131099782;
        public static final int dialog_bj = 2131099825;
        public static final int live_press_color = 2131099849;
        public static final int live_select_color = 2131099850;
        public static final int live_title_default_color = 2131099851;
        public static final int live_title_select_color = 2131099852;
        public static final int multiple_default_color = 2131100679;
        public static final int multiple_select_color = 2131100680;
        public static final int play_focus = 2131100684;
        public static final int play_not_focus = 2131100685;
        public static final int play_progress_background_color = 2131100686;
        public static final int progress = 2131100696;
        public static final int progress_backdrop_colour = 2131100697;
        public static final int progress_block_colour_end = 2131100698;
        public static final int progress_block_colour_start = 2131100699;
        public static final int subtitle_color = 2131100707;
        public static final int transparent = 2131100723;

        private color() {
        }
    }

    public static final class dimen {
        public static final int anthology_btn_lower_right_size = 2131165265;
        public static final int anthology_size = 2131165266;
        public static final int anthology_vip_size = 2131165267;
        public static final int clarity_title_size = 2131165272;
        public static final int default_left_right_padding = 2131165286;
        public static final int dialog_width = 2131165337;
        public static final int full_horizontal_left_right_padding = 2131165450;
        public static final int full_vertical_left_right_padding = 2131165451;
        public static final int gesture_margin = 2131165452;
        public static final int live_title_height = 2131165463;
        public static final int live_title_padding_left = 2131165464;
        public static final int live_title_size = 2131165465;
        public static final int loading_width = 2131165466;
        public static final int play_bottom_height = 2131166331;
        public static final int play_bottom_occupant_height = 2131166332;
        public static final int play_icon_height = 2131166333;
        public static final int play_icon_height2 = 2131166334;
        public static final int play_title_size = 2131166335;
        public static final int play_top_full_height = 2131166336;
        public static final int play_top_height = 2131166337;
        public static final int progress_block_height = 2131166338;
        public static final int retry_btn_size = 2131166343;
        public static final int right_panel_edge_spacing = 2131166344;
        public static final int s_dp_1 = 2131166345;
        public static final int s_dp_10 = 2131166346;
        public static final int s_dp_100 = 2131166347;
        public static final int s_dp_12 = 2131166348;
        public static final int s_dp_13 = 2131166349;
        public static final int s_dp_14 = 2131166350;
        public static final int s_dp_15 = 2131166351;
        public static final int s_dp_150 = 2131166352;
        public static final int s_dp_170 = 2131166353;
        public static final int s_dp_18 = 2131166354;
        public static final int s_dp_2 = 2131166355;
        public static final int s_dp_20 = 2131166356;
        public static final int s_dp_200 = 2131166357;
        public static final int s_dp_230 = 2131166358;
        public static final int s_dp_28 = 2131166359;
        public static final int s_dp_3 = 2131166360;
        public static final int s_dp_30 = 2131166361;
        public static final int s_dp_4 = 2131166362;
        public static final int s_dp_40 = 2131166363;
        public static final int s_dp_45 = 2131166364;
        public static final int s_dp_5 = 2131166365;
        public static final int s_dp_50 = 2131166366;
        public static final int s_dp_6 = 2131166367;
        public static final int s_dp_60 = 2131166368;
        public static final int s_dp_65 = 2131166369;
        public static final int s_dp_7 = 2131166370;
        public static final int s_dp_8 = 2131166371;
        public static final int s_dp_80 = 2131166372;
        public static final int s_dp_9 = 2131166373;
        public static final int s_dp_90 = 2131166374;
        public static final int s_dragOffset = 2131166375;
        public static final int step_height = 2131166392;
        public static final int step_rounded = 2131166393;
        public static final int step_width = 2131166394;
        public static final int subtitle_size = 2131166399;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int sy_battery_level_10 = 2131231112;
        public static final int sy_battery_level_100 = 2131231113;
        public static final int sy_battery_level_30 = 2131231114;
        public static final int sy_battery_level_50 = 2131231115;
        public static final int sy_battery_level_70 = 2131231116;
        public static final int sy_battery_level_90 = 2131231117;
        public static final int sy_battery_level_charging = 2131231118;
        public static final int sy_black_bj = 2131231119;
        public static final int sy_bottom_bg = 2131231120;
        public static final int sy_bottom_seek_poster = 2131231121;
        public static final int sy_bottom_seek_progress = 2131231122;
        public static final int sy_btn_back = 2131231123;
        public static final int sy_btn_close = 2131231124;
        public static final int sy_btn_settings = 2131231125;
        public static final int sy_cursor_style = 2131231126;
        public static final int sy_danmaku_no = 2131231127;
        public static final int sy_danmaku_off = 2131231128;
        public static final int sy_dialog_progress_bg = 2131231129;
        public static final int sy_dialog_toup_bg = 2131231130;
        public static final int sy_ic_pause_24dp = 2131231131;
        public static final int sy_ic_play_arrow_24dp = 2131231132;
        public static final int sy_liangdu = 2131231133;
        public static final int sy_live_lz = 2131231134;
        public static final int sy_live_lz_login = 2131231135;
        public static final int sy_next_episode = 2131231136;
        public static final int sy_paisheluxiang = 2131231137;
        public static final int sy_panel_left = 2131231138;
        public static final int sy_panel_right = 2131231139;
        public static final int sy_pause = 2131231140;
        public static final int sy_play = 2131231141;
        public static final int sy_play_focus = 2131231142;
        public static final int sy_play_pause_port = 2131231143;
        public static final int sy_polyv_ff_corners = 2131231144;
        public static final int sy_polyv_icon_ff_00 = 2131231145;
        public static final int sy_polyv_icon_ff_01 = 2131231146;
        public static final int sy_polyv_icon_ff_02 = 2131231147;
        public static final int sy_polyv_icon_ff_03 = 2131231148;
        public static final int sy_polyv_icon_ff_04 = 2131231149;
        public static final int sy_polyv_iv_ff_animation = 2131231150;
        public static final int sy_progress_red = 2131231151;
        public static final int sy_qp = 2131231152;
        public static final int sy_retry = 2131231153;
        public static final int sy_seek_poster_normal = 2131231154;
        public static final int sy_seek_poster_pressed = 2131231155;
        public static final int sy_sz = 2131231156;
        public static final int sy_tcqp = 2131231157;
        public static final int sy_top_bg = 2131231158;
        public static final int sy_transparent_bj = 2131231159;
        public static final int sy_tv_toup = 2131231160;
        public static final int sy_volume_0 = 2131231161;
        public static final int sy_volume_1 = 2131231162;
        public static final int sy_volume_2 = 2131231163;
        public static final int sy_volume_3 = 2131231164;
        public static final int sy_widget_loadingbar_bg = 2131231165;
        public static final int sy_xiaochuang = 2131231166;

        private drawable() {
        }
    }

    public static final class id {
        public static final int all = 2131361873;
        public static final int anthology = 2131361878;
        public static final int anthology_gen = 2131361879;
        public static final int back = 2131361893;
        public static final int battery_level = 2131361896;
        public static final int battery_main = 2131361897;
        public static final int bottom_cache_progress = 2131361904;
        public static final int bottom_main = 2131361905;
        public static final int bottom_seek_progress = 2131361907;
        public static final int brightness_progress_bar = 2131361913;
        public static final int btn_play = 2131361929;
        public static final int btn_windows_close = 2131361935;
        public static final int builtInPanel = 2131361936;
        public static final int cancel = 2131361940;
        public static final int clarity = 2131361957;
        public static final int clarity_item = 2131361958;
        public static final int clarity_list = 2131361959;
        public static final int container = 2131361969;
        public static final int corner_mark_text = 2131361976;
        public static final int current = 2131361980;
        public static final int current_time = 2131361982;
        public static final int custom_view = 2131361985;
        public static final int danmaku = 2131361990;
        public static final int danmaku_edit_box = 2131361991;
        public static final int device_name = 2131362005;
        public static final int dialog_relative_layout = 2131362007;
        public static final int ff_status_text = 2131362122;
        public static final int ff_view = 2131362123;
        public static final int full_screen = 2131362142;
        public static final int gen = 2131362144;
        public static final int gen_layout = 2131362145;
        public static final int gosbell = 2131362150;
        public static final int height = 2131362158;
        public static final int left_panel = 2131362227;
        public static final int list_item = 2131362236;
        public static final int live_group = 2131362237;
        public static final int live_occupy_space = 2131362238;
        public static final int live_program = 2131362239;
        public static final int loading = 2131362300;
        public static final int main = 2131362305;
        public static final int multiple = 2131362367;
        public static final int multiple_list = 2131362368;
        public static final int next_episode = 2131362385;
        public static final int occupant = 2131362394;
        public static final int off_no = 2131362396;
        public static final int paly_obj = 2131362421;
        public static final int play_log = 2131362433;
        public static final int play_main = 2131362434;
        public static final int play_title = 2131362435;
        public static final int player_speed_layout = 2131362437;
        public static final int poster = 2131362441;
        public static final int preview = 2131362443;
        public static final int preview_time = 2131362444;
        public static final int retry_btn = 2131362454;
        public static final int retry_layout = 2131362455;
        public static final int right_panel = 2131362460;
        public static final int root = 2131362465;
        public static final int root_view = 2131362466;
        public static final int schedule = 2131362518;
        public static final int screen_projection = 2131362520;
        public static final int setting = 2131362539;
        public static final int shape_blur_view = 2131362540;
        public static final int small_window = 2131362551;
        public static final int subtitle = 2131362582;
        public static final int subtitles_img = 2131362583;
        public static final int surface_container = 2131362585;
        public static final int sy_id_1 = 2131362587;
        public static final int sy_id_10 = 2131362588;
        public static final int sy_id_11 = 2131362589;
        public static final int sy_id_12 = 2131362590;
        public static final int sy_id_13 = 2131362591;
        public static final int sy_id_14 = 2131362592;
        public static final int sy_id_15 = 2131362593;
        public static final int sy_id_16 = 2131362594;
        public static final int sy_id_17 = 2131362595;
        public static final int sy_id_18 = 2131362596;
        public static final int sy_id_19 = 2131362597;
        public static final int sy_id_2 = 2131362598;
        public static final int sy_id_20 = 2131362599;
        public static final int sy_id_21 = 2131362600;
        public static final int sy_id_22 = 2131362601;
        public static final int sy_id_23 = 2131362602;
        public static final int sy_id_24 = 2131362603;
        public static final int sy_id_25 = 2131362604;
        public static final int sy_id_26 = 2131362605;
        public static final int sy_id_27 = 2131362606;
        public static final int sy_id_28 = 2131362607;
        public static final int sy_id_29 = 2131362608;
        public static final int sy_id_3 = 2131362609;
        public static final int sy_id_30 = 2131362610;
        public static final int sy_id_4 = 2131362611;
        public static final int sy_id_5 = 2131362612;
        public static final int sy_id_6 = 2131362613;
        public static final int sy_id_7 = 2131362614;
        public static final int sy_id_8 = 2131362615;
        public static final int sy_id_9 = 2131362616;
        public static final int system_information = 2131362617;
        public static final int system_time = 2131362618;
        public static final int tancmianb = 2131362633;
        public static final int texture_view = 2131362650;
        public static final int time_main = 2131362652;
        public static final int title = 2131362654;
        public static final int top = 2131362658;
        public static final int top_main = 2131362661;
        public static final int top_right = 2131362662;
        public static final int total = 2131362664;
        public static final int total_time = 2131362665;
        public static final int toup_bottom_main = 2131362667;
        public static final int toup_top_main = 2131362668;
        public static final int touping_main = 2131362669;
        public static final int tv_loading = 2131362753;
        public static final int video_par = 2131362806;
        public static final int video_resolution = 2131362807;
        public static final int volume = 2131362821;
        public static final int volume_image = 2131362822;
        public static final int width = 2131362825;
        public static final int xunlei = 2131362834;
        public static final int xunlei_container = 2131362835;
        public static final int xunlei_panel = 2131362836;

        private id() {
        }
    }

    public static final class layout {
        public static final int sy_anthology_item = 2131558578;
        public static final int sy_brightness_dialog = 2131558579;
        public static final int sy_clarity_item = 2131558580;
        public static final int sy_clarity_list = 2131558581;
        public static final int sy_danmaku = 2131558582;
        public static final int sy_danmaku_doalog = 2131558583;
        public static final int sy_dialog_volume = 2131558584;
        public static final int sy_layout_std = 2131558585;
        public static final int sy_layout_std_bottom = 2131558586;
        public static final int sy_layout_std_top = 2131558587;
        public static final int sy_layout_top_right = 2131558588;
        public static final int sy_live_gen = 2131558589;
        public static final int sy_multiple_list = 2131558590;
        public static final int sy_pip_activity = 2131558591;
        public static final int sy_play_root_view = 2131558592;
        public static final int sy_play_scroll = 2131558593;
        public static final int sy_player_speed_layout = 2131558594;
        public static final int sy_progress_dialog = 2131558595;
        public static final int sy_tanchushi_doalog_root = 2131558596;
        public static final int sy_toup_device_layout = 2131558597;
        public static final int sy_toup_item = 2131558598;
        public static final int sy_toup_layout = 2131558599;
        public static final int sy_xunlei_list = 2131558600;

        private layout() {
        }
    }

    public static final class string {
        public static final int load_failed = 2131820789;
        public static final int retry_url = 2131820961;

        private string() {
        }
    }

    public static final class style {
        public static final int BlackBaseTheme = 2131886376;
        public static final int BlackTheme = 2131886377;
        public static final int ClassicTheme = 2131886381;
        public static final int DialogTheme = 2131886383;
        public static final int StartTheme = 2131886565;
        public static final int WhiteBaseTheme = 2131886952;
        public static final int WhiteTheme = 2131886953;
        public static final int icon_selection = 2131887367;
        public static final int icon_style = 2131887368;
        public static final int sy_popup_toast_anim = 2131887373;
        public static final int sy_style_dialog_progress = 2131887374;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CacheProgressBar_blockFillColor = 0;
        public static final int CacheProgressBar_blockHeight = 1;
        public static final int CacheProgressBar_blockLeftAndRightSpacing = 2;
        public static final int CacheProgressBar_blockTotal = 3;
        public static final int CacheProgressBar_cacheProgressColor = 4;
        public static final int CacheProgressBar_progressBackgrounds = 5;
        public static final int CacheProgressBar_progressColor = 6;
        public static final int CacheProgressBar_progressLeftAndRightRoundedCorners = 7;
        public static final int[] CacheProgressBar = new int[]{R.attr.blockFillColor, R.attr.blockHeight, R.attr.blockLeftAndRightSpacing, R.attr.blockTotal, R.attr.cacheProgressColor, R.attr.progressBackgrounds, R.attr.progressColor, R.attr.progressLeftAndRightRoundedCorners};
        public static final int FixedWidthLinearLayout_fixed_width_text = 0;
        public static final int[] FixedWidthLinearLayout = new int[]{R.attr.fixed_width_text};
        public static final int RoundRelativeLayouts_background_color = 0;
        public static final int RoundRelativeLayouts_border_color = 1;
        public static final int RoundRelativeLayouts_border_width = 2;
        public static final int RoundRelativeLayouts_shrink_width = 3;
        public static final int RoundRelativeLayouts_spread_width = 4;
        public static final int[] RoundRelativeLayouts = new int[]{R.attr.background_color, R.attr.border_color, R.attr.border_width, R.attr.shrink_width, R.attr.spread_width};
        public static final int RoundTextViews_background_color = 0;
        public static final int[] RoundTextViews = new int[]{R.attr.background_color};
        public static final int SegmentProgressBar_blockFillColor = 0;
        public static final int SegmentProgressBar_blockHeight = 1;
        public static final int SegmentProgressBar_blockLeftAndRightSpacing = 2;
        public static final int SegmentProgressBar_blockTotal = 3;
        public static final int SegmentProgressBar_cacheProgressColor = 4;
        public static final int SegmentProgressBar_progressBackgrounds = 5;
        public static final int SegmentProgressBar_progressColor = 6;
        public static final int SegmentProgressBar_progressLeftAndRightRoundedCorners = 7;
        public static final int[] SegmentProgressBar = new int[]{R.attr.blockFillColor, R.attr.blockHeight, R.attr.blockLeftAndRightSpacing, R.attr.blockTotal, R.attr.cacheProgressColor, R.attr.progressBackgrounds, R.attr.progressColor, R.attr.progressLeftAndRightRoundedCorners};
        public static final int TopRight_batteryMainVisual = 0;
        public static final int TopRight_screenProjectionVisual = 1;
        public static final int TopRight_settingVisual = 2;
        public static final int TopRight_smallWindowVisual = 3;
        public static final int[] TopRight = new int[]{R.attr.batteryMainVisual, R.attr.screenProjectionVisual, R.attr.settingVisual, R.attr.smallWindowVisual};
        public static final int ViewDraw_v_borderWidth = 0;
        public static final int ViewDraw_v_border_colorEnd = 1;
        public static final int ViewDraw_v_border_colorStart = 2;
        public static final int ViewDraw_v_clipBackground = 3;
        public static final int ViewDraw_v_colorEnd = 4;
        public static final int ViewDraw_v_colorStart = 5;
        public static final int ViewDraw_v_round_percent = 6;
        public static final int ViewDraw_v_round_percent_leftBottom = 7;
        public static final int ViewDraw_v_round_percent_leftTop = 8;
        public static final int ViewDraw_v_round_percent_mode = 9;
        public static final int ViewDraw_v_round_percent_rightBottom = 10;
        public static final int ViewDraw_v_round_percent_rightTop = 11;
        public static final int ViewDraw_v_rounded_leftBottom = 12;
        public static final int ViewDraw_v_rounded_leftTop = 13;
        public static final int ViewDraw_v_rounded_rightBottom = 14;
        public static final int ViewDraw_v_rounded_rightTop = 15;
        public static final int[] ViewDraw = new int[]{R.attr.v_borderWidth, R.attr.v_border_colorEnd, R.attr.v_border_colorStart, R.attr.v_clipBackground, R.attr.v_colorEnd, R.attr.v_colorStart, R.attr.v_round_percent, R.attr.v_round_percent_leftBottom, R.attr.v_round_percent_leftTop, R.attr.v_round_percent_mode, R.attr.v_round_percent_rightBottom, R.attr.v_round_percent_rightTop, R.attr.v_rounded_leftBottom, R.attr.v_rounded_leftTop, R.attr.v_rounded_rightBottom, R.attr.v_rounded_rightTop};

        private styleable() {
        }
    }
}
