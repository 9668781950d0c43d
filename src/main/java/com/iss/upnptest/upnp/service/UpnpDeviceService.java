package com.iss.upnptest.upnp.service;

import app.executor2.ExecutorProvider;

import converter.ServiceInfo;
import converter.WorkerConfig;

import helper.JsonHelper;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

public class UpnpDeviceService extends AndroidUpnpServiceImpl{
    public static WorkerConfig[] services = new WorkerConfig[]{new ServiceInfo("AVTransport", 1)};
    @Override
    public ExecutorProvider oOoOoOoOoOoOoO0o()
    {
        ExecutorProvider provider = new JsonHelper() {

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
