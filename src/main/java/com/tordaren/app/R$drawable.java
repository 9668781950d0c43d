/*
 * Assigns an int ID to each drawable resource, for lookup through Resources or
 * ContextCompat.getDrawable and for setters that take a resource ID. Fields appear in name order
 * with rising IDs, but the run has gaps, so no ID may be computed from a neighbour. Many names
 * come in pairs that differ only by a _black or _white ending. Those pairs usually sit one apart,
 * but not always, so code that switches between them must name each field instead of adding one.
 */
package com.tordaren.app;

public final class R$drawable {
    public static final int add_icon = 2131230840;

    public static final int all = 2131230841;

    /**
     * The run skips from 2131230841 to 2131230844 here, the first of several gaps in this class.
     */
    public static final int badge_dark_tech = 2131230844;

    public static final int badge_live_source = 2131230845;

    public static final int bg = 2131230846;

    public static final int bg_mic_circle = 2131230847;

    /**
     * bg_mic_circle and bg_mic_circle_selector are two resources with IDs 2131230847 and
     * 2131230848. A longer name that extends a shorter one sorts directly after it.
     */
    public static final int bg_mic_circle_selector = 2131230848;

    public static final int bottom_dock_bg = 2131230849;

    public static final int bottom_epg_modern_bg = 2131230850;

    public static final int bottom_epg_tech_bg = 2131230851;

    /**
     * btn_select comes after a jump of 11: bottom_epg_tech_bg is 2131230851 and btn_select is
     * 2131230862.
     */
    public static final int btn_select = 2131230862;

    public static final int button_home_sort_background = 2131230863;

    public static final int button_home_sort_focus = 2131230864;

    public static final int channel_dark_tech_bg = 2131230865;

    public static final int channel_info_card_bg = 2131230866;

    public static final int content_card_bg = 2131230867;

    public static final int control_button_bg = 2131230868;

    /**
     * crash_default_btn_selector (2131230869) is numbered apart from the crash layout and crash
     * strings. Each resource type here keeps its own range of values.
     */
    public static final int crash_default_btn_selector = 2131230869;

    public static final int dark_control_button_bg = 2131230871;

    public static final int dark_neon_divider = 2131230872;

    public static final int dark_panel_bg = 2131230873;

    public static final int divider_gradient = 2131230879;

    public static final int dkplayer_layer_progress_bar = 2131230880;

    public static final int dock_item_bg = 2131230881;

    public static final int dock_item_focused = 2131230882;

    public static final int edit_bg = 2131230883;

    public static final int epg_dark_next_bg = 2131230884;

    public static final int epg_dark_playing_bg = 2131230885;

    public static final int epg_item_next_bg = 2131230886;

    public static final int epg_item_playing_bg = 2131230887;

    public static final int ewm = 2131230888;

    /**
     * header_banner_bg follows ewm after the widest gap among the drawables, from 2131230888 to
     * 2131230970, a jump of 82.
     */
    public static final int header_banner_bg = 2131230970;

    /**
     * The ic_ entries are ordered by name, so ic_launcher_background (2131230984) and
     * ic_launcher_foreground (2131230985) sit together ahead of ic_leftright.
     */
    public static final int ic_crash = 2131230980;

    public static final int ic_launcher_background = 2131230984;

    public static final int ic_launcher_foreground = 2131230985;

    public static final int ic_leftright = 2131230986;

    public static final int ic_live_collect = 2131230987;

    public static final int ic_menu = 2131230991;

    public static final int ic_mic = 2131230992;

    public static final int ic_ok = 2131230998;

    public static final int ic_updown = 2131231000;

    public static final int icon = 2131231001;

    public static final int icon_banner = 2131231002;

    public static final int icon_circle_bg = 2131231003;

    public static final int jzz = 2131231004;

    public static final int jzzh = 2131231005;

    public static final int live_icon = 2131231007;

    public static final int loadmore = 2131231008;

    public static final int login_btn_select = 2131231009;

    public static final int main_gradient_bg = 2131231022;

    public static final int menu_card_bg = 2131231033;

    public static final int notice_dialog_bg = 2131231072;

    /**
     * Short names such as od, ewm, jzz and jzzh are kept as spelled. References resolve at compile
     * time by field name, so renaming one means changing every use with it.
     */
    public static final int od = 2131231086;

    public static final int page_header_bg = 2131231087;

    public static final int points_item_focus = 2131231088;

    public static final int qrcode = 2131231089;

    public static final int rm_icon = 2131231090;

    public static final int scrollview = 2131231093;

    public static final int scrollviewleft = 2131231094;

    public static final int seekbar_style = 2131231095;

    public static final int setting_checked = 2131231096;

    public static final int setting_menu_item = 2131231097;

    public static final int shape_dialog_content = 2131231098;

    public static final int shape_live_fav_focus = 2131231099;

    public static final int shape_live_source = 2131231100;

    public static final int shape_round_background = 2131231101;

    public static final int shape_round_background_white = 2131231102;

    public static final int shape_search_key_focus = 2131231103;

    public static final int shape_setting_model_focus = 2131231104;

    public static final int shape_source_flag_line = 2131231105;

    public static final int shape_user_delete = 2131231106;

    public static final int shape_user_focus = 2131231107;

    public static final int sort_bg = 2131231108;

    public static final int splash = 2131231109;

    public static final int splash_time_bg = 2131231110;

    public static final int status_badge_bg = 2131231111;

    /**
     * top_bar_gradient_bg jumps from status_badge_bg's 2131231111 to 2131231170. From here the IDs
     * run without gaps to the end of the class.
     */
    public static final int top_bar_gradient_bg = 2131231170;

    public static final int user_info_bg = 2131231171;

