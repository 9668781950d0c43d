/*
 * Holds the int IDs that Android uses to find views and other id-named items, for example through
 * findViewById. Each ID is unique within this class, but several layouts may reuse the same one.
 * findViewById returns the first matching view in the hierarchy it searches, or null when the
 * inflated layout holds none. Fields are ordered by name with rising IDs and irregular gaps, so an
 * ID must always be taken from its field, never computed.
 */
package com.tordaren.app;

public final class R$id {
    /**
     * SYplayStd gets the lowest ID, 2131361808, because uppercase letters sort ahead of lowercase
     * ones in the name ordering.
     */
    public static final int SYplayStd = 2131361808;

    /**
     * bottom_navigation and bottom_to_top are separate entries two apart (2131361906 and
     * 2131361908). bottom_to_top belongs with left_to_right, right_to_left and top_to_bottom,
     * direction-like names that are spread through the alphabet, not grouped.
     */
    public static final int bottom_navigation = 2131361906;

    public static final int bottom_to_top = 2131361908;

    /**
     * The bt_ and btn_ prefixes form two families that sort apart. bt_find_pass_confirm
     * (2131361917) and btn_find_pass_confirm (2131361922) are distinct IDs, so a lookup with one
     * finds nothing in a layout that declares the other.
     */
    public static final int bt_bindmail = 2131361914;

    public static final int bt_bindmail_get_verification_code = 2131361915;

    public static final int bt_changepass = 2131361916;

    public static final int bt_find_pass_confirm = 2131361917;

    public static final int bt_find_pass_get_verification_code = 2131361918;

    public static final int bt_unbind_mail = 2131361919;

    public static final int bt_unbindmail_get_verification_code = 2131361920;

    /**
     * After btn_ok at 2131361928, the next entry, btn_restart_application, is 2131361930, which
     * leaves a one-value gap.
     */
    public static final int btn_cancel = 2131361921;

    public static final int btn_find_pass_confirm = 2131361922;

    public static final int btn_findpass = 2131361923;

    public static final int btn_home_right_findpass = 2131361924;

    public static final int btn_home_right_login = 2131361925;

    public static final int btn_home_right_register = 2131361926;

    public static final int btn_login = 2131361927;

    public static final int btn_ok = 2131361928;

    /**
     * btn_restart_application, btn_sent_application and btn_show_crash_message take the
     * consecutive IDs 2131361930 to 2131361932 and keep their spelling as it stands.
     */
    public static final int btn_restart_application = 2131361930;

    public static final int btn_sent_application = 2131361931;

    public static final int btn_show_crash_message = 2131361932;

    public static final int btn_update_exit = 2131361933;

    public static final int btn_update_now = 2131361934;

    /**
     * center and center_container are three apart, at 2131361944 and 2131361947, although no other
     * name here sorts between them.
     */
    public static final int center = 2131361944;

    public static final int center_container = 2131361947;

    public static final int content_area = 2131361972;

    /**
     * delFrameLayout mixes upper and lower case. Field names are case-sensitive, so an
     * all-lowercase spelling would be a different identifier.
     */
    public static final int delFrameLayout = 2131361997;

    public static final int dialog_view = 2131362008;

    /**
     * divEPG, divLoadEpgleft and divLoadEpgright take 2131362016 to 2131362018; divEPG sorts first
     * because E precedes L.
     */
    public static final int divEPG = 2131362016;

    public static final int divLoadEpgleft = 2131362017;

    public static final int divLoadEpgright = 2131362018;

    /**
     * edit_password and edit_username sit apart from the et_ family, at 2131362033 and 2131362036.
     * A layout that uses one spelling is not reached through the other.
     */
    public static final int edit_password = 2131362033;

    public static final int edit_username = 2131362036;

    public static final int epg_percent = 2131362045;

    /**
     * The et_ family runs without gaps from et_activate_card at 2131362047 to
     * et_xav_vod_list_search at 2131362067.
     */
    public static final int et_activate_card = 2131362047;

    public static final int et_bindmail_username = 2131362048;

    public static final int et_bindmail_verification_code = 2131362049;

    public static final int et_changepass_password = 2131362050;

    /**
     * et_changepass_password1 and et_changepassr_oldpass keep their spellings, including the
     * trailing 1 and the r before _oldpass. Each must be referenced exactly as named.
     */
    public static final int et_changepass_password1 = 2131362051;

    public static final int et_changepassr_oldpass = 2131362052;

