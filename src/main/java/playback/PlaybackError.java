package playback;

/**
 * Why a renderer request failed.
 */
public class PlaybackError {
    private final int code;

    public PlaybackError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
