/*
 * Assigns an int ID to each style and theme, for APIs that take a style resource, such as setTheme
 * or a dialog constructor.
 */
package com.tordaren.app;

public final class R$style {
    public static final int AppTheme = 2131886094;

    public static final int AppTheme_NoActionBar = 2131886095;

    public static final int Base_Theme_Sgys = 2131886204;

    public static final int CustomDialogStyle = 2131886382;

    public static final int DialogTransBgDark = 2131886384;

    public static final int TextAppearance_Body_Large = 2131886614;

    public static final int TextAppearance_Body_Medium = 2131886615;

    public static final int TextAppearance_Body_Small = 2131886616;

    public static final int TextAppearance_Caption = 2131886617;

    public static final int TextAppearance_Title_Large = 2131886722;

    public static final int TextAppearance_Title_Medium = 2131886723;

    /**
     * loading_dialog jumps from 2131886723 to 2131887369. Lowercase names sort after every
     * capitalised one, which puts the setting_menu_ styles last.
     */
    public static final int loading_dialog = 2131887369;

    public static final int setting_menu_item = 2131887370;

    public static final int setting_menu_item_checked = 2131887371;

    public static final int setting_menu_linear = 2131887372;

    private R$style() {}
}
