/*
 * Runs a fake media renderer inside the test JVM and lets tests host the app's UPnP service
 * without a device. start builds one jUPnP stack limited to loopback, with a registry that logs
 * GENA subscribe and unsubscribe. It registers a MediaRenderer with an AVTransport and an audio
 * RenderingControl service. Transport and Rendering log each handled action into calls, which
 * tests read from their own thread. play, pause, stop and pauseOnTheTv send the new state as a
 * LastChange event through transportManager. hostUpnpService registers the UpnpDeviceService
 * binder so that the app's bindService connects to it.
 */
package app.context;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;

import com.iss.upnptest.upnp.service.UpnpDeviceService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.android.AndroidUpnpServiceConfiguration;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.gena.LocalGENASubscription;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.registry.Registry;
import org.jupnp.registry.RegistryImpl;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.UnsignedIntegerTwoBytes;
import org.jupnp.support.avtransport.AbstractAVTransportService;
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.lastchange.LastChangeAwareServiceManager;
import org.jupnp.support.model.Channel;
import org.jupnp.support.model.DeviceCapabilities;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.StorageMedium;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportSettings;
import org.jupnp.support.model.TransportState;
import org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;

/**
 * The TV in the casting tests: a UPnP media renderer on its own jUPnP stack (127.0.0.1 only) that
 * records every call and event subscription it gets, reports a fixed position, and sends its transport state as events.
 */
public class LoopbackRenderer {
    /** Unique per test sandbox, since each sandbox runs its own TV in the same JVM. */
    public static final String NAME = "Loopback TV " + java.util.UUID.randomUUID().toString().substring(0, 8);
    /**
     * Appended to from jUPnP's threads and read from the test thread, hence the synchronized list.
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set by start; state() fires events through it, so start must run before any call that
     * changes the transport state.
     */
    static LastChangeAwareServiceManager<Transport> transportManager;
    /**
     * The last URI set on the TV, which getPositionInfo and getMediaInfo report; it starts empty.
     */
    static volatile String uri = "";
    public static volatile String metadata;
    /**
     * Built once and reused by later start calls.
     */
    private static UpnpService stack;
    private static IBinder upnpBinder;

    /** Starts the TV; both UPnP stacks (the TV's and the app's) use the loopback interface only. */
    public static synchronized UpnpService start() throws Exception {
        // These are JVM-wide system properties, so they stay in force for any stack built
        // afterwards in this JVM.
        System.setProperty("org.jupnp.network.useInterfaces", "lo");
        System.setProperty("org.jupnp.network.useAddresses", "127.0.0.1");
        if (stack == null) {
            // The registry is overridden only to record subscriptions, and it then defers to the
            // normal behaviour.
            stack = new UpnpServiceImpl(new AndroidUpnpServiceConfiguration()) {
                @Override
                protected Registry createRegistry(ProtocolFactory protocolFactory) {
                    return new RegistryImpl(this) {
                        @Override
                        public void addLocalSubscription(LocalGENASubscription subscription) {
                            calls.add("Subscribe");
                            super.addLocalSubscription(subscription);
                        }

                        @Override
                        public boolean removeLocalSubscription(LocalGENASubscription subscription) {
                            calls.add("Unsubscribe");
                            return super.removeLocalSubscription(subscription);
                        }
                    };
                }
            };
            // The stack is started before the device is added to its registry.
            stack.startup();
            AnnotationLocalServiceBinder binder = new AnnotationLocalServiceBinder();
            LocalService<Transport> transport = binder.read(Transport.class);
            // A LastChange-aware manager sends state changes as LastChange events to subscribers.
            transportManager = new LastChangeAwareServiceManager<>(transport, Transport.class, new AVTransportLastChangeParser());
            transport.setManager(transportManager);
            LocalService<Rendering> rendering = binder.read(Rendering.class);
            rendering.setManager(new LastChangeAwareServiceManager<>(rendering, Rendering.class, new RenderingControlLastChangeParser()));
            // Advertised as MediaRenderer v1 under NAME, which is how the scan in the tests picks
            // this TV out.
            stack.getRegistry().addDevice(new LocalDevice(new DeviceIdentity(new UDN(java.util.UUID.randomUUID())),
                    new UDADeviceType("MediaRenderer", 1), new DeviceDetails(NAME), new LocalService[]{transport, rendering}));
        }
        return stack;
    }

    /** The host creates the UPnP service the app binds, as Android would. */
    public static void hostUpnpService() {
        Application app = RuntimeEnvironment.getApplication();
        if (upnpBinder == null) {
            // The service is created once and its binder reused; onBind gets a null intent.
            upnpBinder = Robolectric.buildService(UpnpDeviceService.class).create().get().onBind(null);
        }
        // Robolectric hands this binder to any bindService for that component.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpnpDeviceService.class), upnpBinder);
    }

