/*
 * Holds a display label and a URI in public mutable fields; either stays null if left unset.
 */
package app.download;

import java.net.URI;

public class Link {

	public String label;
	public URI uri;

	public Link() {
	}

	public URI getUri() {
		return uri;
	}

	public String getLabel() {
		return label;
	}

	public Link(String label) {
		this.label = label;
	}

	public Link(String label, URI uri) {
		this.label = label;
		this.uri = uri;
	}

}
