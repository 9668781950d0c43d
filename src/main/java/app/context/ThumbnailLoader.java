/*
 * Keeps the shared static state of one casting session: the chosen device, the control that
 * receives the media item, and the UPnP manager with its discovery callback. loadThumbnail turns a
 * URL or local file path into a video item and hands it to the control through attachListener.
 * startRequest and cancelRequest create, reuse and drop the manager while holding lock, so a
 * cancel lets the next start take the first-call path again.
 */
package app.context;

import android.app.Application;

import java.io.IOException;
import java.util.Map;

import org.jupnp.support.model.Res;

import org.jupnp.model.ValidationException;

import upnp.UpnpDeviceManager;

import devicescan.DlnaDeviceScanCallback;

import server.ByteStringDecoder;

import server.Cache2;

import org.jupnp.util.MimeType;

import app.player.progress.DlnaControlBiz;

import app.upnp.state.DlnaDevice;

import items.VideoItem;

import items.Item2;

public abstract class ThumbnailLoader {

    /**
     * 监听器
     */
    public static DlnaControlBiz listener;
    /**
     * application
     */
    public static final Application context = ApplicationHolder.getApplication();
    /**
     * 锁
     */
    public static final Object lock = new Object();
    /**
     * request
     */
    public static DlnaDevice request;
    /**
     * upnpManager
     */
    public static UpnpDeviceManager upnpManager;
    /**
     * discoveryCallback
     */
    public static DlnaDeviceScanCallback discoveryCallback;

    /**
     * 开始监听
     */
    public static void attachListener(DlnaControlBiz control, Item2 item) {
        listener = control;
        control.setItem(item);
    }

    /**
     * 是否当前请求
     *
     * @param request Device
     *
     * @return boolean
     */
    public static boolean isCurrentRequest(DlnaDevice request) {
        // A null argument never matches, and with no device stored the answer is false.
        return ThumbnailLoader.request != null
                && ThumbnailLoader.request.equals(request);
    }

    /**
     * setRequest
     *
     * @param request Device
     */
    public static void setRequest(DlnaDevice request) {
        ThumbnailLoader.request = request;
    }

    /**
     * 为给定地址创建视频条目并交给控制器；以 "/" 开头的本地路径会映射到内置服务器的地址。
     *
     * @param control DlnaControlBiz
     * @param name 标题
     * @param path 为空时使用标题
     * @param thumbnail 地址或本地路径
     */
    public static void loadThumbnail(DlnaControlBiz control, String name, String path, String thumbnail) {

        try {
            // The MD5 hex of the thumbnail text is both the item id and the path segment used for
            // local files. A null thumbnail fails here, and the error is only printed.
            String id = Md5Util2.md5(thumbnail);
            String url = thumbnail;

            if (thumbnail.startsWith("/")) {
                url = String.format("http://%s/%s"
                        , ByteStringDecoder.getInstance().getHost(), id);
                Map userMap = Cache2.cache;
                // Clearing first means only the most recently loaded local file keeps an entry in
                // the cache.
                userMap.clear();
                userMap.put(id, thumbnail);
            }

            // Uses a wildcard MIME type and size 0 with fixed duration and resolution; nothing
            // about the actual file is read.
            Res resource = new Res(new MimeType("*", "*")
                    , 0L, url);
            resource.setDuration("00:00:00");
            resource.setResolution("1280x720");

            // Parent id is "0". An empty path falls back to the title, while a null path is passed
            // on as is.
            Item2 item = new VideoItem(id
                    , "0"
                    , name
                    , "".equals(path) ? name : path
                    , resource
            );

            attachListener(control, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startRequest(DlnaDeviceScanCallback callback) {

        // The first call only creates the manager (binding the UPnP service, which searches once
        // bound), sets the callback and adds the local device, then returns; later calls start
        // and search again.
        synchronized (lock) {
            if (upnpManager == null) {
                discoveryCallback = callback;
                upnpManager = UpnpDeviceManager.getInstance();
                upnpManager.setDiscoveryListener(callback);

                try {

                    upnpManager.addDevice(ByteStringDecoder.getInstance().getDeviceInfo());
                } catch (ValidationException | IOException | SecurityException e) {
                    e.printStackTrace();
                }
                return;
            }
            callback.start();

            upnpManager.search();
        }
    }

    public static void cancelRequest() {

        synchronized (lock) {
            if (upnpManager != null) {
                // Dropping the reference makes the next startRequest create the manager again and
                // re-register the callback.
                upnpManager.removeListener(discoveryCallback);
                upnpManager = null;
            }
        }
    }

    public static DlnaDevice getRequest() {
        return request;
    }
}
