package devicescan;

import android.os.Handler;

import org.jupnp.model.meta.Device;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.registry.DefaultRegistryListener;
import org.jupnp.registry.Registry;

import app.upnp.state.DlnaDevice;

/**
 * Reports renderers (devices with an AVTransport service) found by a search to the handler as
 * {@link DlnaDevice}: message 0 added, 1 removed, 3 list cleared.
 */
public class DlnaDeviceScanCallback extends DefaultRegistryListener {
    private static final UDAServiceType AV_TRANSPORT = new UDAServiceType("AVTransport");
    private final Handler handler;

    public DlnaDeviceScanCallback(Handler handler) {
        this.handler = handler;
    }

    /** A new search starts with an empty list. */
    public void start() {
        handler.sendEmptyMessage(3);
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        if (device.findService(AV_TRANSPORT) != null) {
            handler.obtainMessage(0, new DlnaDevice(device)).sendToTarget();
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        if (device.findService(AV_TRANSPORT) != null) {
            handler.obtainMessage(1, new DlnaDevice(device)).sendToTarget();
        }
    }
}
