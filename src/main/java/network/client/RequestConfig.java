/*
 * Base for request settings that holds one UpnpHeaders set and reads the User-Agent value from it.
 */
package network.client;

import org.jupnp.model.message.header.UpnpHeader;
import org.jupnp.model.message.UpnpHeaders;

public abstract class RequestConfig {
    
    public final UpnpHeaders headers;
    
    public RequestConfig(final UpnpHeaders headers) {
        this.headers = headers;
    }
    
    // Reads the User-Agent header
    public String getUserAgent() {
        // The lookup goes through getHeaders(), so a subclass override changes the source, and
        // null headers cause a NullPointerException.
        return getHeaders().getFirstHeader(UpnpHeader.Type.USER_AGENT.getHttpName());
    }
    
    public UpnpHeaders getHeaders() {
        return headers;
    }
    
}
