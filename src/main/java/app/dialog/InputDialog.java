/*
 * Builds a single-field input dialog from a fixed layout, with a title, a CustomEditText and
 * confirm and cancel buttons in public final fields. Callers set the title, button visibility and
 * the confirm text and listener, then read the typed text with getInputText, which also refreshes
 * the cached inputText field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordaren.app.R;
import com.tordaren.app.utils.CustomView.CustomEditText;

public class InputDialog extends Dialog {
    public final TextView titleView;
    public final Button confirmButton;
    public final Button cancelButton;
    public final CustomEditText inputField;
    /**
     * Cached copy of the field's text; it stays empty until getInputText is called and is not
     * updated while the user types.
     */
    public String inputText = "";

    public InputDialog(Context context) {
        super(context, 2131886384);
        // 设置弹窗的布局
        setContentView(2131558455);
        titleView = findViewById(R.id.dialog_title);
        inputField = findViewById(R.id.dialog_input);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);

        /* 添加焦点变化监听器 */
        confirmButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // 获得焦点时设置强调色
                confirmButton.setTextColor(getContext().getResources().getColor(2131099688));
            } else {
                // 失去焦点时恢复正常颜色
                confirmButton.setTextColor(getContext().getResources().getColor(2131100725));
            }
        });
        cancelButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // 获得焦点时设置强调色
                cancelButton.setTextColor(getContext().getResources().getColor(2131099688));
            } else {
                // 失去焦点时恢复正常颜色
                cancelButton.setTextColor(getContext().getResources().getColor(2131100725));
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setButtonsVisible(boolean confirmVisible, boolean cancelVisible) {
        if (confirmVisible) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        if (cancelVisible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setConfirmButton(android.view.View.OnClickListener listener, String text) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Reads the current text on every call, stores it in inputText and returns it; for example,
     * typing abc and calling it returns abc and leaves inputText equal to abc.
     */
    public String getInputText() {
        inputText = inputField.getText().toString();
        return inputText;
    }
}
