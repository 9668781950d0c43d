/*
 * Builds a confirmation dialog from a fixed layout, keeps its title, message and two buttons in
 * public final fields, and lets callers set text, visibility, click listeners and initial focus
 * through setters. The constructor wires everything once: it looks up the views, makes the message
 * scrollable and installs focus listeners that swap the button text colour, so each setter
 * afterwards only touches one view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordaren.app.R;

import app.util3.StringDecoder;

public class ConfirmDialog extends Dialog {

    public final TextView titleView;
    public final TextView messageView;
    public final Button confirmButton;
    public final Button cancelButton;

    /**
     * setContentView must run before the findViewById calls; without content the lookups return
     * null and the setMovementMethod call below would throw.
     */
    public ConfirmDialog(Context context) {
        super(context, 2131886384);
        setContentView(2131558458);

        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);

        // 允许TextView内部滚动
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        /* 添加焦点变化监听器 */
        confirmButton.setOnFocusChangeListener((v, hasFocus) -> {
            // Colour changes only on focus transitions, so until a button first gains or loses
            // focus its text colour is whatever the layout gives it.
            if (hasFocus) {
                // 获得焦点时设置强调色
                confirmButton.setTextColor(context.getResources().getColor(2131099688));
            } else {
                // 失去焦点时恢复正常颜色
                confirmButton.setTextColor(context.getResources().getColor(2131100725));
            }
        });
        cancelButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // 获得焦点时设置强调色
                cancelButton.setTextColor(context.getResources().getColor(2131099688));
            } else {
                // 失去焦点时恢复正常颜色
                cancelButton.setTextColor(context.getResources().getColor(2131100725));
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden message frees its space and the dialog shrinks
     * around the title and buttons.
     */
    public void setMessageVisible(boolean visible) {
        if (visible) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public void setMessageText(String text) {
        messageView.setText(text);
    }

    /**
     * Replaces any earlier click listener; nothing here dismisses the dialog, so the listener must
     * call dismiss itself if the dialog should close.
     */
    public void setConfirmButton(android.view.View.OnClickListener listener, String text) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(listener);
    }

    public void setCancelButton(android.view.View.OnClickListener listener, String text) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(listener);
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

    /**
     * Conditions are tested in order and the first match wins; a type matching neither leaves
     * focus unchanged, and a null type throws NullPointerException.
     */
    public void focusButton(String type) {
        if (type.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            confirmButton.requestFocus();
        } else if (type.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            cancelButton.requestFocus();
        }
    }
}
