package network.client;

import java.net.InetAddress;

import transport.AvTransportState;
import transport.JsonHelper;
import transport.KeyValueStore;

public class RemoteRequestConfig extends RequestConfig {
    
    public final AvTransportState connection;
    public final JsonHelper defaultHeaders;
    
    /**
     * A null context yields a null connection and a new, empty JsonHelper as headers.
     */
    public RemoteRequestConfig(final KeyValueStore context) {
        this(context != null ? context.getConnection() : null, 
                context != null ? context.getHeaders() : new JsonHelper());
    }
    
    // Convenience accessor; null when there is no connection
    public InetAddress getRemoteAddress() {
        final AvTransportState connection = getConnection();
        return connection != null ? connection.getAddress() : null;
    }
    
    public JsonHelper getDefaultHeaders() { return defaultHeaders; }
    
    public AvTransportState getConnection() { return connection; }
    
    @Override
    public String toString() {
        // Shows "null" as the address when there is no connection.
        return "(" + getClass().getSimpleName() + ") Remote Address: " + getRemoteAddress();
    }

    public RemoteRequestConfig(final AvTransportState connection, final JsonHelper headers) {
        super(headers);
        this.connection = connection;
        // defaultHeaders always starts empty and is separate from the headers given to the
        // superclass.
        this.defaultHeaders = new JsonHelper();
    }
}
