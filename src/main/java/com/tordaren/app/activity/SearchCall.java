/*
 * Handles the reply to a keyword search. On a 200 reply it decrypts the body with ToolUtils,
 * parses it with Gson into a VodListJsonBean, and copies each entry into a local list off the UI
 * thread. On the UI thread it then appends that list to the activity's shared grid list and
 * rebinds the grid adapter. getXavSearchData swaps in a new list instance before each request, and
 * the constructor captures that instance, so only the reply to the newest search reaches the grid.
 * Non-200 replies show the error toast; parse errors and transport failures are dropped without
 * any message.
 */
package com.tordaren.app.activity;

import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.bean.jsonbean.VodListJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

class SearchCall implements NetUtils.MyNetCall {
    private final XavActivity activity;
    private final List<VodListDataBean> searchList; // the list of the search this reply is for
    public SearchCall(XavActivity activity) {
        this.activity = activity;
        this.searchList = activity.mXavVodListDataBeanList;
    }

    @Override
    public void success(Call call, Response response) {
        try {
            if (response.code() == 200){
                String string = response.body().string();
                // The body arrives encrypted, so it is decrypted before Gson sees it; a body that
                // fails to decrypt or parse throws into the empty catch, and the grid is left as
                // it was.
                String decode = ToolUtils.decryptWithDefault(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                VodListJsonBean vodListJsonBean = new Gson().fromJson(decode, VodListJsonBean.class);
                // The page is built into a local list on the network thread, so the shared
                // activity list is only changed inside the UI-thread block below.
                List<VodListDataBean> list = new ArrayList<>();
                // A reply with no list field makes vodListJsonBean.list null; the exception this
                // throws is swallowed, so nothing is shown.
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
                    list.add(bean);
                }
                activity.runOnUiThread(() -> {
                    if (searchList != activity.mXavVodListDataBeanList) return; // a later search has started
                    activity.mXavVodListDataBeanList.addAll(list);
                    // Passing the same list instance again makes the adapter rebind the whole grid
                    // rather than only the new rows.
                    activity.mXavVodListQuickAdapter.setNewData(activity.mXavVodListDataBeanList);
                });
            } else {
                activity.runOnUiThread(activity::showToastError);
            }
        } catch (Exception ignored){

        }
    }

    /**
     * A transport failure leaves the grid unchanged and shows no message, unlike VodListCall.
     */
    @Override
    public void failed(Call call, IOException e) {

    }
}
