/*
 * Shows update notes passed in the launching Intent and lets the user either download and install
 * a new APK or leave. init reads three extras: the notes text, a flag that decides what the exit
 * button does, and the download URL. goUpdate shows a progress dialog, may rewrite the URL based
 * on the device's primary ABI, downloads into the cache directory through DownloadUtil and hands
 * the finished file to ToolUtils.installApk. The activity finishes itself in onPause, so anything
 * that covers it, including the installer, removes it.
 */
package com.tordaren.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.tordaren.app.base.AppManager;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.utils.Okhttp.DownloadUtil;
import com.tordaren.app.utils.ToolUtils;

import app.util3.StringDecoder;

import app.log.Logs;

/**
 * @Description: 升级软件的
 */
public class UpdateAppActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The URL is set from the Intent in init, and goUpdate may rewrite it before the download
     * starts.
     */
    private String mUrl;
    private Button mBtnUpdateNow;
    private Button mBtnUpdateExit;

    @Override
    public int getLayoutResID() {
        return com.tordaren.app.R.layout.activity_update_app;
    }

    @Override
    public void init() {
        TextView textView = (TextView) findViewById(com.tordaren.app.R.id.show_text);
        mBtnUpdateNow = (Button) findViewById(com.tordaren.app.R.id.btn_update_now);
        mBtnUpdateExit = (Button) findViewById(com.tordaren.app.R.id.btn_update_exit);
        // ScrollingMovementMethod lets long release notes scroll inside the TextView rather than
        // being cut off.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // View焦点变化监听
        mBtnUpdateNow.setOnFocusChangeListener((v, hasFocus) -> {
            // The focused button shows white text and the other the normal text colour, so the
            // user can see which one a remote or keyboard selection will press.
            if (hasFocus) {
                mBtnUpdateNow.setTextColor(getResources().getColor(com.tordaren.app.R.color.mColorFFFFFF));
            } else {
                mBtnUpdateNow.setTextColor(getResources()
                        .getColor(com.tordaren.app.R.color.colorText));
            }
        });
        mBtnUpdateExit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mBtnUpdateExit.setTextColor(getResources().getColor(com.tordaren.app.R.color.mColorFFFFFF));
            } else {
                mBtnUpdateExit.setTextColor(getResources()
                        .getColor(com.tordaren.app.R.color.colorText));
            }
        });
        // Because update-now gets initial focus, pressing the confirm key straight away starts the
        // download.
        mBtnUpdateNow.requestFocus();// 设置焦点
        Intent i = getIntent();
        // All three extras must be present: content and flag are dereferenced below without a null
        // check.
        String content = i.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String flag = i.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mUrl = i.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logs.getLogger(TAG).debug(mUrl);
        // split drops trailing empty pieces. The loop joins the rest with newlines and adds none
        // after the last, so three pieces give "p1\np2\np3".
        String[] infos = content.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder stringBuilder = new StringBuilder();
        for (int j = 0; j < infos.length; j++) {
            if (j == infos.length - 1) {
                stringBuilder.append(infos[j]);
            } else {
                stringBuilder.append(infos[j]);
                stringBuilder.append("\n");
            }
        }
        // When the flag matches, the exit button quits the whole app; otherwise it returns to the
        // splash screen.
        if (flag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mBtnUpdateExit.setText(com.tordaren.app.R.string.soft_update_info006);
            mBtnUpdateExit.setOnClickListener(v -> {
                // 结束程序
                AppManager.getInstance().appExit(0);
            });
        } else {
            mBtnUpdateExit.setText(com.tordaren.app.R.string.sreensaver_tip_update_exit);
            mBtnUpdateExit.setOnClickListener(v -> {
                BaseConfig.IS_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{});//判断有更新操作
                // The splash screen is started before this page is finished, so the task never has
                // no activity in between.
                jumpActivity(SplashActivity.class);
                //销毁此页面
                AppManager.getInstance().finishActivity(UpdateAppActivity.class);
            });
        }

        textView.setText(stringBuilder.toString());
        mBtnUpdateNow.setOnClickListener(v -> goUpdate());
    }

    /**
     * 执行升级操作
     */
    private void goUpdate() {
        // The download goes to the app's private cache directory, which needs no storage
        // permission.
        String path = String.valueOf(getCacheDir());
        //创建progressDialog
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(getString(com.tordaren.app.R.string.soft_update_info003));
        // Cancelling only dismisses the dialog; no cancel listener is set, so the download keeps
        // running.
        dialog.setCancelable(true);
        dialog.show();

        // SUPPORTED_ABIS[0] is the device's preferred ABI; when it matches, part of the URL is
        // swapped so a different build is downloaded.
        if (Build.SUPPORTED_ABIS[0].contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mUrl = mUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        //开始下载
        DownloadUtil.getInstance().download(mUrl, path, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String outlink) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                //下载完成，进行相关逻辑操作
                dialog.dismiss();
                ToolUtils.installApk(UpdateAppActivity.this, outlink);
            }

            @Override
            public void onDownloading(int progress) {
                // Progress is treated as a percentage, so a value of 45 shows as 45 of 100.
                dialog.setMax(100);
                dialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                //下载异常进行相关提示操作
                runOnUiThread(() -> {
                    // Dismissing the dialog and showing the toast both touch UI, so they are
                    // posted to the UI thread.
                    dialog.dismiss();
                    showToast(getString(com.tordaren.app.R.string.soft_update_info005));
                });
            }
        });
    }

    @Override
    public void onPause() {
        // Finishing in onPause means the screen is gone once anything covers it, so returning to
        // the app never lands back on it.
        AppManager.getInstance().finishActivity(this);//销毁此页面
        super.onPause();
    }

    /**
     * This and the following lifecycle overrides only delegate to the superclass and add no
     * behaviour.
     */
    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
