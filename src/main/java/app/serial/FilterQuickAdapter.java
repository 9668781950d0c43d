/*
 * Abstract hook that consumes a Gson JsonReader, with one shared implementation held statically.
 */
package app.serial;

import java.io.IOException;

import com.google.gson.stream.JsonReader;

public abstract class FilterQuickAdapter
{
    /**
     * Volatile, so a reference assigned by one thread is visible to all others; it is null until
     * assigned.
     */
    public static volatile FilterQuickAdapter instance;

    public abstract void writeTo(JsonReader store)
        throws IOException;
}
