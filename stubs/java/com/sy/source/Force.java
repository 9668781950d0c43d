package com.sy.source;

import android.content.Context;

/**
 * Stand-in for the P2P streaming client, which can't be had: it plays the address as given.
 */
public class Force {
    private static Force instance;

    public static synchronized Force get(Context context) {
        if (instance == null) {
            instance = new Force();
        }
        return instance;
    }

    public String fetch(String url) {
        return url;
    }

    public void stop() {
    }
}
