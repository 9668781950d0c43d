/*
 * Maps a JSON reply of code, list and msg onto public fields through Gson's SerializedName keys.
 * The list key holds one object, read into ListDTO, whose fields are all strings except jxqt,
 * which nests a JxqtDTO. There are no methods: callers read fields after parsing, and any key
 * absent from the reply leaves its field null.
 */
package com.tordaren.app.bean.jsonbean;

import com.google.gson.annotations.SerializedName;

/**
 * @description APP配置
 */
public class AppConfigJsonBean {

    /**
     * Boxed Integer, so a reply without code leaves null rather than 0; comparing it by unboxing,
     * as in code == 1 against an int, throws NullPointerException when it is null.
     */
    @SerializedName("code")
    public Integer code;
    /**
     * A single object here, not an array, so a reply whose list is a JSON array will not parse
     * into this field.
     */
    @SerializedName("list")
    public ListDTO list;
    @SerializedName("msg")
    public  String msg;
    /**
     * Static, so Gson can build it without an enclosing AppConfigJsonBean instance; the
     * SerializedName string, not the Java field name, is what must match the reply.
     */
    public static class ListDTO {

        @SerializedName("dlkg")
        public String dlkg;
        @SerializedName("mrnh")
        public String mrnh;
        @SerializedName("mrjm")
        public String mrjm;
        @SerializedName("kptv")
        public String kptv;
        @SerializedName("appid")
        public String appid;
        @SerializedName("gdsc")
        public String gdsc;
        /**
         * Keys ending in _en map to fields ending in En, kept beside their plain counterparts;
         * renaming the Java field is harmless, but the annotation text must stay exactly as sent.
         */
        @SerializedName("gg_en")
        public String ggEn;
        @SerializedName("gg")
        public String gg;
        @SerializedName("dbmrnh")
        public String dbmrnh;
        @SerializedName("gdjg")
        public String gdjg;
        @SerializedName("refzbxy")
        public String refzbxy;
        @SerializedName("livenotice")
        public String livenotice;
        @SerializedName("livenoticetime")
        public String livenoticetime;
        @SerializedName("livelogo")
        public String livelogo;
        @SerializedName("zbxy")
        public String zbxy;
        @SerializedName("zbmrnh")
        public String zbmrnh;
        @SerializedName("zbkg")
        public String zbkg;
        @SerializedName("sygxgbsj")
        public String sygxgbsj;
        @SerializedName("sygggbsj")
        public String sygggbsj;
        @SerializedName("quntp")
        public String quntp;
        @SerializedName("mmzbjs")
        public String mmzbjs;
        @SerializedName("mmzbjs_en")
        public String mmzbjsEn;
        @SerializedName("sfkqjf")
        public String sfkqjf;
        @SerializedName("tpqdsj")
        public String tpqdsj;

        @SerializedName("spggsj")
        public String spggsj;
        @SerializedName("spgklj")
        public String spgklj;
        @SerializedName("ksgd")
        public String ksgd;
        @SerializedName("dplogo")
        public String dplogo;
        @SerializedName("xplogo")
        public String xplogo;
        @SerializedName("tckz")
        public String tckz;
        @SerializedName("tcnr")
        public String tcnr;
        @SerializedName("tcnr_en")
        public String tcnrEn;
        @SerializedName("selectc_nav_live")
        public String selectcNavLive;
        @SerializedName("qpbftp")
        public String qpbftp;
        @SerializedName("ymbflj")
        public String ymbflj;
        @SerializedName("tlsc")
        public String tlsc;
        @SerializedName("qpzttp")
        public String qpzttp;
        /**
         * Kept as a String like the other entries, so a numeric value in the reply arrives as text
         * and needs parsing before arithmetic; a missing key leaves it null.
         */
        @SerializedName("verifyVipInterval")
        public String verifyVipInterval;
        @SerializedName("cztp")
        public String cztp;
        @SerializedName("xymm")
        public String xymm;
        @SerializedName("refer")
        public String refer;
        @SerializedName("crmm")
        public String crmm;
        @SerializedName("wtfkbtt")
        public String wtfkbtt;
        @SerializedName("wtfkbtw")
        public String wtfkbtw;
        @SerializedName("cr_class_id")
        public String crClassId;
        @SerializedName("cr_class_id_en")
        public String crClassIdEn;
        @SerializedName("db_class_id")
        public String dbClassId;
        @SerializedName("db_class_id_en")
        public String dbClassIdEn;
        @SerializedName("kstp")
        public String kstp;
        @SerializedName("ssts")
        public String ssts;
        @SerializedName("ssts_en")
        public String sstsEn;
        @SerializedName("yssstjc")
        public String yssstjc;
        @SerializedName("yssstjc_en")
        public String yssstjcEn;
        @SerializedName("mxsstjc")
        public String mxsstjc;
        @SerializedName("mxsstjc_en")
        public String mxsstjcEn;