    /**
     * vector_about_black and vector_about_white differ by one (2131231172 and 2131231173), the
     * pattern most _black/_white pairs here follow.
     */
    public static final int vector_about_black = 2131231172;

    public static final int vector_about_white = 2131231173;

    public static final int vector_account_info_black = 2131231174;

    public static final int vector_account_info_white = 2131231175;

    public static final int vector_activite_card_black = 2131231176;

    public static final int vector_activite_card_white = 2131231177;

    public static final int vector_anime_black = 2131231178;

    public static final int vector_anime_white = 2131231179;

    public static final int vector_bind_mail_black = 2131231180;

    public static final int vector_bind_mail_white = 2131231181;

    public static final int vector_change_pass_black = 2131231182;

    public static final int vector_change_pass_white = 2131231183;

    /**
     * vector_collect (2131231184) and vector_collected (2131231185) are separate entries; the
     * longer name sorts directly after the shorter.
     */
    public static final int vector_collect = 2131231184;

    public static final int vector_collected = 2131231185;

    public static final int vector_delete = 2131231186;

    public static final int vector_dian = 2131231187;

    public static final int vector_drama_black = 2131231188;

    public static final int vector_drama_white = 2131231189;

    public static final int vector_fav_black = 2131231190;

    public static final int vector_fav_white = 2131231191;

    public static final int vector_film_black = 2131231192;

    public static final int vector_film_white = 2131231193;

    /**
     * The pair pattern breaks here: vector_filter_selected sorts between the two filter entries.
     * So vector_filter_black is 2131231194, but vector_filter_white is 2131231196, not one more.
     */
    public static final int vector_filter_black = 2131231194;

    public static final int vector_filter_selected = 2131231195;

    public static final int vector_filter_white = 2131231196;

    public static final int vector_history_black = 2131231197;

    public static final int vector_history_white = 2131231198;

    public static final int vector_jia = 2131231199;

    public static final int vector_live_black = 2131231200;

    public static final int vector_live_white = 2131231201;

    public static final int vector_load_more = 2131231202;

    public static final int vector_login_out_black = 2131231203;

    public static final int vector_login_out_white = 2131231204;

    public static final int vector_person_black = 2131231205;

    public static final int vector_person_white = 2131231206;

    public static final int vector_recommend_black = 2131231207;

    public static final int vector_recommend_white = 2131231208;

    public static final int vector_redeem_points_black = 2131231209;

    public static final int vector_redeem_points_white = 2131231210;

    public static final int vector_render_type_black = 2131231211;

    public static final int vector_render_type_white = 2131231212;

    public static final int vector_search_black = 2131231213;

    public static final int vector_search_white = 2131231214;

    public static final int vector_setting_black = 2131231215;

    public static final int vector_setting_white = 2131231216;

    /**
     * In the same way, vector_sign_color sits between vector_sign_black (2131231217) and
     * vector_sign_white (2131231219).
     */
    public static final int vector_sign_black = 2131231217;

    public static final int vector_sign_color = 2131231218;

    public static final int vector_sign_white = 2131231219;

    public static final int vector_start_enter_live_black = 2131231220;

    public static final int vector_start_enter_live_white = 2131231221;

    public static final int vector_variety_black = 2131231222;

    public static final int vector_variety_white = 2131231223;

    public static final int vector_video_acceleration_black = 2131231224;

    public static final int vector_video_acceleration_white = 2131231225;

    /**
     * vector_vip_n and vector_vip_y have the adjacent IDs 2131231226 and 2131231227 and are named
     * by their single-letter suffixes as they stand.
     */
    public static final int vector_vip_n = 2131231226;

    public static final int vector_vip_y = 2131231227;

    /**
     * The vector_vod_detail_tools_ entries take the contiguous IDs 2131231228 to 2131231239,
     * ordered by the word after the prefix. So pause (2131231232) comes before play (2131231233).
     */
    public static final int vector_vod_detail_tools_decode = 2131231228;

    public static final int vector_vod_detail_tools_epi = 2131231229;

    public static final int vector_vod_detail_tools_line = 2131231230;

    public static final int vector_vod_detail_tools_next = 2131231231;

    public static final int vector_vod_detail_tools_pause = 2131231232;

    public static final int vector_vod_detail_tools_play = 2131231233;

    public static final int vector_vod_detail_tools_pre = 2131231234;

    public static final int vector_vod_detail_tools_ratio = 2131231235;

    public static final int vector_vod_detail_tools_refresh = 2131231236;

    public static final int vector_vod_detail_tools_resolution = 2131231237;

    public static final int vector_vod_detail_tools_skip = 2131231238;

    public static final int vector_vod_detail_tools_speed = 2131231239;

    public static final int vector_x_av_black = 2131231240;

    public static final int vector_x_av_white = 2131231241;

    public static final int vector_xxx_black = 2131231242;

    public static final int vector_xxx_white = 2131231243;

    /**
     * vip_item_focus_bg and vip_item_normal_bg follow at 2131231244 and 2131231245, continuing the
     * gap-free run.
     */
    public static final int vip_item_focus_bg = 2131231244;

    public static final int vip_item_normal_bg = 2131231245;

    public static final int vod_card_focus = 2131231246;

    public static final int vod_filter_item_bg = 2131231247;

    public static final int vod_list_sort_focus = 2131231248;

    public static final int vod_list_sort_item_bg = 2131231249;

    public static final int vod_poster_gradient = 2131231250;

    public static final int vod_tag_bg = 2131231251;

    public static final int vod_tag_modern_bg = 2131231252;

    public static final int wallpaper_4 = 2131231253;

    public static final int xhj = 2131231254;

    /**
     * The private constructor blocks instantiation; only the static fields are meant to be used.
     */
    private R$drawable() {}
}
