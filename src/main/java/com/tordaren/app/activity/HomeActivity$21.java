/*
 * Handles the reply to a network request made from HomeActivity. On an HTTP 200 reply it reads a
 * numeric status field and a message field from the JSON body. It then runs
 * HomeActivityEmptyRunnable on the UI thread when that status is 200, or otherwise shows the
 * message as a toast. Non-200 replies, failures and any exception while parsing produce no visible
 * effect.
 */
package com.tordaren.app.activity;

import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import okhttp3.Call;
import okhttp3.Response;

class HomeActivity$21 implements NetUtils.MyNetCall {
    final HomeActivity activity;

    public HomeActivity$21(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Call call, Response response) {
        try {
            if (response.code() == 200) {
                // The body is read into one string once and reused for every field lookup, because
                // an OkHttp response body can be consumed only once.
                String string = response.body().string();
                // A non-numeric status makes parseInt throw, and the catch below then ends the
                // callback with nothing shown.
                final int parseInt = Integer.parseInt(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The message field that is read depends on which configuration value matches
                final String decryptWithDefault = HomeActivity.access$10100().msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? ToolUtils.decryptWithDefault(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})) : HomeActivity.access$10200().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? ToolUtils.decryptWithDefault(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})) : HomeActivity.access$10300().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? ToolUtils.decryptWithDefault(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
                // A status of 200 inside the body means no message toast is shown. Any other
                // status shows the chosen message, which is null when no branch above matched.
                if (parseInt == 200) {
                    this.activity.runOnUiThread(new HomeActivityEmptyRunnable(this));
                    return;
                }
                this.activity.runOnUiThread(() -> this.activity.showToast(decryptWithDefault));
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void failed(Call call, IOException iOException) {
    }
}
