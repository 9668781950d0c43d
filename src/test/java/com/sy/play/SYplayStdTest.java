/*
 * Runs SYplayStd inside a PlayerHost under Robolectric. Most tests play a generated 60-second WAV
 * on the Exo kernel, which advances in real time. Because the kernel reports from its own thread,
 * checks on its results poll through PlayerHost.await. Each test builds its own host and writes
 * its media and subtitle files into a TemporaryFolder. The tests go through states, gestures,
 * keys, speed, scaling, kernels, error fallback, windows, subtitles, danmaku, previews and the
 * local HLS proxy.
 */
package com.sy.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.enume.DoubleSpeedEnume;
import com.sy.play.enume.KernelEnum;
import com.sy.play.enume.PalyStateEnume;
import com.sy.play.enume.PlayDirectionEnume;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;
import com.sy.proxy.ProxyTool;
import com.video.code.serve.HttpCachServer;
import com.video.code.serve.VideoServer;

import app.proxycache.ProxyCache;
import java.lang.reflect.Field;
import java.util.Set;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.sy.play.util.VideoUtil;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import com.sy.danmaku.DanMuBean;
import com.sy.danmaku.DanmakuView;
import com.sy.danmaku.SYDanmakuSurfaceView;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sy.play.view.SubtitlesView;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;

import com.sy.activity.PiPActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowSettings;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.view.ViewGroup;

import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@SuppressWarnings("unchecked")
public class SYplayStdTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exoKernelPlaysPausesResumesAndStops() throws Exception {
        PlayerHost host = new PlayerHost();
        File file = PlayerHost.wav(folder.getRoot(), 60000);
        SYplayStd play = host.play;
        play.setUp(new SYDataSource(Uri.fromFile(file).toString(), "Tone", false, null, false, false, 0), KernelEnum.EXO);
        play.startVideo();
        // Right after startVideo, and before any surface exists, the state is PREPARING and the
        // loading view is shown.
        assertEquals(PalyStateEnume.STATE_PREPARING, play.getPlayState());
        assertEquals(View.VISIBLE, play.findViewById(R.id.loading).getVisibility());
        assertEquals("Tone", ((TextView) play.getTopMain().findViewById(R.id.title)).getText().toString());

        // The test waits for PLAYING only after the render surface has been handed to the kernel.
        host.surfaceReady();
        assertTrue(host.await(() -> host.states.contains(PalyStateEnume.STATE_PLAYING), 10000));
        // PREPARED was reported on the way to PLAYING; the host's list keeps every reported state.
        assertTrue(host.states.contains(PalyStateEnume.STATE_PREPARED));
        assertTrue(host.await(() -> play.findViewById(R.id.loading).getVisibility() == View.GONE && play.getCurrentPosition() > 0, 5000));
        // 60000 ms of 8 kHz 8-bit mono is 480000 data bytes; the duration the kernel reads may
        // differ by up to 50 ms.
        assertEquals(60000, play.getDuration(), 50);
        // Secondary progress on the seek bar has to become non-zero as the kernel buffers ahead.
        assertTrue(host.await(() -> play.getBottomMain().getSeekBar().getSecondaryProgress() > 0, 5000));

        play.pausePlay();
        assertEquals(PalyStateEnume.STATE_PAUSE, play.getPlayState());
        // getPlayState changes at once, but the kernel's isPlaying follows on its own thread,
        // hence the wait.
        assertTrue(host.await(() -> !play.getMediaInterface().isPlaying(), 5000));
        play.continuePlay();
        assertTrue(host.await(() -> play.getMediaInterface().isPlaying(), 5000));
        assertEquals(PalyStateEnume.STATE_PLAYING, play.getPlayState());

