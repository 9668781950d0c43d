package com.sy.proxy;

import android.os.Handler;

import java.util.List;
import java.util.Map;

/**
 * Events of the local proxy for one source (matched by its xyMd5); {@link #filter} runs on the
 * server thread, the others are posted to {@link #getHandler()}.
 */
public interface ProxyCallback {
    String getXYMd5();

    /**
     * True drops the playlist line (an ad segment) together with its tag lines.
     */
    boolean filter(String line);

    Handler getHandler();

    void onHlsParseCompleted(String xyMd5, List<String> clarities, int index);

    void OnPlannedSpeed(String xyMd5, int index, boolean cached);

    void OnPlannedSpeed(String xyMd5, Map<Integer, Boolean> cached);

    void OnParsingIsComplete(String xyMd5, int segmentCount);

    void onErr(String xyMd5, Throwable e);
}
