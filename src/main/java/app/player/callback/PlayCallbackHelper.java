/*
 * Static default handlers for player callbacks, each taking a PlayCallback that no method reads or
 * forwards to. Every boolean hook returns true except onPlayerPrepared and onIjkCreateFinish,
 * which return false. The two direction hooks return the direction they were given, and the void
 * hooks have empty bodies. A caller therefore gets the same fixed answer whatever item, position,
 * URL, kernel or text it passes.
 */
package app.player.callback;

import android.widget.ImageView;

import com.sy.play.Incidents.PlayCallback;
import com.sy.play.enume.KernelEnum;
import com.sy.play.enume.PlayDirectionEnume;
import com.sy.play.view.anthology.AnthologyItem;
import com.sy.play.view.live.LiveItem;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放器抽象类
 *
 */
public abstract class PlayCallbackHelper
{
    /**
     * 选中直播项回调
     *
     * @param playCallback
     * @param liveItem
     * @param currentPositon
     */
    public static boolean onLiveItemSelected(PlayCallback playCallback, LiveItem liveItem, int currentPositon)
    {
        // Returns true without reading the item or position, so a null liveItem or an out-of-range
        // position is accepted.
        return true;
    }

    public static boolean onAnthologyItemSelected(PlayCallback playCallback, AnthologyItem anthologyItem, int currentPositon)
    {
        return true;
    }

    public static boolean onBackPressed(PlayCallback playCallback)
    {
        return true;
    }

    /**
     * 播放方向改变回调
     * @param playCallback
     * @param presentDirection
     */
    public static PlayDirectionEnume onPlayDirectionChanged(PlayCallback playCallback, PlayDirectionEnume presentDirection)
    {
        // Returns the same value it was given, so a null direction comes back as null.
        return presentDirection;
    }

    public static boolean onUrlChanged(PlayCallback playCallback, String newUrl)
    {
        // Accepts any URL, including null or empty, because the string is never read.
        return true;
    }

    /**
     * 选择新的kernel回调
     *
     * @param possibleUrls
     * @param newKernel
     */
    public static void onKernelSelected(PlayCallback playCallback, String[] possibleUrls, KernelEnum newKernel)
    {

    }

    /**
     * ijkPlayer预准备回调
     *
     * @param ijkMediaPlayer
     */
    public static boolean onPlayerPrepared(PlayCallback playCallback, IjkMediaPlayer ijkMediaPlayer)
    {
        // Returns false, unlike most boolean hooks here, and leaves the IjkMediaPlayer untouched.
        return false;
    }

    public static boolean onCoverShown(PlayCallback playCallback, ImageView coverView)
    {
        // Returns true without touching the cover view, which may therefore be null.
        return true;
    }

    public static void onPlayStarted(PlayCallback playCallback)
    {
    }

    public static void onFullScreenChanged(PlayCallback playCallback, boolean isFullScreen)
    {
    }

    /**
     * The slide distances and the finish flag are all ignored, so a gesture has no effect here.
     */
    public static void onSeekGesture(PlayCallback playCallback, float xSlide, float ySlide, boolean isFinish)
    {
    }

    /*
     * Defaults for the remaining callback slots: vetoes allow, the direction is kept, the rest do
     * nothing.
     */
    public static void onPlayVolume(PlayCallback playCallback, float left, float right, boolean muting)
    {
    }

    public static boolean onAnthologyClicked(PlayCallback playCallback, AnthologyItem anthologyItem, int position)
    {
        return true;
    }

    public static boolean onLiveClicked(PlayCallback playCallback, LiveItem liveItem, int position)
    {
        return true;
    }

    public static boolean onClickSmallWindow(PlayCallback playCallback, ImageView view)
    {
        return true;
    }

    public static boolean onDissmissControlView(PlayCallback playCallback)
    {
        return true;
    }

    public static boolean onIjkCreateFinish(PlayCallback playCallback, IjkMediaPlayer ijkMediaPlayer)
    {
        // Returns false like onPlayerPrepared, and the player instance is not read.
        return false;
    }

    public static PlayDirectionEnume onPlayDirectionEnume(PlayCallback playCallback, PlayDirectionEnume direction)
    {
        // Same pass-through as onPlayDirectionChanged: the given direction, null included, is
        // returned unchanged.
        return direction;
    }

    public static void onSwitchDanmaku(PlayCallback playCallback, boolean status)
    {
    }

    public static void onTrackInfo(PlayCallback playCallback, String[] trackInfo, KernelEnum kernel)
    {
    }

    public static boolean onSendDanmaku(PlayCallback playCallback, String text)
    {
        // Accepts any danmaku text, including null or empty, since it is never read.
        return true;
    }
}
