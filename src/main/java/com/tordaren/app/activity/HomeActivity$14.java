/*
 * Handles one reply of search results. The body is decrypted with a default key, parsed into
 * VodListJsonBean, and each entry is copied into a new VodListDataBean. On the UI thread the
 * copies are appended to the activity's search list and the adapter is refreshed, unless a newer
 * search has replaced that list in the meantime. Non-200 replies show an error toast, while
 * network failures and parse errors are ignored.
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

class HomeActivity$14
        implements NetUtils.MyNetCall {
    final HomeActivity homeActivity;
    final List<VodListDataBean> searchList; // the list of the search this reply is for

    public HomeActivity$14(HomeActivity homeactivity) {
        homeActivity = homeactivity;
        // Captured at construction so the reply can later be matched by reference to the search
        // that sent it. The check only tells searches apart if each new search assigns a fresh
        // list object.
        searchList = homeactivity.mVodListSearchDataBeanList;
    }

    @Override
    public void success(Call call, Response response) {
        try {
            if (response.code() == 200) {
                VodListJsonBean vodlistjsonbean = (VodListJsonBean) new Gson().fromJson(ToolUtils.decryptWithDefault(response.body()
                                .string(), StringDecoder.decode(new byte[]{}, new byte[]{})),
                        com.tordaren.app.bean.jsonbean.VodListJsonBean.class);
                // Built off the UI thread and handed to the runnable, so the shared search list is
                // only touched on the main thread.
                List<VodListDataBean> list = new ArrayList<>();
                int i = 0;
                // Nine fields are copied per entry. An empty list adds nothing but still refreshes
                // the adapter, and a null parse result throws and is swallowed by the catch.
                while (i < vodlistjsonbean.list.size()) {
                    VodListDataBean vodlistdatabean = new VodListDataBean();
                    vodlistdatabean.vodName = vodlistjsonbean.list.get(i).vodName;
                    vodlistdatabean.vodId = vodlistjsonbean.list.get(i).vodId;
                    vodlistdatabean.vodPic = vodlistjsonbean.list.get(i).vodPic;
                    vodlistdatabean.vodRemarks = vodlistjsonbean.list.get(i).vodRemarks;
                    vodlistdatabean.vodScore = vodlistjsonbean.list.get(i).vodScore;
                    vodlistdatabean.vodYear = vodlistjsonbean.list.get(i).vodYear;
                    vodlistdatabean.vodActor = vodlistjsonbean.list.get(i).vodActor;
                    vodlistdatabean.vodContent = vodlistjsonbean.list.get(i).vodContent;
                    vodlistdatabean.vodArea = vodlistjsonbean.list.get(i).vodArea;
                    list.add(vodlistdatabean);
                    i++;
                }

                homeActivity.runOnUiThread(() -> {
                    if (searchList != homeActivity.mVodListSearchDataBeanList) return; // a later search has started
                    // Results are appended rather than replacing earlier ones, so replies for the
                    // same search list accumulate.
                    homeActivity.mVodListSearchDataBeanList.addAll(list);
                    homeActivity.mHomeVodListSearchDataQuickAdapter.setData(homeActivity.mVodListSearchDataBeanList);
                });
            } else {

                homeActivity.runOnUiThread(
                        () -> homeActivity.showToastError());
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void failed(Call call, IOException ioexception) {
    }
}
