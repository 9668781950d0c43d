package app.pip;

import android.app.PictureInPictureParams;

/**
 * Provides a factory method for creating PictureInPictureParams.Builder objects
 */
public abstract class PipParamsFactory {

    /**
     * Factory method to create a PictureInPictureParams.Builder.
     *
     * @return A new PictureInPictureParams.Builder instance
     */
    public static PictureInPictureParams.Builder newBuilder() {
        // Every call returns a new builder, so callers configuring it never share state.
        return new PictureInPictureParams.Builder();
    }
}
