package devicescan;

import android.os.Handler;

/**
 * Reports renderers found by a search to the handler: message 0 added, 1 removed, 3 list cleared.
 */
public class DlnaDeviceScanCallback {
    private final Handler handler;

    public DlnaDeviceScanCallback(Handler handler) {
        this.handler = handler;
    }

    /** A new search starts with an empty list. */
    public void start() {
        handler.sendEmptyMessage(3);
    }

    public void deviceAdded(Object device) {
        handler.obtainMessage(0, device).sendToTarget();
    }

    public void deviceRemoved(Object device) {
        handler.obtainMessage(1, device).sendToTarget();
    }
}
