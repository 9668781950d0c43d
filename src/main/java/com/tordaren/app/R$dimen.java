/*
 * Gives each dimension resource an int ID. The number is a key, not a size, and must be turned
 * into pixels through Resources, for example getDimensionPixelSize, which applies the device
 * density. Names end in a numeric suffix, but the fields are ordered and numbered by name as text,
 * not by that suffix.
 */
package com.tordaren.app;

public final class R$dimen {
    public static final int dp_0 = 2131165340;

    public static final int dp_1 = 2131165341;

    /**
     * Text ordering puts dp_10 (2131165342) before dp_100 (2131165343) and dp_110 (2131165344), so
     * the IDs don't rise with the number in the suffix.
     */
    public static final int dp_10 = 2131165342;

    public static final int dp_100 = 2131165343;

    public static final int dp_110 = 2131165344;

    public static final int dp_112 = 2131165345;

    public static final int dp_115 = 2131165346;

    /**
     * For the same reason dp_12 comes after dp_115: its ID is 2131165347 against 2131165346, one
     * higher despite the smaller suffix.
     */
    public static final int dp_12 = 2131165347;

    public static final int dp_120 = 2131165348;

    public static final int dp_130 = 2131165349;

    public static final int dp_140 = 2131165350;

    public static final int dp_15 = 2131165351;

    public static final int dp_150 = 2131165352;

    public static final int dp_16 = 2131165353;

    public static final int dp_160 = 2131165354;

    public static final int dp_170 = 2131165355;

    public static final int dp_18 = 2131165356;

    public static final int dp_180 = 2131165357;

    public static final int dp_190 = 2131165358;

    public static final int dp_195 = 2131165359;

    /**
     * dp_2 lands after dp_195, at 2131165360, and before dp_20, again because names compare as
     * text.
     */
    public static final int dp_2 = 2131165360;

    public static final int dp_20 = 2131165361;

    public static final int dp_200 = 2131165362;

    public static final int dp_213 = 2131165363;

    public static final int dp_220 = 2131165364;

    public static final int dp_230 = 2131165365;

    public static final int dp_24 = 2131165366;

    public static final int dp_240 = 2131165367;

    public static final int dp_249 = 2131165368;

    public static final int dp_25 = 2131165369;

    public static final int dp_250 = 2131165370;

    public static final int dp_270 = 2131165371;

    public static final int dp_28 = 2131165372;

    public static final int dp_280 = 2131165373;

    public static final int dp_3 = 2131165374;

    public static final int dp_30 = 2131165375;

    public static final int dp_300 = 2131165376;

    public static final int dp_32 = 2131165377;

    public static final int dp_340 = 2131165378;

    public static final int dp_35 = 2131165379;

    public static final int dp_350 = 2131165380;

    public static final int dp_36 = 2131165381;

    public static final int dp_360 = 2131165382;

    public static final int dp_386 = 2131165383;

    public static final int dp_4 = 2131165384;

    public static final int dp_40 = 2131165385;

    public static final int dp_400 = 2131165386;

    public static final int dp_41 = 2131165387;

    public static final int dp_42 = 2131165388;

    public static final int dp_43 = 2131165389;

    public static final int dp_45 = 2131165390;

    public static final int dp_450 = 2131165391;

    public static final int dp_46 = 2131165392;

    public static final int dp_47 = 2131165393;

    public static final int dp_48 = 2131165394;

    public static final int dp_5 = 2131165395;

    public static final int dp_50 = 2131165396;

    public static final int dp_500 = 2131165397;

    public static final int dp_56 = 2131165398;

    public static final int dp_6 = 2131165399;

    public static final int dp_60 = 2131165400;

    public static final int dp_64 = 2131165401;

    public static final int dp_7 = 2131165402;

    public static final int dp_70 = 2131165403;

    public static final int dp_72 = 2131165404;

    /**
     * dp_8 precedes dp_80 because a name that is a prefix of another sorts first; dp_9 likewise
     * precedes dp_90.
     */
    public static final int dp_8 = 2131165405;

    public static final int dp_80 = 2131165406;

    public static final int dp_9 = 2131165407;

    public static final int dp_90 = 2131165408;

    public static final int dp_96 = 2131165409;

    /**
     * elevation_button and elevation_card follow directly after dp_96. Their IDs, 2131165410 and
     * 2131165411, continue the run without a gap.
     */
    public static final int elevation_button = 2131165410;

    public static final int elevation_card = 2131165411;

    /**
     * The radius_ IDs jump from elevation_card's 2131165411 to 2131166339, a gap of 928. IDs in
     * different groups share no fixed offset.
     */
    public static final int radius_large = 2131166339;

    public static final int radius_medium = 2131166340;

    public static final int radius_small = 2131166341;

    public static final int radius_xlarge = 2131166342;

    /**
     * The sp_ entries follow the same text ordering, so sp_9 comes last at 2131166391, after
     * sp_32.
     */
    public static final int sp_10 = 2131166376;

    public static final int sp_11 = 2131166377;

    public static final int sp_12 = 2131166378;

    public static final int sp_13 = 2131166379;

    public static final int sp_14 = 2131166380;

    public static final int sp_15 = 2131166381;

    public static final int sp_16 = 2131166382;

    public static final int sp_18 = 2131166383;

    public static final int sp_20 = 2131166384;

    public static final int sp_22 = 2131166385;

    public static final int sp_24 = 2131166386;

    public static final int sp_25 = 2131166387;

    public static final int sp_28 = 2131166388;

    public static final int sp_30 = 2131166389;

    public static final int sp_32 = 2131166390;

    public static final int sp_9 = 2131166391;

    private R$dimen() {}
}
