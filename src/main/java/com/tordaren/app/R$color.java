/*
 * Maps each named color resource to an int resource ID. A field holds a resource ID, not a color
 * value, so it must be resolved through the Android Resources or ContextCompat color lookup before
 * anything is drawn with it. Fields and their IDs rise together in name order, compared character
 * by character, with gaps between some entries, so no ID can be derived from a neighbouring one.
 */
package com.tordaren.app;

public final class R$color {
    /**
     * Because of the name ordering, background141415 (2131099682) precedes background222329
     * (2131099683), and both precede black.
     */
    public static final int background141415 = 2131099682;

    public static final int background222329 = 2131099683;

    public static final int black = 2131099688;

    public static final int black_872 = 2131099689;

    public static final int black_87pc = 2131099690;

    public static final int blue = 2131099691;

    public static final int blue_user = 2131099692;

    /**
     * Uppercase letters sort before the underscore. So colorLoading, colorTabTextCurrentButNoFocus
     * and the colorVideoCard entries take lower IDs (2131099710 to 2131099715) than
     * color_000000_15 at 2131099716.
     */
    public static final int colorLoading = 2131099710;

    public static final int colorTabTextCurrentButNoFocus = 2131099711;

    public static final int colorTextNormal = 2131099712;

    public static final int colorVideoCardFocus = 2131099713;

    public static final int colorVideoCardTextFocus = 2131099714;

    public static final int colorVideoCardTextNormal = 2131099715;

    /**
     * Names in the color_ family carry hex-like suffixes, but the field value is still only an ID,
     * and nothing in the code ties the suffix to the resolved color. Resolve the ID instead of
     * parsing the name.
     */
    public static final int color_000000_15 = 2131099716;

    public static final int color_000000_30 = 2131099717;

    public static final int color_000000_60 = 2131099718;

    public static final int color_000000_70 = 2131099719;

    public static final int color_000000_80 = 2131099720;

    public static final int color_00FF0A = 2131099721;

    public static final int color_02F8E1 = 2131099722;

    public static final int color_03DAC5 = 2131099723;

    public static final int color_0CADE2 = 2131099724;

    public static final int color_0E0E0E_90 = 2131099725;

    public static final int color_1890FF = 2131099726;

    public static final int color_32364E = 2131099727;

    public static final int color_32364E_40 = 2131099728;

    public static final int color_33FFFFFF = 2131099729;

    public static final int color_353744 = 2131099730;

    public static final int color_3700B3 = 2131099731;

    public static final int color_3D3D3D = 2131099732;

    public static final int color_3D3D3D_45 = 2131099733;

    public static final int color_3D3D3D_50 = 2131099734;

    public static final int color_59353744 = 2131099735;

    public static final int color_6200EE = 2131099736;

    public static final int color_66000000 = 2131099737;

    public static final int color_6632364E = 2131099738;

    public static final int color_6A6A6A_95 = 2131099739;

    public static final int color_6C3D3D3D = 2131099740;

    public static final int color_6CFFFFFF = 2131099741;

    public static final int color_80FF0057 = 2131099742;

    public static final int color_99000000 = 2131099743;

    public static final int color_99FFFFFF = 2131099744;

    public static final int color_BBFFFFFF = 2131099745;

    public static final int color_BD0CADE2 = 2131099746;

    public static final int color_CBF46A = 2131099747;

    public static final int color_CC000000 = 2131099748;

    public static final int color_CC353744 = 2131099749;

    public static final int color_CCFFFFFF = 2131099750;

    public static final int color_F26A6A6A = 2131099751;

    public static final int color_F8A881 = 2131099752;

    public static final int color_F97433 = 2131099753;

    public static final int color_FF000000 = 2131099754;

    public static final int color_FF0057 = 2131099755;

    public static final int color_FF5F00 = 2131099756;

    public static final int color_FF77BA5C = 2131099757;

    public static final int color_FF90CA09 = 2131099758;

    public static final int color_FFAED25E = 2131099759;

    public static final int color_FFB800 = 2131099760;

    public static final int color_FFBDA973 = 2131099761;

    public static final int color_FFFCE562 = 2131099762;

    public static final int color_FFFFFF = 2131099763;

    public static final int color_FFFFFF_15 = 2131099764;

    public static final int color_FFFFFF_50 = 2131099765;

    public static final int color_FFFFFF_70 = 2131099766;

    public static final int color_FFFFFF_80 = 2131099767;

    public static final int color_FFFFFF_90 = 2131099768;

    /**
     * color_accent comes after color_FFFFFF_90 because uppercase letters sort before lowercase.
     * The lowercase-suffixed color_ names therefore get the higher IDs, starting at 2131099769.
     */
    public static final int color_accent = 2131099769;

    public static final int color_gradient_end = 2131099770;

    public static final int color_gradient_start = 2131099771;

    public static final int color_primary = 2131099772;

    public static final int color_primary_dark = 2131099773;

    public static final int color_theme = 2131099774;

    public static final int color_theme_40 = 2131099775;

    public static final int color_theme_50 = 2131099776;

    public static final int color_theme_80 = 2131099777;

    public static final int color_theme_dark_70 = 2131099778;

    public static final int configuration_turn_off = 2131099779;

    public static final int configuration_turn_on = 2131099780;

    public static final int cyan = 2131099781;

    /**
     * The IDs skip a value here: cyan is 2131099781 and dark is 2131099783. An ID therefore can't
     * be found by adding one to its neighbour.
     */
    public static final int dark = 2131099783;

    public static final int dark_404040 = 2131099784;

    public static final int detail_main_text = 2131099823;

    public static final int detail_point = 2131099824;

    public static final int dkplayer_background_color = 2131099830;

    public static final int dkplayer_theme_color = 2131099831;

    public static final int dkplayer_theme_color_translucent = 2131099832;

    public static final int dull_blue = 2131099833;

    public static final int green = 2131099845;

    public static final int grey = 2131099846;

    /**
     * A larger jump follows: grey is 2131099846 and mainColor is 2131100459, a gap of 613. The ID
     * ranges in this class are not contiguous.
     */
    public static final int mainColor = 2131100459;

    public static final int player_back = 2131100687;

    public static final int red = 2131100700;

    public static final int text_color_setting_group = 2131100714;

    public static final int text_color_tool = 2131100715;

    public static final int text_focus = 2131100716;

    /**
     * title_fouse and title_fouse_n are distinct IDs, 2131100717 and 2131100718. The _n suffix is
     * part of the name, so each field must be referenced exactly as spelled.
     */
    public static final int title_fouse = 2131100717;

    public static final int title_fouse_n = 2131100718;

    public static final int title_top = 2131100719;

    public static final int title_top_n = 2131100720;

    public static final int transparent = 2131100723;

    public static final int vip_price_color = 2131100724;

    public static final int white = 2131100725;

    /**
     * The private constructor keeps the holder from being instantiated; all access goes through
     * the static fields.
     */
    private R$color() {}
}
