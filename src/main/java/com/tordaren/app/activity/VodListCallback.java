/*
 * Loads one category's video list, identified by typeId, into a list shared with an adapter,
 * retrying after failures. Network failures, non-200 codes and exceptions while handling the body
 * all retry through HomeActivity.getVodListWithRetry after 500 ms while retryCount is below 1,
 * passing retryCount + 1, so a request made with 0 gets one retry. When no retry is left, the
 * network and HTTP paths show an error toast and run onCompleteCallback; the exception path only
 * runs the callback. A good body is decrypted, parsed with Gson, copied into VodListDataBean
 * items, and cached in TimedListCache under typeId. On the UI thread the shared list is then
 * refilled, a loading entry is appended, and the list is handed to the adapter.
 */
package com.tordaren.app.activity;

import app.cache.TimedListCache;

import app.adapter2.VodListAdapter;

import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.bean.jsonbean.VodListJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

class VodListCallback implements NetUtils.MyNetCall {
    final HomeActivity activity;
    final VodListAdapter val$vodListDataQuickAdapter;
    final String val$typeId;
    final Runnable val$onCompleteCallback;
    /**
     * Attempts already retried for this typeId. A retry is scheduled only while this is below 1.
     */
    final int val$retryCount;
    /**
     * Owned by the caller and also given to the adapter. This class changes it only inside a
     * UI-thread Runnable.
     */
    final List val$vodListDataBeans;

