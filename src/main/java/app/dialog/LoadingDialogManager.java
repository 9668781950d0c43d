/*
 * Keeps one lazily created manager that owns at most one loading dialog at a time; showLoading
 * builds and shows it with a rotating spinner and a message, and dismissLoading closes it and
 * drops the reference.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.app.R;

public class LoadingDialogManager {

    public static LoadingDialogManager instance;
    public Dialog loadingDialog;

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public void showLoading(Context context, String message) {
        // A new dialog is built only when none is showing; if one already shows, the new message
        // is ignored and show is called again on the existing dialog.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(context, 2131887369);
            View view = LayoutInflater.from(context).inflate(2131558457, null);
            TextView messageView = view.findViewById(R.id.loading_message);
            messageView.setText(message);

            // 添加加载动画
            ImageView spinner = view.findViewById(R.id.loading_spinner);
            Animation rotate = android.view.animation.AnimationUtils.loadAnimation(context, 2130772009);
            spinner.startAnimation(rotate);

            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // If the user cancelled with the back key, isShowing is false, so the reference is kept
        // here and replaced by the next showLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
