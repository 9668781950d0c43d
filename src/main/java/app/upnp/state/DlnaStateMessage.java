/*
 * Holds a snapshot of transport state keyed by variable name, plus a URI. The constructor seeds
 * ten keys with Boolean.FALSE, so each key exists before any real value arrives.
 */
package app.upnp.state;

import java.util.HashMap;

public class DlnaStateMessage {

    /**
     * getValues returns this same map instance, so callers can change its entries.
     */
    public HashMap values = new HashMap();
    /**
     * The URI stays null until assigned and is left out of toString.
     */
    public String uri;

    public DlnaStateMessage() {
        values.put("TransportState", Boolean.FALSE);
        values.put("TransportStatus", Boolean.FALSE);
        values.put("NumberOfTracks", Boolean.FALSE);
        values.put("CurrentTrack", Boolean.FALSE);
        values.put("CurrentTrackDuration", Boolean.FALSE);
        values.put("CurrentMediaDuration", Boolean.FALSE);
        values.put("CurrentTrackURI", Boolean.FALSE);
        values.put("AVTransportURI", Boolean.FALSE);
        values.put("CurrentTrackMetaData", Boolean.FALSE);
        values.put("CurrentTransportActions", Boolean.FALSE);
    }

    public HashMap getValues() {
        return values;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return values.toString();
    }

}