        @SerializedName("tljg")
        public String tljg;

        @SerializedName("ymxyz")
        public String ymxyz;

        @SerializedName("bfgg")
        public String bfgg;
        @SerializedName("bfgg_en")
        public String bfggEn;
        @SerializedName("bfygg")
        public String bfygg;

        @SerializedName("wtfktp")
        public String wtfktp;

        @SerializedName("tccs")
        public String tccs;
        @SerializedName("mfsj")
        public String mfsj;

        @SerializedName("bqsm")
        public String bqsm;


        /**
         * jfdhnr plus jfdhnr1 through jfdhnr6 form a numbered run, each with an _en twin below;
         * adding a seventh needs both a new field and its annotation, since Gson skips keys with
         * no matching field.
         */
        @SerializedName("jfdhkg")
        public String jfdhkg;
        @SerializedName("jfdhnr")
        public String jfdhnr;
        @SerializedName("jfdhnr1")
        public String jfdhnr1;
        @SerializedName("jfdhnr2")
        public String jfdhnr2;
        @SerializedName("jfdhnr3")
        public String jfdhnr3;
        @SerializedName("jfdhnr4")
        public String jfdhnr4;
        @SerializedName("jfdhnr5")
        public String jfdhnr5;
        @SerializedName("jfdhnr6")
        public String jfdhnr6;
        @SerializedName("jfdhnr_en")
        public String jfdhnrEn;
        @SerializedName("jfdhnr1_en")
        public String jfdhnr1En;
        @SerializedName("jfdhnr2_en")
        public String jfdhnr2En;
        @SerializedName("jfdhnr3_en")
        public String jfdhnr3En;
        @SerializedName("jfdhnr4_en")
        public String jfdhnr4En;
        @SerializedName("jfdhnr5_en")
        public String jfdhnr5En;
        @SerializedName("jfdhnr6_en")
        public String jfdhnr6En;

        @SerializedName("jfdh")
        public String jfdh;
        @SerializedName("jfdh_en")
        public String jfdhEn;

        /**
         * Two distinct keys: bfymc_vip_1 and bfymc_vip fill separate fields, and neither falls
         * back to the other when absent.
         */
        @SerializedName("bfymc_vip_1")
        public String bfymcVip1;
        @SerializedName("bfymc_vip")
        public String bfymcVip;

        /**
         * jfdhtp1 to jfdhtp5 sit here while jfdhtp6 is declared further down; field order has no
         * effect on Gson's key matching.
         */
        @SerializedName("jfdhtp1")
        public String jfdhtp1;
        @SerializedName("jfdhtp2")
        public String jfdhtp2;
        @SerializedName("jfdhtp3")
        public String jfdhtp3;
        @SerializedName("jfdhtp4")
        public String jfdhtp4;
        @SerializedName("jfdhtp5")
        public String jfdhtp5;
        @SerializedName("bfyxl_vip_1")
        public String bfyxlVip1;

        @SerializedName("bfyxl_vip")
        public String bfyxlVip;
        /**
         * The suffix order is _en_1 here, unlike jfdhnr1_en above, so the key text must be copied
         * exactly rather than built from a pattern.
         */
        @SerializedName("bfyxl_vip_en_1")
        public String bfyxlVipEn1;
        @SerializedName("bfymc_free_1")
        public String bfymcFree1;

        @SerializedName("bfyxl_free_en_1")
        public String bfyxlFreeEn1;
        @SerializedName("bfyxl_free_1")
        public String bfyxlFree1;

        @SerializedName("bfyxl_free")
        public String bfyxlFree;
        @SerializedName("jfdhtp6")
        public String jfdhtp6;

        @SerializedName("id")
        public String id;
        @SerializedName("epgurl")
        public String epgurl;
        @SerializedName("cklbgg_en")
        public String cklbggEn;
        @SerializedName("cklbgg")
        public String cklbgg;

        @SerializedName("xpbfqkg")
        public String xpbfqkg;
        @SerializedName("yxjtpqp")
        public String yxjtpqp;
        /**
         * The only nested object inside ListDTO; if the reply omits jxqt the whole JxqtDTO is
         * null, so reading jxqt.kuaikan needs a null check on jxqt first.
         */
        @SerializedName("jxqt")
        public JxqtDTO jxqt;


        /**
         * Holds five fixed keys; any other key inside the jxqt object is ignored by Gson, so a new
         * entry needs a new annotated field here.
         */
        public static class JxqtDTO {
            @SerializedName("kuaikan")
            public String kuaikan;
            @SerializedName("ikm3u8")
            public String ikm3u8;
            @SerializedName("ffm3u8")
            public String ffm3u8;
            @SerializedName("heimuer")
            public String heimuer;
            @SerializedName("lzm3u8")
            public String lzm3u8;
        }
    }
}
