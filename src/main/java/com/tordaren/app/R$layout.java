/*
 * Assigns an int ID to each layout resource, to be passed to setContentView or
 * LayoutInflater.inflate to build a view tree. Names group by the prefixes activity_, dialog_,
 * fragment_ and item_. The groups get rising IDs, with gaps between some of them.
 */
package com.tordaren.app;

public final class R$layout {
    /**
     * activity_home through activity_xav take the consecutive IDs 2131558428 to 2131558436.
     */
    public static final int activity_home = 2131558428;

    public static final int activity_live = 2131558429;

    public static final int activity_login = 2131558430;

    public static final int activity_main = 2131558431;

    public static final int activity_splash = 2131558432;

    public static final int activity_update_app = 2131558433;

    public static final int activity_vod_detail = 2131558434;

    public static final int activity_vod_list = 2131558435;

    public static final int activity_xav = 2131558436;

    /**
     * dialog_edit starts after a jump from 2131558436 to 2131558455, so layout IDs cannot be
     * counted on to be contiguous.
     */
    public static final int dialog_edit = 2131558455;

    public static final int dialog_input_pass = 2131558456;

    public static final int dialog_loading = 2131558457;

    public static final int dialog_notice = 2131558458;

    public static final int dialog_select = 2131558459;

    public static final int footer_view = 2131558470;

    public static final int fragment_login = 2131558471;

    public static final int fragment_person = 2131558472;

    public static final int fragment_search = 2131558473;

    /**
     * The item_ layouts run without gaps from item_card_key at 2131558476 to
     * item_xav_vod_list_history_data at 2131558503, 28 entries in all.
     */
    public static final int item_card_key = 2131558476;

    public static final int item_dialog_select = 2131558477;

    public static final int item_home_live_fav = 2131558478;

    public static final int item_home_right_person = 2131558479;

    public static final int item_home_search_history = 2131558480;

    public static final int item_home_search_key = 2131558481;

    public static final int item_home_sort = 2131558482;

    public static final int item_home_vod_list = 2131558483;

    public static final int item_home_vod_list_data = 2131558484;

    public static final int item_home_vod_list_history_data = 2131558485;

    public static final int item_keyboard = 2131558486;

    public static final int item_live_channel_group = 2131558487;

    public static final int item_live_channel_item = 2131558488;

    public static final int item_live_epg_list = 2131558489;

    public static final int item_live_setting_group = 2131558490;

    public static final int item_live_setting_item = 2131558491;

    public static final int item_play_from = 2131558492;

    public static final int item_play_url = 2131558493;

    public static final int item_play_vod_tools = 2131558494;

    public static final int item_points_list = 2131558495;

    public static final int item_search_word_hot = 2131558496;

    public static final int item_view_load_more = 2131558497;

    public static final int item_vod_detail_tools = 2131558498;

    public static final int item_vod_list_filter_list = 2131558499;

    public static final int item_vod_list_sort = 2131558500;

    public static final int item_xav_type = 2131558501;

    public static final int item_xav_vod_list_data = 2131558502;

    public static final int item_xav_vod_list_history_data = 2131558503;

    /**
     * layout_keyborad keeps its spelling as it stands; a reference with any other spelling fails
     * to compile.
     */
    public static final int layout_keyborad = 2131558504;

    /**
     * The last entry jumps from 2131558504 to 2131558573.
     */
    public static final int ryc_crash_value_activity_crash_error = 2131558573;

    private R$layout() {}
}