    public static final int et_content = 2131362053;

    /**
     * et_find_pass_password, et_find_pass_password2, et_find_pass_pwd and et_find_pass_pwd2 are
     * four distinct IDs (2131362054 to 2131362057). The short and long names never alias each
     * other.
     */
    public static final int et_find_pass_password = 2131362054;

    public static final int et_find_pass_password2 = 2131362055;

    public static final int et_find_pass_pwd = 2131362056;

    public static final int et_find_pass_pwd2 = 2131362057;

    public static final int et_find_pass_username = 2131362058;

    public static final int et_find_pass_verification_code = 2131362059;

    public static final int et_home_right_password = 2131362060;

    public static final int et_home_right_search = 2131362061;

    public static final int et_home_right_username = 2131362062;

    public static final int et_unbindmail_username = 2131362063;

    public static final int et_unbindmail_verification_code = 2131362064;

    public static final int et_xav_dialog_password = 2131362065;

    public static final int et_xav_self_password = 2131362066;

    public static final int et_xav_vod_list_search = 2131362067;

    /**
     * A gap follows the et_ family: et_xav_vod_list_search is 2131362067 and header_banner is
     * 2131362156, 89 apart.
     */
    public static final int header_banner = 2131362156;

    public static final int imageView = 2131362173;

    public static final int img = 2131362174;

    public static final int indicator = 2131362181;

    /**
     * iv sorts before ivChannelFav because a name that is a prefix of another comes first. The
     * ivChannel entries then precede the iv_ ones because uppercase C sorts before the underscore.
     */
    public static final int iv = 2131362188;

    public static final int ivChannelFav = 2131362189;

    public static final int ivChannelLogo = 2131362190;

    public static final int ivChannelVip = 2131362191;

    public static final int iv_arrow = 2131362192;

    public static final int iv_arrow2 = 2131362193;

    public static final int iv_bottom_logo = 2131362194;

    public static final int iv_dialog_selecter = 2131362195;

    public static final int iv_filter_selected = 2131362196;

    public static final int iv_home_nav_live = 2131362197;

    public static final int iv_home_right_login_qun = 2131362198;

    public static final int iv_home_right_person = 2131362199;

    public static final int iv_home_right_search_history = 2131362200;

    public static final int iv_home_search_voice = 2131362201;

    /**
     * The settings images come in _off/_on pairs one apart, for example
     * iv_home_setting_right_img_live_off at 2131362202 and its _on at 2131362203.
     */
    public static final int iv_home_setting_right_img_live_off = 2131362202;

    public static final int iv_home_setting_right_img_live_on = 2131362203;

    /**
     * The render pair breaks this naming pattern. iv_home_setting_right_img_render_on is
     * 2131362204, but its off counterpart is spelled iv_home_setting_right_render_img_off and
     * sorts to 2131362209, so the two are not adjacent.
     */
    public static final int iv_home_setting_right_img_render_on = 2131362204;

    public static final int iv_home_setting_right_img_video_speed_off = 2131362205;

    public static final int iv_home_setting_right_img_video_speed_on = 2131362206;

    public static final int iv_home_setting_right_img_xxx_off = 2131362207;

    public static final int iv_home_setting_right_img_xxx_on = 2131362208;

    public static final int iv_home_setting_right_render_img_off = 2131362209;

    public static final int iv_home_sort = 2131362210;

    public static final int iv_home_vod_list_vodpic = 2131362211;

    public static final int iv_isvip = 2131362212;

    public static final int iv_lanch_bg2 = 2131362213;

    public static final int iv_qun = 2131362214;

    public static final int iv_vod_detail_pic = 2131362215;

    public static final int iv_xav_type = 2131362216;

    public static final int iv_xav_vod_list_vodpic = 2131362217;

    public static final int keyName = 2131362220;

    public static final int layout_options = 2131362223;

    /**
     * left, left_dock and left_to_right take 2131362224, 2131362226 and 2131362228, each two above
     * the one before.
     */
    public static final int left = 2131362224;

    public static final int left_dock = 2131362226;

    public static final int left_to_right = 2131362228;

    /**
     * line, line1 and line2 take the consecutive IDs 2131362230 to 2131362232; the digit suffix is
     * part of each name.
     */
    public static final int line = 2131362230;

    public static final int line1 = 2131362231;

    public static final int line2 = 2131362232;

