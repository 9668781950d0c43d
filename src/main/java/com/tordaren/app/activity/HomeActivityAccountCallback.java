/*
 * Handles the reply to an account request made through NetUtils. On HTTP 200 it reads the body
 * once, parses an integer code from the JSON and decrypts a message field chosen by the cipher
 * mode held on HomeActivity. A code of 200 shows the message, refreshes user info and switches the
 * right panel to the account view, while any other code only shows the message. An HTTP error
 * status or a network failure shows one fixed string resource instead, and every view change is
 * posted through runOnUiThread so it runs on the main thread.
 */
package com.tordaren.app.activity;

import android.view.View;

import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import okhttp3.Call;
import okhttp3.Response;

class HomeActivityAccountCallback implements NetUtils.MyNetCall {
    private final HomeActivity activity;

    public HomeActivityAccountCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Call call, Response response) {
        try {
            if (response.code() == 200) {
                // string() consumes the body, so result is the only copy and every field below is
                // read from it.
                String result = response.body().string();
                // If the field text is not an integer, parseInt throws and the empty catch ends
                // the call with no toast at all.
                int code = Integer.parseInt(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The message is read as the server's cipher mode says; with none of the modes it stays empty
                String msg = "";
                // The first test uses miState and the later two use miType1; only the first match
                // runs, so branch order decides which field and arguments are decrypted.
                if (HomeActivity.access$9200().msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})); // NON-NLS
                } else if (HomeActivity.access$9300().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})); // NON-NLS
                } else if (HomeActivity.access$9400().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})); // NON-NLS
                }

                if (code == 200) {
                    final String finalMsg = msg;
                    activity.runOnUiThread(() -> {
                        // replaceAll treats its first argument as a regular expression and removes
                        // every match before the text is shown.
                        activity.showToast(finalMsg.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "")); // NON-NLS
                        activity.getUserInfo();
                        // The person view is hidden before the account layout is made visible, so
                        // the right panel ends on account info.
                        activity.hideRightPersonView();
                        activity.mLlHomeRightAccountInfo.setVisibility(View.VISIBLE);
                        activity.mHomeRightPersonQuickAdapter.setSelectedPosition(0);
                        // notifyItemChanged(2) redraws only the renamed row rather than the whole
                        // list.
                        activity.mHomeRightPersonQuickAdapter.getData().get(2).name = activity.getString(2131820594);
                        activity.mHomeRightPersonQuickAdapter.notifyItemChanged(2);
                    });
                } else {
                    final String finalMsg = msg;
                    activity.runOnUiThread(() -> activity.showToast(finalMsg.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))); // NON-NLS
                }
            } else {
                // A non-200 HTTP status skips all parsing and shows the same resource that failed
                // uses.
                activity.runOnUiThread(() -> activity.showToast(activity.getString(2131820913)));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void failed(Call call, IOException e) {
        try {
            // The IOException is not shown to the user; only the fixed resource appears.
            activity.runOnUiThread(() -> activity.showToast(activity.getString(2131820913)));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
