package com.avery.subtitle.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.ssa.SsaParser;
import androidx.media3.extractor.text.subrip.SubripParser;
import androidx.media3.extractor.text.webvtt.WebvttParser;

import com.sy.play.Players;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for com.avery:subtitle's SimpleSubtitleView (not served): a TextView that loads an
 * external subtitle file (SRT, ASS/SSA or WebVTT, parsed with media3's parsers), and while
 * started shows the cue at the bound player's position, checked every 100 ms.
 * oOoOoOoOoOoOoO0o() resumes after pause(); oOo0oOo0Oo0oO0Oo(player) binds the position source.
 */
public class SimpleSubtitleView extends TextView {
    private static final long TICK_MS = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CuesWithTiming> cues = new ArrayList<>();
    private Players player;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            show(player == null ? 0 : player.getCurrentPosition() * 1000);
            handler.postDelayed(this, TICK_MS);
        }
    };

    public SimpleSubtitleView(Context context) {
        super(context);
    }

    public SimpleSubtitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleSubtitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Binds the player whose position times the cues. */
    public void oOo0oOo0Oo0oO0Oo(Players player) {
        this.player = player;
    }

    /** Loads a local path, file:// or http(s) URL; an unreadable file leaves no cues. */
    public void setSubtitlePath(String path) {
        cues.clear();
        try {
            byte[] data = read(path);
            SubtitleParser parser = parserFor(path, data);
            parser.parse(data, SubtitleParser.OutputOptions.allCues(), (Consumer<CuesWithTiming>) cues::add);
        } catch (Exception e) {
            cues.clear();
        }
    }

    public void start() {
        running = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Resumes after pause(). */
    public void oOoOoOoOoOoOoO0o() {
        if (!cues.isEmpty()) start();
    }

    public void stop() {
        pause();
        setText("");
    }

    public void destroy() {
        stop();
        cues.clear();
    }

    private void show(long timeUs) {
        StringBuilder text = new StringBuilder();
        for (CuesWithTiming c : cues) {
            long end = c.endTimeUs == androidx.media3.common.C.TIME_UNSET ? c.startTimeUs + c.durationUs : c.endTimeUs;
            if (timeUs >= c.startTimeUs && timeUs < end) {
                for (Cue cue : c.cues) {
                    if (cue.text == null) continue;
                    if (text.length() > 0) text.append('\n');
                    text.append(cue.text);
                }
            }
        }
        if (!text.toString().contentEquals(getText())) setText(text.toString());
    }

    private static SubtitleParser parserFor(String path, byte[] data) {
        String lower = path.toLowerCase(Locale.ROOT);
        String head = new String(data, 0, Math.min(data.length, 64)).trim();
        if (lower.endsWith(".vtt") || head.startsWith("WEBVTT") || head.startsWith("\uFEFFWEBVTT")) {
            return new WebvttParser();
        }
        if (lower.endsWith(".ass") || lower.endsWith(".ssa") || head.contains("[Script Info]")) {
            return new SsaParser();
        }
        return new SubripParser();
    }

    private static byte[] read(String path) throws Exception {
        InputStream in;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            in = new URL(path).openStream();
        } else {
            in = new FileInputStream(path.startsWith("file://") ? new File(path.substring(7)) : new File(path));
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
