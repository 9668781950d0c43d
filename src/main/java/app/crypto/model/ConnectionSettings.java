/*
 * Mutable holder for connection parameters, where each field is public and paired with a setter
 * that assigns it unchanged.
 */
package app.crypto.model;

public class ConnectionSettings {

    public String host;
    public String path;
    public String token;
    /**
     * Primitive ints default to 0 when never set, so an unset port or retry count reads the same
     * as zero.
     */
    public int port;
    public String user;
    public int retries;
    public String scheme;
    public String region;
    public String label;

    public void setHost(String host) {
        this.host = host;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
