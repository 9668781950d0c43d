/*
 * Creates an unbuilt Android AudioFocusRequest.Builder, passing the given focus gain straight to
 * its constructor.
 */
package app.audio;

import android.media.AudioFocusRequest;

public abstract class AudioFocusHelper {

    public static AudioFocusRequest.Builder newFocusRequestBuilder(
            final int focusGain
    ) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
