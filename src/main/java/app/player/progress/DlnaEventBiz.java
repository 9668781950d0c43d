/*
 * Follows a renderer's AVTransport state through a GENA subscription on the shared control point.
 * Calls go in this order: register builds the callback, subscribe starts it, unsubscribe ends it,
 * and unregister drops it. On each event the LastChange XML is parsed for instance 0, and each
 * listed variable it carries is flagged in a DlnaStateMessage. The message, carrying the new
 * transport state when present, is posted to the handler. Subscription failures, endings and
 * missed events are only logged.
 */
package app.player.progress;

import android.os.Handler;

import java.util.Map;

import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.controlpoint.SubscriptionCallback;
import org.jupnp.model.gena.CancelReason;
import org.jupnp.model.gena.GENASubscription;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.state.StateVariableValue;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.lastchange.EventedValue;
import org.jupnp.support.lastchange.LastChange;

import app.context.Logger;
import app.upnp.state.DlnaDevice;
import app.upnp.state.DlnaStateMessage;
import upnp.UpnpDeviceManager;

/**
 * Subscribes to one renderer's AVTransport events. Each LastChange event is posted to the handler
 * as message 101 with a {@link DlnaStateMessage}: the changed variables flagged TRUE, and
 * {@code uri} the new TransportState.
 */
public class DlnaEventBiz {
    private static final String TAG = "DlnaEventBiz";
    /** The AVTransport variables {@link DlnaStateMessage} flags. */
    @SuppressWarnings("unchecked")
    private static final Class<? extends EventedValue<?>>[] VARIABLES = new Class[]{
            AVTransportVariable.TransportState.class, AVTransportVariable.TransportStatus.class,
            AVTransportVariable.NumberOfTracks.class, AVTransportVariable.CurrentTrack.class,
            AVTransportVariable.CurrentTrackDuration.class, AVTransportVariable.CurrentMediaDuration.class,
            AVTransportVariable.CurrentTrackURI.class, AVTransportVariable.AVTransportURI.class,
            AVTransportVariable.CurrentTrackMetaData.class, AVTransportVariable.CurrentTransportActions.class};
    private final DlnaDevice device;
    private final Handler handler;
    /**
     * Null before register and after unregister; subscribe does nothing while it is null.
     */
    private SubscriptionCallback subscription;

    public DlnaEventBiz(DlnaDevice device, Handler handler) {
        this.device = device;
        this.handler = handler;
    }

    public void register() {
        // Only builds the callback; nothing reaches the device until subscribe.
        subscription = new SubscriptionCallback(device.getWrapped().findService(new UDAServiceType("AVTransport"))) {
            @Override
            protected void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
                Logger.log(TAG, "subscription failed:" + defaultMsg);
            }

            @Override
            protected void established(GENASubscription subscription) {
                Logger.log(TAG, "subscription established");
            }

            @Override
            protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
                Logger.log(TAG, "subscription ended:" + reason);
            }

            @Override
            protected void eventReceived(GENASubscription subscription) {
                Map<String, StateVariableValue> values = subscription.getCurrentValues();
                StateVariableValue lastChangeValue = values.get("LastChange");
                // An event without a LastChange value posts nothing.
                if (lastChangeValue == null || lastChangeValue.getValue() == null) return;
                try {
                    // The LastChange value is parsed as AVTransport event XML. A parse failure is
                    // logged in the catch below, and no message is posted.
                    LastChange lastChange = new LastChange(new AVTransportLastChangeParser(), lastChangeValue.toString());
                    DlnaStateMessage message = new DlnaStateMessage();
                    for (Class<? extends EventedValue<?>> variable : VARIABLES) {
                        // Only instance 0 is read; values for other instance ids are ignored.
                        EventedValue<?> value = lastChange.getEventedValue(0, variable);
                        if (value != null) {
                            message.values.put(value.getName(), Boolean.TRUE);
                        }
                    }
                    AVTransportVariable.TransportState state = lastChange.getEventedValue(0, AVTransportVariable.TransportState.class);
                    if (state != null) {
                        // uri takes the state's enum name, for example PLAYING; if the event has
                        // no TransportState, uri keeps DlnaStateMessage's default.
                        message.uri = state.getValue().name();
                    }
                    handler.obtainMessage(101, message).sendToTarget();
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }

            @Override
            protected void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
                Logger.log(TAG, "events missed:" + numberOfMissedEvents);
            }
        };
    }

    public void subscribe() {
        ControlPoint controlPoint = UpnpDeviceManager.getInstance().getControlPoint();
        // Does nothing without both a registered callback and a bound control point, and gives no
        // signal that it did nothing.
        if (subscription != null && controlPoint != null) {
            controlPoint.execute(subscription);
        }
    }

    public void unsubscribe() {
        if (subscription != null) {
            // Ends the subscription with the device but keeps the callback object.
            subscription.end();
        }
    }

    public void unregister() {
        // Only drops the reference; call unsubscribe first to end an active subscription.
        subscription = null;
    }
}
