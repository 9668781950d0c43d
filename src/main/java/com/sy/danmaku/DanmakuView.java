/*
 * Bottom-bar danmaku input: it inflates a layout with an edit box, a send text and an on/off
 * switch, and reports each action to one listener. The listener can refuse focus to the edit box,
 * which blocks typing. Sending clears the box and hides the keyboard whether or not any text was
 * forwarded.
 */
package com.sy.danmaku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.util.SysUtil;

/**
 * 底栏的弹幕输入: 输入框 发送 开关
 */
public class DanmakuView extends LinearLayout {
    private final EditText editBox;
    private final ImageView switchView;
    /**
     * Starts on, so the edit box is visible from creation.
     */
    private boolean open = true;
    private OnDanmakuClickListener listener;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.sy_danmaku, this);
        editBox = findViewById(R.id.danmaku_edit_box);
        TextView send = findViewById(R.id.corner_mark_text);
        switchView = findViewById(R.id.off_no);
        editBox.setOnFocusChangeListener((v, hasFocus) -> {
            // Gets the listener's approval when the box gains focus; a false answer takes focus
            // away again. With no listener, typing is allowed.
            if (hasFocus && listener != null && !listener.onSendClick()) {
                v.clearFocus();
            }
        });
        editBox.setOnEditorActionListener((v, actionId, event) -> {
            // Both the keyboard's Send and Done keys send; returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                send();
                return true;
            }
            return false;
        });
        send.setOnClickListener(v -> send());
        switchView.setOnClickListener(v -> setSwitch(!open));
        updateSwitch();
    }

    /** 发送输入框里的文字 */
    public void send() {
        String text = editBox.getText().toString().trim();
        // Text is trimmed, and blank text is not forwarded, but the box is still cleared and
        // onStopSend still called.
        if (listener != null && !text.isEmpty()) {
            listener.onSendCornerMarkText(text);
        }
        editBox.setText("");
        hideKeyboard();
        if (listener != null) listener.onStopSend();
    }

    public void setSwitch(boolean open) {
        this.open = open;
        updateSwitch();
        // The listener is told even when the value did not change.
        if (listener != null) listener.onSwitchClick(open);
    }

    public boolean isOpen() {
        return open;
    }

    private void updateSwitch() {
        switchView.setImageResource(open ? R.drawable.sy_danmaku_no : R.drawable.sy_danmaku_off);
        // INVISIBLE rather than GONE keeps the box's space, so the rest of the bar does not shift.
        editBox.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
    }

    public EditText getEditBox() {
        return editBox;
    }

    public void hideKeyboard() {
        SysUtil.hideKeyboard(getContext(), editBox);
        // Focus is cleared after the keyboard closes, so the box does not keep focus.
        editBox.clearFocus();
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.listener = listener;
    }

    public interface OnDanmakuClickListener {
        /** 发送文字 */
        void onSendCornerMarkText(String text);

        /** 开始输入 返回false时不允许输入 */
        boolean onSendClick();

        /** 输入结束 */
        void onStopSend();

        /** 弹幕开关 */
        void onSwitchClick(boolean status);
    }
}