    /**
     * The ll_ family runs without gaps from ll_bottom_epg at 2131362240 to ll_xav_vod_list_top_bar
     * at 2131362296, 57 entries in all.
     */
    public static final int ll_bottom_epg = 2131362240;

    public static final int ll_channel_group = 2131362241;

    public static final int ll_detail_info = 2131362242;

    public static final int ll_find_pass = 2131362243;

    public static final int ll_home_right_about = 2131362244;

    public static final int ll_home_right_account_info = 2131362245;

    public static final int ll_home_right_activate_card = 2131362246;

    public static final int ll_home_right_bind_mail = 2131362247;

    public static final int ll_home_right_change_pass = 2131362248;

    public static final int ll_home_right_find_pass = 2131362249;

    public static final int ll_home_right_login = 2131362250;

    public static final int ll_home_right_login_qun = 2131362251;

    public static final int ll_home_right_person = 2131362252;

    public static final int ll_home_right_redeem_points = 2131362253;

    public static final int ll_home_right_rv = 2131362254;

    public static final int ll_home_right_search = 2131362255;

    public static final int ll_home_right_setting = 2131362256;

    public static final int ll_home_right_sign = 2131362257;

    public static final int ll_home_right_unbind_mail = 2131362258;

    public static final int ll_home_right_xav = 2131362259;

    /**
     * Each settings row has a base ID followed by _off and _on IDs, in that order. For example,
     * ll_home_setting_right_live is 2131362260, its _off is 2131362261 and its _on is 2131362262.
     * The render, video_speed and xxx rows repeat the pattern.
     */
    public static final int ll_home_setting_right_live = 2131362260;

    public static final int ll_home_setting_right_live_off = 2131362261;

    public static final int ll_home_setting_right_live_on = 2131362262;

    public static final int ll_home_setting_right_render = 2131362263;

    public static final int ll_home_setting_right_render_off = 2131362264;

    public static final int ll_home_setting_right_render_on = 2131362265;

    public static final int ll_home_setting_right_video_speed = 2131362266;

    public static final int ll_home_setting_right_video_speed_off = 2131362267;

    public static final int ll_home_setting_right_video_speed_on = 2131362268;

    public static final int ll_home_setting_right_xxx = 2131362269;

    public static final int ll_home_setting_right_xxx_off = 2131362270;

    public static final int ll_home_setting_right_xxx_on = 2131362271;

    public static final int ll_home_vod_list_fav = 2131362272;

    public static final int ll_home_vod_list_history = 2131362273;

    public static final int ll_left_layout = 2131362274;

    public static final int ll_login = 2131362275;

    public static final int ll_player = 2131362276;

    public static final int ll_progress_bar = 2131362277;

    public static final int ll_right_layout = 2131362278;

    public static final int ll_setting_group = 2131362279;

    public static final int ll_setting_item = 2131362280;

    public static final int ll_vod_detail_tools_decode = 2131362281;

    public static final int ll_vod_detail_tools_oped = 2131362282;

    public static final int ll_vod_detail_tools_playepi = 2131362283;

    public static final int ll_vod_detail_tools_ratio = 2131362284;

    public static final int ll_vod_detail_tools_resolution = 2131362285;

    public static final int ll_vod_detail_tools_speed = 2131362286;

    public static final int ll_vod_list_filter = 2131362287;

    public static final int ll_vod_list_filter_title = 2131362288;

    public static final int ll_vod_list_left = 2131362289;

    public static final int ll_vod_list_top_bar = 2131362290;

    public static final int ll_xav_dialog_password = 2131362291;

    public static final int ll_xav_self_setting_password = 2131362292;

    public static final int ll_xav_vod_list_filter = 2131362293;

    public static final int ll_xav_vod_list_left = 2131362294;

    public static final int ll_xav_vod_list_search = 2131362295;

    public static final int ll_xav_vod_list_top_bar = 2131362296;

    /**
     * load_more_load_end_view, load_more_load_fail_view and load_more_loading_view take 2131362297
     * to 2131362299; by name, end sorts before fail and loading.
     */
    public static final int load_more_load_end_view = 2131362297;

    public static final int load_more_load_fail_view = 2131362298;

    public static final int load_more_loading_view = 2131362299;

    /**
     * loading_progress and loading_text are 2131362301 and 2131362302, after a one-value gap from
     * the load_more_ entries.
     */
    public static final int loading_progress = 2131362301;

    public static final int loading_text = 2131362302;

    /**
     * mRecyclerView (2131362304) and recyclerView (2131362451) are different IDs. Only the
     * spelling that the layout declares will be found.
     */
    public static final int mRecyclerView = 2131362304;

