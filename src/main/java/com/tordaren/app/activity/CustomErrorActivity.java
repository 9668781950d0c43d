/*
 * Crash screen that CustomActivityOnCrash opens after an uncaught exception. It reads the crash
 * configuration and error details from its launching intent. It wires a restart or close button,
 * an optional details dialog with a copy action, and a report button. The report button
 * Base64-encodes the error details together with a stored user name and posts them asynchronously
 * to a URL built from a stored StartJsonBean. Either network outcome is shown as a toast on the UI
 * thread.
 */
package com.tordaren.app.activity;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.log.Logs;
import app.util3.KvStore;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.UserNameDataBean;
import com.tordaren.app.bean.jsonbean.StartJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.util3.StringDecoder;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import okhttp3.Call;
import okhttp3.Response;

public class CustomErrorActivity extends AppCompatActivity {
    /**
     * Used by the details dialog's neutral button; if the clipboard service is unavailable,
     * nothing is copied and no toast is shown.
     */
    private void copyErrorToClipboard() {
        String errorInformation = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.customerror_main_copyheader), errorInformation));
            Toast.makeText(CustomErrorActivity.this, R.string.customerror_details_copied, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main_error_layout);
        Button restartButton = findViewById(R.id.button);

        // A null config means the activity was not launched by the crash handler, so it closes at
        // once.
        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        if (config == null) {
            //finish this activity
            finish();
            return;
        }

        // Restart is offered only when it is enabled and a target activity is set; otherwise the
        // same button closes the app.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) { //Restart is enabled and a restart target is set
            restartButton.setText(R.string.customerror_restart_app);
            restartButton.setOnClickListener(v -> CustomActivityOnCrash.restartApplication(CustomErrorActivity.this, config));
        } else {
            restartButton.setOnClickListener(v -> CustomActivityOnCrash.closeApplication(CustomErrorActivity.this, config));
        }

        Button detailsButton = findViewById(R.id.button2);
        // When error details are disabled, the button is hidden, not just left inactive.
        if (config.isShowErrorDetails()) {
            detailsButton.setOnClickListener(v -> {
                final AlertDialog dialog = new AlertDialog.Builder(CustomErrorActivity.this)
                        .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(CustomErrorActivity.this, getIntent()))
                        .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null)
                        .setNeutralButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialogInterface, i) -> copyErrorToClipboard()).show();
                // The message view is looked up after show(), because the dialog's views exist
                // only once it is displayed.
                TextView textView = dialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setTextSize(12);
                }
            });
        } else {
            detailsButton.setVisibility(View.GONE);
        }

        Button mail_button = findViewById(R.id.mail_button);
        // Each tap re-reads the error details and stored objects, then sends a new request.
        mail_button.setOnClickListener(v -> {

            String errorInformation = CustomActivityOnCrash.getAllErrorDetailsFromIntent(CustomErrorActivity.this, getIntent());
            KvStore store = new KvStore();

            // A missing user name is sent as an empty string, not as null.
            UserNameDataBean object = store.getObject(StringDecoder.decode(
                    new byte[]{}, new byte[]{}), UserNameDataBean.class);
            StartJsonBean startJsonBean = store.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), StartJsonBean.class);


            Map<String, String> map = new HashMap<>();
            // Base64.DEFAULT inserts line breaks, so long crash text reaches the server as wrapped
            // Base64.
            String base64Errorinfo = Base64.encodeToString(errorInformation.getBytes(), Base64.DEFAULT);
            map.put(StringDecoder.decode(
                    new byte[]{}, new byte[]{}), base64Errorinfo);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object == null ? "" : object.userName);

            // Without a stored StartJsonBean there is no base address, so the report is dropped
            // after a toast.
            if (startJsonBean == null) {
                Toast.makeText(CustomErrorActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                return;
            }
            // The endpoint is the cmsdz field of the stored start config with a fixed suffix
            // appended.
            String url = startJsonBean.list.cmsdz + StringDecoder.decode(new byte[]{}, new byte[]{});

            Logs.getLogger(StringDecoder.decode(
                    new byte[]{}, new byte[]{})).debug(url);

            // The callbacks run off the main thread, so each toast is posted through
            // runOnUiThread.
            NetUtils.getInstance().postDataAsynToNet(url, map,
                    new NetUtils.MyNetCall() {
                        @Override
                        public void success(Call call, Response response) {
                            runOnUiThread(() -> Toast.makeText(CustomErrorActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show());
                        }

                        @Override
                        public void failed(Call call, IOException e) {
                            runOnUiThread(() -> Toast.makeText(CustomErrorActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show());
                        }
                    });
        });


    }
}
