/*
 * Drives casting end to end the way a host screen would. Each test builds a PlayerHost, sets up a
 * source on the Exo kernel and clicks the cast button. It then works with the device dialog and
 * the cast bar, while LoopbackRenderer (started once for the class) records the commands it
 * receives. pickTheTv picks the renderer and waits until it has been told Play and the player's
 * private screenProjectionState, read by reflection, is playing. Replies come on other threads, so
 * every check polls through PlayerHost.await. Teardown stops casting and clears a static
 * AudioManager.
 */
package com.sy.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.enume.KernelEnum;
import com.sy.play.enume.PalyStateEnume;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Arrays;

import app.context.LoopbackRenderer;
import app.context.ThumbnailLoader;

/**
 * Casting from the player's cast button to a TV ({@link LoopbackRenderer}, on 127.0.0.1), the
 * way a host screen drives SYplayStd.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SYplayStdCastTest {
    /** Nothing listens there; the TV is only told the address. */
    private static final String VIDEO = "http://127.0.0.1:1/video.mp4";
    /**
     * Fresh for each test; its player is the one whose cast button castButton clicked.
     */
    private PlayerHost host;

    @BeforeClass
    public static void tv() throws Exception {
        // Started once for the whole class; per-test state is reset in castButton instead.
        LoopbackRenderer.start();
    }

    /** A source is set up in the player, and the user presses the cast button in the top bar. */
    @Before
    public void castButton() throws Exception {
        LoopbackRenderer.hostUpnpService();
        // The recorded calls are static and shared by all tests, so they are cleared first;
        // otherwise commands() would carry earlier traffic and the exact list comparisons would
        // fail.
        LoopbackRenderer.calls.clear();
        host = new PlayerHost();
        host.play.setUp(new SYDataSource(VIDEO, "Video", false, null, false, false, 0), KernelEnum.EXO);
        // The click opens the device dialog, which the tests then read through
        // ShadowDialog.getLatestDialog.
        host.play.findViewById(R.id.screen_projection).performClick();
    }

    @After
    public void leave() throws ReflectiveOperationException {
        // Runs even after tests that never picked the TV, so it has to cope with no cast in
        // progress.
        host.play.stopScreenProjection();
        // SYplay keeps the process's first AudioManager in a static; each test here has its own
        // application, so the next test class in this sandbox must get its own.
        Field audio = SYplay.class.getDeclaredField("mAudioManager");
        audio.setAccessible(true);
        // The field is static, so the target object passed is null.
        audio.set(null, null);
    }

    /**
     * Finds the renderer's row by matching each item's toString against LoopbackRenderer.NAME;
     * returns -1 while discovery has not listed it yet.
     */
    private int tvPosition(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (LoopbackRenderer.NAME.equals(list.getAdapter().getItem(i).toString())) return i;
        }
        return -1;
    }

    /** Picks the TV in the cast dialog and waits until it plays what it was sent. */
    private void pickTheTv() throws Exception {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
        assertTrue(host.await(() -> tvPosition(list) >= 0, 10000));
        int position = tvPosition(list);
        // performItemClick needs a real row view, so the adapter builds one for that position; the
        // position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Both conditions are needed, because Play having been sent does not mean the player has
        // yet seen the TV report playing.
        assertTrue(host.await(() -> commands().contains("Play") && castState() == PalyStateEnume.STATE_PLAYING, 10000));
    }

    /** What the TV was told to do (without event subscriptions). */
    private static java.util.List<String> commands() {
        java.util.List<String> commands = new java.util.ArrayList<>(LoopbackRenderer.calls);
        // removeAll drops every occurrence, so repeated subscription traffic never shifts the
        // indexes that the tests compare.
        commands.removeAll(Arrays.asList("Subscribe", "Unsubscribe"));
        return commands;
    }

    private PalyStateEnume castState() {
        try {
            // If this private field is renamed, every cast test fails here with an AssertionError.
            Field field = SYplayStd.class.getDeclaredField("screenProjectionState");
            field.setAccessible(true);
            return (PalyStateEnume) field.get(host.play);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private View castBar() {
        return host.play.findViewById(R.id.toup_bottom_main);
    }

    @Test
    public void castButtonListsTheTv() throws Exception {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
        // Discovery is asynchronous, so the TV may appear in the list only after some polling.
        assertTrue(host.await(() -> tvPosition(list) >= 0, 10000));
    }

    @Test
    public void castsThePlayingUrlAndStartsTheTv() throws Exception {
        pickTheTv();
        // For an http source the TV gets the URL unchanged and then Play, with no other command
        // before or between them.
        assertEquals(Arrays.asList("SetAVTransportURI " + VIDEO, "Play"), commands());
        // The title given to SYDataSource reaches the TV inside the DIDL metadata.
        assertTrue(LoopbackRenderer.metadata.contains("<dc:title>Video</dc:title>"));
        // The casting overlay is shown over the player while the TV plays.
        assertEquals(View.VISIBLE, host.play.findViewById(R.id.touping_main).getVisibility());
    }

    @Test
    public void castsALocalFileThroughTheLocalMediaServer() throws Exception {
        File file = File.createTempFile("movie", ".mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        // SYplayStd checks all-files access for a local source: a device with shared storage
        // (the host's app ops allow the access)
        ShadowEnvironment.addExternalDir("storage");
        // The local file replaces the http source from castButton before the TV is picked.
        host.play.setUp(new SYDataSource(file.getAbsolutePath(), "Video", false, null, false, false, 0), KernelEnum.EXO);
        pickTheTv();
        String sent = commands().get(0);
        // The TV gets a loopback http URL instead of the file path; passing sent as the message
        // shows the actual command on failure.
        assertTrue(sent, sent.startsWith("SetAVTransportURI http://127.0.0.1:"));
        try (InputStream in = new URL(sent.substring("SetAVTransportURI ".length())).openStream()) {
            // A plain GET returns all four bytes, so the local server serves the file's own
            // content.
            assertTrue(Arrays.equals(new byte[]{1, 2, 3, 4}, in.readAllBytes()));
        }
        // A suffix range asks for the file's last bytes.
        URLConnection connection = new URL(sent.substring("SetAVTransportURI ".length())).openConnection();
        // On a 4-byte file, bytes=-2 selects offsets 2 to 3, so the body is the values 3 and 4.
        connection.setRequestProperty("Range", "bytes=-2");
        try (InputStream in = connection.getInputStream()) {
            assertTrue(Arrays.equals(new byte[]{3, 4}, in.readAllBytes()));
        }
    }

    @Test
    public void castBarPausesPlaysAndSeeksTheTv() throws Exception {
        pickTheTv();
        View playButton = castBar().findViewById(R.id.btn_play);
        playButton.performClick();
        assertTrue(host.await(() -> castState() == PalyStateEnume.STATE_PAUSE, 10000));
        playButton.performClick();
        assertTrue(host.await(() -> castState() == PalyStateEnume.STATE_PLAYING, 10000));
        SeekBar seekBar = castBar().findViewById(R.id.bottom_seek_progress);
        // The max of 600 is the 10:00 duration in seconds, so the bar works in whole seconds.
        assertTrue(host.await(() -> seekBar.getMax() == 600, 10000));
        seekBar.setProgress(65);
        // setProgress never fires the tracking callbacks, so onStopTrackingTouch is called
        // directly; that call is what sends the seek.
        Shadows.shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // Five commands: SetAVTransportURI, Play, Pause, Play, Seek. The list below compares all
        // but the first.
        assertTrue(host.await(() -> commands().size() == 5, 10000));
        // Progress 65 means 65 s, which is sent as REL_TIME in hours:minutes:seconds, giving
        // 00:01:05.
        assertEquals(Arrays.asList("Play", "Pause", "Play", "Seek REL_TIME 00:01:05"), commands().subList(1, 5));
    }

    @Test
    public void positionPollShowsOnTheCastBar() throws Exception {
        pickTheTv();
        TextView current = castBar().findViewById(R.id.current);
        TextView total = castBar().findViewById(R.id.total);
        assertTrue(host.await(() -> "10:00".equals(total.getText().toString()), 10000));
        // current is read only after total shows 10:00; the test relies on that same update having
        // set the position to 42 s.
        assertEquals("00:42", current.getText().toString());
    }

    @Test
    public void aPauseOnTheTvReachesThePlayer() throws Exception {
        pickTheTv();
        // Waiting for Subscribe means the player is listening for renderer events before the TV
        // changes state.
        assertTrue(host.await(() -> LoopbackRenderer.calls.contains("Subscribe"), 10000));
        Thread.sleep(250); // the TV sends LastChange at most every 200 ms
        LoopbackRenderer.pauseOnTheTv();
        // The pause starts on the TV, so the player's state can change only through the event the
        // TV sends.
        assertTrue(host.await(() -> castState() == PalyStateEnume.STATE_PAUSE, 10000));
    }

    @Test
    public void stopCastingStopsTheTvAndForgetsIt() throws Exception {
        pickTheTv();
        assertTrue(host.await(() -> LoopbackRenderer.calls.contains("Subscribe"), 10000));
        host.play.stopScreenProjection();
        // Both must appear: ending the cast stops playback and drops the event subscription.
        assertTrue(host.await(() -> LoopbackRenderer.calls.contains("Stop") && LoopbackRenderer.calls.contains("Unsubscribe"), 10000));
        assertEquals(View.GONE, host.play.findViewById(R.id.touping_main).getVisibility());
        // No thumbnail request is left pending once casting has stopped.
        assertNull(ThumbnailLoader.getRequest());
    }
}
