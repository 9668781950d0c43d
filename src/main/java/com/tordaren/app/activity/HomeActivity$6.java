/*
 * Handles a network reply for HomeActivity. On HTTP 200 it shows a message from the JSON body as a
 * toast, and for any other status it shows the generic error toast. Which body field supplies the
 * message depends on configuration values checked in order, with an empty string when none match.
 */
package com.tordaren.app.activity;

import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import okhttp3.Call;
import okhttp3.Response;

class HomeActivity$6 implements NetUtils.MyNetCall {
    final HomeActivity activity;

    public HomeActivity$6(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            String string = response.body().string();
            // The parsed status is not kept. A non-numeric field makes parseInt throw
            // NumberFormatException, which leaves success before any toast is shown.
            Integer.parseInt(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The message field that is read depends on which configuration value matches
            final String decryptWithDefault = HomeActivity.access$1100().msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? ToolUtils.decryptWithDefault(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})) : HomeActivity.access$1200().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? ToolUtils.decryptWithDefault(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})) : HomeActivity.access$1300().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? ToolUtils.decryptWithDefault(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})) : "";
            // replaceAll treats its first argument as a regular expression and removes every match
            // from the message before display.
            this.activity.runOnUiThread(() -> this.activity.showToast(decryptWithDefault.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
            return;
        }
        // Any status other than 200 gets the generic error toast, posted to the UI thread.
        this.activity.runOnUiThread(() -> this.activity.showToastError());
    }

    @Override
    public void failed(Call call, IOException iOException) {
    }
}
