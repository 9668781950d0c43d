/*
 * Plays a URI with media3 ExoPlayer and turns its events into the player's callbacks. create
 * builds the player on the kernel's handler thread; videoInput sets the HTTP user agent and
 * headers, the HLS type, surface and repeat mode, starts preparation and launches the sampling
 * loop. Control calls are posted to that thread through run, getters read the sampled volatile
 * fields, and callbacks into the player mostly go through post. release hands teardown to the
 * handler thread and then quits it. create must run before videoInput.
 */
package com.sy.play;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.sy.play.enume.VideoTypeEnume;
import com.sy.track.ExoTrack;

/**
 * ExoPlayer (media3) 内核. The player lives on the kernel's handler thread; its position, duration
 * and playing state are sampled there every 100 ms so the player's timer and UI threads can read
 * them.
 */
public class SYMediaExo extends SYMediaInterface implements Player.Listener {
    private static final long SAMPLE_MS = 100;
    /** Android's MediaPlayer info codes, which the player's onInfo understands. */
    private static final int INFO_RENDERING_START = 3, INFO_BUFFERING_START = 701, INFO_BUFFERING_END = 702;

    public ExoPlayer exoPlayer;
    /**
     * Written by sample on the handler thread and read from other threads, hence volatile.
     */
    private volatile long position, duration;
    private volatile boolean playing;
    /**
     * Used only on the handler thread to turn ExoPlayer state changes into one-off info events.
     */
    private boolean prepared, buffering, renderingStarted;
    /**
     * -1 lies outside the 0 to 100 range getBufferedPercentage returns, so the first sample always
     * posts progress.
     */
    private int bufferedPercentage = -1;
    private ExoTrack exoTrack;
    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            // Read once into a local so a concurrent release cannot null it mid-pass; once the
            // field is null the loop stops rescheduling.
            ExoPlayer player = exoPlayer;
            if (player == null) return;
            sample(player);
            int percent = player.getBufferedPercentage();
            // Progress is posted only when the percentage changes, not on every tick.
            if (percent != bufferedPercentage) {
                bufferedPercentage = percent;
                post(() -> play.setBufferProgress(percent, SYMediaExo.class));
            }
            mMediaHandler.postDelayed(this, SAMPLE_MS);
        }
    };

    public SYMediaExo(Players play) {
        super(play);
    }

    private void sample(ExoPlayer player) {
        position = player.getCurrentPosition();
        long d = player.getDuration();
        // Both an unknown duration (TIME_UNSET) and a live stream give 0.
        duration = d == C.TIME_UNSET || player.isCurrentMediaItemLive() ? 0 : d;
        liveStreaming = player.isCurrentMediaItemLive();
        playing = player.isPlaying();
    }

    private void run(Runnable command) {
        // exoPlayer is checked again when the task runs, because release may clear it after
        // posting; calls before create or after release are dropped.
        if (mMediaHandler != null) mMediaHandler.post(() -> {
            if (exoPlayer != null) command.run();
        });
    }

    @Override
    public void create() {
        // Building on the handler thread's looper makes it the player's application thread, so
        // listener callbacks arrive there and player calls must be made there.
        exoPlayer = new ExoPlayer.Builder(play.getmContext())
                .setLooper(mMediaHandlerThread.getLooper())
                .build();
    }

    @Override
    public void videoInput(Uri uri) {
        post(() -> play.onPrepare());
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setUserAgent(getSYDataSource().getUserAgent())
                .setDefaultRequestProperties(getAgreement());
        DefaultMediaSourceFactory factory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(play.getmContext(), http));
        MediaItem.Builder item = new MediaItem.Builder().setUri(uri);
        VideoTypeEnume type = VideoTypeEnume.getVideoType(getSYDataSource().getAbsolutelyUrl());
        // The type is judged from the data source address, not the given URI; setting the HLS MIME
        // type lets ExoPlayer choose its HLS source even without an .m3u8 extension.
        if (type == VideoTypeEnume.M3U8 || type == VideoTypeEnume.M3U8_CUSTOM) {
            item.setMimeType(MimeTypes.APPLICATION_M3U8);
        }
        exoPlayer.addListener(this);
        exoPlayer.setVideoSurface(getSurface());
        exoPlayer.setRepeatMode(getSYDataSource().isLooping() ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        exoPlayer.setMediaSource(factory.createMediaSource(item.build()));
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.prepare();
        // Starts the sampling loop, which reschedules itself until exoPlayer becomes null.
        mMediaHandler.post(sample);
        onCreatingComplete(uri, this);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                // Buffering before the first ready state is the initial load, so only later stalls
                // are reported, and each stall only once.
                if (prepared && !buffering) {
                    buffering = true;
                    post(() -> play.onInfo(INFO_BUFFERING_START, 0));
                }
                break;
            case Player.STATE_READY:
                // Sampling at once makes the duration available before onPrepared is delivered.
                sample(exoPlayer);
                if (!prepared) {
                    prepared = true;
                    // Track infos are read here on the handler thread and captured for the posted
                    // task; they are null if onTracksChanged has not yet run.
                    String[] infos = getTrackInfos();
                    post(() -> {
                        play.onPrepared();
                        play.onTrackInfo(infos, SYMediaExo.class);
                    });
                } else if (buffering) {
                    buffering = false;
                    post(() -> play.onInfo(INFO_BUFFERING_END, 0));
                }
                break;
            case Player.STATE_ENDED:
                sample(exoPlayer);
                post(() -> play.onCompletion());
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        playing = isPlaying;
        // The first start of playback is reported like MediaPlayer's "rendering started".
        if (isPlaying && !renderingStarted) {
            renderingStarted = true;
            post(() -> play.onInfo(INFO_RENDERING_START, 0));
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        post(() -> play.onError(SYMediaExo.class, error.getMessage(), error.errorCode, 0));
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        // Zero sizes, which ExoPlayer reports while the video size is unknown, are ignored.
        if (videoSize.width > 0 && videoSize.height > 0) onVideoSizeChangeds(videoSize.width, videoSize.height);
    }

    @Override
    public void onRenderedFirstFrame() {
        post(() -> play.onRenderedFirstFrame());
    }

    @Override
    public void onTracksChanged(@NonNull Tracks tracks) {
        exoTrack = new ExoTrack(tracks);
    }

    @Override
    public void onCues(@NonNull CueGroup cueGroup) {
        CharSequence text = null;
        Bitmap bitmap = null;
        for (Cue cue : cueGroup.cues) {
            if (cue.text != null) {
                // Text cues are joined with newlines in order; a bitmap is kept only from the
                // first cue that has no text and has one. An empty group passes two nulls.
                text = text == null ? cue.text : text + "\n" + cue.text;
            } else if (cue.bitmap != null && bitmap == null) {
                bitmap = cue.bitmap;
            }
        }
        // Unlike the other callbacks this is not posted, so onRenderSubtitles runs on the kernel's
        // handler thread.
        play.onRenderSubtitles(text, bitmap);
    }

    @Override
    public long getCurrentPosition() {
        // After release the position saved in currentPosition is returned, so the last position
        // outlives the player.
        return exoPlayer != null ? position : currentPosition;
    }

    @Override
    public long getCurrentPositionRealTime() {
        return exoPlayer == null ? 0 : position;
    }

    @Override
    public long getDuration() {
        return exoPlayer == null ? 0 : duration;
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer != null && playing;
    }

    @Override
    public boolean isValidKernel() {
        return exoPlayer != null;
    }

    @Override
    public void start() {
        run(() -> exoPlayer.play());
        // Set at once so isPlaying reflects the command before the next sample overwrites it.
        playing = true;
        super.start();
    }

    @Override
    public void pause() {
        run(() -> exoPlayer.pause());
        playing = false;
        super.pause();
    }

    @Override
    public void seekTo(long time) {
        super.seekTo(time);
        // Both fields take the target at once, so readers see it before the seek completes and the
        // next sample arrives.
        position = time;
        currentPosition = time;
        run(() -> exoPlayer.seekTo(time));
    }

    @Override
    public void setSpeed(float speed) {
        run(() -> exoPlayer.setPlaybackParameters(new PlaybackParameters(speed)));
    }

    @Override
    public void setVolume(float left, float right, boolean mute) {
        super.setVolume(left, right, mute);
        // ExoPlayer has one volume, so the louder channel wins; mute sets it to 0.
        run(() -> exoPlayer.setVolume(mute ? 0f : Math.max(left, right)));
    }

    @Override
    public void setSurface(Surface surface) {
        if (surface != null) run(() -> exoPlayer.setVideoSurface(surface));
    }

    @Override
    public void liveReconnection() {
        super.liveReconnection();
        run(() -> {
            // Jumps to the live edge and prepares again, since a player left idle by an error only
            // resumes after prepare.
            exoPlayer.seekToDefaultPosition();
            exoPlayer.prepare();
            exoPlayer.play();
        });
    }

    @Override
    public synchronized void release() {
        super.release();
        ExoPlayer player = exoPlayer;
        if (player != null && mMediaHandler != null && mMediaHandlerThread != null) {
            // Keeps the last sampled position for getCurrentPosition; clearing exoPlayer first
            // makes queued run tasks and the sampling loop no-ops.
            currentPosition = position;
            exoPlayer = null;
            surface = null;
            android.os.HandlerThread thread = mMediaHandlerThread;
            // Listener removal, release and quitting run in this order on the handler thread,
            // after any tasks already queued there, because the player must be released on its own
            // looper.
            mMediaHandler.post(() -> {
                player.removeListener(this);
                player.release();
                thread.quit();
            });
        }
    }

    @Override
    public int getSelectedTrack(int trackType) {
        ExoTrack track = exoTrack;
        if (track == null) return -1;
        int index = 0;
        for (Tracks.Group group : track.getTracks().getGroups()) {
            // The index counts tracks across every group in order; with an audio group of 2 tracks
            // followed by a video group of 1, the video track's index is 2.
            for (int i = 0; i < group.length; i++, index++) {
                if (group.getType() == trackType && group.isTrackSelected(i)) return index;
            }
        }
        return -1;
    }

    @Override
    public String[] getTrackInfos() {
        ExoTrack track = exoTrack;
        return track == null ? null : track.getTrackArr();
    }

    @Override
    public boolean selectMetaTrack(int kind, int index) {
        ExoTrack track = exoTrack;
        if (track == null) return false;
        int n = 0;
        for (Tracks.Group group : track.getTracks().getGroups()) {
            for (int i = 0; i < group.length; i++, n++) {
                if (n == index) {
                    // The flat index must land on a supported track of the requested type;
                    // otherwise nothing changes and false is returned.
                    if (group.getType() != kind || !group.isTrackSupported(i)) return false;
                    TrackSelectionOverride override = new TrackSelectionOverride(group.getMediaTrackGroup(), i);
                    // The override replaces any earlier one for that track type and keeps the
                    // other selection parameters.
                    run(() -> exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters()
                            .buildUpon().setOverrideForType(override).build()));
                    return true;
                }
            }
        }
        return false;
    }
}
