/*
 * Handles the reply to a token request made through NetUtils. On HTTP 200 it parses an integer
 * code and decrypts a message field according to the cipher mode held on HomeActivity. A code of
 * 200 empties BaseConfig.TOKEN and removes two stored entries before the main thread shows the
 * message, hides the person panel, shows the login panel and renames the first sort row. Any other
 * code shows the message unchanged, and an HTTP error or network failure shows a fixed string
 * resource.
 */
package com.tordaren.app.activity;

import android.view.View;

import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import okhttp3.Call;
import okhttp3.Response;

class HomeActivityTokenCallback implements NetUtils.MyNetCall {
    private final HomeActivity activity;

    public HomeActivityTokenCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Call call, Response response) {
        try {
            if (response.code() == 200) {
                // string() consumes the body, so every field lookup below reads from this one
                // copy.
                String result = response.body().string();
                // If the code field is not an integer, parseInt throws and the empty catch skips
                // every step below, so the token is left as it was.
                int code = Integer.parseInt(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))); // NON-NLS
                // The message is read as the server's cipher mode says; with none of the modes it stays empty
                String msg = "";
                // The first branch tests miState and the next two test miType1; the first match
                // alone decrypts the message.
                if (HomeActivity.access$7500().msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})); // NON-NLS
                } else if (HomeActivity.access$7600().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})); // NON-NLS
                } else if (HomeActivity.access$7700().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})); // NON-NLS
                }

                if (code == 200) {
                    // The token and both stored entries are cleared on the calling thread, before
                    // the view changes are posted.
                    BaseConfig.TOKEN = "";
                    HomeActivity.access$7800().remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    HomeActivity.access$7900().remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final String finalMsg = msg;
                    activity.runOnUiThread(() -> {
                        // Matches of the regular expression are removed from the message before
                        // the toast.
                        activity.showToast(finalMsg.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "")); // NON-NLS
                        activity.mLlHomeRightPerson.setVisibility(View.GONE);
                        // The person panel is hidden and the login panel shown, putting the right
                        // side back to its logged-out layout.
                        activity.mLlHomeRightLogin.setVisibility(View.VISIBLE);
                        activity.mHomeSortQuickAdapter.getData().get(0).vod_name = activity.getString(2131820794);
                        // Only sort row 0 is redrawn after its vod_name changes.
                        activity.mHomeSortQuickAdapter.notifyItemChanged(0);
                    });
                } else {
                    final String finalMsg = msg;
                    // On this branch the message is shown as it stands, with no pattern removed.
                    activity.runOnUiThread(() -> activity.showToast(finalMsg));
                }
            } else {
                // A non-200 HTTP status shows the same fixed resource as failed and leaves the
                // token untouched.
                activity.runOnUiThread(() -> activity.showToast(activity.getString(2131820913)));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void failed(Call call, IOException e) {
        try {
            // The IOException is not reported; the user sees only the resource text.
            activity.runOnUiThread(() -> activity.showToast(activity.getString(2131820913)));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
