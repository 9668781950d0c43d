/*
 * Handles the reply to a points request for HomeActivity. On HTTP 200 it picks one JSON field
 * according to values read through access$2200, access$2300 and access$2400, decrypts that field,
 * parses it with Gson into a list of PointsDataBean and passes the list to mPointsAdapter on the
 * UI thread. Other status codes show a network-error toast instead.
 */
package com.tordaren.app.activity;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.PointsDataBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;
import java.util.List;

import app.util3.StringDecoder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

class PointsNetCallback implements NetUtils.MyNetCall {
    final HomeActivity homeActivity;

    public PointsNetCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void success(Call call, Response response) throws IOException {
        // The body is read into a string once, because an OkHttp body can be consumed only once,
        // so the later steps use resultStr.
        String resultStr = response.body().string();
        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(resultStr);
        // Any decryption or parse exception below is swallowed, which leaves the adapter
        // unchanged.
        if (response.code() == 200) {
            try {
                // If no branch matches, str stays null and Gson's fromJson returns null for it, so
                // setData then receives null.
                String str = null;
                if (HomeActivity.access$2200().msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    str = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(resultStr, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (HomeActivity.access$2300().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    str = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(resultStr, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (HomeActivity.access$2400().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    str = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(resultStr, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                List<PointsDataBean> listData = (List<PointsDataBean>) new Gson().fromJson(str, new TypeToken<List<PointsDataBean>>() {
                }.getType());
                // setData is posted to the UI thread rather than called from the callback's own
                // thread.
                homeActivity.runOnUiThread(() -> homeActivity.mPointsAdapter.setData(listData));
            } catch (Exception ignored) {
            }
        } else {
            homeActivity.runOnUiThread(() -> {
                homeActivity.showToast(homeActivity.getString(R.string.tip_net_exception));
            });
        }
    }

    /**
     * Transport failures are ignored here, with no toast and no adapter change.
     */
    @Override
    public void failed(Call call, IOException e) {

    }
}
