package com.tordaren.app.bean.jsonbean;

import serialization.JsonField;

/**
 * @description APP配置
 */
public class AppConfigJsonBean {

    /**
     * Boxed Integer can be null, and auto-unboxing a null code throws NullPointerException.
     */
    @JsonField("code")
    public Integer code;
    /**
     * Config values sit under list as one object, not an array as in VodDetailJsonBean.
     */
    @JsonField("list")
    public ListDTO list;
    @JsonField("msg")
    public  String msg;
    /**
     * Every entry except jxqt is typed String, so the reader must parse any number or flag and
     * handle null.
     */
    public static class ListDTO {

        @JsonField("dlkg")
        public String dlkg;
        @JsonField("mrnh")
        public String mrnh;
        @JsonField("mrjm")
        public String mrjm;
        @JsonField("kptv")
        public String kptv;
        @JsonField("appid")
        public String appid;
        @JsonField("gdsc")
        public String gdsc;
        /**
         * Keys ending in _en pair with the same key without the suffix, and the Java name drops
         * the underscore, so gg_en maps to ggEn.
         */
        @JsonField("gg_en")
        public String ggEn;
        @JsonField("gg")
        public String gg;
        @JsonField("dbmrnh")
        public String dbmrnh;
        @JsonField("gdjg")
        public String gdjg;
        @JsonField("refzbxy")
        public String refzbxy;
        @JsonField("livenotice")
        public String livenotice;
        @JsonField("livenoticetime")
        public String livenoticetime;
        @JsonField("livelogo")
        public String livelogo;
        @JsonField("zbxy")
        public String zbxy;
        @JsonField("zbmrnh")
        public String zbmrnh;
        @JsonField("zbkg")
        public String zbkg;
        @JsonField("sygxgbsj")
        public String sygxgbsj;
        @JsonField("sygggbsj")
        public String sygggbsj;
        @JsonField("quntp")
        public String quntp;
        @JsonField("mmzbjs")
        public String mmzbjs;
        @JsonField("mmzbjs_en")
        public String mmzbjsEn;
        @JsonField("sfkqjf")
        public String sfkqjf;
        @JsonField("tpqdsj")
        public String tpqdsj;

        @JsonField("spggsj")
        public String spggsj;
        @JsonField("spgklj")
        public String spgklj;
        @JsonField("ksgd")
        public String ksgd;
        @JsonField("dplogo")
        public String dplogo;
        @JsonField("xplogo")
        public String xplogo;
        @JsonField("tckz")
        public String tckz;
        @JsonField("tcnr")
        public String tcnr;
        @JsonField("tcnr_en")
        public String tcnrEn;
        /**
         * The annotation string keeps the exact JSON spelling; renaming the field is harmless, but
         * editing the string breaks the binding.
         */
        @JsonField("selectc_nav_live")
        public String selectcNavLive;
        @JsonField("qpbftp")
        public String qpbftp;
        @JsonField("ymbflj")
        public String ymbflj;
        @JsonField("tlsc")
        public String tlsc;
        @JsonField("qpzttp")
        public String qpzttp;
        /**
         * verifyVipInterval is the one camelCase key, so its field name matches the JSON key
         * exactly.
         */
        @JsonField("verifyVipInterval")
        public String verifyVipInterval;
        @JsonField("cztp")
        public String cztp;
        @JsonField("xymm")
        public String xymm;
        @JsonField("refer")
        public String refer;
        @JsonField("crmm")
        public String crmm;
        @JsonField("wtfkbtt")
        public String wtfkbtt;
        @JsonField("wtfkbtw")
        public String wtfkbtw;
        @JsonField("cr_class_id")
        public String crClassId;
        @JsonField("cr_class_id_en")
        public String crClassIdEn;
        @JsonField("db_class_id")
        public String dbClassId;
        @JsonField("db_class_id_en")
        public String dbClassIdEn;
        @JsonField("kstp")
        public String kstp;
        @JsonField("ssts")
        public String ssts;
        @JsonField("ssts_en")
        public String sstsEn;
        @JsonField("yssstjc")
        public String yssstjc;
        @JsonField("yssstjc_en")
        public String yssstjcEn;
        @JsonField("mxsstjc")
        public String mxsstjc;
        @JsonField("mxsstjc_en")
        public String mxsstjcEn;

        @JsonField("tljg")
        public String tljg;

