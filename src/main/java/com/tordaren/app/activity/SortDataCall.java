/*
 * Handles the reply that carries the catalogue's class and filter options. It decrypts and parses
 * the body into XavVodSortJsonBean, whose viP entries each hold one delimited string that is split
 * into items. It then fills the activity's class sort list and its area, year and language filter
 * lists, and only after all four are built does it hand them to their adapters on the UI thread.
 * Each list starts with an "all" entry whose value is empty, so selecting it drops that part of
 * the list URL's filter. Any exception, for example a viP with fewer than seven entries, aborts
 * the whole update without a message.
 */
package com.tordaren.app.activity;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.FilterDataBean;
import com.tordaren.app.bean.databean.VodListSortDataBean;
import com.tordaren.app.bean.jsonbean.XavVodSortJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;
import java.util.ArrayList;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

class SortDataCall implements NetUtils.MyNetCall {

    private final XavActivity activity;
    public SortDataCall(XavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Call call, Response response) {
        try {
            if (response.code() == 200) {
                String string = response.body().string();
                String decode = ToolUtils.decryptWithDefault(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                XavVodSortJsonBean xavVodSortJsonBean = new Gson().fromJson(decode, XavVodSortJsonBean.class);
                // A null bean or an empty viP skips all the work without a toast. A non-empty viP
                // still needs entries up to index 6; a shorter one throws at the first missing
                // index and is swallowed.
                if (xavVodSortJsonBean != null && !xavVodSortJsonBean.viP.isEmpty()) {
                    // Class labels come from viP entry 0, and areaItem, taken from entry 2,
                    // supplies the id at the same index. If entry 2 has fewer items than entry 0,
                    // areaItem[i] throws part way through the loop, and the entries already added
                    // stay in the sort list.
                    String[] classItem = xavVodSortJsonBean.viP.get(0).type.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String[] areaItem = xavVodSortJsonBean.viP.get(2).type.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    /*默认数据*/
                    VodListSortDataBean sortDataBean = new VodListSortDataBean();
                    sortDataBean.vod_name = activity.getString(R.string.string_all);
                    sortDataBean.vod_id = "";
                    // The sort list is appended to, not replaced, so a second reply would add a
                    // second copy of every entry.
                    activity.mVodListSortDataBeanList.add(sortDataBean);
                    /*添加数据*/
                    if (classItem.length > 0) {
                        for (int i = 0; i < classItem.length; i++) {
                            String className = classItem[i];
                            VodListSortDataBean dataBean = new VodListSortDataBean();
                            // When the app config carries crClassId, its items can rename a class.
                            // Each item is split again; when its first part equals the id at i,
                            // its second part becomes the label. If several items match, the last
                            // one wins. A matching item with no second part throws.
                            if (XavActivity.getAppConfigJsonBean() != null
                                    && XavActivity.getAppConfigJsonBean().list != null
                                    && XavActivity.getAppConfigJsonBean().list.crClassId != null) {
                                String[] cmsClass = XavActivity.getAppConfigJsonBean().list.crClassId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                for (String s : cmsClass) {
                                    String[] split = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (split[0].equals(areaItem[i])) {
                                        className = split[1];
                                    }
                                }
                            }
                            // The label may have been renamed from the config, but the id stays
                            // the raw item from entry 2; that id becomes mTypeId in the list URL.
                            dataBean.vod_name = className;
                            dataBean.vod_id = areaItem[i];
                            activity.mVodListSortDataBeanList.add(dataBean);
                        }
                    }
                    // The area, year and language lists are replaced with new instances instead of
                    // being cleared, so the adapters only see them once setNewData runs on the UI
                    // thread.
                    activity.mAreaList = new ArrayList<>();
                    // Areas come from viP entry 5. Each item is split, and its first part is the
                    // code stored as the filter value.
                    String[] areas = xavVodSortJsonBean.viP.get(5).type.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    FilterDataBean def = new FilterDataBean();
                    def.name = activity.getString(R.string.string_all);
                    def.value = "";
                    activity.mAreaList.add(def);
                    for (String areaStr : areas) {
                        String[] parts = areaStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String code = parts[0];
                        FilterDataBean filterAreaBean = new FilterDataBean();
                        // Codes are tested in order and the first match wins; each known code is
                        // shown through a fixed string resource instead of the raw text.
                        if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820817);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820765);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820996);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820587);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820748);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820670);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820780);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820782);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820752);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820999);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820769);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820778);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820612);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterAreaBean.name = activity.getString(2131820930);
                        } else {
                            // An unknown code is labelled with the whole unsplit item, not only
                            // its code part, while its value is still the code alone.
                            filterAreaBean.name = areaStr;
                        }
                        filterAreaBean.value = code;
                        activity.mAreaList.add(filterAreaBean);
                    }
                    activity.mYearList = new ArrayList<>();
                    // Years come from viP entry 4 and are used unchanged as both label and value,
                    // so the URL gets exactly the text the server sent.
                    String[] years = xavVodSortJsonBean.viP.get(4).type.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    FilterDataBean year = new FilterDataBean();
                    year.name = activity.getString(R.string.string_all);
                    year.value = "";
                    activity.mYearList.add(year);
                    for (String s : years) {
                        FilterDataBean filterYearBean = new FilterDataBean();
                        filterYearBean.name = s;
                        filterYearBean.value = s;
                        activity.mYearList.add(filterYearBean);
                    }
                    activity.mLangList = new ArrayList<>();
                    // Languages come from viP entry 6 and follow the same code-to-resource mapping
                    // as areas; unmatched items keep their whole text as the label.
                    String[] langs = xavVodSortJsonBean.viP.get(6).type.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    FilterDataBean def2 = new FilterDataBean();
                    def2.name = activity.getString(R.string.string_all);
                    def2.value = "";
                    activity.mLangList.add(def2);
                    for (String langStr : langs) {
                        String[] parts = langStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String code = parts[0];
                        FilterDataBean filterLangBean = new FilterDataBean();
                        if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterLangBean.name = activity.getString(2131820622);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterLangBean.name = activity.getString(2131820671);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterLangBean.name = activity.getString(2131820781);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterLangBean.name = activity.getString(2131820783);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterLangBean.name = activity.getString(2131820615);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterLangBean.name = activity.getString(2131820842);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterLangBean.name = activity.getString(2131820749);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterLangBean.name = activity.getString(2131820751);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterLangBean.name = activity.getString(2131820998);
                        } else if (code.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            filterLangBean.name = activity.getString(2131820930);
                        } else {
                            filterLangBean.name = langStr;
                        }
                        filterLangBean.value = code;
                        activity.mLangList.add(filterLangBean);
                    }
                    // All four adapters are rebound together on the UI thread, after every list
                    // has been built off it.
                    activity.runOnUiThread(() -> {
                        activity.mVodListSortQuickAdapter.setNewData(activity.mVodListSortDataBeanList);
                        activity.mYearListQuickAdapter.setNewData(activity.mYearList);
                        activity.mAreaListQuickAdapter.setNewData(activity.mAreaList);
                        activity.mLangListQuickAdapter.setNewData(activity.mLangList);
                    });
                }
            } else {
                // A non-200 reply shows the error toast, and the bars stay empty.
                activity.runOnUiThread(activity::showToastError);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * A transport failure leaves the sort bar and filter rows empty and shows no message.
     */
    @Override
    public void failed(Call call, IOException e) {

    }
}
