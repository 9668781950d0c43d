/*
 * Holds the app's connection to the bound UPnP service and replays pending work once the binding
 * arrives. The constructor starts an asynchronous bindService. Until onServiceConnected runs,
 * upnpService is null, addDevice only records the device and search only logs. On connect, every
 * recorded local device is added to the registry. The current discovery listener is then
 * registered, fed the remote devices already known, and a search is sent. All state is guarded by
 * the instance lock, which the connection callbacks take as well.
 */
package upnp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.jupnp.android.AndroidUpnpService;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.registry.Registry;
import org.jupnp.registry.RegistryListener;
import org.jupnp.transport.Router;

import app.context.ApplicationHolder;
import app.context.Logger;
import com.iss.upnptest.upnp.service.UpnpDeviceService;

/**
 * The casting code's hold on the UPnP stack: binds {@link UpnpDeviceService} (which owns the
 * stack) on first use, hands it the discovery listener and local devices, and searches. What is
 * asked before the service is bound is done once it is; a listener set then also searches.
 */
public class UpnpDeviceManager {
    private static final String TAG = "UpnpDeviceManager";
    private static UpnpDeviceManager instance;

    /**
     * Null before binding and again after onServiceDisconnected; each use checks it first.
     */
    private AndroidUpnpService upnpService;
    private RegistryListener discoveryListener;
    /**
     * Kept after adding, so that all of them are added again on each new connection.
     */
    private final List<LocalDevice> localDevices = new ArrayList<>();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (UpnpDeviceManager.this) {
                upnpService = (AndroidUpnpService) service;
                for (LocalDevice device : localDevices) {
                    upnpService.getRegistry().addDevice(device);
                }
                if (discoveryListener != null) {
                    listen(discoveryListener);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (UpnpDeviceManager.this) {
                upnpService = null;
            }
        }
    };

    private UpnpDeviceManager() {
        Application context = ApplicationHolder.getApplication();
        // BIND_AUTO_CREATE starts the service if needed. The binder arrives later through the
        // connection callback.
        context.bindService(new Intent(context, UpnpDeviceService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static synchronized UpnpDeviceManager getInstance() {
        if (instance == null) {
            instance = new UpnpDeviceManager();
        }
        return instance;
    }

    public synchronized void setDiscoveryListener(RegistryListener listener) {
        // The old listener is removed from the registry only while bound.
        if (discoveryListener != null && upnpService != null) {
            upnpService.getRegistry().removeListener(discoveryListener);
        }
        discoveryListener = listener;
        if (upnpService != null && listener != null) {
            listen(listener);
        }
    }

    /** Registers the listener, tells it the devices already known, and searches. */
    private void listen(RegistryListener listener) {
        Registry registry = upnpService.getRegistry();
        registry.addListener(listener);
        // Replaying the devices already in the registry lets a new listener show devices that were
        // found before it was set.
        for (RemoteDevice device : registry.getRemoteDevices()) {
            listener.remoteDeviceAdded(registry, device);
        }
        search();
    }

    public synchronized void addDevice(LocalDevice device) {
        // Duplicates, judged by equals, are ignored.
        if (localDevices.contains(device)) return;
        localDevices.add(device);
        if (upnpService != null) {
            upnpService.getRegistry().addDevice(device);
        }
    }

    public synchronized void search() {
        if (upnpService == null) {
            Logger.log(TAG, "search before the UPnP service is bound");
            return;
        }
        upnpService.getControlPoint().search();
    }

    public synchronized void removeListener(RegistryListener listener) {
        if (upnpService != null) {
            upnpService.getRegistry().removeListener(listener);
        }
        // Only the current discovery listener is forgotten; removing any other listener leaves it
        // in place.
        if (discoveryListener == listener) {
            discoveryListener = null;
        }
    }

    public synchronized ControlPoint getControlPoint() {
        return upnpService == null ? null : upnpService.getControlPoint();
    }

    /**
     * Null until bound, in which case ByteStringDecoder.getAddress falls back to scanning network
     * interfaces.
     */
    public synchronized Router getRouter() {
        return upnpService == null ? null : upnpService.get().getRouter();
    }
}
