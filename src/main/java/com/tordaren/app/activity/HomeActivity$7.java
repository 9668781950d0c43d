/*
 * Loads classification data for HomeActivity. On HTTP 200 the whole body is decrypted and the
 * decrypted text is stored through access$1600().put. Three JSON fields are then each split into a
 * list held on the activity as classify_list, classify_id_list and classify_cn_list. An empty
 * decrypted result or a non-200 status shows the generic error toast, and exceptions are caught
 * and dropped.
 */
package com.tordaren.app.activity;

import android.text.TextUtils;

import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.util3.StringDecoder;

import okhttp3.Call;
import okhttp3.Response;

class HomeActivity$7 implements NetUtils.MyNetCall {
    final HomeActivity activity;

    public HomeActivity$7(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Call call, Response response) {
        if (response.code() == 200) {
            try {
                String decryptWithDefault = ToolUtils.decryptWithDefault(response.body().string(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(decryptWithDefault)) {
                    // The decrypted text is stored before parsing, so it is kept even if a later
                    // step throws.
                    HomeActivity.access$1600().put(StringDecoder.decode(new byte[]{}, new byte[]{}), decryptWithDefault);
                    String jsonField = ToolUtils.getJsonField(decryptWithDefault, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String jsonField2 = ToolUtils.getJsonField(decryptWithDefault, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String jsonField3 = ToolUtils.getJsonField(decryptWithDefault, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // split takes a regular expression and drops trailing empty pieces, so a field
                    // that ends with the separator yields no empty last entry.
                    String[] split = jsonField.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String[] split2 = jsonField2.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String[] split3 = jsonField3.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each list is replaced by a fresh ArrayList rather than appended to, so a
                    // repeated request leaves no entries from an earlier reply.
                    this.activity.classify_list = new ArrayList<>();
                    this.activity.classify_list.addAll(Arrays.asList(split));
                    this.activity.classify_id_list = new ArrayList<>();
                    this.activity.classify_id_list.addAll(Arrays.asList(split2));
                    this.activity.classify_cn_list = new ArrayList<>();
                    this.activity.classify_cn_list.addAll(Arrays.asList(split3));
                    return;
                }
                this.activity.showToastError();
            } catch (Exception unused) {
            }
        } else {
            this.activity.runOnUiThread(() -> this.activity.showToastError());
        }
    }

    @Override
    public void failed(Call call, IOException iOException) {
    }
}
