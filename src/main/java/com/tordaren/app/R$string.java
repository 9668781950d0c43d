/*
 * Assigns an int ID to each string resource. Context.getString or Resources.getString turns an ID
 * into text, choosing the variant that matches the device's locale and configuration, so one ID
 * may yield different text on different devices. Calling String.valueOf on a field gives the
 * number, not the text. Fields are ordered by name as text, with rising IDs and irregular gaps.
 */
package com.tordaren.app;

public final class R$string {
    /**
     * Malay takes the lowest ID, 2131820544, because its uppercase initial sorts ahead of every
     * lowercase name. The next entry, about, jumps to 2131820572, a gap of 28.
     */
    public static final int Malay = 2131820544;

    public static final int about = 2131820572;

    public static final int account = 2131820573;

    public static final int account_info = 2131820574;

    public static final int act_search = 2131820575;

    public static final int act_search_clr = 2131820576;

    public static final int act_search_trend = 2131820577;

    public static final int activate_card = 2131820578;

    public static final int actor = 2131820579;

    public static final int actor_intro = 2131820580;

    public static final int actor_search_edit_hit = 2131820581;

    /**
     * again_to_exit_the_application and again_to_exit_the_live are adjacent IDs, 2131820582 and
     * 2131820583. The shared prefix does not make one resolve to the other.
     */
    public static final int again_to_exit_the_application = 2131820582;

    public static final int again_to_exit_the_live = 2131820583;

    public static final int alert_crash_occurred = 2131820584;

    public static final int ali_pay = 2131820585;

    public static final int all_list = 2131820586;

    public static final int american = 2131820587;

    public static final int anime = 2131820589;

    public static final int app_name = 2131820590;

    public static final int apply_to_info = 2131820592;

    public static final int aspect_ratio = 2131820593;

    public static final int bind_mail = 2131820594;

    public static final int bind_mail_tips = 2131820595;

    public static final int canada = 2131820612;

    public static final int cancel = 2131820613;

    public static final int cancel_favorite = 2131820614;

    public static final int cantonese = 2131820615;

    public static final int change_password = 2131820616;

    public static final int channel_info = 2131820617;

    public static final int channel_program = 2131820618;

    public static final int chinese = 2131820622;

    public static final int chinese_mainland = 2131820623;

    public static final int choose_delet_data = 2131820624;

    public static final int clear = 2131820625;

    public static final int click_search = 2131820627;

    public static final int click_sign = 2131820628;

    public static final int close = 2131820629;

    public static final int close_live_local_proxy = 2131820630;

    public static final int close_proxy = 2131820631;

    public static final int collected = 2131820632;

    public static final int collection_successful = 2131820633;

    public static final int config_err = 2131820634;

    public static final int config_err_msg = 2131820635;

    public static final int confirm = 2131820636;

    public static final int confirm_clearing_history = 2131820637;

    public static final int confirm_del_history = 2131820638;

    public static final int confirm_exchange = 2131820639;

    public static final int confirm_password = 2131820640;

    /**
     * The crash_dialog_ entries take the consecutive IDs 2131820641 to 2131820643 and sort by the
     * word after the prefix: neutral, positive, title.
     */
    public static final int crash_dialog_neutral = 2131820641;

    public static final int crash_dialog_positive = 2131820642;

    public static final int crash_dialog_title = 2131820643;

    public static final int crop = 2131820644;

    public static final int current_program = 2131820645;

    public static final int current_version = 2131820646;

    /**
     * The IDs skip values on both sides of the customactivityoncrash_ entries. current_version is
     * 2131820646, the clipboard label is 2131820649, the copied entry is 2131820651, and
     * data_not_loaded comes next at 2131820656.
     */
    public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131820649;

    public static final int customactivityoncrash_error_activity_error_details_copied = 2131820651;

    public static final int data_not_loaded = 2131820656;

    public static final int dec_err = 2131820657;

