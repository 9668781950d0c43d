package com.tordaren.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class Utils {

    /** Parses the JSON text into the class; null when it is not JSON of that shape. */
    public static <T> T toJavaObject(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
