/*
 * Turns an image view into a focusable microphone toggle for voice input driven by a remote. A
 * click, or Enter or DPAD-center, calls requestVoiceInput or stopVoiceInput depending on the
 * listening flag, and losing focus or pressing Back while listening also stops input. Starting
 * needs the homeActivity and speechRecognizer fields assigned from outside. applyListenState keeps
 * the flag and the dimmed, tinted look in step.
 */
package com.tordaren.app.utils.CustomView;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tordaren.app.activity.HomeActivity;

import app.util3.StringDecoder;

import app.log.Logs;

/**
 * Custom microphone view for voice input
 * 
 * Provides a microphone component that starts and stops speech
 * recognition and shows the listening state.
 */
public class CustomMic extends AppCompatImageView {

    public static final String trackerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Changed only through applyListenState; it decides whether a click starts or stops input.
     */
    public boolean listening = false;
    /**
     * While this is null, requestVoiceInput returns at once and a click does nothing.
     */
    public HomeActivity homeActivity;
    /**
     * Not created here; stopVoiceInput tolerates null, and a null value in startVoiceInput throws
     * inside its try and is only logged.
     */
    public SpeechRecognizer speechRecognizer;

    public CustomMic(@NonNull Context context) {
        super(context);
        this.initView();
    }

    public CustomMic(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        setFocusable(true);
        setClickable(true);
    }

    private void setListen(boolean listening) {
        this.listening = listening;
    }

    public final boolean isListening() {
        return this.listening;
    }

    /**
     * Listening shows at half alpha with a colour-resource tint; idle restores full alpha and
     * removes the tint.
     */
    public final void applyListenState(boolean listening) {
        if (listening) {
            setListen(true);
            setAlpha(0.5f);
            setColorFilter(getResources().getColor(2131100700), PorterDuff.Mode.SRC_IN);
        } else {
            setListen(false);
            setAlpha(1.0f);
            clearColorFilter();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is acted on, so each press toggles once.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Handle Enter/OK key
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER ||
                    event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                performClick();
                return true;
            }

            // Handle Back key
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isListening()) {
                // Back is consumed only while listening, because stopVoiceInput always returns
                // true; when idle it falls through to the default dispatch.
                return stopVoiceInput();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Moving focus away ends the session.
        if (!gainFocus && isListening()) {
            stopVoiceInput();
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (isListening()) {
            stopVoiceInput();
        } else {
            requestVoiceInput();
        }
        return true;
    }

    /**
     * Clears the listening state even when no recognizer is attached.
     */
    public boolean stopVoiceInput() {
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
        applyListenState(false);
        Logs.getLogger(trackerKey).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Builds a recognizer intent with two string extras and one extra set to 1, then starts
     * listening; any exception is caught and logged with its message.
     */
    public final void startVoiceInput() {
        try {
            Intent recognizerIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            recognizerIntent.putExtra(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            
            recognizerIntent.putExtra(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            
            recognizerIntent.putExtra(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                1
            );
            
            // Start listening for voice input
            speechRecognizer.startListening(recognizerIntent);
            Logs.getLogger(trackerKey).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Logs.getLogger(trackerKey).error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public void requestVoiceInput() {
        // Activity 초기화가 되지 않은 경우 return 처리
        if (this.homeActivity == null)
            return;

        // On API 23 and above without the permission, only a request with code 200 is made and
        // nothing starts; otherwise input starts, the mic takes focus and switches to the
        // listening look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                this.homeActivity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            // 권한 요청
            this.homeActivity.requestPermissions(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 200);
        } else {
            startVoiceInput();
            requestFocus();
            applyListenState(true);
        }
    }

}