    public static final int default1 = 2131820658;

    /**
     * del, del_all and del_search_rec are separate IDs, 2131820659 to 2131820661, ordered as a
     * name followed by its extensions.
     */
    public static final int del = 2131820659;

    public static final int del_all = 2131820660;

    public static final int del_search_rec = 2131820661;

    public static final int device_id = 2131820662;

    public static final int download = 2131820663;

    public static final int download_egp = 2131820664;

    public static final int download_failed = 2131820665;

    public static final int download_new_version = 2131820666;

    public static final int drama = 2131820667;

    public static final int earlier = 2131820668;

    /**
     * Names built on _not_empty, such as email_not_empty, pass_not_empty, pass2_not_empty,
     * user_pass_not_empty and username_not_empty, each have their own ID. Code must name the exact
     * field whose text it wants.
     */
    public static final int email_not_empty = 2131820669;

    public static final int england = 2131820670;

    public static final int english = 2131820671;

    public static final int enter_set_password = 2131820672;

    /**
     * The error_activity_ entries take 2131820674 to 2131820677 in name order: back, exit_app,
     * restart, show_crash.
     */
    public static final int error_activity_back = 2131820674;

    public static final int error_activity_exit_app = 2131820675;

    public static final int error_activity_restart = 2131820676;

    public static final int error_activity_show_crash = 2131820677;

    public static final int error_data_null = 2131820678;

    public static final int error_report = 2131820680;

    public static final int error_title = 2131820681;

    public static final int exchange_successful = 2131820682;

    public static final int exit = 2131820683;

    /**
     * exo_decode jumps from exit's 2131820683 to 2131820710, a gap of 27.
     */
    public static final int exo_decode = 2131820710;

    public static final int fav = 2131820740;

    public static final int fav_tips = 2131820741;

    public static final int fill = 2131820742;

    public static final int film_ending = 2131820743;

    public static final int film_opening = 2131820744;

    public static final int filter = 2131820745;

    public static final int find_password = 2131820746;

    public static final int forget_password = 2131820747;

    /**
     * france and francen are distinct keys, 2131820748 and 2131820749; the longer name sorts
     * directly after the shorter.
     */
    public static final int france = 2131820748;

    public static final int francen = 2131820749;

    public static final int free_mode = 2131820750;

    public static final int german = 2131820751;

    public static final int germany = 2131820752;

    public static final int get_verification_code = 2131820753;

    public static final int hakka_dialect = 2131820754;

    public static final int have_new_version = 2131820755;

    public static final int hide = 2131820756;

    public static final int hide_live_time = 2131820758;

    public static final int hide_play_time = 2131820759;

    public static final int history = 2131820760;

    public static final int history_tips = 2131820761;

    public static final int hm_date1 = 2131820762;

    public static final int hm_date2 = 2131820763;

    public static final int home_page = 2131820764;

    public static final int hongkong = 2131820765;

    /**
     * ijk_hard_decode and ijk_soft_decode sit next to each other at 2131820767 and 2131820768.
     * exo_decode sits elsewhere because names sort from their first letter.
     */
    public static final int ijk_hard_decode = 2131820767;

    public static final int ijk_soft_decode = 2131820768;

    public static final int india = 2131820769;

    public static final int input_card = 2131820770;

    public static final int input_exchange_card_key = 2131820771;

    public static final int input_password = 2131820772;

    public static final int input_search_content = 2131820773;

    public static final int inv_id = 2131820774;

    public static final int invitation_code = 2131820775;

    public static final int is_certification = 2131820776;

    public static final int is_new_version = 2131820777;

    public static final int italy = 2131820778;

    public static final int japan = 2131820780;

    public static final int japanese = 2131820781;

    public static final int korea = 2131820782;

    public static final int korean = 2131820783;

    public static final int lang = 2131820784;

    public static final int like_something = 2131820785;

    public static final int live = 2131820786;

