/*
 * Handles the reply to another user action. The body is logged, and a status field and a decrypted
 * message are both extracted on the callback thread before the result is shown on the UI thread. A
 * matching status shows a fixed string and reloads user info through getUserInfo, while any other
 * status shows the decrypted message. Network failures and non-200 replies show the generic
 * failure toast.
 */
package com.tordaren.app.activity;

import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

class HomeActivity$16
        implements NetUtils.MyNetCall {
    final HomeActivity homeActivity;

    public HomeActivity$16(HomeActivity homeactivity) {
        homeActivity = homeactivity;
    }

    @Override
    public void failed(Call call, IOException ioexception) {
        homeActivity.runOnUiThread(

                () -> homeActivity.showToast(homeActivity.getString(0x7f110171)));
    }

    @Override
    public void success(Call call, Response response) throws IOException {
        String s = response.body().string();
        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(s);
        if (response.code() == 200) {
            try {
                String s1 = ToolUtils.getJsonField(s, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stays null when none of the three flag checks matches.
                String msg = null;
                if (HomeActivity.access$6800().msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Unlike HomeActivity$15, decryption happens before posting, so an exception
                    // here is caught below instead of surfacing on the main thread.
                    msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(s, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (HomeActivity.access$6900().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(s, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (HomeActivity.access$7000().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(s, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Copied into a final local because the lambda can only capture effectively final
                // variables, and msg is reassigned above.
                String finalMsg = msg;
                homeActivity.runOnUiThread(

                        () -> {
                            if (s1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                homeActivity.showToast(homeActivity.getString(0x7f11008a));
                                homeActivity.getUserInfo();
                                return;
                            }
                            homeActivity.showToast(finalMsg);
                        });
                return;
            } catch (Exception exception) {
                return;
            }

        } else {
            homeActivity.runOnUiThread(

                    () -> homeActivity.showToast(homeActivity.getString(0x7f110171)));
            return;
        }
    }
}