    /**
     * mode_forever and mode_once take the adjacent IDs 2131362335 and 2131362336.
     */
    public static final int mode_forever = 2131362335;

    public static final int mode_once = 2131362336;

    public static final int mt_live_notice = 2131362344;

    /**
     * nestedScrollView and nestedScrollView_search are distinct IDs, 2131362380 and 2131362381.
     */
    public static final int nestedScrollView = 2131362380;

    public static final int nestedScrollView_search = 2131362381;

    /**
     * player (2131362436) is separate from ll_player (2131362276) and SYplayStd (2131361808). A
     * lookup must use the one the layout declares.
     */
    public static final int player = 2131362436;

    public static final int pro_percent = 2131362445;

    public static final int recyclerView = 2131362451;

    public static final int right = 2131362457;

    public static final int right_to_left = 2131362462;

    public static final int rl_detail_info_container = 2131362463;

    public static final int rl_vod_detail_tools = 2131362464;

    /**
     * The rv_ family runs without gaps from rv_channel_group at 2131362469 to rv_xav_vod_list_type
     * at 2131362512.
     */
    public static final int rv_channel_group = 2131362469;

    public static final int rv_channel_item = 2131362470;

    public static final int rv_epg = 2131362471;

    public static final int rv_home_right_person_card_key = 2131362472;

    public static final int rv_home_right_person_list = 2131362473;

    public static final int rv_home_search_history = 2131362474;

    public static final int rv_home_search_key = 2131362475;

    public static final int rv_home_setting_list = 2131362476;

    public static final int rv_home_sort = 2131362477;

    /**
     * The rv_home_vod_list_ entries sort by the word after the prefix. So
     * rv_home_vod_list_anime_data (2131362478) precedes rv_home_vod_list_data (2131362479),
     * because a comes before d.
     */
    public static final int rv_home_vod_list_anime_data = 2131362478;

    public static final int rv_home_vod_list_data = 2131362479;

    public static final int rv_home_vod_list_drama_data = 2131362480;

    public static final int rv_home_vod_list_fav_data = 2131362481;

    public static final int rv_home_vod_list_history_data = 2131362482;

    public static final int rv_home_vod_list_live_data = 2131362483;

    public static final int rv_home_vod_list_movie_data = 2131362484;

    public static final int rv_home_vod_list_search_data = 2131362485;

    public static final int rv_home_vod_list_variety_data = 2131362486;

    public static final int rv_redeem_points = 2131362487;

    public static final int rv_setting_group = 2131362488;

    public static final int rv_setting_item = 2131362489;

    public static final int rv_vod_detail_tools = 2131362490;

    public static final int rv_vod_detail_tools_decode = 2131362491;

    public static final int rv_vod_detail_tools_oped = 2131362492;

    public static final int rv_vod_detail_tools_play_from = 2131362493;

    public static final int rv_vod_detail_tools_play_url = 2131362494;

    public static final int rv_vod_detail_tools_ratio = 2131362495;

    public static final int rv_vod_detail_tools_resolution = 2131362496;

    public static final int rv_vod_detail_tools_speed = 2131362497;

    public static final int rv_vod_list_data = 2131362498;

    public static final int rv_vod_list_filter_area = 2131362499;

    public static final int rv_vod_list_filter_lang = 2131362500;

    public static final int rv_vod_list_filter_year = 2131362501;

    public static final int rv_vod_list_sort = 2131362502;

    /**
     * The rv_xav_ entries mirror several rv_vod_list_ names but have their own IDs. For example,
     * rv_vod_list_sort is 2131362502 and rv_xav_vod_list_sort is 2131362511, so the two are not
     * interchangeable.
     */
    public static final int rv_xav_dialog_key = 2131362503;

    public static final int rv_xav_self_key = 2131362504;

    public static final int rv_xav_vod_list_data = 2131362505;

    public static final int rv_xav_vod_list_filter_area = 2131362506;

    public static final int rv_xav_vod_list_filter_lang = 2131362507;

    public static final int rv_xav_vod_list_filter_year = 2131362508;

    public static final int rv_xav_vod_list_history_data = 2131362509;

    public static final int rv_xav_vod_list_search_key = 2131362510;

    public static final int rv_xav_vod_list_sort = 2131362511;

    public static final int rv_xav_vod_list_type = 2131362512;

    public static final int sb_normal = 2131362516;

