/*
 * Declares the int IDs of custom attributes. Each value is only a key; the arrays in R$styleable
 * collect these keys so that a view can read its settings by index.
 */
package com.tordaren.app;

public final class R$attr {
    public static final int mvAnimDuration = 2130969546;

    public static final int mvDirection = 2130969547;

    public static final int mvFont = 2130969548;

    public static final int mvGravity = 2130969549;

    public static final int mvInterval = 2130969550;

    public static final int mvSingleLine = 2130969551;

    public static final int mvTextColor = 2130969552;

    public static final int mvTextSize = 2130969553;

    /**
     * The three scroll_ IDs reappear in this order as the elements of R$styleable.MarqueeTextView,
     * so 2130969667 sits at index 0, the slot that MarqueeTextView_scroll_first_delay names.
     */
    public static final int scroll_first_delay = 2130969667;

    public static final int scroll_interval = 2130969668;

    public static final int scroll_mode = 2130969669;

    public static final int tvc_layoutManager = 2130970040;

    public static final int tvc_loadMoreBeforehandCount = 2130970041;

    public static final int tvc_numColumns = 2130970042;

    public static final int tvc_numRows = 2130970043;

    public static final int tvc_selectedItemCentered = 2130970044;

    public static final int tvc_selectedItemOffsetEnd = 2130970045;

    public static final int tvc_selectedItemOffsetStart = 2130970046;

    private R$attr() {}
}
