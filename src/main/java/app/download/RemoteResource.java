/*
 * Carries a remote resource's name, MIME type, checksum and optional URI in public mutable fields
 * that the getters read back unchanged.
 */
package app.download;

import java.net.URI;

public class RemoteResource {

    public String name;

    public URI uri;

    public String checksum;

    public String mimeType;

    /**
     * Leaves every field null, so callers must set the public fields directly.
     */
    public RemoteResource() {
    }

    public String getName() {
        return this.name;
    }

    public URI getUri() {
        return this.uri;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    /**
     * Leaves uri null, so getUri returns null until it is assigned.
     */
    public RemoteResource(String name, String mimeType, String checksum) {
        this.name = name;
        this.mimeType = mimeType;
        this.checksum = checksum;
    }

    public RemoteResource(String name, String mimeType, String checksum, URI uri) {
        this.name = name;
        this.mimeType = mimeType;
        this.checksum = checksum;
        this.uri = uri;
    }

}
