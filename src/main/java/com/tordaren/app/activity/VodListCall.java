/*
 * Handles one page of the main video grid. The constructor records mListUrl, which getListData
 * sets just before it creates this call. A reply whose URL no longer matches belongs to an earlier
 * class, filter or page and is discarded. On a 200 reply it stores the page count, replaces the
 * shared list with this page's items and, on the UI thread, either resets the grid for page 1 or
 * appends to it and ends the load-more spinner. Exceptions and transport failures set isErr, which
 * the load-more listener uses to retry the same page.
 */
package com.tordaren.app.activity;

import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.bean.jsonbean.VodListJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;
import java.util.ArrayList;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

class VodListCall implements NetUtils.MyNetCall {
    private final XavActivity activity;
    private final String url; // the page this call asks for
    public VodListCall(XavActivity activity) {
        this.activity = activity;
        this.url = activity.mListUrl;
    }

    @Override
    public void success(Call call, Response response) {
        if (!url.equals(activity.mListUrl)) { // a page of an earlier class or filter
            // The body is never read on this path, so the response is closed here to release its
            // connection.
            response.close();
            return;
        }
        /*处理接口数据*/
        try {
            if (response.code() == 200){
                String string = response.body().string();
                String decode = ToolUtils.decryptWithDefault(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                VodListJsonBean vodListJsonBean = new Gson().fromJson(decode, VodListJsonBean.class);
                // mCountPage is updated before the check below, so a reply with a page count of
                // zero also stops further load-more, because mPage >= mCountPage.
                activity.mCountPage = vodListJsonBean.pagecount;
                // Each page gets a fresh list. Page 1 hands it to the adapter as its data; later
                // pages pass it to addData, so the field only ever holds the latest page.
                activity.mXavVodListDataBeanList = new ArrayList<>();
                if (activity.mCountPage>0){
                    for (int i = 0; i < vodListJsonBean.list.size(); i++) {
                        VodListDataBean bean = new VodListDataBean();
                        bean.vodName = vodListJsonBean.list.get(i).vodName;
                        bean.vodId = vodListJsonBean.list.get(i).vodId;
                        bean.vodPic = vodListJsonBean.list.get(i).vodPic;
                        bean.vodRemarks = vodListJsonBean.list.get(i).vodRemarks;
                        bean.vodScore = vodListJsonBean.list.get(i).vodScore;
                        bean.vodYear = vodListJsonBean.list.get(i).vodYear;
                        bean.vodActor = vodListJsonBean.list.get(i).vodActor;
                        bean.vodContent = vodListJsonBean.list.get(i).vodContent;
                        bean.vodArea = vodListJsonBean.list.get(i).vodArea;
                        bean.vodLang = vodListJsonBean.list.get(i).vodLang;
                        bean.vodPlayFrom = vodListJsonBean.list.get(i).vodPlayFrom;
                        activity.mXavVodListDataBeanList.add(bean);
                    }
                    activity.runOnUiThread(() -> {
                        // mPage is read when this block runs on the UI thread. It was already set
                        // for this request before the call was made, by a filter change (1) or by
                        // the paging runnable (incremented).
                        if (activity.mPage == 1){
                            activity.mXavVodListQuickAdapter.setNewData(activity.mXavVodListDataBeanList);
                        } else {
                            activity.mXavVodListQuickAdapter.addData(activity.mXavVodListDataBeanList);
                            activity.mXavVodListQuickAdapter.loadMoreComplete();
                        }
                    });
                } else {
                    // A page count of zero or less is treated as no results and shows the error
                    // toast instead of clearing the grid.
                    activity.runOnUiThread(activity::showToastError);
                }
            } else {
                activity.runOnUiThread(activity::showToastError);
            }
        } catch (Exception ignored){
            // Parse and decrypt errors are routed through failed with a null exception, so they
            // get the same stale check and retry flag as network errors.
            failed(call, null);
        }
    }

    @Override
    public void failed(Call call, IOException e) {
        // A failure of a superseded request must not flag the current list, or its next load-more
        // would retry the wrong page.
        if (!url.equals(activity.mListUrl)) return;
        // isErr is read and cleared by the load-more listener in XavActivity, which then shows a
        // toast and reloads the current page without advancing mPage.
        activity.isErr = true;
        activity.runOnUiThread(activity.mXavVodListQuickAdapter::loadMoreFail);
    }
}
