package app.upnp.volume;

import action.StateSubscriber;

import app.context.Logger;

import converter.ConversionException;
import converter.NumericValue;

import download.UpnpEventPolicy;

import java.util.Map;

import request.RequestInfo;

public abstract class VolumeGetAction extends StateSubscriber {

    /**
     * Serves as the tag for the error log in the constructor.
     */
    public static String actionName = "oOoOoOoOoOoOoO0o";

    public VolumeGetAction(UpnpEventPolicy upnpEventPolicy, NumericValue instanceId) {
        super(new RequestInfo(upnpEventPolicy.getAction("GetVolume")));
        // A ConversionException is logged and swallowed, so construction still completes even when
        // arguments were not set.
        try {
            setArgument("InstanceID", instanceId);
            // The channel is always "Master"; callers cannot choose another.
            setArgument("Channel", "Master");
        } catch (ConversionException e) {
            Logger.error(actionName, e);
        }
    }

    @Override
    public void onStateChanged(RequestInfo requestInfo, Map state) {
        // A missing "CurrentVolume" entry throws NullPointerException, and a non-integer text
        // throws NumberFormatException. For example, "25" yields 25.
        onVolumeChanged(
                Integer.parseInt(state.get("CurrentVolume").toString())
        );
    }

    public abstract void onVolumeChanged(int value);
}
