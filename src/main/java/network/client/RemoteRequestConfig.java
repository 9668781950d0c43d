/*
 * Builds request settings from a jUPnP stream request. The request's headers go to the
 * RequestConfig base, while this class keeps the connection for the remote address lookup and a
 * separate defaultHeaders field.
 */
package network.client;

import java.net.InetAddress;

import org.jupnp.model.message.Connection;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.StreamRequestMessage;

public class RemoteRequestConfig extends RequestConfig {
    
    public final Connection connection;
    public final UpnpHeaders defaultHeaders;
    
    /**
     * A null context yields a null connection and a new, empty UpnpHeaders as headers.
     */
    public RemoteRequestConfig(final StreamRequestMessage context) {
        // Ternaries are needed here because this(...) must be the first statement, which leaves no
        // room for a separate null check.
        this(context != null ? context.getConnection() : null, 
                context != null ? context.getHeaders() : new UpnpHeaders());
    }
    
    // Convenience accessor; null when there is no connection
    public InetAddress getRemoteAddress() {
        final Connection connection = getConnection();
        return connection != null ? connection.getRemoteAddress() : null;
    }
    
    public UpnpHeaders getDefaultHeaders() { return defaultHeaders; }
    
    public Connection getConnection() { return connection; }
    
    @Override
    public String toString() {
        // For example, with no connection this yields "(RemoteRequestConfig) Remote Address:
        // null"; a subclass shows its own simple name instead.
        return "(" + getClass().getSimpleName() + ") Remote Address: " + getRemoteAddress();
    }

    public RemoteRequestConfig(final Connection connection, final UpnpHeaders headers) {
        super(headers);
        this.connection = connection;
        // defaultHeaders is always a fresh, empty UpnpHeaders, whatever headers argument is passed
        // in.
        this.defaultHeaders = new UpnpHeaders();
    }
}