    public static final int tipTextView = 2131362653;

    public static final int top_to_bottom = 2131362663;

    /**
     * tv precedes tvChannelName and the other mixed-case tv entries, and those precede every tv_
     * entry. This follows the same prefix-first and uppercase-before-underscore ordering.
     */
    public static final int tv = 2131362681;

    /**
     * tvChannelName (2131362682) and tv_channel_name (2131362696) are distinct IDs, as are
     * tvChannelNum and tv_channel_num. The spelling in the layout decides which one findViewById
     * needs.
     */
    public static final int tvChannelName = 2131362682;

    public static final int tvChannelNum = 2131362683;

    public static final int tvSearchWord = 2131362684;

    public static final int tvSeriesFlagSelect = 2131362685;

    public static final int tv_about_info = 2131362686;

    public static final int tv_app_logo = 2131362687;

    public static final int tv_arrow = 2131362688;

    public static final int tv_arrow0 = 2131362689;

    public static final int tv_arrow2 = 2131362690;

    public static final int tv_arrow3 = 2131362691;

    public static final int tv_bind_mail = 2131362692;

    public static final int tv_card_key_confirm = 2131362693;

    public static final int tv_card_key_del = 2131362694;

    public static final int tv_card_key_name = 2131362695;

    public static final int tv_channel_name = 2131362696;

    public static final int tv_channel_num = 2131362697;

    public static final int tv_channel_set_num = 2131362698;

    public static final int tv_content = 2131362699;

    public static final int tv_current_position = 2131362700;

    public static final int tv_current_time = 2131362701;

    public static final int tv_dialog_selecter = 2131362702;

    public static final int tv_download_epg_tips = 2131362703;

    public static final int tv_duration = 2131362704;

    public static final int tv_epg_date = 2131362705;

    public static final int tv_epg_title = 2131362706;

    public static final int tv_find_pass_get_verification_code = 2131362707;

    public static final int tv_group_title = 2131362708;

    public static final int tv_home_nav_live = 2131362709;

    public static final int tv_home_right_login_content = 2131362710;

    public static final int tv_home_right_login_title = 2131362711;

    public static final int tv_home_right_name = 2131362712;

    public static final int tv_home_right_person_sign_info = 2131362713;

    public static final int tv_home_right_person_title = 2131362714;

    public static final int tv_home_right_search_history = 2131362715;

    public static final int tv_home_right_xav_title = 2131362716;

    public static final int tv_home_search_key = 2131362717;

    public static final int tv_home_search_key_clear = 2131362718;

    public static final int tv_home_search_key_del = 2131362719;

    public static final int tv_home_search_key_search = 2131362720;

    public static final int tv_home_search_key_space = 2131362721;

    public static final int tv_home_search_title = 2131362722;

    /**
     * The settings text views follow the _off-then-_on pattern of the image and row IDs:
     * tv_home_setting_right_live_text_off is 2131362723 and its _on is 2131362724. The speed pair
     * is spelled speed, not video_speed.
     */
    public static final int tv_home_setting_right_live_text_off = 2131362723;

    public static final int tv_home_setting_right_live_text_on = 2131362724;

    public static final int tv_home_setting_right_render_text_off = 2131362725;

    public static final int tv_home_setting_right_render_text_on = 2131362726;

    public static final int tv_home_setting_right_speed_text_off = 2131362727;

    public static final int tv_home_setting_right_speed_text_on = 2131362728;

    public static final int tv_home_setting_right_xxx_text_off = 2131362729;

    public static final int tv_home_setting_right_xxx_text_on = 2131362730;

    public static final int tv_home_sort = 2131362731;

    public static final int tv_home_vod_list_anime_title = 2131362732;

    public static final int tv_home_vod_list_drama_title = 2131362733;

    /**
     * tv_home_vod_list_fav_clear sorts before tv_home_vod_list_fav_title, and the history pair
     * does the same, because clear precedes title.
     */
    public static final int tv_home_vod_list_fav_clear = 2131362734;

    public static final int tv_home_vod_list_fav_title = 2131362735;

    public static final int tv_home_vod_list_history_clear = 2131362736;

    public static final int tv_home_vod_list_history_title = 2131362737;

    public static final int tv_home_vod_list_live_title = 2131362738;

    public static final int tv_home_vod_list_movie_title = 2131362739;

    public static final int tv_home_vod_list_search_title = 2131362740;

    public static final int tv_home_vod_list_title = 2131362741;