    public static final int live_intro = 2131820787;

    public static final int load_error = 2131820788;

    public static final int loading_at_risk = 2131820790;

    public static final int loading_egp = 2131820791;

    public static final int loading_egp_complete = 2131820792;

    public static final int loading_more = 2131820793;

    public static final int login = 2131820794;

    public static final int login_out = 2131820795;

    public static final int login_success = 2131820796;

    public static final int long_press_ok_or_menu = 2131820797;

    /**
     * mail, at 2131820815, follows long_press_ok_or_menu at 2131820797, a gap of 18.
     */
    public static final int mail = 2131820815;

    public static final int mail_name = 2131820816;

    public static final int mainland = 2131820817;

    public static final int malaysia = 2131820818;

    public static final int membership_mode = 2131820841;

    public static final int minan = 2131820842;

    public static final int more = 2131820843;

    public static final int movie = 2131820844;

    /**
     * network_err jumps from movie's 2131820844 to 2131820913, a gap of 69, the widest among the
     * strings.
     */
    public static final int network_err = 2131820913;

    public static final int new_message = 2131820914;

    public static final int new_msg = 2131820915;

    public static final int next_episode = 2131820916;

    public static final int next_program = 2131820917;

    /**
     * The no_ entries, no_bind_mail through no_resolution, take 2131820918 to 2131820923.
     * not_member and not_updated follow them because the underscore sorts before t.
     */
    public static final int no_bind_mail = 2131820918;

    public static final int no_fav = 2131820919;

    public static final int no_member_open_now = 2131820920;

    public static final int no_new_version = 2131820921;

    public static final int no_program = 2131820922;

    public static final int no_resolution = 2131820923;

    public static final int not_member = 2131820924;

    public static final int not_updated = 2131820925;

    public static final int old_password = 2131820926;

    public static final int open = 2131820927;

    public static final int open_live_local_proxy = 2131820928;

    public static final int original = 2131820929;

    public static final int others = 2131820930;

    /**
     * pass2_not_empty sorts before pass_not_empty because the digit 2 comes before the underscore;
     * pass_not_same follows at 2131820933.
     */
    public static final int pass2_not_empty = 2131820931;

    public static final int pass_not_empty = 2131820932;

    public static final int pass_not_same = 2131820933;

    public static final int password = 2131820934;

    public static final int permanent_member = 2131820940;

    public static final int person = 2131820941;

    public static final int person_intro = 2131820942;

    /**
     * play_decode and play_decoding are distinct keys, 2131820943 and 2131820944.
     */
    public static final int play_decode = 2131820943;

    public static final int play_decoding = 2131820944;

    public static final int play_episodes = 2131820945;

    public static final int play_resolution = 2131820946;

    public static final int play_speed = 2131820947;

    public static final int play_wrong = 2131820948;

    public static final int please_login = 2131820949;

    public static final int point = 2131820950;

    public static final int points = 2131820951;

    public static final int pre_episode = 2131820952;

    public static final int preference_setting = 2131820953;

    public static final int qq_pay = 2131820954;

    public static final int redeem_points = 2131820955;

    public static final int refresh_episode = 2131820956;

    public static final int register = 2131820957;

    public static final int render_type = 2131820958;

    public static final int restart_app = 2131820959;

    public static final int retry = 2131820960;

    public static final int russia = 2131820962;

    public static final int search = 2131820963;

    public static final int search_input = 2131820964;

    public static final int search_intro = 2131820965;

    public static final int search_no_data = 2131820967;

    public static final int search_result = 2131820968;

    public static final int see_here = 2131820972;

    public static final int select_channel = 2131820973;

    public static final int select_channel_source = 2131820974;

    public static final int send_error_report = 2131820975;

    public static final int set_password_for_first_time = 2131820976;

    public static final int setting = 2131820977;

    public static final int show = 2131820978;

    public static final int show_channel_list = 2131820979;

