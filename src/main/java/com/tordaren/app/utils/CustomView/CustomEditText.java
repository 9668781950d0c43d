package com.tordaren.app.utils.CustomView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Custom EditText view that provides better TV remote control handling
 * 
 * Intercepts DPAD key events to move focus instead of letting the
 * default EditText behavior handle them. Also keeps the cursor at
 * the end of the text.
 */
public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Intercepts DPAD key presses and moves focus to adjacent views
     * instead of letting the EditText handle them
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isDpadKey(keyCode)) {
            View next = FocusFinder.getInstance()
                    .findNextFocus((ViewGroup) getParent(), this, 
                        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT :
                        keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT :
                        keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP :
                        View.FOCUS_DOWN);
            
            if (next != null) {
                next.requestFocus();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the cursor at the end of the text
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        
        // When the selection collapses to a cursor, move it to the end of the text
        if (selStart == selEnd && !TextUtils.isEmpty(getText())) {
            setSelection(getText().length());
        }
    }

    /**
     * Utility method to check if a key is a DPAD navigation key
     */
    public final boolean isDpadKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }
}
