/*
 * Invokes the UPnP GetVolume action through a jUPnP ActionCallback for one InstanceID on the
 * Master channel. On success it reads CurrentVolume from the output map, parses it as an int and
 * passes it to the subclass through onVolumeChanged.
 */
package app.upnp.volume;

import org.jupnp.controlpoint.ActionCallback;

import app.context.Logger;

import org.jupnp.model.types.InvalidValueException;
import org.jupnp.model.types.UnsignedIntegerFourBytes;

import org.jupnp.model.meta.Service;

import java.util.Map;

import org.jupnp.model.action.ActionInvocation;

public abstract class VolumeGetAction extends ActionCallback {

    /**
     * Used as the tag when logging input errors.
     */
    public static String actionName = "oOoOoOoOoOoOoO0o";

    public VolumeGetAction(Service upnpEventPolicy, UnsignedIntegerFourBytes instanceId) {
        super(new ActionInvocation(upnpEventPolicy.getAction("GetVolume")));
        // If setting an input throws, the error is logged and the invocation is still built
        // without that input.
        try {
            getActionInvocation().setInput("InstanceID", instanceId);
            getActionInvocation().setInput("Channel", "Master");
        } catch (InvalidValueException e) {
            Logger.error(actionName, e);
        }
    }

    @Override
    public void success(ActionInvocation requestInfo) {
        Map state = requestInfo.getOutputMap();
        // CurrentVolume is converted with toString and then parsed; a missing key or a non-numeric
        // value throws here instead of calling onVolumeChanged.
        onVolumeChanged(
                Integer.parseInt(state.get("CurrentVolume").toString())
        );
    }

    public abstract void onVolumeChanged(int value);
}