    public static final int tv_home_vod_list_variety_title = 2131362742;

    public static final int tv_home_vod_list_vodactor = 2131362743;

    public static final int tv_home_vod_list_vodcontent = 2131362744;

    public static final int tv_home_vod_list_vodname = 2131362745;

    public static final int tv_home_vod_list_vodremarks = 2131362746;

    public static final int tv_home_vod_list_vodyear = 2131362747;

    public static final int tv_inv = 2131362748;

    public static final int tv_item_vod_tools_name = 2131362749;

    public static final int tv_live_resolution = 2131362750;

    public static final int tv_live_setting_item_title = 2131362751;

    public static final int tv_live_source = 2131362752;

    /**
     * tv_login_title is 2131362754, two above tv_live_source at 2131362752. This is one of two
     * gaps among the tv_ entries; the other lies between tv_prommm (2131362759) and tv_qun_title
     * (2131362761).
     */
    public static final int tv_login_title = 2131362754;

    public static final int tv_play_next_epg = 2131362755;

    public static final int tv_play_speed = 2131362756;

    public static final int tv_playing_epg = 2131362757;

    public static final int tv_points = 2131362758;

    public static final int tv_prommm = 2131362759;

    public static final int tv_qun_title = 2131362761;

    public static final int tv_rv_epg = 2131362762;

    public static final int tv_rv_epg_time = 2131362763;

    public static final int tv_setting_group_title = 2131362764;

    public static final int tv_svip = 2131362765;

    public static final int tv_time = 2131362766;

    public static final int tv_title = 2131362767;

    public static final int tv_tool_label = 2131362768;

    public static final int tv_update_content = 2131362769;

    public static final int tv_user_status = 2131362770;

    public static final int tv_username = 2131362771;

    public static final int tv_vod_detail_actor = 2131362772;

    public static final int tv_vod_detail_class = 2131362773;

    public static final int tv_vod_detail_content = 2131362774;

    public static final int tv_vod_detail_current_time = 2131362775;

    public static final int tv_vod_detail_remarks = 2131362776;

    public static final int tv_vod_detail_title = 2131362777;

    public static final int tv_vod_detail_total_time = 2131362778;

    public static final int tv_vod_list_filter_name = 2131362779;

    public static final int tv_vod_list_filter_title = 2131362780;

    public static final int tv_vod_list_sort_name = 2131362781;

    public static final int tv_vod_list_title = 2131362782;

    /**
     * The tv_xav_dialog_key_ and tv_xav_self_key_ confirm/del entries form parallel pairs with
     * separate IDs: 2131362783 and 2131362784, then 2131362786 and 2131362787.
     */
    public static final int tv_xav_dialog_key_confirm = 2131362783;

    public static final int tv_xav_dialog_key_del = 2131362784;

    public static final int tv_xav_dialog_left_title = 2131362785;

    public static final int tv_xav_self_key_confirm = 2131362786;

    public static final int tv_xav_self_key_del = 2131362787;

    public static final int tv_xav_self_left_title = 2131362788;

    public static final int tv_xav_type = 2131362789;

    public static final int tv_xav_vod_list_search_del = 2131362790;

    public static final int tv_xav_vod_list_title = 2131362791;

    public static final int tv_xav_vod_list_vodactor = 2131362792;

    public static final int tv_xav_vod_list_vodcontent = 2131362793;

    public static final int tv_xav_vod_list_vodname = 2131362794;

    public static final int tv_xav_vod_list_vodremarks = 2131362795;

    public static final int tv_xav_vod_list_vodyear = 2131362796;

    /**
     * txtNoEpg (2131362797) uses a txt prefix, so it sorts after every tv entry and cannot be
     * found under a tv_ spelling.
     */
    public static final int txtNoEpg = 2131362797;

    /**
     * vip_points_des with vip_points_des_coen, and vip_points_price with vip_points_price_company,
     * are each a shorter name followed by its longer extension. Together they take 2131362814 to
     * 2131362817.
     */
    public static final int vip_points_des = 2131362814;

    public static final int vip_points_des_coen = 2131362815;

    public static final int vip_points_price = 2131362816;

    public static final int vip_points_price_company = 2131362817;

    /**
     * vod_play_time holds the highest ID in this class, 2131362820, three above
     * vip_points_price_company.
     */
    public static final int vod_play_time = 2131362820;

    /**
     * The private constructor prevents instances; callers read only the static IDs.
     */
    private R$id() {}
}