        @JsonField("ymxyz")
        public String ymxyz;

        @JsonField("bfgg")
        public String bfgg;
        @JsonField("bfgg_en")
        public String bfggEn;
        @JsonField("bfygg")
        public String bfygg;

        @JsonField("wtfktp")
        public String wtfktp;

        @JsonField("tccs")
        public String tccs;
        @JsonField("mfsj")
        public String mfsj;

        @JsonField("bqsm")
        public String bqsm;


        /**
         * The unnumbered jfdhnr and jfdhnr1 to jfdhnr6 each have an _en twin, giving seven pairs.
         */
        @JsonField("jfdhkg")
        public String jfdhkg;
        @JsonField("jfdhnr")
        public String jfdhnr;
        @JsonField("jfdhnr1")
        public String jfdhnr1;
        @JsonField("jfdhnr2")
        public String jfdhnr2;
        @JsonField("jfdhnr3")
        public String jfdhnr3;
        @JsonField("jfdhnr4")
        public String jfdhnr4;
        @JsonField("jfdhnr5")
        public String jfdhnr5;
        @JsonField("jfdhnr6")
        public String jfdhnr6;
        @JsonField("jfdhnr_en")
        public String jfdhnrEn;
        @JsonField("jfdhnr1_en")
        public String jfdhnr1En;
        @JsonField("jfdhnr2_en")
        public String jfdhnr2En;
        @JsonField("jfdhnr3_en")
        public String jfdhnr3En;
        @JsonField("jfdhnr4_en")
        public String jfdhnr4En;
        @JsonField("jfdhnr5_en")
        public String jfdhnr5En;
        @JsonField("jfdhnr6_en")
        public String jfdhnr6En;

        @JsonField("jfdh")
        public String jfdh;
        @JsonField("jfdh_en")
        public String jfdhEn;

        /**
         * bfymc_vip and bfymc_vip_1 are mapped separately; a key with the _1 suffix does not
         * replace its base key.
         */
        @JsonField("bfymc_vip_1")
        public String bfymcVip1;
        @JsonField("bfymc_vip")
        public String bfymcVip;

        /**
         * jfdhtp1 to jfdhtp5 are declared here; jfdhtp6 is declared further down, near id.
         */
        @JsonField("jfdhtp1")
        public String jfdhtp1;
        @JsonField("jfdhtp2")
        public String jfdhtp2;
        @JsonField("jfdhtp3")
        public String jfdhtp3;
        @JsonField("jfdhtp4")
        public String jfdhtp4;
        @JsonField("jfdhtp5")
        public String jfdhtp5;
        @JsonField("bfyxl_vip_1")
        public String bfyxlVip1;

        @JsonField("bfyxl_vip")
        public String bfyxlVip;
        /**
         * Only the _1 variants of bfyxl have English keys, and the _en comes before the _1, as in
         * bfyxl_vip_en_1.
         */
        @JsonField("bfyxl_vip_en_1")
        public String bfyxlVipEn1;
        @JsonField("bfymc_free_1")
        public String bfymcFree1;

        @JsonField("bfyxl_free_en_1")
        public String bfyxlFreeEn1;
        @JsonField("bfyxl_free_1")
        public String bfyxlFree1;

        @JsonField("bfyxl_free")
        public String bfyxlFree;
        @JsonField("jfdhtp6")
        public String jfdhtp6;

        @JsonField("id")
        public String id;
        @JsonField("epgurl")
        public String epgurl;
        @JsonField("cklbgg_en")
        public String cklbggEn;
        @JsonField("cklbgg")
        public String cklbgg;

        @JsonField("xpbfqkg")
        public String xpbfqkg;
        @JsonField("yxjtpqp")
        public String yxjtpqp;
        /**
         * jxqt is the only nested object in ListDTO and binds to JxqtDTO, not to a String.
         */
        @JsonField("jxqt")
        public JxqtDTO jxqt;


        /**
         * A fixed set of five String keys; any other key under jxqt has no field to land in.
         */
        public static class JxqtDTO {
            @JsonField("kuaikan")
            public String kuaikan;
            @JsonField("ikm3u8")
            public String ikm3u8;
            @JsonField("ffm3u8")
            public String ffm3u8;
            @JsonField("heimuer")
            public String heimuer;
            @JsonField("lzm3u8")
            public String lzm3u8;
        }
    }
}
