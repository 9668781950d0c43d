/*
 * Handles the reply to an action that reads a status field from the body. When that field equals
 * an expected value, the mTvHomeRightPersonSignInfo text is set and user info is reloaded through
 * getUserInfo. Otherwise the reply's message is decrypted using the same three-way flag check as
 * HomeActivity$13 and shown as a toast, falling back to the request-failed string. The field is
 * read on the callback thread, while comparisons and view updates happen on the UI thread.
 */
package com.tordaren.app.activity;

import com.tordaren.app.R;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import okhttp3.Call;
import okhttp3.Response;

class HomeActivity$15
        implements NetUtils.MyNetCall {
    final HomeActivity homeActivity;

    public HomeActivity$15(HomeActivity homeactivity) {
        homeActivity = homeactivity;
    }

    @Override
    public void failed(Call call, IOException ioexception) {
        try {
            homeActivity.runOnUiThread(

                    () -> homeActivity.showToast(homeActivity.getString(0x7f110171)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void success(Call call, Response response) throws IOException {
        // Read once before the status check; the UI runnable later reuses s to pull the message
        // field.
        String s = response.body().string();
        if (response.code() == 200) {
            try {
                // Exceptions from reading this field are caught below and end the callback with no
                // toast. Exceptions inside the runnable are not caught there, because the runnable
                // runs later on the main thread.
                String s1 = ToolUtils.getJsonField(s, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                homeActivity.runOnUiThread(
                        () -> {
                            if (s1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                homeActivity.mTvHomeRightPersonSignInfo.setText(homeActivity.getString(0x7f1101ba));
                                homeActivity.getUserInfo();
                                return;
                            }
                            // Default message, kept when none of the three flag checks matches.
                            String msg = homeActivity.getString(R.string.string_request_failed);
                            if (HomeActivity.access$6400().msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(s,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else if (HomeActivity.access$6500().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(s,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else if (HomeActivity.access$6600().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(s,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // replaceAll treats its first argument as a regular expression, so
                            // every match of that pattern is removed before the toast is shown.
                            homeActivity.showToast(msg.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        });
                return;
            } catch (Exception exception) {
                return;
            }

        } else {
            // Non-200 replies skip parsing and show the generic failure string.
            homeActivity.showToast(homeActivity.getString(0x7f110171));
            return;
        }
    }
}