    /**
     * Parameter order is typeId, list, adapter, callback, retryCount, which differs from the field
     * order.
     */
    public VodListCallback(HomeActivity homeActivity, String str, List list, VodListAdapter vodListAdapter, Runnable runnable, int i) {
        this.activity = homeActivity;
        this.val$typeId = str;
        this.val$vodListDataBeans = list;
        this.val$vodListDataQuickAdapter = vodListAdapter;
        this.val$onCompleteCallback = runnable;
        this.val$retryCount = i;
    }

    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void failed(Call call, IOException iOException) {
        // Trace: a count of 0 schedules a retry with 1, and a count of 1 goes to the give-up
        // branch below.
        if (this.val$retryCount < 1) {
            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .error(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.val$typeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            HomeActivity homeActivity = this.activity;
            // The fields are copied to finals for the Runnable. The result matches what
            // scheduleRetry posts.
            final String str = this.val$typeId;
            final List list = this.val$vodListDataBeans;
            final VodListAdapter vodListAdapter = this.val$vodListDataQuickAdapter;
            final Runnable runnable = this.val$onCompleteCallback;
            final int i = this.val$retryCount;
            homeActivity.mHandler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    VodListCallback.this.activity.getVodListWithRetry(str, list, vodListAdapter, runnable, i + 1);
                }
            }, 500L);
            return;
        }
        // The toast and the completion callback run on the main thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .warn(StringDecoder.decode(new byte[]{}, new byte[]{}) + VodListCallback.this.val$typeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + "1" + StringDecoder.decode(new byte[]{}, new byte[]{}));
                HomeActivity homeActivity2 = VodListCallback.this.activity;
                homeActivity2.showToastError();
                if (VodListCallback.this.val$onCompleteCallback != null) {
                    VodListCallback.this.val$onCompleteCallback.run();
                }
            }
        });
    }

    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void success(Call call, Response response) {
        try {
            // A non-200 code follows the same retry-or-give-up rule as a network failure.
            if (response.code() != 200) {
                if (this.val$retryCount < 1) {
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .error(StringDecoder.decode(new byte[]{}, new byte[]{}) + response.code() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.val$typeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    scheduleRetry();
                    return;
                }
                this.activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        VodListCallback.this.activity.showToastError();
                        if (VodListCallback.this.val$onCompleteCallback != null) {
                            VodListCallback.this.val$onCompleteCallback.run();
                        }
                    }
                });
                return;
            }
            // The whole body is decrypted before parsing. A decryption error or malformed JSON
            // throws into the catch below, which retries.
            String str = ToolUtils.decryptWithDefault(response.body().string(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(str);
            // An empty decrypted text makes Gson return null. The loop then throws into the catch,
            // which retries like any other failure.
            VodListJsonBean vodListJsonBean = (VodListJsonBean) new Gson().fromJson(str, VodListJsonBean.class);
            // The new items are built off the UI thread, so the shared list is not touched until
            // the Runnable runs.
            List list = new ArrayList<>();
            for (int i = 0; i < vodListJsonBean.list.size(); i++) {
                VodListDataBean vodListDataBean = new VodListDataBean();
                vodListDataBean.vodName = vodListJsonBean.list.get(i).vodName;
                vodListDataBean.vodId = vodListJsonBean.list.get(i).vodId;
                vodListDataBean.vodPic = vodListJsonBean.list.get(i).vodPic;
                vodListDataBean.vodRemarks = vodListJsonBean.list.get(i).vodRemarks;
                vodListDataBean.vodScore = vodListJsonBean.list.get(i).vodScore;
                vodListDataBean.vodYear = vodListJsonBean.list.get(i).vodYear;
                vodListDataBean.vodActor = vodListJsonBean.list.get(i).vodActor;
                vodListDataBean.vodContent = vodListJsonBean.list.get(i).vodContent;
                vodListDataBean.vodArea = vodListJsonBean.list.get(i).vodArea;
                vodListDataBean.vodLang = vodListJsonBean.list.get(i).vodLang;
                list.add(vodListDataBean);
            }
            // The cache gets the items before the loading entry is appended, so cached lists hold
            // only real items.
            TimedListCache.store(this.val$typeId, list);
            List list1 = this.val$vodListDataBeans;
            // If the list or adapter is null, the result is only cached: nothing is posted and
            // onCompleteCallback does not run.
            if (list1 != null && this.val$vodListDataQuickAdapter != null) {
                // Extra entry at the end of the list showing the load picture
                VodListDataBean loadItem = new VodListDataBean();
                loadItem.vodName = this.activity.getString(2131820793);
                loadItem.vodLoadPic = 2131231008;
                this.activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        // list1 is the same object as val$vodListDataBeans. Clearing and refilling
                        // it changes the data the adapter already holds.
                        list1.clear();
                        VodListCallback.this.val$vodListDataBeans.addAll(list);
                        VodListCallback.this.val$vodListDataBeans.add(loadItem);
                        // The same list object is passed back to the adapter after being refilled.
                        VodListCallback.this.val$vodListDataQuickAdapter.setNewData(VodListCallback.this.val$vodListDataBeans);
                        if (VodListCallback.this.val$onCompleteCallback != null) {
                            VodListCallback.this.val$onCompleteCallback.run();
                        }
                    }
                });
                return;
            }
        } catch (Exception e) {
            // Unlike the other give-up paths, this one shows no error toast and only runs the
            // completion callback.
            if (this.val$retryCount < 1) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .error(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.val$typeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                scheduleRetry();
            } else {
                this.activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        if (VodListCallback.this.val$onCompleteCallback != null) {
                            VodListCallback.this.val$onCompleteCallback.run();
                        }
                    }
                });
            }
        }
    }

    // Requests the list again after a short delay with the next retry count
    private void scheduleRetry() {
        // Keeps typeId, list, adapter and callback unchanged and increases only the count, so the
        // next attempt sees 1 and does not retry again.
        this.activity.mHandler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                VodListCallback.this.activity.getVodListWithRetry(VodListCallback.this.val$typeId, VodListCallback.this.val$vodListDataBeans, VodListCallback.this.val$vodListDataQuickAdapter, VodListCallback.this.val$onCompleteCallback, VodListCallback.this.val$retryCount + 1);
            }
        }, 500L);
    }
}
