/*
 * Groups custom attribute IDs into arrays for Context.obtainStyledAttributes, which expects each
 * array in ascending order. Each companion int gives the index at which the resulting TypedArray
 * returns that attribute's value.
 */
package com.tordaren.app;

public final class R$styleable {
    /**
     * Element i of MarqueeTextView equals the R$attr field that the matching index names. For
     * example, MarqueeTextView_scroll_interval is 1, and element 1 is 2130969668, which is
     * R$attr.scroll_interval.
     */
    public static final int[] MarqueeTextView = { 2130969667, 2130969668, 2130969669 };

    public static final int MarqueeTextView_scroll_first_delay = 0;

    public static final int MarqueeTextView_scroll_interval = 1;

    public static final int MarqueeTextView_scroll_mode = 2;

    public static final int[] MarqueeViewStyle = { 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553 };

    public static final int MarqueeViewStyle_mvAnimDuration = 0;

    public static final int MarqueeViewStyle_mvDirection = 1;

    public static final int MarqueeViewStyle_mvFont = 2;

    public static final int MarqueeViewStyle_mvGravity = 3;

    public static final int MarqueeViewStyle_mvInterval = 4;

    public static final int MarqueeViewStyle_mvSingleLine = 5;

    public static final int MarqueeViewStyle_mvTextColor = 6;

    public static final int MarqueeViewStyle_mvTextSize = 7;

    public static final int[] TvCRecyclerView = { 16842948, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046 };

    /**
     * Index 0 holds 16842948, the only value in these arrays that is not among the R$attr fields;
     * its index constant names it android_orientation. Keeping it first preserves the ascending
     * order that the lookup needs.
     */
    public static final int TvCRecyclerView_android_orientation = 0;

    public static final int TvCRecyclerView_tvc_layoutManager = 1;

    public static final int TvCRecyclerView_tvc_loadMoreBeforehandCount = 2;

    public static final int TvCRecyclerView_tvc_numColumns = 3;

    public static final int TvCRecyclerView_tvc_numRows = 4;

    public static final int TvCRecyclerView_tvc_selectedItemCentered = 5;

    public static final int TvCRecyclerView_tvc_selectedItemOffsetEnd = 6;

    public static final int TvCRecyclerView_tvc_selectedItemOffsetStart = 7;

    private R$styleable() {}
}