        play.stopPlay(true);
        assertEquals(PalyStateEnume.STATE_IDLE, play.getPlayState());
        // After stopPlay(true) the kernel is no longer valid and the poster covers the view again.
        assertFalse(play.getMediaInterface().isValidKernel());
        assertEquals(View.VISIBLE, play.getPosterImageView().getVisibility());
    }

    @Test
    public void ijkChoiceStartsOnAndroidMediaPlayer() throws Exception {
        PlayerHost host = new PlayerHost();
        String url = "http://127.0.0.1/live/tone.mp4";
        // ShadowMediaPlayer serves this URL with a 20000 ms duration and a 10 ms preparation
        // delay. The rendering-start info arrives at an offset of 1 ms.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(20000, 10);
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        SYplayStd play = host.play;
        // IJK is requested, yet the check below expects SYMediaSystem.
        play.setUp(new SYDataSource(url, "Tone", false, null, null, false, 0), KernelEnum.IJK);
        play.startVideo();
        host.surfaceReady();
        assertTrue(host.await(() -> host.states.contains(PalyStateEnume.STATE_PLAYING), 10000));
        assertTrue(play.getMediaInterface() instanceof SYMediaSystem);
        assertTrue(play.isPlaying());
        // The duration comes straight from the shadow's MediaInfo.
        assertEquals(20000, play.getDuration());
    }

    @Test
    public void progressTicksAndSeeksByBarCallAndFlick() throws Exception {
        PlayerHost host = new PlayerHost();
        host.playExo(PlayerHost.wav(folder.getRoot(), 60000));
        SYplayStd play = host.play;
        // onProgress shows that the progress ticks are running before any seek.
        assertTrue(host.await(() -> host.called("onProgress"), 5000));

        play.seekTo(30000);
        // The host callback is recorded synchronously with the target as its only argument.
        assertTrue(host.called("OnSeekTo[30000]"));
        assertTrue(host.await(() -> play.getCurrentPosition() >= 30000
                && play.getBottomMain().getSeekBar().getProgress() >= 30000, 5000));
        // The bar's max is the duration in milliseconds.
        assertEquals(60000, play.getBottomMain().getSeekBar().getMax());

        // A quick swipe to the right skips 10 s.
        long down = android.os.SystemClock.uptimeMillis();
        // The position before the swipe; the check below asks only for a 9 s gain, which leaves
        // slack around the 10 s skip.
        long before = play.getCurrentPosition();
        host.touch(MotionEvent.ACTION_DOWN, 100, 180, down, 0);
        // Real time passes between down and move, so the wall-clock time matches the event times
        // passed in.
        Thread.sleep(200);
        host.touch(MotionEvent.ACTION_MOVE, 300, 180, down, 200);
        host.touch(MotionEvent.ACTION_MOVE, 320, 180, down, 220);
        host.touch(MotionEvent.ACTION_UP, 320, 180, down, 240);
        assertTrue(host.await(() -> play.getCurrentPosition() >= before + 9000, 5000));

        // An upward swipe on the right half raises the volume, shown in the volume dialog.
        down = android.os.SystemClock.uptimeMillis();
        View render = play.getTextureView();
        // On a 640x360 view, x is 480, in the right half, and the finger moves up from y 288 to y
        // 72.
        float x = render.getWidth() * 0.75f, bottom = render.getHeight() * 0.8f, top = render.getHeight() * 0.2f;
        host.touch(MotionEvent.ACTION_DOWN, x, bottom, down, 0);
        Thread.sleep(200);
        host.touch(MotionEvent.ACTION_MOVE, x, (bottom + top) / 2, down, 200);
        host.touch(MotionEvent.ACTION_MOVE, x, top, down, 220);
        ViewGroup dialogs = play.findViewById(R.id.dialog_relative_layout);
        // While the finger is down, exactly one dialog view sits in the overlay container.
        assertEquals(1, dialogs.getChildCount());
        assertTrue(((ProgressBar) dialogs.findViewById(R.id.volume)).getProgress() > 0);
        host.touch(MotionEvent.ACTION_UP, x, top, down, 240);
        // Lifting the finger removes the volume dialog again.
        assertEquals(0, ((ViewGroup) play.findViewById(R.id.dialog_relative_layout)).getChildCount());

        // Seeking to the end completes playback.
        play.seekTo(60000);
        // Checked without waiting: a seek to the full duration completes at once.
        assertEquals(PalyStateEnume.STATE_AUTO_COMPLETE, play.getPlayState());
    }

    @Test
    public void doubleTapPausesAndLongPressPlaysAtDoubleSpeed() throws Exception {
        PlayerHost host = new PlayerHost();
        host.playExo(PlayerHost.wav(folder.getRoot(), 60000));
        SYplayStd play = host.play;

        long down = android.os.SystemClock.uptimeMillis();
        host.touch(MotionEvent.ACTION_DOWN, 200, 180, down, 0);
        host.touch(MotionEvent.ACTION_UP, 200, 180, down, 50);
        host.touch(MotionEvent.ACTION_DOWN, 200, 180, down + 100, 0);
        // Two 50 ms taps 100 ms apart make a double tap; the pause is checked with no wait, so it
        // happens during this event.
        host.touch(MotionEvent.ACTION_UP, 200, 180, down + 100, 50);
        assertEquals(PalyStateEnume.STATE_PAUSE, play.getPlayState());
        play.continuePlay();

        down = android.os.SystemClock.uptimeMillis();
        host.touch(MotionEvent.ACTION_DOWN, 200, 180, down, 0);
        // Holding still triggers the long press after a delay, which shows the speed layout.
        assertTrue(host.await(() -> play.getSpeedLayout().getVisibility() == View.VISIBLE, 3000));
        assertEquals(DoubleSpeedEnume.SPEED_X2, play.getBottomMain().getMultiple());
        host.touch(MotionEvent.ACTION_UP, 200, 180, down, 1000);
        assertEquals(View.GONE, play.getSpeedLayout().getVisibility());
        // Releasing after 1000 ms hides the layout and brings the speed back to 1x.
        assertEquals(DoubleSpeedEnume.SPEED_X1, play.getBottomMain().getMultiple());
    }

    @Test
    public void speedRatioRendererAndKernelSwitch() throws Exception {
        PlayerHost host = new PlayerHost();
        host.playExo(PlayerHost.wav(folder.getRoot(), 60000));
        SYplayStd play = host.play;

        assertTrue(play.setSpeed(DoubleSpeedEnume.SPEED_X1_5));
        SYMediaExo exo = (SYMediaExo) play.getMediaInterface();
        float[] speed = new float[1];
        CountDownLatch read = new CountDownLatch(1);
        // ExoPlayer has to be read on its own thread, so the read is posted to the kernel's
        // handler and the latch waits up to 5 s for it.
        exo.mMediaHandler.post(() -> {
            speed[0] = exo.exoPlayer.getPlaybackParameters().speed;
            read.countDown();
        });
        read.await(5, TimeUnit.SECONDS);
        assertEquals(1.5f, speed[0], 0.001f);
        // The bottom bar's label follows the new speed.
        assertEquals("1.5x", ((TextView) play.getBottomMain().findViewById(R.id.multiple)).getText().toString());

        // A 4:3 picture in a 16:9 player: fitted by default, cropped to fill with type 2.
        play.onVideoSizeChanged(640, 480);
        play.VIDEO_IMAGE_DISPLAY_TYPE = 0;
        play.setVideoImageDisplayType();
        View render = play.getTextureView();
        render.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        // Fitting 4:3 into 640x360 keeps the height at 360, so the width is 360 * 4 / 3 = 480.
        assertEquals(480, render.getMeasuredWidth());
        play.VIDEO_IMAGE_DISPLAY_TYPE = 2;
        play.setVideoImageDisplayType();
        render.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        // Cropping to fill keeps the width at 640, so the height is 640 * 3 / 4 = 480, which runs
        // past the 360 bound.
        assertEquals(480, render.getMeasuredHeight());

        play.setRendererType(SYSurfaceView.class);
        ViewGroup container = play.findViewById(R.id.surface_container);
        // The new renderer class replaces the view at index 0 of surface_container.
        assertTrue(container.getChildAt(0) instanceof SYSurfaceView);

        play.switchKernel(KernelEnum.SYSTEM);
        // Switching to SYSTEM puts SYMediaSystem in charge of playback.
        assertTrue(play.getMediaInterface() instanceof SYMediaSystem);

    }

    @Test
    public void errorsSwitchToTheBackupThenShowRetryAndReachTheHost() throws Exception {
        PlayerHost host = new PlayerHost();
        File good = PlayerHost.wav(folder.getRoot(), 60000);
        String missing = Uri.fromFile(new File(folder.getRoot(), "missing.wav")).toString();
        SYplayStd play = host.play;
        SYDataSource source = new SYDataSource(missing, "Tone", false, null, false, false, 0);
        // The first entry does not exist and the second is the real WAV, so the first error should
        // move playback on to index 1.
        source.setMultiSource(Arrays.asList(missing, Uri.fromFile(good).toString()));
        play.setUp(source, KernelEnum.EXO);
        play.startVideo();
        host.surfaceReady();
        assertTrue(host.await(() -> host.called("OnSwitchSource[1]"), 10000));
        // The surface is handed over again for the backup source before the wait for PLAYING.
        host.surfaceReady();
        assertTrue(host.await(() -> host.states.contains(PalyStateEnume.STATE_PLAYING), 10000));
        assertEquals(View.GONE, play.findViewById(R.id.retry_layout).getVisibility());

        // A single missing source has no backup, so the error goes to the host and the retry
        // layout appears.
        play.setUp(new SYDataSource(missing, "Gone", false, null, false, false, 0), KernelEnum.EXO);
        play.startVideo();
        host.surfaceReady();
        assertTrue(host.await(() -> host.called("onError"), 10000));
        assertEquals(PalyStateEnume.STATE_ERROR, play.getPlayState());
        assertEquals(View.VISIBLE, play.findViewById(R.id.retry_layout).getVisibility());

        play.findViewById(R.id.retry_btn).performClick();
        assertEquals(View.GONE, play.findViewById(R.id.retry_layout).getVisibility());
        // Retry hides the layout and starts preparing again with no wait.
        assertEquals(PalyStateEnume.STATE_PREPARING, play.getPlayState());
    }

    @Test
    public void pictureInPictureTakesThePictureAndGivesItBack() throws Exception {
        PlayerHost host = new PlayerHost();
        host.playExo(PlayerHost.wav(folder.getRoot(), 60000));
        SYplayStd play = host.play;
        ShadowAppOpsManager appOps = Shadows.shadowOf((AppOpsManager) host.activity.getSystemService(Context.APP_OPS_SERVICE));
        // Picture in picture is allowed for this app before openPIP is asked to start it.
        appOps.setMode("android:picture_in_picture", host.activity.getApplicationInfo().uid, host.activity.getPackageName(), AppOpsManager.MODE_ALLOWED);

        assertTrue(play.openPIP());
        Intent intent = Shadows.shadowOf(host.activity).getNextStartedActivity();
        // Building PiPActivity from the started intent makes it the player's monitor, and the two
        // share one render view.
        PiPActivity pip = Robolectric.buildActivity(PiPActivity.class, intent).create().get();
        assertEquals(pip, play.getpMonitor());
        assertEquals(pip.getTextureView(), play.getTextureView());

        // Finishing PiPActivity gives the picture back: the monitor is cleared and onExitPip
        // reaches the host.
        pip.finish();
        assertEquals(null, play.getpMonitor());
        assertTrue(host.called("onExitPip"));
    }

    @Test
    public void floatingWindowOpensFromTheTopBarAndClosesBack() throws Exception {
        PlayerHost host = new PlayerHost();
        // The floating window is tested with overlay drawing allowed.
        ShadowSettings.setCanDrawOverlays(true);
        SYplayStd play = host.play;
        play.getTopMain().findViewById(R.id.small_window).performClick();
        assertTrue(play.isSmallWindow());
        // While the window floats, the player is no longer a child of the host root.
        assertTrue(play.getParent() != host.root);
        assertEquals(View.VISIBLE, play.getBottomMain().findViewById(R.id.btn_windows_close).getVisibility());

        play.getBottomMain().findViewById(R.id.btn_windows_close).performClick();
        assertFalse(play.isSmallWindow());
        // Closing the window puts the player back in the same root.
        assertEquals(host.root, play.getParent());
        assertTrue(host.called("onSmallWindowIsClose"));
    }

    @Test
    public void externalSubtitlesFollowPlaybackAndKernelCuesShow() throws Exception {
        PlayerHost host = new PlayerHost();
        File srt = folder.newFile("tone.srt");
        // Two cues: Hello from 0 to 20 s, and World from 30 to 40 s.
        Files.write(srt.toPath(), ("1\n00:00:00,000 --> 00:00:20,000\nHello\n\n"
                + "2\n00:00:30,000 --> 00:00:40,000\nWorld\n").getBytes(StandardCharsets.UTF_8));
        SYplayStd play = host.play;
        SYDataSource source = new SYDataSource(Uri.fromFile(PlayerHost.wav(folder.getRoot(), 60000)).toString(), "Tone", false, null, false, false, 0);
        play.setUp(source, KernelEnum.EXO);
        // The subtitle path is set on the source after setUp but before startVideo, and it is
        // still picked up.
        source.setSubtitle(srt.getPath());
        play.startVideo();
        host.surfaceReady();
        TextView subtitle = play.getSimpleSubtitleView();
        assertTrue(host.await(() -> "Hello".contentEquals(subtitle.getText()) && play.getDuration() > 0, 10000));
        // 30500 ms falls inside the second cue.
        play.seekTo(30500);
        assertTrue(host.await(() -> "World".contentEquals(subtitle.getText()), 5000));

        // Cues rendered by the kernel go to a separate SubtitlesView, not the plain subtitle
        // TextView.
        play.onRenderSubtitles("Cue", null);
        SubtitlesView cues = play.findViewById(R.id.subtitles_img);
        assertTrue(host.await(() -> "Cue".contentEquals(cues.getText()), 2000));
    }

    @Test
    public void sentDanmakuIsQueuedRedFollowsSpeedAndTheSwitchHidesIt() throws Exception {
        PlayerHost host = new PlayerHost();
        host.playExo(PlayerHost.wav(folder.getRoot(), 60000));
        SYplayStd play = host.play;
        SYDanmakuSurfaceView danmaku = (SYDanmakuSurfaceView) play.getDanmakuControl();
        DanmakuView input = play.getDanmakuView();
        input.getEditBox().setText("hi");
        // Clicking this view sends the typed text, which the host receives as onSendDanmaku[hi].
        input.findViewById(R.id.corner_mark_text).performClick();
        assertTrue(host.called("onSendDanmaku[hi]"));

        Field field = SYDanmakuSurfaceView.class.getDeclaredField("userTreeSet");
        field.setAccessible(true);
        // The user's own danmaku sits in a private set, read by reflection; its first entry must
        // be the sent text, in red.
        DanMuBean bean = ((Set<DanMuBean>) field.get(danmaku)).iterator().next();
        assertEquals("hi", bean.content);
        assertEquals(Color.RED, bean.colour);

        play.setSpeed(DoubleSpeedEnume.SPEED_X2);
        Field speed = SYDanmakuSurfaceView.class.getDeclaredField("playSpeed");
        speed.setAccessible(true);
        // The danmaku view's speed follows the player's speed, which is 2x here.
        assertEquals(2f, speed.getFloat(danmaku), 0.001f);

        input.findViewById(R.id.off_no).performClick();
        assertTrue(host.called("onSwitchDanmaku[false]"));
        assertFalse(danmaku.isShow());
        // The danmaku surface is stopped by the test itself at the end.
        danmaku.stop();
    }

    @Test
    public void fullScreenButtonGoesFullAndBackAndHeldRightSeeksThere() throws Exception {
        PlayerHost host = new PlayerHost();
        host.playExo(PlayerHost.wav(folder.getRoot(), 60000));
        SYplayStd play = host.play;
        View fullScreen = play.getBottomMain().findViewById(R.id.full_screen);

        fullScreen.performClick();
        assertEquals(PlayDirectionEnume.SCREEN_FULLSCREEN_HORIZONTALSCREEN, play.getPlayDirection());
        // Full screen is landscape, and the host root is stretched to MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, host.root.getLayoutParams().width);

        play.pausePlay();
        assertTrue(host.await(() -> !play.getMediaInterface().isPlaying(), 5000));
        long before;
        do {
            before = play.getCurrentPosition();
            Thread.sleep(250);
        } while (before != play.getCurrentPosition());
        View focus = play.findViewById(R.id.play_main);
        focus.requestFocus();
        long now = android.os.SystemClock.uptimeMillis();
        for (int repeat = 0; repeat <= 6; repeat++) {
            // Seven ACTION_DOWN events with repeat counts 0 to 6 act as a held right key, and one
            // ACTION_UP ends it.
            focus.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, repeat));
        }
        focus.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 0));
        // the seek starts from the last progress tick, which may lag the paused position a little; it lands on
        // the kernel's thread
        long target = before + 4000;
        // The await result is ignored; the assertion below reports the failure with the numbers.
        host.await(() -> Math.abs(target - play.getCurrentPosition()) <= 500, 5000);
        assertEquals(target, play.getCurrentPosition(), 500);

        fullScreen.performClick();
        assertEquals(PlayDirectionEnume.SCREEN_NORMAL, play.getPlayDirection());
        // Back in normal mode, the root gets its 640 px width again.
        assertEquals(640, host.root.getLayoutParams().width);
    }

    @Test
    public void draggingTheBarInFullScreenShowsThePreviewFrame() throws Exception {
        PlayerHost host = new PlayerHost();
        File file = PlayerHost.wav(folder.getRoot(), 60000);
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // The retriever shadow returns this frame for the time of 20 s, given in microseconds as
        // 20000000.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(Uri.fromFile(file).toString()), 20_000_000L, frame);
        host.playExo(file);
        SYplayStd play = host.play;
        play.setPreviewState(true);
        play.getBottomMain().findViewById(R.id.full_screen).performClick();

        SeekBar bar = play.getBottomMain().getSeekBar();
        play.onStartTrackingTouch(bar);
        // Starting to track and then a user change to 20000 ms act as a drag, so a preview at 20 s
        // is asked for.
        play.onProgressChanged(bar, 20000, true);
        ImageView preview = play.findViewById(R.id.preview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertTrue(host.await(() -> preview.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(frame), 5000));
        VideoUtil.destroy();
        // Destroying wakes the preview thread, which ends its loop and hides the preview.
        assertTrue(host.await(() -> preview.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void localProxyReportsTheHlsVariantsToTheClarityList() throws Exception {
        HttpServer upstream = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        upstream.createContext("/v/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath().endsWith("master.m3u8")
                    ? "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1,RESOLUTION=640x360\nlow.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=2,RESOLUTION=1280x720\nhigh.m3u8\n"
                    : "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\ns0.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        upstream.start();
        try {
            ProxyTool.initProxy();
            // The servers are created once per process; any later test reuses the static instance.
            if (VideoServer.instance == null) {
                Robolectric.buildService(HttpCachServer.class).create();
                Robolectric.buildService(VideoServer.class).create();
            }
            PlayerHost host = new PlayerHost();
            // The player is set up only once the proxy's cache directory exists.
            assertTrue(host.await(() -> new File(ProxyCache.cacheDir).isDirectory(), 5000));
            SYplayStd play = host.play;
            String url = "http://localhost:" + upstream.getAddress().getPort() + "/v/master.m3u8";
            play.setUp(new SYDataSource(url, "Hls", true, null, null, false, 0), KernelEnum.EXO);
            play.startVideo();
            host.surfaceReady();
            // The master playlist lists two variants, and clarityLayout has to reach three
            // children.
            assertTrue(host.await(() -> play.clarityLayout.getChildCount() == 3, 10000));
            // The tag ties the clarity list to the source's getXymd5 value.
            assertEquals(play.getSyDataSource().getXymd5(), play.clarityLayout.getTag());
            // Child 1 becomes 720p on the source and sends the player back to PREPARING.
            play.clarityLayout.getChildAt(1).performClick();
            assertEquals("720p", play.getSyDataSource().getClarity());
            assertEquals(PalyStateEnume.STATE_PREPARING, play.getPlayState());
            host.surfaceReady();
            TextView clarity = play.getBottomMain().findViewById(R.id.clarity);
            assertTrue(host.await(() -> "720p".contentEquals(clarity.getText()), 10000));
            // Unregisters the player from ProxyTool before the upstream server stops.
            ProxyTool.releaseProxyCallback(play);
        } finally {
            // stop(0) closes the upstream without waiting for open exchanges.
            upstream.stop(0);
        }
    }
}
