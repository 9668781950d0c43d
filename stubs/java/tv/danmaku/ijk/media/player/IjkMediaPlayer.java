package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java), which is not
 * served and needs native libraries this build does not have. The player library only names the
 * type in a host callback and reads the buffering info codes; constructing one reports that the
 * player is unavailable. KernelEnum.IJK plays through Android's MediaPlayer instead.
 */
public class IjkMediaPlayer {
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    public IjkMediaPlayer() {
        throw new UnsupportedOperationException("ijkplayer is not available in this build");
    }
}
