package app.player.progress;

import devicescan.DlnaDeviceScanCallback;

import app.upnp.state.DlnaDevice;

/**
 * The chosen renderer and the device search, as the player's casting calls use them, until
 * app.context.ThumbnailLoader (which needs the UPnP stack the casting issue brings) takes over.
 * Without a UPnP stack a search finds no renderer.
 */
public final class CastRequests {
    private static DlnaDevice request;

    private CastRequests() {
    }

    public static boolean isCurrentRequest(DlnaDevice device) {
        return request != null && request.equals(device);
    }

    public static void setRequest(DlnaDevice device) {
        request = device;
    }

    public static DlnaDevice getRequest() {
        return request;
    }

    public static void startRequest(DlnaDeviceScanCallback callback) {
        callback.start();
    }

    public static void loadThumbnail(DlnaControlBiz control, String name, String path, String url) {
    }

    public static void cancelRequest() {
    }
}
