/*
 * Wraps the platform RouteDiscoveryPreference.Builder constructor and hands back a new builder on
 * each call, which the caller must still build.
 */
package app.media.text;

import android.media.RouteDiscoveryPreference;

import java.util.List;

public abstract class RouteDiscoveryPreferenceFactory {

    public static RouteDiscoveryPreference.Builder newDiscoveryPreferenceBuilder(final List selectors, final boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(selectors, activeScan);
    }
}
