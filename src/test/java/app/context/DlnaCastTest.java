package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.player.progress.DlnaControlBiz;
import app.player.progress.DlnaEventBiz;
import app.player.progress.PlaybackProgressTask;
import app.upnp.state.DlnaDevice;
import app.upnp.state.DlnaStateMessage;
import com.iss.upnptest.upnp.service.UpnpDeviceService;
import devicescan.DlnaDeviceScanCallback;

/**
 * Casting from the player to a TV, driven through the casting classes the way SYplayStd drives
 * them (scan, startScreen, its controls, the poll, the events, stopScreenProjection). The TV is
 * {@link LoopbackRenderer}; both UPnP stacks use 127.0.0.1 only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DlnaCastTest {
    private static android.os.IBinder upnpBinder;
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    @BeforeClass
    public static void loopbackOnly() throws Exception {
        System.setProperty("org.jupnp.network.useInterfaces", "lo");
        System.setProperty("org.jupnp.network.useAddresses", "127.0.0.1");
        LoopbackRenderer.start();
    }

    @Before
    public void host() {
        // The host creates the service the manager binds, as Android would.
        Application app = RuntimeEnvironment.getApplication();
        if (upnpBinder == null) {
            upnpBinder = Robolectric.buildService(UpnpDeviceService.class).create().get().onBind(null);
        }
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpnpDeviceService.class), upnpBinder);
        LoopbackRenderer.calls.clear();
    }

    @After
    public void release() {
        // SYplayStd's release and stopScreenProjection.
        ThumbnailLoader.cancelRequest();
        ThumbnailLoader.setRequest(null);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Message message(int what) {
        for (Message m : messages) if (m.what == what) return m;
        return null;
    }

    /** SYplayStd.scanningDevice, then the TV picked from the list. */
    private DlnaDevice scan() throws InterruptedException {
        ThumbnailLoader.startRequest(new DlnaDeviceScanCallback(handler));
        waitFor(() -> message(0) != null && LoopbackRenderer.NAME.equals(message(0).obj.toString()));
        return (DlnaDevice) message(0).obj;
    }

    /** SYplayStd.startScreen for a URL. */
    private DlnaControlBiz startScreen(DlnaDevice device, String url) {
        ThumbnailLoader.setRequest(device);
        DlnaControlBiz control = new DlnaControlBiz(ThumbnailLoader.getRequest(), handler, 0L);
        ThumbnailLoader.loadThumbnail(control, "title", "title", url);
        return control;
    }

    @Test
    public void scanListsTheRenderer() throws Exception {
        DlnaDevice device = scan();
        assertEquals(LoopbackRenderer.NAME, device.toString());
    }

    @Test
    public void castsALocalFileThroughTheLocalMediaServer() throws Exception {
        File file = File.createTempFile("movie", ".mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        startScreen(scan(), file.getAbsolutePath());
        waitFor(() -> message(20) != null);

        String sent = LoopbackRenderer.calls.get(0);
        assertTrue(sent.startsWith("SetAVTransportURI http://127.0.0.1:"));
        assertTrue(sent.endsWith("/" + Md5Util2.md5(file.getAbsolutePath())));
        String url = sent.substring("SetAVTransportURI ".length());
        assertTrue(LoopbackRenderer.metadata.contains("<upnp:class>object.item.videoItem</upnp:class>"));
        assertTrue(LoopbackRenderer.metadata.contains(">" + url + "</res>"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(new byte[]{1, 2, 3, 4}, in.readAllBytes()));
        }
    }

    @Test
    public void controlsTheRenderer() throws Exception {
        DlnaControlBiz control = startScreen(scan(), "http://example.invalid/v.mp4");
        waitFor(() -> message(20) != null);
        control.play();
        waitFor(() -> message(15) != null);
        control.pause();
        waitFor(() -> message(16) != null);
        control.seekTo(65);
        waitFor(() -> LoopbackRenderer.calls.size() == 4);
        control.setVolume(30);
        waitFor(() -> LoopbackRenderer.calls.size() == 5);
        control.stop();
        waitFor(() -> message(14) != null);
        assertEquals(Arrays.asList("SetAVTransportURI http://example.invalid/v.mp4", "Play", "Pause",
                "Seek REL_TIME 00:01:05", "SetVolume Master 30", "Stop"), new ArrayList<>(LoopbackRenderer.calls));
    }

    @Test
    public void pollsThePosition() throws Exception {
        DlnaControlBiz control = startScreen(scan(), "http://example.invalid/v.mp4");
        long[] progress = new long[2];
        String[] texts = new String[2];
        PlaybackProgressTask poll = new PlaybackProgressTask(control) {
            @Override
            public void onProgressChanged(long position, long duration, String currentTime, String totalTime) {
                progress[0] = position;
                progress[1] = duration;
                texts[0] = currentTime;
                texts[1] = totalTime;
            }
        };
        poll.execute();
        waitFor(() -> progress[1] != 0);
        poll.cancel(true);
        assertEquals(42, progress[0]);
        assertEquals(600, progress[1]);
        assertEquals("00:42", texts[0]);
        assertEquals("10:00", texts[1]);
    }

    @Test
    public void transportStateEventsReachThePlayer() throws Exception {
        DlnaDevice device = scan();
        DlnaEventBiz events = new DlnaEventBiz(device, handler);
        events.register();
        events.subscribe();
        waitFor(() -> message(101) != null);
        DlnaControlBiz control = startScreen(device, "http://example.invalid/v.mp4");
        waitFor(() -> message(20) != null);
        Thread.sleep(250); // the renderer sends LastChange at most every 200 ms
        control.play();
        waitFor(() -> stateEvent("PLAYING") != null);
        assertEquals(Boolean.TRUE, stateEvent("PLAYING").getValues().get("TransportState"));
        events.unsubscribe();
        events.unregister();
    }

    private DlnaStateMessage stateEvent(String state) {
        for (Message m : messages) {
            if (m.what == 101 && state.equals(((DlnaStateMessage) m.obj).getUri())) return (DlnaStateMessage) m.obj;
        }
        return null;
    }

    @Test
    public void stopCastingStopsTheRendererAndEndsTheSubscription() throws Exception {
        DlnaDevice device = scan();
        DlnaEventBiz events = new DlnaEventBiz(device, handler);
        events.register();
        events.subscribe();
        DlnaControlBiz control = startScreen(device, "http://example.invalid/v.mp4");
        waitFor(() -> message(20) != null);
        waitFor(() -> LoopbackRenderer.calls.contains("Subscribe"));

        // stopScreenProjection: dlnaPauseStop, dlnaStop, forget the device.
        control.stop();
        events.unsubscribe();
        events.unregister();
        ThumbnailLoader.cancelRequest();
        ThumbnailLoader.setRequest(null);
        waitFor(() -> LoopbackRenderer.calls.contains("Stop") && LoopbackRenderer.calls.contains("Unsubscribe"));
        assertNull(ThumbnailLoader.getRequest());
    }
}
