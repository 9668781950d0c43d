/*
 * Reacts to Android speech recognition events for the home search box. It keeps HomeActivity's
 * mIsListening flag and the voice button's opacity in step with the recognition session. It shows
 * toasts for readiness and errors, and puts the first recognized phrase into the search field.
 * Every view change is posted through runOnUiThread.
 */
package com.tordaren.app.activity;

import android.os.Bundle;
import android.speech.RecognitionListener;

import com.tordaren.app.utils.ToolUtils;

import java.util.ArrayList;

import app.util3.StringDecoder;

import app.log.Logs;

class HomeActivity$22 implements RecognitionListener {
    final HomeActivity activity;

    public HomeActivity$22(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginningOfSpeech() {
        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onBufferReceived(byte[] bArr) {
    }

    @Override
    public void onEvent(int i, Bundle bundle) {
    }

    @Override
    public void onPartialResults(Bundle bundle) {
    }

    @Override
    public void onRmsChanged(float f) {
    }

    @Override
    public void onEndOfSpeech() {
        // Listening ends here, and the button goes back to full opacity after the half opacity set
        // in onReadyForSpeech.
        this.activity.mIsListening = false;
        this.activity.runOnUiThread(() -> this.activity.mIvHomeSearchVoice.setAlpha(1.0f));
    }

    @Override
    public void onError(final int i) {
        this.activity.mIsListening = false;
        this.activity.runOnUiThread(() -> {
            this.activity.mIvHomeSearchVoice.setAlpha(1.0f);
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            int i2 = i;
            // These codes match SpeechRecognizer constants: 2 is ERROR_NETWORK, 7 is
            // ERROR_NO_MATCH and 9 is ERROR_INSUFFICIENT_PERMISSIONS. Every other code keeps the
            // default message set above.
            if (i2 == 2) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (i2 == 7) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (i2 == 9) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            this.activity.showToast(msg);
        });
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
        // Half opacity on the voice button shows that the recognizer is now listening.
        this.activity.mIsListening = true;
        this.activity.runOnUiThread(() -> {
            this.activity.mIvHomeSearchVoice.setAlpha(0.5f);
            this.activity.showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
    }

    @Override
    public void onResults(Bundle bundle) {
        this.activity.mIsListening = false;
        ArrayList<String> stringArrayList = bundle.getStringArrayList(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no candidates the method returns before any UI change, so the search text stays as
        // it was.
        if (stringArrayList == null || stringArrayList.isEmpty()) {
            return;
        }
        // Only the first candidate phrase is used.
        final String str = stringArrayList.get(0);
        this.activity.runOnUiThread(() -> {
            this.activity.mIvHomeSearchVoice.setAlpha(1.0f);
            this.activity.mEtHomeRightSearch.setText(str);
            this.activity.mSearchWord = str;
            ToolUtils.addSearchWord(str);
            // Any pending run is removed before the new one is posted. So several results within
            // 500 ms trigger the history lookup only once, 500 ms after the latest result.
            this.activity.mHandler.removeCallbacks(this.activity.getSearchHistoryWordDataRunnable);
            this.activity.mHandler.postDelayed(this.activity.getSearchHistoryWordDataRunnable, 500L);
            this.activity.showToast(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        });
    }
}
