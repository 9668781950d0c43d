package com.tordaren.app.utils;

import android.text.TextUtils;

import app.util3.KvStore;
import app.util3.StringDecoder;

import com.google.gson.Gson;
import com.tordaren.app.bean.databean.AnalysisDataBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the two lists the VOD detail screen reads from the store, built from the app config when the
 * config is loaded: the play sources (code, name, English name, VIP flag; VIP sources first) from the
 * {@code bfymc_*_1}/{@code bfyxl_*_1} entries, and the parse APIs per source code from {@code jxqt} (its
 * keys are the CMS source codes). Store keys, separators and flag values are the ones the screen reads
 * (hidden strings).
 */
public final class PlaySourceWriter {

    private PlaySourceWriter() {
    }

    public static void save(KvStore mmkv, AppConfigJsonBean config) {
        if (config == null || config.list == null) {
            return;
        }
        AppConfigJsonBean.ListDTO list = config.list;
        JSONArray sources = new JSONArray();
        addSources(sources, list.bfymcVip1, list.bfyxlVip1, list.bfyxlVipEn1, true);
        addSources(sources, list.bfymcFree1, list.bfyxlFree1, list.bfyxlFreeEn1, false);
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sources.toString());

        List<AnalysisDataBean> analysis = new ArrayList<>();
        if (list.jxqt != null) {
            addAnalysis(analysis, "kuaikan", list.jxqt.kuaikan);
            addAnalysis(analysis, "ikm3u8", list.jxqt.ikm3u8);
            addAnalysis(analysis, "ffm3u8", list.jxqt.ffm3u8);
            addAnalysis(analysis, "heimuer", list.jxqt.heimuer);
            addAnalysis(analysis, "lzm3u8", list.jxqt.lzm3u8);
        }
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), new Gson().toJson(analysis));
    }

    private static void addSources(JSONArray sources, String codes, String names, String namesEn, boolean vip) {
        if (TextUtils.isEmpty(codes)) {
            return;
        }
        String[] codeList = codes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] nameList = names == null ? new String[0] : names.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] nameEnList = namesEn == null ? new String[0] : namesEn.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (int i = 0; i < codeList.length; i++) {
            try {
                JSONObject source = new JSONObject();
                String name = i < nameList.length ? nameList[i] : codeList[i];
                source.put(StringDecoder.decode(new byte[]{}, new byte[]{}), codeList[i]);
                source.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
                source.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i < nameEnList.length ? nameEnList[i] : name);
                source.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vip ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                sources.put(source);
            } catch (JSONException ignored) {
            }
        }
    }

    private static void addAnalysis(List<AnalysisDataBean> analysis, String code, String url) {
        if (!TextUtils.isEmpty(url)) {
            AnalysisDataBean bean = new AnalysisDataBean();
            bean.playcode = code;
            bean.playanalysis = url;
            analysis.add(bean);
        }
    }
}
