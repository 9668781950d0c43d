/*
 * Parses a response body as JSON. If it is an object, one string field is decrypted with
 * ToolUtils.decryptWithDefault and, on the UI thread, shown as a toast before getUserInfo is
 * called on the activity. A body that is not a JSON object produces no toast and no follow-up
 * call.
 */
package com.tordaren.app.activity;

import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import okhttp3.Call;
import okhttp3.Response;

class UserInfoCallback implements NetUtils.MyNetCall {
    final HomeActivity activity;

    public UserInfoCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void failed(Call call, IOException iOException) {
    }

    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void success(Call call, Response response) throws IOException {
        JsonElement result = JsonParser.parseString(response.body().string());

        if (result.isJsonObject()) {
            // The field name and key are both decoded at call time. The message is declared final
            // so the Runnable can capture it.
            final String message = ToolUtils.decryptWithDefault(result.getAsJsonObject().get(StringDecoder.decode(new byte[]{}, new byte[]{})).getAsString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    UserInfoCallback.this.activity.showToast(message);
                    UserInfoCallback.this.activity.getUserInfo();
                }
            });
        }
    }
}
