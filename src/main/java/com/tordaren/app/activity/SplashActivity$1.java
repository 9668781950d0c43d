/*
 * Reacts to the result of the DNS lookup of base URLs started through BaseConfig. On success it
 * logs how many entries came back and each one, then continues startup with initData on the UI
 * thread. On failure it logs the message and shows a dialog that cannot be dismissed: retry starts
 * the lookup again with this same callback, and exit ends the app.
 */
package com.tordaren.app.activity;

import androidx.appcompat.app.AlertDialog;

import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;

import app.util3.StringDecoder;

import app.log.Logs;

class SplashActivity$1 implements BaseConfig.DnsConfigCallback {
    final SplashActivity splashActivity;

    public SplashActivity$1(SplashActivity activity) {
        splashActivity = activity;
    }

    @Override // com.tordaren.app.base.BaseConfig$DnsConfigCallback
    public void onFailure(Exception exc) {
        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .error(StringDecoder.decode(new byte[]{}, new byte[]{}) + exc.getMessage());
        // The callback may arrive off the main thread, so the dialog is built inside
        // runOnUiThread; setCancelable(false) leaves retry or exit as the only ways out.
        splashActivity.runOnUiThread(() -> new AlertDialog.Builder(splashActivity)
                .setTitle(R.string.app_config_failed_title)
                .setMessage(R.string.app_config_failed_message)
                .setCancelable(false)
                .setPositiveButton(R.string.app_config_retry, (dialog, which) -> {
                    dialog.dismiss();
                    // Passing this same instance means a repeated failure comes back to onFailure
                    // and shows the dialog again.
                    BaseConfig.updateBaseUrlsFromDns(SplashActivity$1.this);
                })
                .setNegativeButton(R.string.application_exit, (dialog, which) -> {
                    dialog.dismiss();
                    splashActivity.finishAffinity();
                    // finishAffinity closes the task's activities and System.exit(0) then ends the
                    // process as well.
                    System.exit(0);
                })
                .show());
    }

    //成功
    @Override // com.tordaren.app.base.BaseConfig$DnsConfigCallback
    public void onSuccess(String[] strArr) {
        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + strArr.length);
        for (int i = 0; i < strArr.length; i++) {
            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + strArr[i]);
        }
        // initData touches the activity, so it is posted to the UI thread rather than run on the
        // callback's thread.
        splashActivity.runOnUiThread(() -> splashActivity.initData());
    }
}