    /**
     * The show_ and hide_ names for live_time and play_time are four separate IDs. Switching a
     * label means choosing the other field, not adjusting a number.
     */
    public static final int show_live_time = 2131820980;

    public static final int show_play_time = 2131820981;

    /**
     * sign, signed_in and signed_in_today take 2131820984 to 2131820986, each name extending the
     * one before it.
     */
    public static final int sign = 2131820984;

    public static final int signed_in = 2131820985;

    public static final int signed_in_today = 2131820986;

    public static final int singapore = 2131820987;

    public static final int space = 2131820988;

    public static final int spain = 2131820989;

    public static final int stars_name = 2131820990;

    public static final int start_enter_live = 2131820991;

    public static final int start_vod_playfull = 2131820992;

    public static final int surfaceview = 2131820994;

    public static final int svip = 2131820995;

    public static final int taiwan = 2131820996;

    public static final int textureview = 2131820997;

    public static final int thai = 2131820998;

    public static final int thailand = 2131820999;

    public static final int timed_out_source_swapping = 2131821000;

    public static final int tips = 2131821001;

    public static final int title_trailer = 2131821002;

    /**
     * The tool_ entries take the consecutive IDs 2131821003 to 2131821015 in name order, so
     * tool_pause (2131821008) precedes tool_play (2131821009).
     */
    public static final int tool_collect = 2131821003;

    public static final int tool_decode = 2131821004;

    public static final int tool_detail = 2131821005;

    public static final int tool_episodes = 2131821006;

    public static final int tool_next = 2131821007;

    public static final int tool_pause = 2131821008;

    public static final int tool_play = 2131821009;

    public static final int tool_previous = 2131821010;

    public static final int tool_ratio = 2131821011;

    public static final int tool_refresh = 2131821012;

    public static final int tool_resolution = 2131821013;

    public static final int tool_skip = 2131821014;

    public static final int tool_speed = 2131821015;

    public static final int two_pass_no = 2131821016;

    public static final int unbind_mail = 2131821017;

    public static final int update_epg = 2131821018;

    public static final int update_now = 2131821019;

    public static final int update_title = 2131821020;

    public static final int user_feedback = 2131821021;

    public static final int user_pass_not_empty = 2131821022;

    public static final int username = 2131821023;

    public static final int username_not_empty = 2131821024;

    public static final int variety = 2131821025;

    /**
     * verificationCode_not_empty (2131821026) and verification_code_not_empty (2131821028) are two
     * separate IDs, with verification_code between them. The uppercase C sorts before the
     * underscore.
     */
    public static final int verificationCode_not_empty = 2131821026;

    public static final int verification_code = 2131821027;

    public static final int verification_code_not_empty = 2131821028;

    public static final int version_number = 2131821029;

    public static final int video_acceleration = 2131821030;

    public static final int video_speed = 2131821031;

    public static final int vietnamese = 2131821032;

    public static final int vip_expired = 2131821033;

    public static final int vip_user_tips = 2131821034;

    /**
     * vod_play_end, vod_play_next, vod_play_pre and vod_play_pre_end take 2131821035 to 2131821038
     * in name order.
     */
    public static final int vod_play_end = 2131821035;

    public static final int vod_play_next = 2131821036;

    public static final int vod_play_pre = 2131821037;

    public static final int vod_play_pre_end = 2131821038;

    public static final int wrong_pass = 2131821039;

    public static final int wx_pay = 2131821040;

    /**
     * x_av sorts before xinma and xxx because the underscore precedes lowercase letters; it takes
     * 2131821041.
     */
    public static final int x_av = 2131821041;

    public static final int xinma = 2131821042;

    /**
     * xxx holds the highest ID in this class, 2131821043.
     */
    public static final int xxx = 2131821043;

    /**
     * The private constructor prevents instances; only the static fields are used.
     */
    private R$string() {}
}
