package org.jupnp.android;

import java.net.InetAddress;
import java.net.NetworkInterface;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.impl.jetty.StreamClientConfigurationImpl;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;

/**
 * Stand-in for jUPnP's Android module (org.jupnp.android, not served): the stack's settings on a
 * device. Streams go over plain sockets ({@link SocketStreamClient}) and the JDK's HTTP server
 * ({@link HttpServerStreamServer}) instead of Jetty. jUPnP's own settings
 * {@code org.jupnp.network.useInterfaces} / {@code useAddresses} may also name the loopback
 * interface and address, which jUPnP otherwise always skips.
 */
public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration {

    public AndroidUpnpServiceConfiguration() {
        this(0);
    }

    public AndroidUpnpServiceConfiguration(int streamListenPort) {
        super(streamListenPort, 0, false);
    }

    @Override
    protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
        return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
            @Override
            protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                if (iface.isLoopback() && useInterfaces.contains(iface.getName())) {
                    return iface.isUp();
                }
                return super.isUsableNetworkInterface(iface);
            }

            @Override
            protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                if (address.isLoopbackAddress() && useAddresses.contains(address.getHostAddress())) {
                    return true;
                }
                return super.isUsableAddress(iface, address);
            }
        };
    }

    @Override
    public StreamClient createStreamClient() {
        return new SocketStreamClient(new StreamClientConfigurationImpl(getSyncProtocolExecutorService()));
    }

    @Override
    public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
        return new HttpServerStreamServer(networkAddressFactory.getStreamListenPort());
    }

    @Override
    public int getRegistryMaintenanceIntervalMillis() {
        return 3000;
    }
}
