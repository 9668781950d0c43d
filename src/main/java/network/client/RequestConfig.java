package network.client;

import http.HttpConstants;
import transport.JsonHelper;

public abstract class RequestConfig {
    
    public final JsonHelper headers;
    
    public RequestConfig(final JsonHelper headers) {
        this.headers = headers;
    }
    
    // Reads the User-Agent header
    public String getUserAgent() {
        // Reads via getHeaders, so an override changes the source; null headers throw here.
        return getHeaders().get(HttpConstants.HeaderName.USER_AGENT);
    }
    
    public JsonHelper getHeaders() {
        return headers;
    }
    
}