    /** Someone pauses on the TV itself. */
    public static void pauseOnTheTv() {
        state(TransportState.PAUSED_PLAYBACK);
    }

    private static void state(TransportState state) {
        // Instance 0 is the only transport instance. Setting the value and then firing pushes one
        // event to subscribers.
        transportManager.getImplementation().getLastChange()
                .setEventedValue(0, new AVTransportVariable.TransportState(state));
        transportManager.fireLastChange();
    }

    public static class Transport extends AbstractAVTransportService {
        @Override
        public void setAVTransportURI(UnsignedIntegerFourBytes id, String currentURI, String metaData) {
            uri = currentURI;
            metadata = metaData;
            calls.add("SetAVTransportURI " + currentURI);
        }

        @Override
        public void play(UnsignedIntegerFourBytes id, String speed) {
            calls.add("Play");
            // Play, pause and stop also change the evented state, so a subscribed app sees the
            // change.
            state(TransportState.PLAYING);
        }

        @Override
        public void pause(UnsignedIntegerFourBytes id) {
            calls.add("Pause");
            state(TransportState.PAUSED_PLAYBACK);
        }

        @Override
        public void stop(UnsignedIntegerFourBytes id) {
            calls.add("Stop");
            state(TransportState.STOPPED);
        }

        @Override
        public void seek(UnsignedIntegerFourBytes id, String unit, String target) {
            // Seek is only logged, and the reported position stays fixed.
            calls.add("Seek " + unit + " " + target);
        }

        @Override
        public PositionInfo getPositionInfo(UnsignedIntegerFourBytes id) {
            // Reports track 1, a duration of 0:10:00 and the current URI, with relative and
            // absolute time both 0:00:42, whatever was played or sought.
            return new PositionInfo(1, "00:10:00", uri, "00:00:42", "00:00:42");
        }

        @Override
        public MediaInfo getMediaInfo(UnsignedIntegerFourBytes id) {
            // Reports the current URI with empty metadata.
            return new MediaInfo(uri, "");
        }

        @Override
        public TransportInfo getTransportInfo(UnsignedIntegerFourBytes id) {
            // A default TransportInfo, whatever state was last evented.
            return new TransportInfo();
        }

        @Override
        public DeviceCapabilities getDeviceCapabilities(UnsignedIntegerFourBytes id) {
            return new DeviceCapabilities(new StorageMedium[]{StorageMedium.NETWORK});
        }

        @Override
        public TransportSettings getTransportSettings(UnsignedIntegerFourBytes id) {
            return new TransportSettings();
        }

        /**
         * The actions the tests do not use do nothing.
         */
        @Override
        public void setNextAVTransportURI(UnsignedIntegerFourBytes id, String nextURI, String metaData) {
        }

        @Override
        public void record(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void next(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void previous(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void setPlayMode(UnsignedIntegerFourBytes id, String newPlayMode) {
        }

        @Override
        public void setRecordQualityMode(UnsignedIntegerFourBytes id, String newRecordQualityMode) {
        }

        @Override
        protected TransportAction[] getCurrentTransportActions(UnsignedIntegerFourBytes id) {
            return new TransportAction[]{TransportAction.Play, TransportAction.Pause, TransportAction.Stop, TransportAction.Seek};
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            // One instance, with the default ID.
            return new UnsignedIntegerFourBytes[]{getDefaultInstanceID()};
        }
    }

    public static class Rendering extends AbstractAudioRenderingControl {
        /**
         * Written by action threads and read by getVolume.
         */
        private volatile int volume;

        @Override
        public boolean getMute(UnsignedIntegerFourBytes id, String channel) {
            return false;
        }

        @Override
        public void setMute(UnsignedIntegerFourBytes id, String channel, boolean desiredMute) {
        }

        @Override
        public UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes id, String channel) {
            return new UnsignedIntegerTwoBytes(volume);
        }

        @Override
        public void setVolume(UnsignedIntegerFourBytes id, String channel, UnsignedIntegerTwoBytes desiredVolume) {
            // Stored as an int and logged as "SetVolume <channel> <value>", for example "SetVolume
            // Master 30".
            volume = desiredVolume.getValue().intValue();
            calls.add("SetVolume " + channel + " " + volume);
        }

        @Override
        protected Channel[] getCurrentChannels() {
            return new Channel[]{Channel.Master};
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{getDefaultInstanceID()};
        }
    }
}
