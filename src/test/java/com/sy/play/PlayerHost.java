package com.sy.play;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sy.play.enume.PalyStateEnume;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A host screen for the player, as the detail and live screens hold it: the player in a root
 * view of an activity, a PlayCallback that records what reaches the host.
 */
final class PlayerHost {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FrameLayout root = new FrameLayout(activity);
    final SYplayStd play;
    final List<String> calls = new CopyOnWriteArrayList<>();
    final List<PalyStateEnume> states = new CopyOnWriteArrayList<>();

    PlayerHost() {
        activity.setContentView(root, new FrameLayout.LayoutParams(640, 360));
        play = new SYplayStd(activity);
        root.addView(play);
        play.setDefaultRoot(root);
        play.setPlayCallback((Incidents.PlayCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Incidents.PlayCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    if (method.getName().equals("stateChange") && args[0] != null) states.add((PalyStateEnume) args[0]);
                    if (method.getName().equals("onPlayDirectionEnume")) return args[0];
                    if (method.getReturnType() == boolean.class) return !method.getName().equals("isGetBackToForeground");
                    return null;
                }));
    }

    /** What the system does once the render view is on screen: hand the kernel a surface. */
    void surfaceReady() {
        ((SYTextureView) play.getTextureView()).onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
    }

    /** Runs the main looper until the condition holds (kernels report from their own threads). */
    boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    boolean called(String name) {
        for (String call : calls) if (call.startsWith(name)) return true;
        return false;
    }

    /**
     * A mono 8 kHz mu-law WAV file of the given length. No decoder stands in for mu-law under
     * Robolectric, so the player runs on its own clock, in real time.
     */
    static File wav(File dir, int millis) throws IOException {
        int rate = 8000, data = rate * millis / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 7)
                .putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(data);
        File file = new File(dir, "tone.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /** Sets up a source on the Exo kernel and plays it until the host has heard "playing". */
    void playExo(File file) throws InterruptedException {
        play.setUp(new SYDataSource(android.net.Uri.fromFile(file).toString(), "Tone", false, null, false, false, 0),
                com.sy.play.enume.KernelEnum.EXO);
        play.startVideo();
        surfaceReady();
        if (!await(() -> states.contains(PalyStateEnume.STATE_PLAYING) && play.getDuration() > 0, 10000)) {
            throw new AssertionError("not playing: " + calls);
        }
    }

    /** A touch on the player's render view at the given time (ms since the gesture began). */
    void touch(int action, float x, float y, long downTime, long offset) {
        android.view.MotionEvent event = android.view.MotionEvent.obtain(downTime, downTime + offset, action, x, y, 0);
        play.onTouch(play.getTextureView(), event);
        event.recycle();
    }
}
