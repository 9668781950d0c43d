/*
 * Runs the jUPnP Android service with a custom configuration whose only change is a 7000 ms
 * registry maintenance interval. It also exposes a shared list of the service types this app deals
 * with.
 */
package com.iss.upnptest.upnp.service;

import org.jupnp.UpnpServiceConfiguration;

import org.jupnp.model.types.UDAServiceType;
import org.jupnp.model.types.ServiceType;

import org.jupnp.android.AndroidUpnpServiceConfiguration;

import org.jupnp.android.AndroidUpnpServiceImpl;

public class UpnpDeviceService extends AndroidUpnpServiceImpl{
    /**
     * Public, static and mutable, so every caller sees the same array; it holds one entry, version
     * 1 of the UDA AVTransport service type.
     */
    public static ServiceType[] services = new ServiceType[]{new UDAServiceType("AVTransport", 1)};
    @Override
    public UpnpServiceConfiguration createConfiguration()
    {
        UpnpServiceConfiguration provider = new AndroidUpnpServiceConfiguration() {

            // Sets the pause between registry maintenance passes to 7000 ms; all other settings
            // come from AndroidUpnpServiceConfiguration.
            @Override public int getRegistryMaintenanceIntervalMillis() {
                return 7000;
            }
        };
        return provider;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
