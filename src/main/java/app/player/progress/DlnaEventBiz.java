package app.player.progress;

import android.os.Handler;

import app.upnp.state.DlnaDevice;

/**
 * Subscribes to one renderer's AVTransport events (posted to the handler as message 101). This
 * build has no UPnP stack yet (the casting issue brings it), so there is nothing to subscribe to.
 */
public class DlnaEventBiz {
    private final DlnaDevice device;
    private final Handler handler;

    public DlnaEventBiz(DlnaDevice device, Handler handler) {
        this.device = device;
        this.handler = handler;
    }

    public void register() {
    }

    public void subscribe() {
    }

    public void unsubscribe() {
    }

    public void unregister() {
    }
}
