/*
 * Runs the app's scan and cast path against the loopback TV. The scan posts found devices to the
 * handler, and the test waits for the TV by its unique name. It then starts casting a URL to it.
 * Once the control reports message 20, the test sets the volume and waits for the TV to record it.
 */
package app.context;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.player.progress.DlnaControlBiz;
import app.upnp.state.DlnaDevice;
import devicescan.DlnaDeviceScanCallback;

/**
 * The renderer's volume, driven through the casting classes as SYplayStd drives them: SYplayStd
 * has no control that sends a volume to the TV. The TV is {@link LoopbackRenderer} on 127.0.0.1;
 * SYplayStdCastTest has the cast button's jobs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DlnaCastTest {
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The Message is copied because the looper recycles the original after handleMessage
            // returns.
            messages.add(Message.obtain(msg));
        }
    };

    @BeforeClass
    public static void tv() throws Exception {
        // One TV serves every test in the class.
        LoopbackRenderer.start();
    }

    @Before
    public void host() {
        // Runs before each test so that the app's bindService receives the UpnpDeviceService
        // binder. Clearing calls keeps one test's calls out of the next.
        LoopbackRenderer.hostUpnpService();
        LoopbackRenderer.calls.clear();
    }

    @After
    public void release() {
        // SYplayStd's release and stopScreenProjection.
        ThumbnailLoader.cancelRequest();
        ThumbnailLoader.setRequest(null);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about ten seconds, idling the main looper on each pass
        // so handler messages are delivered. It then fails if the condition still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Message message(int what) {
        // Returns the first message with that what, or null.
        for (Message m : messages) if (m.what == what) return m;
        return null;
    }

    /** SYplayStd.scanningDevice, then the TV picked from the list. */
    private DlnaDevice scan() throws InterruptedException {
        ThumbnailLoader.startRequest(new DlnaDeviceScanCallback(handler));
        // Other devices may also be reported, so the test waits for the one named as this
        // sandbox's TV.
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
    public void setsTheRendererVolume() throws Exception {
        DlnaControlBiz control = startScreen(scan(), "http://127.0.0.1:1/v.mp4");
        waitFor(() -> message(20) != null);
        control.setVolume(30);
        // The renderer records calls as "SetVolume <channel> <volume>", and Master is the only
        // channel it serves.
        waitFor(() -> LoopbackRenderer.calls.contains("SetVolume Master 30"));
    }
}
