package app.serial;

import java.io.IOException;

import store.KeyValueStore;

public abstract class FilterQuickAdapter
{
    /**
     * Volatile, so other threads see the latest assignment; null until set.
     */
    public static volatile FilterQuickAdapter instance;

    public abstract void writeTo(KeyValueStore store)
        throws IOException;
}
