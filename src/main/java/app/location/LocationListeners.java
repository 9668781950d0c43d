/*
 * Static helpers for delivering location events to a LocationListenerCompat; dispatchLocations
 * hands each Location in a list to the listener's onLocationChanged, in list order. The class is
 * abstract and keeps no state.
 */
package app.location;

import android.location.Location;
import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

import java.util.List;

public abstract class LocationListeners {

    public static void notifyStatusChanged(final LocationListenerCompat listener, final String provider,
                                           final int status, final Bundle extras) {
    }


    public static void notifyProviderEnabled(final LocationListenerCompat listener, final String provider) {
    }


    public static void notifyProviderDisabled(final LocationListenerCompat listener,
                                              final String provider) {
    }

    public static void dispatchLocations(final LocationListenerCompat listener,
                                         final List<Location> locations) {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = locations.size(); i < size; i++) {
            listener.onLocationChanged(locations.get(i));
        }
    }

    public static void notifyStatusCode(final LocationListenerCompat listener, final int status) {
    }
}
